// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: a RecyclerView adapter that follows a Query
// live, keeping the latest children and mapping each one onto the model class when it is bound.
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final List<DataSnapshot> snapshots = new ArrayList<DataSnapshot>();
    private final Query query;
    private final ValueEventListener listener;

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass, Query query) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.query = query;
        this.listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                snapshots.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    snapshots.add(child);
                }
                // Redraws every row on each change, where FirebaseUI's adapter tells the
                // RecyclerView about each item inserted, changed, moved or removed.
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    /** Stops following the query; the rows keep what they last showed. */
    public void cleanup() {
        query.removeEventListener(listener);
    }

    /** The query's child at position (in query order), mapped onto the model class. */
    public T getItem(int position) {
        return snapshots.get(position).getValue(modelClass);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    /** Inflates the model layout and builds the holder through its (View) constructor. */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            Constructor<VH> constructor = viewHolderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Could not create " + viewHolderClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + viewHolderClass.getName(), e);
        }
    }

    /** Binds through getItem, so a subclass that overrides getItem decides which child is shown. */
    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, getItem(position), position);
    }
}

/*
 * Shows the testimonials stored under the "testimonialrc" database node as a vertical list with
 * the newest entry on top, each row with an image loaded by Glide, a datetime and a text. Two
 * readers share one reference to that node. A value listener on the whole node switches between
 * the list and an empty-state layout. A FirebaseRecyclerAdapter reads only the last 15 children.
 * Both are attached in onCreate through showDataTesti and released in onDestroy. Tapping a row
 * shows that entry's datetime in a toast.
 */
package com.dev.mk.rizal_cell_kendari;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.object.Testii;
import com.dev.mk.rizal_cell_kendari.viewHolder.TestimonialViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Testimonial extends AppCompatActivity {

    FirebaseDatabase db;
    /**
     * Reference to "testimonialrc", shared by the count listener and the adapter; onDestroy
     * detaches the listener from this same reference.
     */
    DatabaseReference query;
    LinearLayout linearLayout;
    /**
     * Kept so onDestroy can remove the exact listener instance that was added.
     */
    ValueEventListener countListener;
    FirebaseRecyclerAdapter<Testii,TestimonialViewHolder> adapter;

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial);
        // The action bar can be null when the theme has none; the up arrow it enables is handled
        // in onSupportNavigateUp.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Testimoni Pembeli");
        }

        db = FirebaseDatabase.getInstance();
        query = db.getReference("testimonialrc");
        //init recycler view dan linear layout
        recyclerView = findViewById(R.id.recyclerV_testimoni);
        linearLayout = findViewById(R.id.none_testimonial);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must run after recyclerView and linearLayout are assigned, because the value callback
        // and setAdapter both use them.
        showDataTesti();
    }

    private void showDataTesti() {
        // Each value event refills this list with the children of every node; the size check below
        // detects whether the node has any entries.
        final List<Iterable<DataSnapshot>> getdata = new ArrayList<>();
        // The listener stays attached until onDestroy and fires once with the current data, then
        // again on every change under "testimonialrc".
        countListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The list is captured once and reused by every event, so without clearing,
                // children from earlier events would remain and an emptied node would still look
                // non-empty.
                getdata.clear();
                for (DataSnapshot snap :dataSnapshot.getChildren()){
                    // One entry is added per direct child of the node, so the size equals the
                    // number of testimonials, e.g. 3 children give size 3.
                    getdata.add(snap.getChildren());
                }
                // One of the two views is shown and the other hidden, on every change.
                if(getdata.size()>0){
                    linearLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                else {
                    recyclerView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // The adapter listens to its own query, limited to the 15 last children in key order,
        // independent of countListener; the count can therefore exceed what the list shows.
        adapter = new FirebaseRecyclerAdapter<Testii, TestimonialViewHolder>(Testii.class,
                R.layout.item_testimonial, TestimonialViewHolder.class,query.limitToLast(15)) {
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public Testii getItem(int position) {
                //untuk menampilkan list terakhir uplode data berada diatas
                return super.getItem(getItemCount() - position - 1);
            }

            @Override
            protected void populateViewHolder(TestimonialViewHolder holder, final Testii testi, int position) {
                Glide.with(Testimonial.this).load(testi.getImgTesti()).into(holder.thumbnail);
                holder.datetime.setText(testi.getDatetime());
                holder.isian.setText(testi.getIsi());


                // A new listener is set on every bind, so a recycled holder always reports the
                // entry it currently shows; only diKlik acts, and the other two callbacks do
                // nothing.
                holder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                    }

                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        //ketika diklik

                        Toast.makeText(Testimonial.this, " "+testi.getDatetime(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });


            }
        };

        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen; returning true tells the framework the up navigation was handled.
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without these two calls the value listener and the adapter would keep receiving database
        // updates for a destroyed activity.
        query.removeEventListener(countListener);
        adapter.cleanup();
    }
}

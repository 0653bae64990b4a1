/*
 * Lists store events from the Firebase "createEvents" node in a vertical RecyclerView, shown in
 * reverse of the order the adapter holds them. onCreate sets up the action bar, the database
 * reference and the list, then fetchingDataFRD builds a FirebaseRecyclerAdapter over that
 * reference and binds each event's image, title, description and time. Tapping a row opens
 * DisplayEvent with that event's image link. The adapter field links creation in onCreate to
 * cleanup in onDestroy.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.object.Events;
import com.dev.mk.rizal_cell_kendari.viewHolder.EventsViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class EventsToko extends AppCompatActivity{
    RecyclerView recyclerView;

    FirebaseDatabase db;
    DatabaseReference fetch;
    /**
     * Created in fetchingDataFRD and released in onDestroy.
     */
    FirebaseRecyclerAdapter<Events, EventsViewHolder> firebaseRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_toko);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Events Toko");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        db = FirebaseDatabase.getInstance();
        fetch = db.getReference("createEvents");

        recyclerView = findViewById(R.id.rv_eventsToko);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        fetchingDataFRD();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation starts a new Main2Activity and finishes this one, instead of only
        // finishing.
        startActivity(new Intent(EventsToko.this, Main2Activity.class));
        finish();
        return true;
    }

    private void fetchingDataFRD() {
        // The adapter listens on the "createEvents" node, so the list follows database changes
        // live until onDestroy.
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Events, EventsViewHolder>(Events.class, R.layout.item_events, EventsViewHolder.class, fetch) {
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }
            @Override
            public Events getItem(int position) {
                // Reverses the order: with 5 items, position 0 reads item 4 and position 4 reads
                // item 0, so the last child the adapter holds appears at the top.
                return super.getItem(getItemCount() - position - 1);
            }

            @Override
            protected void populateViewHolder(EventsViewHolder viewHolder, final Events model, int position) {

                // Only a null link hides the image; a reused holder is shown again for a link.
                if(model.getImg_link()==null){
                    viewHolder.imgV.setVisibility(View.GONE);
                }else{
                    viewHolder.imgV.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(model.getImg_link()).into(viewHolder.imgV);
                }
                // Every event needs a title, because it is upper-cased without a null check.
                viewHolder.title.setText(model.getTitle().toUpperCase());
                viewHolder.desc.setText(model.getDesc());
                viewHolder.datetime.setText(model.getDatetime());
                // The listener captures this row's model, so diKlik opens DisplayEvent with that
                // event's image link; DisplayEvent shows its no-image text when the link is null.
                viewHolder.setOnClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View v, int position, boolean isLongClick) {
                        Toast.makeText(EventsToko.this, " "+model.getTitle(), Toast.LENGTH_SHORT).show();
                        Intent getDescEvent = new Intent(EventsToko.this,DisplayEvent.class);
                        getDescEvent.putExtra("imageURL", model.getImg_link());
                        startActivity(getDescEvent);
                    }

                    @Override
                    public void onClick(View view, int position) {

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
            }
        };
        recyclerView.setAdapter(firebaseRecyclerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's database listening; onCreate always builds the adapter, so the field
        // is set by the time this runs.
        firebaseRecyclerAdapter.cleanup();
    }
}

/*
 * Two-column product grid for one of three Firebase nodes, "kartu_perdana", "kartu_paket_data" or
 * "spareparts", chosen by the "tipeKartu" extra, with "judulpage" as the action-bar title.
 * retrieveData attaches two readers to the same reference. A value listener counts the node's
 * children to switch between the grid and an empty-state layout, and a FirebaseRecyclerAdapter
 * fills the grid cells. Tapping a cell opens InformationStuff with the product's fields. Both
 * readers are kept in fields so onDestroy can detach them.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dev.mk.rizal_cell_kendari.Interface.ItemClickListener;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;
import com.dev.mk.rizal_cell_kendari.viewHolder.PhoneListViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class KartuPerdanaPaketData extends AppCompatActivity {
    String judulpage,tipeKartu;
    LinearLayout kosongLinear;
    Bundle extras;
    RecyclerView recyclerView;
    DatabaseReference query;
    FirebaseDatabase db;
    ValueEventListener countListener;
    FirebaseRecyclerAdapter<LoadProduct, PhoneListViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kartu_perdana_paket_data);
        extras = getIntent().getExtras();
        if(extras!=null){
            judulpage = extras.getString("judulpage");
            // tipeKartu stays null when no extras arrive, and the equals chain below then throws.
            tipeKartu = extras.getString("tipeKartu");
        }
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(judulpage);
        }
        db = FirebaseDatabase.getInstance();
        // Only these three values set query, and retrieveData uses query without a check, so
        // tipeKartu must be one of them.
        if (tipeKartu.equals("kartu_perdana")){
            query = db.getReference("kartu_perdana");
        }
        else if (tipeKartu.equals("kartu_paket_data")){
            query = db.getReference("kartu_paket_data");
        }
        else if(tipeKartu.equals("spareparts")){
            query = db.getReference("spareparts");
        }
        kosongLinear = findViewById(R.id.kartuKartuan_kosong);
        recyclerView = findViewById(R.id.recyclerview_kartuperdanapaketdata_menunavigasi);
        // The two spans here must match the spanCount given to GridSpacingItemDecoration, because
        // its column arithmetic assumes the same count.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        retrieveData();
    }

    private void retrieveData(){
        // Declared outside the listener so it persists across callbacks; it is cleared on each
        // data change, so its size is the node's current count.
        final List<Iterable<DataSnapshot>> banyakdata = new ArrayList<>();
        // This listener and the adapter below follow the node until onDestroy.
        countListener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                banyakdata.clear();
                for(DataSnapshot postSnapshot: dataSnapshot.getChildren()){
                    banyakdata.add(postSnapshot.getChildren());
                }
                // With no children the list is hidden and the empty-state view shown; otherwise
                // the other way round.
                if (banyakdata.size()==0){
                    recyclerView.setVisibility(View.GONE);
                    kosongLinear.setVisibility(View.VISIBLE);
                }else{
                        kosongLinear.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        adapter = new FirebaseRecyclerAdapter<LoadProduct, PhoneListViewHolder>(LoadProduct.class, R.layout.item_phone_list, PhoneListViewHolder.class, query) {
            @Override
            protected void populateViewHolder(PhoneListViewHolder viewHolder, final LoadProduct model, int position) {

                Glide.with(KartuPerdanaPaketData.this).load(model.getImg1()).into(viewHolder.thumbnail);
                viewHolder.namabrg.setText(model.getNamaBarang());
                // Only the exact text "Baru" gets the custom_bg_kondisi_baru background; any other
                // condition, including a different letter case, gets custom_bg_kondisi_second. The
                // condition must be non-null.
                if (model.getKondisi().equals("Baru")){
                    viewHolder.kondisibrg.setText(model.getKondisi());
                    viewHolder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
                }else {
                    viewHolder.kondisibrg.setText(model.getKondisi());
                    viewHolder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
                }
                // The null branch resets the size, flags and discount price that a recycled holder
                // kept from a discounted item.
                if(model.getHargadiskon()==null){
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    viewHolder.hargabrg.setTextSize(13);
                    // AND with the complement clears only the strike-through bit and keeps the
                    // view's other paint flags; the discount branch ORs the same bit back in.
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargadiskon.setText(null);
                }else{
                    viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));
                    viewHolder.hargabrg.setTextSize(10);
                    viewHolder.hargabrg.setPaintFlags(viewHolder.hargabrg.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.hargadiskon.setText(Constants.formatHarga(model.getHargadiskon()));
                }

                viewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void diKlik(View v, int position, boolean isLongClick) {
                        Toast.makeText(KartuPerdanaPaketData.this, " "+model.getNamaBarang(), Toast.LENGTH_SHORT).show();
                        // Sends the keys that InformationStuff.onCreate reads except "warna", so
                        // the detail screen sets its color text to null and shows none.
                        Intent intent = new Intent(KartuPerdanaPaketData.this,InformationStuff.class);
                        intent.putExtra("img1",model.getImg1());
                        intent.putExtra("img2",model.getImg2());
                        intent.putExtra("nama_barang",model.getNamaBarang());
                        intent.putExtra("harga_barang",model.getHarga());
                        intent.putExtra("kondisi_barang",model.getKondisi());
                        intent.putExtra("deskripsi",model.getDeskripsi());
                        intent.putExtra("garansi",model.getGaransi());
                        intent.putExtra("hargaDiskon",model.getHargadiskon());
                        startActivity(intent);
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
        recyclerView.setAdapter(adapter);
    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density, and rounding gives whole pixels;
        // for example, 10dp at density 1.5 is 15px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    /**
     * Sets each grid cell's offsets so gaps between columns come out equal; with includeEdge, the
     * outer left, right and top edges also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // position % spanCount is the column only while every item spans one column and cells
            // fill rows from left to right.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 20: column 0 gets left 20 - 0 = 20 and right 1*20/2
                // = 10, and column 1 gets left 20 - 20/2 = 10 and right 2*20/2 = 20. The outer
                // edges get 20 and the middle gap 10 + 10 = 20. Integer division can be a pixel
                // off when spacing does not divide evenly.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every item gets bottom spacing, so
                // each gap between rows is one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, with spanCount 2 and spacing 20, column 0 gets left 0 and right
                // 10, and column 1 gets left 10 and right 0. Rows after the first get top spacing,
                // so only inner gaps appear.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both readers are detached here because Firebase listeners stay attached until removed;
        // query and countListener are set in onCreate, so neither is null at this point.
        query.removeEventListener(countListener);
        adapter.cleanup();
    }

}

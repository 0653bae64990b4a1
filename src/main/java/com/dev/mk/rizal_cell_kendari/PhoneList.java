/*
 * Lists the products of one brand from the Firebase "products" node in a two-column grid. The
 * brand comes from the "tipeSmartphone" extra; it is used for the title and as the equalTo value
 * on brandProduk. Two listeners watch that same query. A ValueEventListener counts the matches and
 * switches to the empty-state view, and a FirebaseRecyclerAdapter binds each product to a card and
 * opens InformationStuff on tap. onDestroy detaches both, and GridSpacingItemDecoration spaces the
 * cells evenly.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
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

public class PhoneList extends AppCompatActivity {

    FirebaseDatabase db;
    private RecyclerView recyclerView;
    private ArrayList<LoadProduct> lstBarang;

    String typeHp, kondisiHp;

    TextView totalItemShow, statusKetersediaan;

    Bundle bundle; DatabaseReference stmt;
    ValueEventListener countListener;
    FirebaseRecyclerAdapter<LoadProduct, PhoneListViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);

        // This must run before the action bar is set up, because the title uses typeHp. It needs
        // the extras bundle with the "tipeSmartphone" key.
        getBundleData();

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Semua produk " + typeHp);
        }

        db = FirebaseDatabase.getInstance();
        stmt = db.getReference("products");

        // initObjectUI must come before the other two calls: myRecyclerView and prepareProduct use
        // recyclerView, and the count listener fills lstBarang.
        initObjectUI();
        myRecyclerView();
        prepareProduct();


    }

    private void myRecyclerView() {
        // The decoration below gets the same span count of 2; it works out each item's column as
        // position % spanCount, so the two numbers must match.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // The gap is 10 dp, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    private void initObjectUI(){
        totalItemShow = findViewById(R.id.totalItemShow);
        statusKetersediaan = findViewById(R.id.status_barangtidakada);
        recyclerView = findViewById(R.id.recyclerView_phoneList);
        lstBarang = new ArrayList<>();
    }

    private void getBundleData(){
        bundle = getIntent().getExtras();
        typeHp = bundle.getString("tipeSmartphone");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void prepareProduct(){

        // This listener only maintains the item count and the empty state; the grid itself is
        // filled by the adapter below from the same query. Both stop in onDestroy.
        countListener = stmt.orderByChild("brandProduk").equalTo(typeHp).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    // each update delivers the full result set, so start the count over
                    lstBarang.clear();
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        LoadProduct loadProduct = data.getValue(LoadProduct.class);
                        lstBarang.add(loadProduct);
                        // The text is rewritten on each pass, so the last pass leaves the full
                        // count; three matches show "Total barang 3 item". lstBarang serves only
                        // this count, and the grid does not read it.
                        totalItemShow.setText("Total barang " + lstBarang.size() + " item");
                    }
                } else {
                    // When nothing matches the brand, the grid is hidden and the "not available"
                    // label is shown in its place.
                    recyclerView.setVisibility(View.GONE);
                    statusKetersediaan.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // This FirebaseUI constructor takes the model class, the row layout, the holder class and
        // the query. The adapter listens to the query itself and calls populateViewHolder for each
        // row, which is why cleanup() is called in onDestroy.
        adapter = new FirebaseRecyclerAdapter<LoadProduct, PhoneListViewHolder>(LoadProduct.class,
                R.layout.item_phone_list,
                PhoneListViewHolder.class,
                stmt.orderByChild("brandProduk").equalTo(typeHp)) {
            // Both overrides only delegate to the superclass.
            @Override
            public int getItemCount() {
                return super.getItemCount();
            }

            @Override
            public LoadProduct getItem(int position) {
                return super.getItem(position);
            }

            @Override
            protected void populateViewHolder(PhoneListViewHolder viewHolder, final LoadProduct model, int position) {
                Glide.with(PhoneList.this).load(model.getImg1()).into(viewHolder.thumbnail);
                viewHolder.namabrg.setText(model.getNamaBarang().toUpperCase());

                // Only the exact value "Baru" gets the new-condition background; any other
                // condition gets the second-hand one.
                if (model.getKondisi().equals("Baru")){
                    viewHolder.kondisibrg.setText(model.getKondisi());
                    viewHolder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
                } else {
                    viewHolder.kondisibrg.setText(model.getKondisi());
                    viewHolder.kondisibrg.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
                }

                viewHolder.hargabrg.setText(Constants.formatHarga(model.getHarga()));

                // The discount label appears only when modediskon is not null. Both branches set
                // the visibility because holders are recycled, so a reused card does not keep the
                // previous product's state.
                if (model.getModediskon() == null){
                    viewHolder.hargadiskon.setVisibility(View.GONE);
                } else {
                    viewHolder.hargadiskon.setVisibility(View.VISIBLE);
                    viewHolder.hargadiskon.setText(Constants.formatHarga(model.getHargadiskon()));
                }

                viewHolder.setItemClickListener(new ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {

                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }

                    @Override
                    public void diKlik(View view, int position, boolean isLongClick) {
                        Toast.makeText(PhoneList.this, " " + model.getNamaBarang().toUpperCase(), Toast.LENGTH_SHORT).show();
                        Intent detailsProduk = new Intent(PhoneList.this, InformationStuff.class);
                        detailsProduk.putExtra("img1", model.getImg1());
                        detailsProduk.putExtra("img2", model.getImg2());
                        detailsProduk.putExtra("nama_barang", model.getNamaBarang());
                        detailsProduk.putExtra("harga_barang", model.getHarga());
                        detailsProduk.putExtra("kondisi_barang", model.getKondisi());
                        detailsProduk.putExtra("deskripsi", model.getDeskripsi());
                        detailsProduk.putExtra("garansi", model.getGaransi());
                        detailsProduk.putExtra("hargaDiskon", model.getHargadiskon());
                        detailsProduk.putExtra("warna", model.getWarna());
                        startActivity(detailsProduk);
                    }
                });


            }
        };

        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing countListener and calling cleanup() stop both listeners on the query. Without
        // them, updates would keep reaching this finished screen's views.
        stmt.removeEventListener(countListener);
        adapter.cleanup();
    }


    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * spacing is in pixels; callers convert from dp first.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge){
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With edges, outer sides get the full spacing and the inner gap adds up to the
                // same. For example, with spanCount 2 and spacing 30 px, column 0 gets left 30 and
                // right 15, and column 1 gets left 15 and right 30, so 15 + 15 = 30 between them.
                // Integer division rounds the shares down.
                rect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                rect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset while every item gets a bottom one, so each
                // gap between rows is counted once.
                if (position < spanCount) { // top edge
                    rect.top = spacing;
                }
                rect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0. With spanCount 2 and spacing 30, column 0
                // gets left 0 and right 15, column 1 gets left 15 and right 0, and only rows after
                // the first get a top offset.
                rect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                rect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    rect.top = spacing; // item top
                }
            }
        }


    }

    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by the display density, so 10 dp at density 2.0 gives 20 px; the
        // result is rounded to the nearest int.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

}

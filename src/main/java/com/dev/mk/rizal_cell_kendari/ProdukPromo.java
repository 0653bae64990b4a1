/*
 * Shows promoted products in a two-column grid: products under "products" whose field named by
 * filterChild equals "yes". A live ValueEventListener rebuilds listProductPromo on every change
 * and notifies MenuProdukPromoAdapter. onProductSelected, the adapter-listener callback this
 * activity implements, opens InformationStuff with the product's fields as extras. onDestroy
 * detaches the listener, and the grid spacing works as in PhoneList.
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

import com.dev.mk.rizal_cell_kendari.adapter.MenuProdukPromoAdapter;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class ProdukPromo extends AppCompatActivity implements MenuProdukPromoAdapter.ListProductsAdapterListener {

    FirebaseDatabase db;
    List<LoadProduct> listProductPromo;
    MenuProdukPromoAdapter menuProdukPromoAdapter;
    DatabaseReference query;
    RecyclerView recyclerView;
    ValueEventListener promoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produk_promo);

        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Produk Promo");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        db = FirebaseDatabase.getInstance();
        query = db.getReference("products");

        recyclerView = findViewById(R.id.recyclerview_produkpromo_menunavigasi);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        listProductPromo = new ArrayList<>();
        // The activity is passed both as the context and as the ListProductsAdapterListener.
        menuProdukPromoAdapter = new MenuProdukPromoAdapter(this, listProductPromo, this);

        recyclerView.setAdapter(menuProdukPromoAdapter);

        // The fetch starts after the adapter is attached, so the first result fills a grid that is
        // already in place.
        fetchingProdukPromo();
    }
    private void fetchingProdukPromo(){
        // live listener: the list is rebuilt on every change until onDestroy
        promoListener = query.orderByChild(filterChild()).equalTo("yes").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each callback delivers the complete result set, so clearing first keeps
                // duplicates out; an empty result leaves the list empty and the grid blank.
                listProductPromo.clear();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    LoadProduct loadProduct = dataSnapshot1.getValue(LoadProduct.class);
                    listProductPromo.add(loadProduct);
                }

                // notifyDataSetChanged redraws every cell, since the whole list may have changed.
                menuProdukPromoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * The product field whose value "yes" picks what this screen lists.
     */
    String filterChild() {
        // Changing this string changes the field the query orders and filters on; the value "yes"
        // stays fixed in fetchingProdukPromo.
        return "modediskon";
    }

    @Override
    public void onProductSelected(LoadProduct loadProduct) {
        // Uses the same extra keys as PhoneList's tap handler, except that no "warna" extra is
        // sent.
        Intent detProductPromo = new Intent(ProdukPromo.this, InformationStuff.class);
        detProductPromo.putExtra("img1", loadProduct.getImg1());
        detProductPromo.putExtra("img2", loadProduct.getImg2());
        detProductPromo.putExtra("nama_barang", loadProduct.getNamaBarang());
        detProductPromo.putExtra("harga_barang", loadProduct.getHarga());
        detProductPromo.putExtra("kondisi_barang", loadProduct.getKondisi());
        detProductPromo.putExtra("deskripsi", loadProduct.getDeskripsi());
        detProductPromo.putExtra("garansi", loadProduct.getGaransi());
        detProductPromo.putExtra("hargaDiskon", loadProduct.getHargadiskon());
        startActivity(detProductPromo);
    }

    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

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
                // Same arithmetic as PhoneList's copy: with spanCount 2 and spacing 20 px, column
                // 0 gets left 20 and right 10, column 1 gets left 10 and right 20.
                rect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                rect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // The top offset goes only to the first row; every item gets a bottom offset.
                if (position < spanCount) { // top edge
                    rect.top = spacing;
                }
                rect.bottom = spacing; // item bottom
            } else {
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
        // 10 dp at density 3.0 becomes 30 px after rounding.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // promoListener holds the object that addValueEventListener returned. Removing it here
        // stops the list being rebuilt after the screen is gone.
        query.removeEventListener(promoListener);
    }
}

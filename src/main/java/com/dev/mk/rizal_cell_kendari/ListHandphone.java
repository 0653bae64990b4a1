/*
 * Shows products from the "products" node in a two-column grid, with a search field that filters
 * the rows as the user types. onCreate calls prepare() first, because prepare sets the adapter,
 * the title and newestFirst, and returns the query to follow. Only after that does it bind the
 * adapter to the RecyclerView and attach the listener. Each database change refills the produk
 * list that the adapter shares, and onDestroy detaches the listener. Subclasses change only
 * prepare().
 */
package com.dev.mk.rizal_cell_kendari;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Filterable;

import com.dev.mk.rizal_cell_kendari.adapter.ListHandphoneAdapter;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Two-column list of the phones whose brandProduk equals the "tipeSmartphone" extra, with a
 * search field that narrows it by name or brand.
 */
public class ListHandphone extends AppCompatActivity implements ListHandphoneAdapter.ListProductsAdapterListener {
    /**
     * The adapter keeps this same list, so it is refilled in place and never reassigned.
     */
    final List<LoadProduct> produk = new ArrayList<>();
    /**
     * Set only by prepare(). It must implement Filterable, because afterTextChanged casts it to
     * that.
     */
    RecyclerView.Adapter adapter;
    /**
     * Read on every data change; subclasses set it in prepare() before the listener attaches.
     */
    boolean newestFirst;
    RecyclerView recyclerView;
    EditText cari;
    /**
     * The query and its listener are both kept so that onDestroy can detach exactly this listener.
     */
    Query query;
    ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_handphone);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Must run before setAdapter and the text watcher, otherwise adapter would still be null
        // at both.
        query = prepare();

        recyclerView = findViewById(R.id.recyclerView_listHandphone);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        cari = findViewById(R.id.et_cari);
        cari.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((Filterable) adapter).getFilter().filter(s);
            }
        });

        // Follows the products until onDestroy.
        listener = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Clearing first makes each snapshot replace the list; without it, every update
                // would append duplicates of all the products.
                produk.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    produk.add(data.getValue(LoadProduct.class));
                }
                if (newestFirst) {
                    // Reverses the order the snapshot delivered, so the last child comes first.
                    Collections.reverse(produk);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Sets this screen's title and adapter and returns the products it shows.
     */
    Query prepare() {
        // The extra must be present, since toUpperCase is called on it.
        String typeHp = getIntent().getStringExtra("tipeSmartphone");
        setTitle("Handphone " + typeHp.toUpperCase());
        adapter = new ListHandphoneAdapter(this, produk, this);
        // The match is exact: "samsung" matches only children whose brandProduk is "samsung", not
        // "Samsung". Matching children come back in key order.
        return FirebaseDatabase.getInstance().getReference("products").orderByChild("brandProduk").equalTo(typeHp);
    }

    @Override
    public void onProductSelected(LoadProduct loadProduk) {
        startActivity(InformationStuff.newIntent(this, loadProduk));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the listener would keep refilling produk and notifying the adapter after
        // the screen is gone.
        query.removeEventListener(listener);
    }
}

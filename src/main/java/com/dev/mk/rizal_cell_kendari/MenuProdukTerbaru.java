/*
 * Reuses ListHandphone's grid, search and opening, but follows the whole "products" node,
 * unfiltered, and reverses each snapshot so the last product comes first.
 */
package com.dev.mk.rizal_cell_kendari;

import com.dev.mk.rizal_cell_kendari.adapter.MenuProdukTerbaruAdapter;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

/**
 * All products, newest first, with the same search and opening as ListHandphone.
 */
public class MenuProdukTerbaru extends ListHandphone implements MenuProdukTerbaruAdapter.ListProductsAdapterListener {

    @Override
    Query prepare() {
        setTitle("Produk Terbaru");
        // Set before onCreate attaches the listener, so even the first snapshot is reversed.
        newestFirst = true;
        adapter = new MenuProdukTerbaruAdapter(this, produk, this);
        return FirebaseDatabase.getInstance().getReference("products");
    }
}

package com.dev.mk.rizal_cell_kendari;

import android.os.Bundle;

/**
 * Lists the best sellers, the products whose terlaris is exactly "yes", as ProdukPromo lists the
 * promos.
 */
public class ProdukTerlaris extends ProdukPromo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after ProdukPromo's onCreate, so this title replaces the promo title.
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Produk Terlaris");
        }
    }

    @Override
    String filterChild() {
        return "terlaris";
    }
}

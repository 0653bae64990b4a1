/*
 * Contact page with two buttons, each handing an implicit intent to another application. One
 * searches the map application for the store's name and address; the other opens the dialer with
 * the store's number. The Up arrow closes the page.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The store's contact page: its location opens in the device's map application and its number in
 * the dialer.
 */
public class MapsAndToko extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_and_toko);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Hubungi Rizal Cell");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.btn_lokasi_toko).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and address are joined with a comma, and Uri.encode escapes spaces and
                // punctuation so they survive inside the query.
                String alamat = getString(R.string.toko_nama) + ", " + getString(R.string.toko_alamat);
                // The "geo:0,0?q=" form asks the map application to search for the text, not to
                // show fixed coordinates.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(alamat))));
            }
        });
        findViewById(R.id.btn_telepon_toko).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer and does not place the call,
                // so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(getString(R.string.toko_telepon)))));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

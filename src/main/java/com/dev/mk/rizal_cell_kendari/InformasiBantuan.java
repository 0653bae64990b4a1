/*
 * Static help screen: it shows the help layout under a titled action bar, and its Up arrow only
 * finishes the activity, which returns to whatever screen opened it.
 */
package com.dev.mk.rizal_cell_kendari;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class InformasiBantuan extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informasi_bantuan);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("Informasi Bantuan");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

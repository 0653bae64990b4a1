/*
 * Product detail screen. It reads a product's images, name, prices, condition, description,
 * warranty and color from the launching intent, fills the text views, and shows the two image
 * links in a ViewPager with one indicator dot per page. A page-change listener moves the active
 * dot as the pager moves. Buy Now forwards the name, prices, condition and first image to
 * PaymentConfirm. newIntent builds an intent using the extra keys that onCreate reads.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.adapter.ViewPagerAdapter;
import com.dev.mk.rizal_cell_kendari.object.LoadProduct;

import java.util.ArrayList;
import java.util.List;

public class InformationStuff extends AppCompatActivity {
    ViewPager viewPager;
    int dotscount;
    ImageView[] dots;
    LinearLayout sliderDotsPanel;
    TextView judul, kondisi, harga,hargadiskon, descStuff, warrantyStuff,warna;
    List<String> images;
    String img1_confirm, nameStuff, hargaStuff,hargaDiskonStuff, kondisiStuff, deskripsi, garansi,warnaProduk;
    Bundle extras;
    Button buyNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_stuff);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        viewPager = findViewById(R.id.viewPager);
        buyNow = findViewById(R.id.buy_now);
        judul = findViewById(R.id.judul_brand_info);
        kondisi = findViewById(R.id.kondisi_info);
        harga = findViewById(R.id.harga_info);
        hargadiskon=findViewById(R.id.hargaDiskon_info);
        descStuff = findViewById(R.id.deskripsi_info);
        warrantyStuff = findViewById(R.id.garansi_info);
        warna = findViewById(R.id.warna_produk);
        images = new ArrayList<>();
        extras = getIntent().getExtras();
        // Extras are required because they are read without a null check. Both image slots are
        // added even when null, so the list always holds two entries.
        images.add(extras.getString("img1"));
        images.add(extras.getString("img2"));
        img1_confirm = extras.getString("img1");
        nameStuff = extras.getString("nama_barang");
        hargaStuff = extras.getString("harga_barang");
        hargaDiskonStuff = extras.getString("hargaDiskon");
        kondisiStuff = extras.getString("kondisi_barang");
        deskripsi = extras.getString("deskripsi");
        garansi = extras.getString("garansi");
        warnaProduk = extras.getString("warna");
        Log.d("Test", "jjumlah gambar " + images.size());
        // The name extra must be present, because it is upper-cased.
        judul.setText(nameStuff.toUpperCase());
        kondisi.setText(kondisiStuff);
        // A null discount price shows only the normal price and hides the discount view. Otherwise
        // the normal price shrinks to 15sp and is struck through, with the discount price beside
        // it. setPaintFlags replaces the view's paint flags with the strike-through flag alone.
        if(hargaDiskonStuff == null){
            harga.setText(Constants.formatHarga(hargaStuff));
            hargadiskon.setVisibility(View.GONE);
        }else{
            harga.setText(Constants.formatHarga(hargaStuff));
            harga.setTextSize(15);
            harga.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            hargadiskon.setText(Constants.formatHarga(hargaDiskonStuff));
        }
        warna.setText(warnaProduk);
        descStuff.setText(deskripsi);
        warrantyStuff.setText(garansi);
        sliderDotsPanel = findViewById(R.id.SliderDots);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(InformationStuff.this, images);
        viewPager.setAdapter(viewPagerAdapter);
        // The dot count follows the adapter's page count, so dots and pages stay one to one; dot 0
        // is marked active below because the pager starts on page 0.
        dotscount = viewPagerAdapter.getCount();
        dots = new ImageView[dotscount];
        for (int i = 0; i < dotscount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            params.setMargins(8, 0, 8, 0);

            sliderDotsPanel.addView(dots[i], params);
        }
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // Every dot is reset to inactive before the selected one is marked, so exactly one
                // dot is active after each page change.
                for (int i = 0; i < dotscount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nonactive_dot));
                }
                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        buyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent getInfo = new Intent(InformationStuff.this, PaymentConfirm.class);
                getInfo.putExtra("nama_barang", nameStuff);
                getInfo.putExtra("harga_barang", hargaStuff);
                // These keys ("hargaDiskon_barang", "kondsi_barang") differ from the ones read
                // above, so PaymentConfirm must read these exact spellings; the description,
                // warranty, color and second image are not forwarded.
                getInfo.putExtra("hargaDiskon_barang", hargaDiskonStuff);
                getInfo.putExtra("kondsi_barang", kondisiStuff);
                getInfo.putExtra("img1", img1_confirm);
                startActivity(getInfo);
            }
        });
    }

    /**
     * Opens a product here with the extras that PhoneList sends.
     */
    public static Intent newIntent(Context context, LoadProduct product) {
        // Uses the same keys that onCreate reads, including "warna", so a product opened this way
        // shows its color.
        Intent detailsProduk = new Intent(context, InformationStuff.class);
        detailsProduk.putExtra("img1", product.getImg1());
        detailsProduk.putExtra("img2", product.getImg2());
        detailsProduk.putExtra("nama_barang", product.getNamaBarang());
        detailsProduk.putExtra("harga_barang", product.getHarga());
        detailsProduk.putExtra("kondisi_barang", product.getKondisi());
        detailsProduk.putExtra("deskripsi", product.getDeskripsi());
        detailsProduk.putExtra("garansi", product.getGaransi());
        detailsProduk.putExtra("hargaDiskon", product.getHargadiskon());
        detailsProduk.putExtra("warna", product.getWarna());
        return detailsProduk;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

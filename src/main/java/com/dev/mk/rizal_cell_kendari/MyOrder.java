/*
 * Shows the details of one order passed in through the launching Intent. onCreate copies every
 * extra into string fields first and then binds and fills the views, so getDataIntent has to run
 * before setObjectView. The order status picks a coloured background for its label, and the
 * payment method decides whether the link to the bank-account screen stays visible.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class MyOrder extends AppCompatActivity {

    TextView namabrg,
            jumlah, status, warna, totalbyr, kondisi, metodebyr, lihatrekening;

    ImageView gmbr;

    String myorder_img, myorder_nb,  myorder_stats, myorder_totByr, myorder_jml,
           myorder_wrn, myorder_metByr, myorder_kondisi;

    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getDataIntent();
        setObjectView();

    }

    /**
     * Needs the extras bundle and its keys to be present: setObjectView calls methods directly on
     * the "namabarang", "status" and "metodepembayaran" values, with no null checks.
     */
    private void getDataIntent(){
        extras = getIntent().getExtras();

        myorder_img = extras.getString("img");
        myorder_nb = extras.getString("namabarang");
        myorder_kondisi = extras.getString("kondisi");
        myorder_jml = extras.getString("jumlah");
        myorder_wrn = extras.getString("warna");
        myorder_stats = extras.getString("status");
        myorder_totByr = extras.getString("totalbayar");
        myorder_metByr = extras.getString("metodepembayaran");
    }

    private void setObjectView(){
        gmbr = findViewById(R.id.myorder_img);
        namabrg = findViewById(R.id.myorder_namabarang);
        jumlah = findViewById(R.id.myorder_jumlh);
        warna = findViewById(R.id.myorder_warna);
        kondisi = findViewById(R.id.myorder_kondisi);
        status = findViewById(R.id.myorder_status);
        totalbyr = findViewById(R.id.myorder_pembayaran);
        metodebyr = findViewById(R.id.myorder_metodePembayaran);
        lihatrekening = findViewById(R.id.link_rektransfer);

        // The link opens Main2Activity with the extra status "lihatrekening"; this screen stays
        // underneath on the back stack.
        lihatrekening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailrek = new Intent(MyOrder.this, Main2Activity.class);
                detailrek.putExtra("status", "lihatrekening");
                startActivity(detailrek);
            }
        });

        Glide.with(this).load(myorder_img).into(gmbr);
        namabrg.setText(myorder_nb.toUpperCase());
        // The quantity is shown as received, not parsed; for example "2" becomes "Jumlah: 2 pcs".
        jumlah.setText(String.format("Jumlah: %s pcs", myorder_jml));
        warna.setText(String.format("Warna: %s", myorder_wrn));

        // Exact, case-sensitive matches: "pending", "diterima" and "selesai" each get their own
        // background. Any other value, including a different casing, gets the rejected style, and
        // the status text itself is shown unchanged.
        if (myorder_stats.equals("pending")) {
            status.setBackgroundResource(R.drawable.custom_bg_kondisi_second);
        } else if (myorder_stats.equals("diterima")) {
            status.setBackgroundResource(R.drawable.custom_bg_kondisi_diterima);
        } else if (myorder_stats.equals("selesai")) {
            status.setBackgroundResource(R.drawable.custom_bg_kondisi_baru);
        } else {
            status.setBackgroundResource(R.drawable.custom_bg_kondisi_rejected);
        }

        status.setText(myorder_stats);
        totalbyr.setText(Constants.formatHarga(myorder_totByr));
        kondisi.setText(myorder_kondisi);

        // Only the exact text "Bayar ditujuan" hides the link; this is the first option
        // PaymentConfirm's dialog writes. INVISIBLE keeps the link's space in the layout, so the
        // rows around it do not shift.
        if (myorder_metByr.equals("Bayar ditujuan")) {
            lihatrekening.setVisibility(View.INVISIBLE);
        }

        metodebyr.setText(myorder_metByr);

    }

    /**
     * Both the up arrow and the back key close this screen with finish().
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

/*
 * Shows an order summary built from intent extras and, once the user confirms in a dialog, writes
 * it as a MyCart object under a new child of "orders" before opening GuidePay with the amount and
 * payment method. Declining, again after a dialog, opens Main2Activity and writes nothing.
 * onCreate calls initComponent before getAndSetValue because the latter writes into the views the
 * former looks up. The push key and the Calendar are both created once in initComponent, so the
 * order id and its timestamp are fixed when the screen opens, not when YES is tapped.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.mk.rizal_cell_kendari.object.MyCart;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ValidationOrder extends AppCompatActivity implements View.OnClickListener {

    Button confirm, decline;
    TextView namabarang, jumlahunit, kondisi, warna, totalBayar, metodeByr, alamat, kota, telp;
    FirebaseDatabase db;
    /**
     * Child of "orders" created by push(); its key is also stored inside the MyCart as the order
     * id.
     */
    DatabaseReference sendOrder;
    SimpleDateFormat dateFormatter;
    /**
     * Captured once at init; c.getTime() returns that moment, so the order time is when the screen
     * opened.
     */
    Calendar c;
    /**
     * bundle untuk mengambil data dari sebelumnya activity
     */
    Bundle b;

    /**
     * Raw extra values, kept in their original case so the confirm handler can store them
     * unchanged.
     */
    String nama, gambarLink, jumlah, condition, color, payment, methodPay, address, city, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_order);
        if(getSupportActionBar() != null){
            getSupportActionBar().setTitle("Confirm Order");
        }

        initComponent();
        getAndSetValue();

    }

    private void initComponent() {
        c = Calendar.getInstance();
        // Day and month names follow the device's default locale, since no Locale is passed.
        dateFormatter = new SimpleDateFormat("EEE, MMM dd, yyyy HH:mm");

        namabarang = findViewById(R.id.value_unitPesanan);
        jumlahunit = findViewById(R.id.value_jumlahPesanan);
        kondisi = findViewById(R.id.value_kondisiPesanan);
        warna = findViewById(R.id.value_warnaPesanan);
        totalBayar = findViewById(R.id.value_totalBayaranPesanan);
        metodeByr = findViewById(R.id.value_metodePembayaran);
        alamat = findViewById(R.id.value_alamatPesanan);
        kota = findViewById(R.id.value_kotaPesanan);
        telp = findViewById(R.id.value_callPesanan);


        db = FirebaseDatabase.getInstance();
        // push() only makes a unique key locally; nothing is stored until setValue, so leaving the
        // screen without confirming adds no node.
        sendOrder = db.getReference("orders").push();


        confirm = findViewById(R.id.btn_accept);
        decline = findViewById(R.id.btn_decline);

        // Both buttons share this activity's onClick, which tells them apart by view id.
        confirm.setOnClickListener(this);
        decline.setOnClickListener(this);
    }

    private void getAndSetValue() {

        // The keys read below must match those put by the previous activity; a missing key yields
        // a null string.
        b = getIntent().getExtras();
        if(b != null){
            nama = b.getString("namaProduk");
            gambarLink = b.getString("imgProduk");
            jumlah = b.getString("jumlahProduk");
            condition = b.getString("kondisiProduk");
            color = b.getString("warnaProduk");
            payment = b.getString("totalBayar");
            methodPay = b.getString("methodPayment");
            address = b.getString("address");
            city = b.getString("kota");
            phone = b.getString("telp");
        }

        // Only the displayed text is uppercased; the fields keep their original case for the order
        // object.
        namabarang.setText(nama.toUpperCase());
        jumlahunit.setText(jumlah);
        kondisi.setText(condition.toUpperCase());
        warna.setText(color.toUpperCase());
        // The view shows a formatted price while payment itself stays the raw string that goes
        // into the order and to GuidePay.
        totalBayar.setText(Constants.formatHarga(payment));
        metodeByr.setText(methodPay.toUpperCase());
        alamat.setText(address.toUpperCase());
        kota.setText(city.toUpperCase());
        telp.setText(phone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_accept :
                AlertDialog.Builder builder = new AlertDialog.Builder(ValidationOrder.this);
                builder.setTitle("KONFIRMASI");
                builder.setMessage("Apakah pesanan anda sudah sesuai dan benar?");

                // NO only closes the dialog, so the user can still confirm or decline.
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
//                        mengirim data ke firebase dengan object
                        MyCart cart = new MyCart(sendOrder.getKey(),Main2Activity.myName,phone,address, city,dateFormatter.format(c.getTime()),nama,gambarLink, condition, jumlah, payment, color, methodPay,"pending",null,null);
                        // The order is stored with status "pending"; setValue is not awaited, so
                        // the toast and navigation follow at once whatever the write result.
                        sendOrder.setValue(cart);
                        Toast.makeText(ValidationOrder.this, "Pesanan kamu sudah dikirim! Mohon menunggu hingga kamu dihubungi oleh pihak RIZAL CELL", Toast.LENGTH_SHORT).show();
                        // GuidePay receives the raw amount and method; finish removes this screen
                        // so back cannot return to an order already sent.
                        Intent i = new Intent(ValidationOrder.this, GuidePay.class);
                        i.putExtra("nominal",payment);
                        i.putExtra("methode",methodPay);
                        startActivity(i);
                        finish();
                    }
                });

                builder.show();
                break;
            case R.id.btn_decline :
                AlertDialog.Builder cancelOrder = new AlertDialog.Builder(ValidationOrder.this);
                cancelOrder.setTitle("KONFIRMASI BATAL");
                cancelOrder.setMessage("Kamu yakin akan membatalkan pesanan ini?");

                cancelOrder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                cancelOrder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing is written on cancel, and the reserved push key is simply left
                        // unused.
                        Intent i = new Intent(ValidationOrder.this, Main2Activity.class);

                        startActivity(i);
                        finish();

                    }
                });
                cancelOrder.show();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves without a dialog and without sending anything.
        finish();
        super.onBackPressed();
    }
}

/*
 * Checkout form for one product. onCreate takes the name, condition, image and prices from the
 * extras, and initiateIF shows them with a quantity of 1 and routes four views to one shared
 * onClick. The quantity and the shown total live in count and totalHarga: the plus button
 * multiplies the unit price by count, and the minus button resets both to one unit. A dialog sets
 * the payment method text. The confirm button checks the delivery fields in a fixed order and,
 * once all pass, sends everything, read back from the views, to ValidationOrder.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;

public class PaymentConfirm extends AppCompatActivity implements View.OnClickListener {

    Bundle extras;
    TextView judulCheckout, kondisi_unit, quantity, totalHarga, metodeByr;
    ImageView imgBrg, addbtn, removebtn;
    DecimalFormat df;
    Button checkout;
    TextView btn_metodeByr;
    String namaBrg, kondisiBrg, gambarBrg, hargaBrg, hargadiskonBrg, hargaNorm;
    EditText warnaBrg, alamat, kotaasal, no_hp;
    /**
     * The quantity is kept as a double so it can multiply the parsed price directly; df prints it
     * without decimals, so 1.0 shows as "1".
     */
    double count=1;
    double newPrice, resetPrice;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_confirm);

        extras = getIntent().getExtras();
        if (extras != null) {
            namaBrg = extras.getString("nama_barang");
            kondisiBrg = extras.getString("kondsi_barang");
            hargaBrg = extras.getString("harga_barang");
            hargadiskonBrg = extras.getString("hargaDiskon_barang");
            hargaNorm = extras.getString("harga_barang");
            gambarBrg = extras.getString("img1");
        } else {
            finish();
        }

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Checkout");
        }

        initiateIF();
    }

    private void initiateIF(){
        judulCheckout = findViewById(R.id.judul_checkout);
        imgBrg = findViewById(R.id.img_checkout);
        kondisi_unit = findViewById(R.id.kondisi_unit);
        quantity = findViewById(R.id.quantity);
        totalHarga = findViewById(R.id.totalHarga);
        metodeByr = findViewById(R.id.metode_pembayaran);
        addbtn = findViewById(R.id.add_btn);
        removebtn = findViewById(R.id.remove_btn);
        warnaBrg = findViewById(R.id.warnaBarangPesanan);
        alamat = findViewById(R.id.alamat);
        kotaasal = findViewById(R.id.kota);
        no_hp = findViewById(R.id.no_hp);
        // The pattern "###" has no grouping and no fraction digits, so 3000000.0 prints as
        // "3000000".
        df = new DecimalFormat("###");

        judulCheckout.setText(namaBrg.toUpperCase());
        Glide.with(this).load(gambarBrg).into(imgBrg);
        kondisi_unit.setText(kondisiBrg);
        // When the discount extra is present it replaces the normal price as the unit price, here
        // and in both quantity buttons.
        if (hargadiskonBrg == null) {
            totalHarga.setText(hargaBrg);
        } else {
            totalHarga.setText(hargadiskonBrg);
        }
        quantity.setText(df.format(count));
        // The phone field is prefilled from Main2Activity.myPhone and stays editable before
        // checkout.
        no_hp.setText(Main2Activity.myPhone);

        btn_metodeByr = findViewById(R.id.btn_metode_pembayaran);
        checkout = findViewById(R.id.btn_confirmation);
        btn_metodeByr.setOnClickListener(this);
        checkout.setOnClickListener(this);
        addbtn.setOnClickListener(this);
        removebtn.setOnClickListener(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_metode_pembayaran:
                Toast.makeText(this, "Mengganti Metode Pembayaran", Toast.LENGTH_SHORT).show();
                // A new dialog is built on each tap. Either option writes a fixed label into
                // metodeByr and dismisses the dialog; that label is what is sent as
                // "methodPayment".
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.pop_up_change_method_payment);
                dialog.setTitle("Pilih Metode Pembayaran");
                TextView option1 = dialog.findViewById(R.id.opt1);
                TextView option2 = dialog.findViewById(R.id.opt2);

                option1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the exact text MyOrder compares against when it hides its
                        // bank-account link.
                        metodeByr.setText("Bayar ditujuan");
                        dialog.dismiss();
                    }
                });

                option2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        metodeByr.setText("Transfer dengan ATM");
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            case R.id.add_btn:
                // Only this branch raises the quantity, and remove_btn resets it to 1, so count
                // stays at 1 or more and the else branch is the normal path.
                if (count < 1) {
                    count = 1;
                } else {
                    count += 1;
                    quantity.setText(df.format(count));

                    if (hargadiskonBrg == null) {
                        // The price extra must be a plain number string for Double.valueOf, or it
                        // throws NumberFormatException. For example, "1500000" at count 3 gives
                        // 4500000.0, which shows as "4500000".
                        newPrice = Double.valueOf(hargaBrg) * count;
                    } else {
                        newPrice = Double.valueOf(hargadiskonBrg) * count;
                    }

                    totalHarga.setText(df.format(newPrice));
                }
                break;
            case R.id.remove_btn:
                // Minus does not step down one unit. It returns to a single unit and restores the
                // original price string exactly as it arrived.
                count = 1;
                quantity.setText(df.format(count));
                if (hargadiskonBrg == null) {
                    totalHarga.setText(hargaBrg);
                } else {
                    totalHarga.setText(hargadiskonBrg);
                }

                break;
            case R.id.btn_confirmation:
                // The checks run in this order and stop at the first failure, which gets a toast
                // and focus: colour not empty, address at least 10 characters, city not empty,
                // phone at least 12 characters.
                if (warnaBrg.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Mohon diisi warna unit hp yang dipesan", Toast.LENGTH_SHORT).show();
                    warnaBrg.requestFocus();
                } else if (alamat.getText().toString().isEmpty() || alamat.getText().length() < 10){
                    Toast.makeText(this, "Alamat rumah kamu belum diisi/setidaknya tulis minimal 10 karakter", Toast.LENGTH_SHORT).show();
                    alamat.requestFocus();
                } else if (kotaasal.getText().toString().isEmpty()){
                    Toast.makeText(this, "Mohon diisi kota asal tempat tinggalmu", Toast.LENGTH_SHORT).show();
                    kotaasal.requestFocus();
                } else if (no_hp.getText().toString().isEmpty() || no_hp.getText().length() < 12){
                    Toast.makeText(this, "No telp belum diisi/nomor telepon tidak valid!", Toast.LENGTH_SHORT).show();
                    no_hp.requestFocus();
                } else {
                    Intent validateOrder = new Intent(PaymentConfirm.this, ValidationOrder.class);
                    validateOrder.putExtra("namaProduk", namaBrg);
                    validateOrder.putExtra("imgProduk", gambarBrg);
                    validateOrder.putExtra("kondisiProduk", kondisiBrg);
                    // Quantity and total are read from the TextViews, so ValidationOrder receives
                    // what is on screen. That is the unit price string at count 1, and the
                    // df-formatted product after the plus button.
                    validateOrder.putExtra("jumlahProduk", quantity.getText().toString());
                    validateOrder.putExtra("warnaProduk", warnaBrg.getText().toString());
                    validateOrder.putExtra("totalBayar", totalHarga.getText().toString());
                    validateOrder.putExtra("address", alamat.getText().toString());
                    validateOrder.putExtra("kota", kotaasal.getText().toString());
                    validateOrder.putExtra("telp", no_hp.getText().toString());
                    validateOrder.putExtra("methodPayment", metodeByr.getText().toString());
                    startActivity(validateOrder);
                    // Sets the enter and exit animations for the switch to ValidationOrder.
                    overridePendingTransition(R.anim.go_down, R.anim.go_up);
                }


                break;
        }
    }
}

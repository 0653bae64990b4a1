/*
 * Payment-instruction screen shown after an order. It greets the user by Main2Activity.myName,
 * shows the amount as rupiah and the chosen payment method from the launching intent, and reveals
 * the instruction panel that matches that method. A fixed list of bank accounts fills the ListView
 * through BankListAdapter. Confirming the dialog behind the button returns to Main2Activity with
 * status "cart" and closes this screen.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dev.mk.rizal_cell_kendari.adapter.BankListAdapter;
import com.dev.mk.rizal_cell_kendari.object.Bank;

import java.util.ArrayList;

public class GuidePay extends AppCompatActivity {
    TextView nominal;
    String nominalBayar;
    String metodeBayar;
    TextView metodeByr;
    LinearLayout transferRekening;
    LinearLayout bayarTujuan;
    Bundle bundle;
    TextView namaku;
    ListView lv;
    ArrayList<Bank> mybank = new ArrayList<>();
    Button btn_mengerti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("KONFIRMASI PEMBAYARAN");
        }
        namaku = findViewById(R.id.nama_guide);
        nominal = findViewById(R.id.nominal_guide);
        metodeByr = findViewById(R.id.methode_guide);
        transferRekening = findViewById(R.id.transfer_atm_guide);
        bayarTujuan = findViewById(R.id.bayarditujuan_guide);
        btn_mengerti = findViewById(R.id.btn_mengerti);
        lv = findViewById(R.id.norek_guide);

        // The list is filled before the adapter is created, so the ListView has its rows on the
        // first layout.
        getBankAccount();
        BankListAdapter adapter = new BankListAdapter(GuidePay.this, mybank);
        lv.setAdapter(adapter);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            nominalBayar = bundle.getString("nominal");
            metodeBayar = bundle.getString("methode");
        }
        Log.d("", "metode byr= " + metodeBayar);
        namaku.setText(String.format("Hi, %s", Main2Activity.myName));
        // formatHarga needs a numeric string, so a missing "nominal" extra makes the parse throw.
        nominal.setText(Constants.formatHarga(nominalBayar));
        metodeByr.setText(metodeBayar);
        // The method text must match one of these two strings exactly; any other value leaves both
        // panels as the layout defines them, and a missing "methode" extra throws here.
        if (metodeBayar.equals("Bayar ditujuan")) {
            bayarTujuan.setVisibility(View.VISIBLE);
        } else if (metodeBayar.equals("Transfer dengan ATM")) {
            transferRekening.setVisibility(View.VISIBLE);
        }

        btn_mengerti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(GuidePay.this);
                alertDialog.setTitle("KONFIRMASI SELESAI MEMESAN");
                alertDialog.setMessage("Apabila kamu sudah mengerti informasi yang diberikan pada halaman, silakan tekan OK.");
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(GuidePay.this, Main2Activity.class);
                        // Passes status "cart" for Main2Activity to read; finish removes this
                        // screen, so Back does not return to it.
                        intent.putExtra("status", "cart");
                        startActivity(intent);
                        finish();
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

    }

    /**
     * Rebuilds six hard-coded bank name and account number pairs; clearing first keeps repeated
     * calls from duplicating rows.
     */
    private void getBankAccount() {
        mybank.clear();
        mybank.add(new Bank("BCA", "1234567890"));
        mybank.add(new Bank("BNI", "0987654321"));
        mybank.add(new Bank("Mandiri", "1111222233334"));
        mybank.add(new Bank("Maybank", "2222333344"));
        mybank.add(new Bank("Panin Bank", "5555666677"));
        mybank.add(new Bank("Danamon", "666677778888"));
    }

}

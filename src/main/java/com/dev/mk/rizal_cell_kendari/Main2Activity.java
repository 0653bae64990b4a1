/*
 * Hosts the shop's fragments in container_content_menu and starts the NotifikasiPesanan service
 * each time it is created. The "status" extra picks the first fragment: the three cart statuses
 * open Cart, "lihatrekening" opens MenerimaPayment, and anything else, including no extra, opens
 * MainMenuu. The options menu either swaps fragments onto the back stack or starts a separate
 * activity. The user's name and phone number are static fields that MainActivity fills before this
 * window opens.
 */
package com.dev.mk.rizal_cell_kendari;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.dev.mk.rizal_cell_kendari.fragmentPage.Cart;
import com.dev.mk.rizal_cell_kendari.fragmentPage.MainMenuu;
import com.dev.mk.rizal_cell_kendari.fragmentPage.MenerimaPayment;
import com.dev.mk.rizal_cell_kendari.fragmentPage.ServiceHP;
import com.dev.mk.rizal_cell_kendari.service.NotifikasiPesanan;

/**
 * The main window. It shows the home menu, or the part that the "status" extra names, in
 * container_content_menu, and its options menu reaches the other parts of the shop.
 */
public class Main2Activity extends AppCompatActivity {
    /**
     * Set by MainActivity; the orders, the feedback and the notifications are tied to them.
     */
    public static String myName, myPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Starting an already running service does not create a second instance; Android delivers
        // another start command to the existing one.
        startService(new Intent(this, NotifikasiPesanan.class));

        String status = getIntent().getStringExtra("status");
        Fragment first;
        // Calling equals on the literals keeps this null-safe when the extra is missing, in which
        // case the code falls through to MainMenuu.
        if ("cart".equals(status) || "cart_terima".equals(status) || "cart_selesai".equals(status)) {
            first = new Cart();
        } else if ("lihatrekening".equals(status)) {
            first = new MenerimaPayment();
        } else {
            first = new MainMenuu();
        }
        // The first fragment is not added to the back stack, so Back from it leaves the activity
        // instead of showing an empty container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_content_menu, first).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every handled item returns true; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.nav_home:
                showFragment(new MainMenuu());
                return true;
            case R.id.nav_transaksi:
                showFragment(new Cart());
                return true;
            case R.id.nav_service_hp:
                showFragment(new ServiceHP());
                return true;
            case R.id.nav_events:
                startActivity(new Intent(this, EventsToko.class));
                return true;
            case R.id.nav_kartu_perdana:
                openKartu("Kartu Perdana", "kartu_perdana");
                return true;
            case R.id.nav_paket_data:
                openKartu("Paket Data", "kartu_paket_data");
                return true;
            case R.id.nav_spareparts:
                openKartu("Spareparts", "spareparts");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each tap pushes a new entry, even when the same fragment is already shown, so Back undoes
     * taps one at a time.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_content_menu, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The same activity serves starter cards, data packages and spareparts; the two extras set its
     * title and which type it lists.
     */
    private void openKartu(String judulpage, String tipeKartu) {
        Intent kartu = new Intent(this, KartuPerdanaPaketData.class);
        kartu.putExtra("judulpage", judulpage);
        kartu.putExtra("tipeKartu", tipeKartu);
        startActivity(kartu);
    }
}

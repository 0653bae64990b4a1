/*
 * Checks the main window's home content against a seeded database: the promo, best-seller and
 * newest rows, the banner and the menu icons. It also checks the help and payment pages, and the
 * route from phone service to the store's map and dialer. Prices are compared with
 * Constants.formatHarga so the checks follow the Rupiah format. One test keeps an old adapter and
 * checks that, after Back, only the rebuilt rows receive updates.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTest {

    @Test
    public void thePromoRowShowsTheDiscountAndPricesInRupiah() {
        // Arguments are name, brand, normal price and discount price; 100000 cut to 75000 is the
        // 25 % expected below.
        product("Galaxy A5", "samsung", "100000", "75000");
        write("slidemainmenu", "imgUrl", "http://localhost/banner1.png");
        Main2Activity main = start();
        List<String> shown = texts(row(list(main, R.id.recyclerVProdukpromo), 0));
        // The row shows the name in upper case, the normal and the discount price, then the
        // percentage: (100000 - 75000) / 100000 = 25 %.
        assertEquals(List.of("GALAXY A5", Constants.formatHarga("100000"), Constants.formatHarga("75000"), "25 %"), shown);
        assertTrue(shown.get(1).startsWith("Rp"));
        SliderLayout banner = main.findViewById(R.id.container_sliderBanner);
        assertEquals("http://localhost/banner1.png", banner.getCurrentSlider().getUrl());
    }

    @Test
    public void aRowLosesItsDiscountStyleWhenTheDiscountEnds() {
        // The extra "terlaris" "yes" pair puts the product in the best-seller row as well.
        String key = product("Galaxy A5", "samsung", "100000", "75000", "terlaris", "yes");
        Main2Activity main = start();
        // Binding both rows before the change makes the test exercise rebinding a row already
        // styled as discounted.
        row(list(main, R.id.recyclerVProdukterlaris), 0);
        row(list(main, R.id.recyclerVProdukterbaru), 0);
        // Both discount fields are removed, matching how a product without a discount is stored.
        FirebaseDatabase.getInstance().getReference("products/" + key + "/hargadiskon").setValue(null);
        FirebaseDatabase.getInstance().getReference("products/" + key + "/modediskon").setValue(null);
        idle();
        assertPlainPrice(row(list(main, R.id.recyclerVProdukterlaris), 0), R.id.harga_produkterlaris, "100000");
        assertPlainPrice(row(list(main, R.id.recyclerVProdukterbaru), 0), R.id.harga_produkterbaru, "100000");
    }

    @Test
    public void theHomeRowsRebuiltAfterBackAloneFollowTheStore() {
        Main2Activity main = start();
        // This is the adapter of the first home fragment, which Back later replaces.
        RecyclerView.Adapter<?> before = list(main, R.id.recyclerVProdukterbaru).getAdapter();
        // Entry 0 is pushed onto the back stack, so the next line brings back a newly built home
        // fragment.
        menu(main, 0);
        main.onBackPressed();
        idle();
        product("Galaxy A5", "samsung", "100000", null);
        idle();
        // The replaced adapter stays at 0, while the rebuilt one shows the product added after
        // Back.
        assertEquals(0, before.getItemCount());
        assertEquals(1, list(main, R.id.recyclerVProdukterbaru).getAdapter().getItemCount());
    }

    @Test
    public void twoQuickTapsOnAnIconOpenItsPage() {
        Main2Activity main = start();
        GridView icons = main.findViewById(R.id.mainMenuIcons);
        // Two taps on the same icon in a row must still leave the brand page showing.
        icons.performItemClick(null, 0, 0);
        icons.performItemClick(null, 0, 0);
        idle();
        assertEquals("Pilih Brand Smartphone", title(main));
    }

    @Test
    public void anEmptyStoreShowsThePromoRowsEmptyState() {
        Main2Activity main = start();
        // With no products, the empty-state view replaces the promo list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.produkpromo_kosong).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerVProdukpromo).getVisibility());
    }

    @Test
    public void helpInformationOpensFromTheHomeMenu() {
        Main2Activity main = start();
        menu(main, 3);
        Activity help = follow(main);
        assertEquals("Informasi Bantuan", title(help));
        // More than one text view must be found, so the page holds more than its title.
        assertTrue(texts(help.findViewById(android.R.id.content)).size() > 1);
    }

    @Test
    public void theBankAccountsAreListed() {
        Main2Activity main = start();
        menu(main, 4);
        assertEquals("Menerima Pembayaran", title(main));
        // The first and the sixth bank rows, with name and account number each.
        assertEquals(List.of("BCA", "1000000001", "Danamon", "100000000006"), bankRows(main.findViewById(R.id.listview_bank)));
    }

    /** First and last row of a bank list, with its six rows checked. */
    static List<String> bankRows(ListView banks) {
        // The count must be exactly 6 before rows 0 and 5 are read.
        assertEquals(6, banks.getAdapter().getCount());
        // getView is called with no recycled view, so each row is built fresh from the adapter.
        List<String> shown = new ArrayList<>(texts(banks.getAdapter().getView(0, null, banks)));
        shown.addAll(texts(banks.getAdapter().getView(5, null, banks)));
        return shown;
    }

    @Test
    public void serviceHpLeadsToTheStoresMapAndPhone() {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_service_hp);
        idle();
        main.findViewById(R.id.txt_2_servicehp).performClick();
        Activity toko = follow(main);
        click(toko, R.id.btn_lokasi_toko);
        // Map and dialer intents are only recorded, not handled, so each one is read straight
        // after its click.
        Intent map = shadowOf(toko).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo", map.getData().getScheme());
        click(toko, R.id.btn_telepon_toko);
        Intent dial = shadowOf(toko).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void hubungiKamiOpensTheStorePage() {
        Main2Activity main = start();
        GridView icons = main.findViewById(R.id.mainMenuIcons);
        // Icon position 4 must start MapsAndToko directly, without changing fragments.
        icons.performItemClick(null, 4, 0);
        assertEquals(MapsAndToko.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Drives the product screens the way a shopper would. Each test seeds the store with ShopTest's
 * product() or write(), opens the main window with start(), and moves on by menu, tap, grid click
 * or button. It then uses follow() to build whichever screen was just started. Assertions read the
 * rendered text through names(), row() and text(), not adapter data. Product lists show names
 * upper-cased, while card records keep their stored case. Searches are checked with waitFor()
 * polling rather than a single idle().
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductListTest extends ShopTest {

    /** The first text of each row: the product's name. */
    static List<String> names(RecyclerView list) {
        // Takes the first visible, non-empty text of each row. rows() scrolls to every position,
        // so rows off screen count too, and a row showing no text would make get(0) throw.
        return rows(list).stream().map(row -> row.get(0)).toList();
    }

    @Test
    public void theBrandListShowsOnlyThatBrandAndSearchNarrowsIt() throws InterruptedException {
        // Two samsung products and one xiaomi: the brand screen must leave the xiaomi one out.
        product("Galaxy A5", "samsung", "100000", null);
        product("Galaxy J2", "samsung", "90000", null);
        product("Redmi 5", "xiaomi", "80000", null);
        Main2Activity main = start();
        // Entry 0 swaps the main window's content to the brand list in place, which is why the
        // title is read from main and no screen is followed yet.
        menu(main, 0);
        assertEquals("Pilih Brand Smartphone", title(main));
        // These menu lists react to touches, not clicks, hence tap(). The assertions below rely on
        // entry 7 opening the samsung list.
        tap(list(main, R.id.recyclerV_menulvl2), 7);
        Activity samsung = follow(main);
        RecyclerView phones = list(samsung, R.id.recyclerView_listHandphone);
        assertEquals(List.of("GALAXY A5", "GALAXY J2"), names(phones));
        // Lower-case "j2" must still match "GALAXY J2". The count is polled for up to 200 rounds
        // of 10 ms sleep plus idling before the names are read.
        type(samsung, R.id.et_cari, "j2");
        waitFor(() -> phones.getAdapter().getItemCount() == 1);
        assertEquals(List.of("GALAXY J2"), names(phones));
    }

    @Test
    public void aTapWhileTheListChangesOpensNothing() {
        product("Galaxy A5", "samsung", "100000", null);
        Main2Activity main = start();
        ((GridView) main.findViewById(R.id.brandTerlarisGridView)).performItemClick(null, 5, 0);
        Activity samsung = follow(main);
        // The row view is captured before the second write, so it belongs to the list as it was.
        View first = row(list(samsung, R.id.recyclerView_listHandphone), 0);
        // No idle() runs between this write and the tap below; the test requires that a tap
        // arriving then starts no screen.
        product("Galaxy J2", "samsung", "90000", null);
        long now = SystemClock.uptimeMillis();
        // The events go to the row view itself, so (1, 1) is in the row's own coordinates, near
        // its top-left corner.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertNull(shadowOf(samsung).getNextStartedActivity());
    }

    @Test
    public void theBrandListKeepsTwelveBrandsAfterBack() {
        Main2Activity main = start();
        // Opens the brand list, switches to the service section from the options menu, then goes
        // Back; exactly 12 entries must be there afterwards.
        menu(main, 0);
        shadowOf(main).clickMenuItem(R.id.nav_service_hp);
        idle();
        main.onBackPressed();
        idle();
        assertEquals(12, list(main, R.id.recyclerV_menulvl2).getAdapter().getItemCount());
    }

    @Test
    public void closedScreensStopFollowingTheStore() {
        // An accessory with a discount, so it appears on both the accessory screen and the promo
        // screen.
        product("Casing", "aksesoris", "50000", "40000");
        Main2Activity main = start();
        menu(main, 1);
        Activity aksesoris = follow(main);
        click(main, R.id.viewall_produkpromo);
        Activity promo = follow(main);
        shadowOf(main).clickMenuItem(R.id.nav_kartu_perdana);
        Activity perdana = follow(main);
        // close() finishes and destroys each screen as Back would; from here their views must stop
        // reacting to the store.
        close(aksesoris);
        close(promo);
        close(perdana);
        // Had the closed screens kept listening, this discounted accessory would lift both counts
        // to 2, and the card record would fill the empty card list.
        product("Charger", "aksesoris", "60000", "50000");
        write("kartu_perdana", "namaBarang", "Perdana Telkomsel", "kondisi", "Baru", "harga", "25000");
        idle();
        assertEquals("Total barang 1 item", text(aksesoris, R.id.totalItemShow));
        assertEquals(1, list(aksesoris, R.id.recyclerView_phoneList).getAdapter().getItemCount());
        assertEquals(1, list(promo, R.id.recyclerview_produkpromo_menunavigasi).getAdapter().getItemCount());
        assertEquals(0, list(perdana, R.id.recyclerview_kartuperdanapaketdata_menunavigasi).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, perdana.findViewById(R.id.kartuKartuan_kosong).getVisibility());
    }

    @Test
    public void theBrandGridOpensThatBrand() {
        product("iPhone 7", "apple", "100000", null);
        product("Redmi 5", "xiaomi", "80000", null);
        Main2Activity main = start();
        ((GridView) main.findViewById(R.id.brandTerlarisGridView)).performItemClick(null, 2, 0);
        // Grid position 2 must open the apple list, showing the iPhone but not the xiaomi phone.
        Activity apple = follow(main);
        assertEquals(List.of("IPHONE 7"), names(list(apple, R.id.recyclerView_listHandphone)));
    }

    @Test
    public void accessoriesAreCounted() {
        product("Casing", "aksesoris", "50000", null);
        product("Charger", "aksesoris", "60000", null);
        // The xiaomi phone must not be counted: the label and the adapter both say 2.
        product("Redmi 5", "xiaomi", "80000", null);
        Main2Activity main = start();
        menu(main, 1);
        Activity aksesoris = follow(main);
        assertEquals("Total barang 2 item", text(aksesoris, R.id.totalItemShow));
        assertEquals(2, list(aksesoris, R.id.recyclerView_phoneList).getAdapter().getItemCount());
    }

    @Test
    public void aCategoryWithoutProductsSaysSo() {
        product("Redmi 5", "xiaomi", "80000", null);
        Main2Activity main = start();
        ((GridView) main.findViewById(R.id.mainMenuIcons)).performItemClick(null, 1, 0);
        // Icon 1 of the main menu grid opens the accessory screen; with only a phone stored, it
        // must show its empty notice and hide the list.
        Activity aksesoris = follow(main);
        assertEquals(View.VISIBLE, aksesoris.findViewById(R.id.status_barangtidakada).getVisibility());
        assertEquals(View.GONE, aksesoris.findViewById(R.id.recyclerView_phoneList).getVisibility());
    }

    @Test
    public void thePromoScreenListsOnlyPromos() {
        product("Galaxy A5", "samsung", "100000", "75000");
        // No discount price, so product() adds neither hargadiskon nor modediskon, and the promo
        // screen must leave it out.
        product("Redmi 5", "xiaomi", "80000", null);
        Main2Activity main = start();
        click(main, R.id.viewall_produkpromo);
        Activity promo = follow(main);
        assertEquals(List.of("GALAXY A5"), names(list(promo, R.id.recyclerview_produkpromo_menunavigasi)));
    }

    @Test
    public void theBestSellerScreenListsOnlyBestSellers() {
        product("Galaxy A5", "samsung", "100000", null, "terlaris", "yes");
        product("Redmi 5", "xiaomi", "80000", null, "terlaris", "no");
        Main2Activity main = start();
        click(main, R.id.viewall_produkterlaris);
        Activity terlaris = follow(main);
        assertEquals("Produk Terlaris", title(terlaris));
        assertEquals(List.of("GALAXY A5"), names(list(terlaris, R.id.recyclerview_produkpromo_menunavigasi)));
    }

    @Test
    public void theNewestScreenShowsNewestFirstAndSearchNarrowsIt() throws InterruptedException {
        product("Galaxy A5", "samsung", "100000", null);
        product("Redmi 5", "xiaomi", "80000", null);
        // Written in the order A5, Redmi, J2, and the screen must list them reversed.
        product("Galaxy J2", "samsung", "90000", null);
        Main2Activity main = start();
        click(main, R.id.viewall_produkterbaru);
        Activity terbaru = follow(main);
        RecyclerView products = list(terbaru, R.id.recyclerView_listHandphone);
        assertEquals(List.of("GALAXY J2", "REDMI 5", "GALAXY A5"), names(products));
        // No name contains "SAMSUNG", so the search must match the brand too, keeping the
        // newest-first order.
        type(terbaru, R.id.et_cari, "SAMSUNG");
        waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals(List.of("GALAXY J2", "GALAXY A5"), names(products));
    }

    @Test
    public void productDetailsShowTheDiscountAndBuyOpensCheckout() {
        // Two image URLs as extra pairs give two slider dots; the discount strikes through the
        // full price beside the discounted one.
        product("Galaxy A5", "samsung", "100000", "75000", "img1", "http://localhost/a.png", "img2", "http://localhost/b.png");
        Main2Activity main = start();
        row(list(main, R.id.recyclerVProdukterbaru), 0).performClick();
        Activity details = follow(main);
        assertEquals("GALAXY A5", text(details, R.id.judul_brand_info));
        TextView harga = details.findViewById(R.id.harga_info);
        assertEquals(Constants.formatHarga("100000"), harga.getText().toString());
        assertTrue((harga.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(Constants.formatHarga("75000"), text(details, R.id.hargaDiskon_info));
        assertEquals(2, ((LinearLayout) details.findViewById(R.id.SliderDots)).getChildCount());
        click(details, R.id.buy_now);
        Activity checkout = follow(details);
        assertEquals("GALAXY A5", text(checkout, R.id.judul_checkout));
        // Checkout takes the discounted price, raw rather than formatted.
        assertEquals("75000", text(checkout, R.id.totalHarga));
    }

    @Test
    public void eachCardPageReadsItsOwnNode() {
        String key = write("kartu_perdana", "namaBarang", "Perdana Telkomsel", "kondisi", "Baru", "harga", "25000", "hargadiskon", "20000");
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_kartu_perdana);
        Activity perdana = follow(main);
        assertEquals("Kartu Perdana", title(perdana));
        // Card names stay as stored, not upper-cased.
        assertEquals(List.of("Perdana Telkomsel"), names(list(perdana, R.id.recyclerview_kartuperdanapaketdata_menunavigasi)));
        assertEquals(View.GONE, perdana.findViewById(R.id.kartuKartuan_kosong).getVisibility());
        // Removes only hargadiskon while the screen is open. The row must then show the plain
        // price: no strike-through, and the price as its last text.
        FirebaseDatabase.getInstance().getReference("kartu_perdana/" + key + "/hargadiskon").setValue(null);
        idle();
        assertPlainPrice(row(list(perdana, R.id.recyclerview_kartuperdanapaketdata_menunavigasi), 0), R.id.hargaBarang, "25000");
        // The data package page reads a different node, which holds nothing, so it shows its empty
        // notice.
        shadowOf(main).clickMenuItem(R.id.nav_paket_data);
        Activity paketData = follow(main);
        assertEquals(View.VISIBLE, paketData.findViewById(R.id.kartuKartuan_kosong).getVisibility());
    }
}

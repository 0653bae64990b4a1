/*
 * Drives the purchase flow and what follows it, from the newest-products row to the order checks.
 * The static helpers build on each other: checkout opens the form, confirmation fills and sends
 * it, and placeOrder accepts the confirmation. The tests then check the payment guide, the stored
 * order and the cart. The cart only lists orders under the user's number. A status change on a
 * followed order raises a notification, and the app's push service shows received messages.
 * Helpers read results from started activities, the latest dialog, the database and the
 * notification manager.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dev.mk.rizal_cell_kendari.service.NotifikasiPesanan;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderTest extends ShopTest {

    /** From the start to the checkout of a 100000 phone: newest row, details, buy. */
    static Activity checkout() {
        // Stored with no discount price, so the totals below come straight from 100000.
        product("Galaxy A5", "samsung", "100000", null);
        Main2Activity main = start();
        // Tapping a row opens the details page, whose buy button leads to the checkout.
        row(list(main, R.id.recyclerVProdukterbaru), 0).performClick();
        Activity details = follow(main);
        click(details, R.id.buy_now);
        return follow(details);
    }

    /** Fills the checkout validly and sends it: the order confirmation. */
    static Activity confirmation(Activity checkout) {
        // The colour, an address of at least 10 characters ("Jl. Ahmad Yani 12" has 17) and a city
        // are filled. The phone field is left untouched, so the checkout relies on what the form
        // already holds.
        type(checkout, R.id.warnaBarangPesanan, "Hitam");
        type(checkout, R.id.alamat, "Jl. Ahmad Yani 12");
        type(checkout, R.id.kota, "Kendari");
        click(checkout, R.id.btn_confirmation);
        return follow(checkout);
    }

    /** Sends the checkout and answers YES to the confirmation: the payment guide. */
    static Activity placeOrder(Activity checkout) {
        Activity confirm = confirmation(checkout);
        click(confirm, R.id.btn_accept);
        // The order is stored only after YES in this dialog, which is why cancelling stores
        // nothing.
        answer(DialogInterface.BUTTON_POSITIVE);
        return follow(confirm);
    }

    static void chooseTransfer(Activity checkout) {
        click(checkout, R.id.btn_metode_pembayaran);
        // opt2 is the bank-transfer choice in the payment-method dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.opt2).performClick();
    }

    /** Presses a button of the latest support-library dialog. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Gives database writes and started activities a chance to run before the test reads them.
        idle();
    }

    @Test
    public void checkoutCountsPricesAndChecksTheForm() {
        Activity checkout = checkout();
        click(checkout, R.id.add_btn);
        click(checkout, R.id.add_btn);
        // Starting from 1, two presses give 3, so the total is 3 × 100000 = 300000.
        assertEquals("3", text(checkout, R.id.quantity));
        assertEquals("300000", text(checkout, R.id.totalHarga));
        click(checkout, R.id.remove_btn);
        // After one press of remove, the quantity reads 1 and the total is back to 100000.
        assertEquals("1", text(checkout, R.id.quantity));
        assertEquals("100000", text(checkout, R.id.totalHarga));
        chooseTransfer(checkout);
        assertEquals("Transfer dengan ATM", text(checkout, R.id.metode_pembayaran));

        // With an empty form, the colour message comes first, so the colour is checked before the
        // address.
        click(checkout, R.id.btn_confirmation);
        assertEquals("Mohon diisi warna unit hp yang dipesan", toast());
        type(checkout, R.id.warnaBarangPesanan, "Hitam");
        type(checkout, R.id.alamat, "Jl. Yani");
        click(checkout, R.id.btn_confirmation);
        // "Jl. Yani" has 8 characters, below the 10-character minimum.
        assertEquals("Alamat rumah kamu belum diisi/setidaknya tulis minimal 10 karakter", toast());
        type(checkout, R.id.alamat, "Jl. Ahmad Yani 12");
        type(checkout, R.id.kota, "Kendari");
        type(checkout, R.id.no_hp, "08123456789");
        click(checkout, R.id.btn_confirmation);
        // An 11-digit number such as "08123456789" is refused here, while PHONE is accepted below.
        assertEquals("No telp belum diisi/nomor telepon tidak valid!", toast());
        // A refused form must not open the confirmation.
        assertNull(shadowOf(checkout).getNextStartedActivity());
        type(checkout, R.id.no_hp, PHONE);
        click(checkout, R.id.btn_confirmation);
        Activity confirm = follow(checkout);
        // The confirmation shows the chosen method in upper case.
        assertEquals("TRANSFER DENGAN ATM", text(confirm, R.id.value_metodePembayaran));
    }

    @Test
    public void confirmingStoresThePendingOrderAndOpensThePaymentGuide() {
        Activity guide = placeOrder(checkout());
        List<Map<String, Object>> orders = stored("orders");
        assertEquals(1, orders.size());
        assertEquals("pending", orders.get(0).get("status"));
        assertEquals(NAME, orders.get(0).get("buyerName"));
        assertEquals(PHONE, orders.get(0).get("phone"));
        assertEquals("Hi, " + NAME, text(guide, R.id.nama_guide));
        assertEquals(Constants.formatHarga("100000"), text(guide, R.id.nominal_guide));
        // No method was chosen, so the order uses "Bayar ditujuan".
        assertEquals("Bayar ditujuan", text(guide, R.id.methode_guide));
    }

    @Test
    public void cancellingAnOrderReturnsToTheMainWindow() {
        Activity confirm = confirmation(checkout());
        click(confirm, R.id.btn_decline);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Declining returns to Main2Activity and writes no order.
        assertEquals(Main2Activity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, stored("orders").size());
    }

    @Test
    public void thePaymentGuideShowsTheTransferAccountsAndReturnsToTheCart() {
        Activity checkout = checkout();
        chooseTransfer(checkout);
        Activity guide = placeOrder(checkout);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.transfer_atm_guide).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.bayarditujuan_guide).getVisibility());
        // The guide lists its own six bank rows, with numbers different from the home payment
        // page.
        assertEquals(List.of("BCA", "1234567890", "Danamon", "666677778888"), HomeTest.bankRows(guide.findViewById(R.id.norek_guide)));
        click(guide, R.id.btn_mengerti);
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity main = follow(guide);
        // "Mengerti" with YES returns to the main window with the cart showing.
        assertEquals("Transaksi belanja", title(main));
        assertEquals(1, list(main, R.id.recyclerV_cart).getAdapter().getItemCount());
    }

    /**
     * The buyer is always NAME, but the phone varies; the cart filters on phone, so an order under
     * another number is hidden.
     */
    static String order(String phone, String nama, String status, String metode) {
        return write("orders", "buyerName", NAME, "phone", phone, "namaBarang", nama, "waktuTgl", "Sen, Des 07, 2026 10:00",
                "jumlah", "2", "harga", "200000", "kondisi", "Baru", "warna", "Hitam", "status", status, "metode_pembayaran", metode);
    }

    @Test
    public void theCartListsTheUsersOrdersNewestFirstWithTheirDetails() {
        order(PHONE, "Galaxy A5", "pending", "Bayar ditujuan");
        order("089999999999", "Nokia 3", "selesai", "Bayar ditujuan");
        order(PHONE, "Redmi 5", "diterima", "Transfer dengan ATM");
        order(PHONE, "Vivo Y53", "ditolak", "Bayar ditujuan");
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_transaksi);
        idle();
        RecyclerView cart = list(main, R.id.recyclerV_cart);
        // The three orders under PHONE appear last-written first; the order under "089999999999"
        // is missing.
        assertEquals(List.of("Order: Vivo Y53", "Order: Redmi 5", "Order: Galaxy A5"), rows(cart).stream().map(row -> row.get(0)).toList());
        Set<Integer> backgrounds = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            backgrounds.add(shadowOf(row(cart, i).findViewById(R.id.status_order).getBackground()).getCreatedFromResId());
        }
        // pending, diterima and ditolak each use a different badge background.
        assertEquals(3, backgrounds.size());

        // Row 1 is Redmi 5, paid by transfer, so its detail has the link to the bank accounts.
        row(cart, 1).performClick();
        Activity detail = follow(main);
        assertEquals("Jumlah: 2 pcs", text(detail, R.id.myorder_jumlh));
        click(detail, R.id.link_rektransfer);
        Activity banks = follow(detail);
        assertEquals("Menerima Pembayaran", title(banks));
        row(cart, 2).performClick();
        // Row 2, Galaxy A5, is paid "Bayar ditujuan", so the same link is hidden but still takes
        // up its space.
        assertEquals(View.INVISIBLE, follow(main).findViewById(R.id.link_rektransfer).getVisibility());
    }

    @Test
    public void anEmptyCartSaysSo() {
        order("089999999999", "Nokia 3", "pending", "Bayar ditujuan");
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_transaksi);
        idle();
        // The only order stored belongs to another number, so the user's cart counts as empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cart_empty).getVisibility());
    }

    @Test
    public void anAcceptedOrderIsNotified() {
        String key = order(PHONE, "Galaxy A5", "pending", "Bayar ditujuan");
        start();
        // start() makes Main2Activity start NotifikasiPesanan; the recorded intent is replayed
        // here to run the service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NotifikasiPesanan.class, service).create().startCommand(0, 1);
        idle();
        // Changing only the status child of the followed order is enough to raise the
        // notification.
        FirebaseDatabase.getInstance().getReference("orders/" + key + "/status").setValue("diterima");
        idle();
        assertEquals("Rizal Cell: Pesanan diterima!", notificationTitle());
    }

    @Test
    public void aPushMessageIsShown() throws Exception {
        ((FirebaseInstanceIdService) serviceFor("com.google.firebase.INSTANCE_ID_EVENT")).onTokenRefresh();
        FirebaseMessagingService messaging = (FirebaseMessagingService) serviceFor("com.google.firebase.MESSAGING_EVENT");
        // A message with no content posts nothing: notificationTitle later requires exactly one
        // notification.
        messaging.onMessageReceived(new RemoteMessage());
        // The first argument becomes the notification's title, as the assertion below shows.
        messaging.onMessageReceived(new RemoteMessage("Promo akhir tahun", "Diskon 25 %", "OPEN_MAIN"));
        assertEquals("Promo akhir tahun", notificationTitle());
    }

    /** The app's service that Firebase starts for this action, found as Android finds it. */
    static Service serviceFor(String action) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Limiting the intent to the app's own package finds the service this app declares for the
        // action; if none is declared, info is null and the test fails here.
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(action).setPackage(app.getPackageName()), 0);
        // The service is only created, not started, so the test calls its callbacks directly.
        return Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
    }

    static String notificationTitle() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be showing, so each test proves both that one was posted
        // and that no other was.
        assertEquals(1, shown.size());
        return shown.get(0).extras.getString(Notification.EXTRA_TITLE);
    }
}

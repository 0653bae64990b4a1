/*
 * Checks the launcher's gate and the main window's navigation. Blank input is refused with a
 * toast, a name and phone open the main window, and the options menu either switches the main
 * window's section or starts another screen.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTest {

    @Test
    public void anEmptyNameOrPhoneIsRefused() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The name is left empty and the phone filled, so the launcher refuses with a toast.
        type(launcher, R.id.et_phone, PHONE);
        click(launcher, R.id.btn_masuk);
        assertEquals("Mohon isi nama dan nomor HP kamu", toast());
        type(launcher, R.id.et_nama, NAME);
        // A phone of one space counts as empty too: nothing is started, and myPhone, reset before
        // each test, stays null.
        type(launcher, R.id.et_phone, " ");
        click(launcher, R.id.btn_masuk);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertNull(Main2Activity.myPhone);
    }

    @Test
    public void aNameAndPhoneOpenTheMainWindow() {
        Main2Activity main = start();
        assertEquals("Rizal Cell Online", title(main));
        List<String> menu = texts(main.findViewById(R.id.recyclerV));
        assertEquals("CARI HANDPHONE", menu.get(0));
        assertEquals("KRITIK DAN SARAN", menu.get(menu.size() - 1));
    }

    @Test
    public void theOptionsMenuReachesEachPart() {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_transaksi);
        idle();
        assertEquals("Transaksi belanja", title(main));
        shadowOf(main).clickMenuItem(R.id.nav_service_hp);
        idle();
        assertEquals("Menerima Service HP", title(main));
        shadowOf(main).clickMenuItem(R.id.nav_home);
        idle();
        assertEquals("Rizal Cell Online", title(main));
        shadowOf(main).clickMenuItem(R.id.nav_events);
        assertEquals(EventsToko.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity() consumes each intent, so this call returns the spareparts one.
        // That screen is chosen by its extras rather than its class.
        shadowOf(main).clickMenuItem(R.id.nav_spareparts);
        Intent kartu = shadowOf(main).getNextStartedActivity();
        assertEquals("spareparts", kartu.getStringExtra("tipeKartu"));
        assertEquals("Spareparts", kartu.getStringExtra("judulpage"));
    }
}

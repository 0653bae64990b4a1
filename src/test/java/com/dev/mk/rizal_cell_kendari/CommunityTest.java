/*
 * Checks the feedback, testimonials and events screens end to end. Each test first seeds the
 * database with write, then starts the main window as the test user and moves through the menu or
 * options items. It follows the activities that get started and checks rows, toasts or stored
 * children. Feedback shorter than twenty characters is refused, and both lists show the
 * last-written entry first. An open events list picks up edits, and a closed one stops updating.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends ShopTest {

    @Test
    public void feedbackNeedsTwentyCharactersAndIsStoredWithTheSender() {
        Main2Activity main = start();
        // Home menu entry 6 puts the feedback page in the main window, as the title check below
        // confirms.
        menu(main, 6);
        assertEquals("Kritik dan Saran", title(main));
        type(main, R.id.et_kritik_saran, "Mantap");
        click(main, R.id.btn_kritiksaran);
        // "Mantap" has 6 characters, below the 20-character minimum, so it is refused and nothing
        // is written.
        assertEquals("Mohon tulis pesan minimal 20 karakter", toast());
        assertEquals(0, stored("kritiksaran").size());

        // This text has 28 characters, enough to pass; a confirmation dialog still stands between
        // it and the database.
        type(main, R.id.et_kritik_saran, "Pelayanannya cepat dan ramah");
        click(main, R.id.btn_kritiksaran);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the database write finish before the stored children are read.
        idle();
        List<Map<String, Object>> stored = stored("kritiksaran");
        assertEquals(1, stored.size());
        assertEquals("Pelayanannya cepat dan ramah", stored.get(0).get("message"));
        // The sender comes from the signed-in user set up by start, not from the form.
        assertEquals(NAME, stored.get(0).get("name"));
        assertEquals(PHONE, stored.get(0).get("phone"));
        assertNotNull(stored.get(0).get("datetime"));
    }

    @Test
    public void testimonialsShowNewestFirst() {
        // Written first, so it must appear last.
        write("testimonialrc", "isi", "HP sampai dengan selamat", "datetime", "Senin");
        write("testimonialrc", "isi", "Harga bersahabat", "datetime", "Selasa");
        Main2Activity main = start();
        menu(main, 5);
        Activity testimoni = follow(main);
        // Each row reads as its date followed by its text, and "Selasa", written second, is shown
        // first.
        assertEquals(List.of(List.of("Selasa", "Harga bersahabat"), List.of("Senin", "HP sampai dengan selamat")),
                rows(list(testimoni, R.id.recyclerV_testimoni)));
        assertEquals(View.GONE, testimoni.findViewById(R.id.none_testimonial).getVisibility());
    }

    @Test
    public void noTestimonialsSaySo() {
        Main2Activity main = start();
        menu(main, 5);
        Activity testimoni = follow(main);
        // With no children at all, the empty-state text replaces the list.
        assertEquals(View.VISIBLE, testimoni.findViewById(R.id.none_testimonial).getVisibility());
        assertEquals(View.GONE, testimoni.findViewById(R.id.recyclerV_testimoni).getVisibility());
    }

    @Test
    public void eventsShowNewestFirstAndOpenTheirImage() {
        // Only this event has an image link; the second event written has none.
        write("createEvents", "title", "Grand opening", "desc", "Diskon 10 %", "datetime", "1 Des", "img_link", "http://localhost/e.png");
        write("createEvents", "title", "Servis gratis", "desc", "Cek HP gratis", "datetime", "5 Des");
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_events);
        Activity events = follow(main);
        RecyclerView list = list(events, R.id.rv_eventsToko);
        // Titles are shown in upper case and in reverse write order, so row 1 is the event with
        // the image.
        assertEquals(List.of("SERVIS GRATIS", "GRAND OPENING"), rows(list).stream().map(row -> row.get(0)).toList());
        row(list, 1).performClick();
        Activity picture = follow(events);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.viewEventImage).getVisibility());
        assertEquals(View.GONE, picture.findViewById(R.id.no_img).getVisibility());
        // Row 0 has no image link, so the picture page shows its no-image view instead.
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, follow(events).findViewById(R.id.no_img).getVisibility());
    }

    @Test
    public void anEventsImageShowsOnceItsLinkIsAddedAndAClosedListStopsFollowing() {
        // The returned key lets the test edit this exact child later.
        String key = write("createEvents", "title", "Servis gratis", "desc", "Cek HP gratis", "datetime", "5 Des");
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.nav_events);
        Activity events = follow(main);
        RecyclerView list = list(events, R.id.rv_eventsToko);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.dissmiss_imgEvent).getVisibility());
        // Adding the link while the list is open must update the row in place, with no reload.
        FirebaseDatabase.getInstance().getReference("createEvents/" + key + "/img_link").setValue("http://localhost/e.png");
        idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.dissmiss_imgEvent).getVisibility());
        close(events);
        write("createEvents", "title", "Grand opening", "desc", "Diskon 10 %", "datetime", "1 Des");
        idle();
        // The event written after closing never reaches the adapter, so its count stays at 1.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}

package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: from the launcher with a name and phone, by taps, with the store's
 * data written through the database as the shop's admin would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * Every test logs in with these through the launcher.
     */
    static final String NAME = "Budi";
    static final String PHONE = "081234567890";

    @Before
    public void emptyStore() {
        // Each test starts from an empty database.
        FirebaseDatabase.getInstance().getReference("/").setValue(null);
        // These statics outlive a test, so clearing them keeps one test's login from reaching the
        // next. StartTest relies on myPhone starting as null.
        Main2Activity.myName = null;
        Main2Activity.myPhone = null;
    }

    /** Pushes a record made of key/value pairs under node and returns its key. */
    static String write(String node, String... keyValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        // Pairs are read two at a time, so an odd count throws on the last key. All values are
        // stored as strings, prices included.
        for (int i = 0; i < keyValues.length; i += 2) {
            record.put(keyValues[i], keyValues[i + 1]);
        }
        // push gives a new key that sorts after earlier ones. The newest-first checks depend on
        // this.
        DatabaseReference child = FirebaseDatabase.getInstance().getReference(node).push();
        child.setValue(record);
        return child.getKey();
    }

    /** A product: name, brand, condition, price, discount price (null: none), then extra pairs. */
    static String product(String nama, String brand, String harga, String hargadiskon, String... more) {
        // Every product gets these fields. A later pair with the same key replaces the earlier
        // value in the map, so extra pairs in more can override a default.
        List<String> pairs = new ArrayList<>(List.of("namaBarang", nama, "brandProduk", brand, "kondisi", "Baru",
                "harga", harga, "deskripsi", "Mulus", "garansi", "1 tahun", "warna", "Hitam"));
        if (hargadiskon != null) {
            pairs.addAll(List.of("hargadiskon", hargadiskon, "modediskon", "yes"));
        }
        // Extra pairs come last so they can override the defaults.
        pairs.addAll(List.of(more));
        return write("products", pairs.toArray(new String[0]));
    }

    /** The records stored under node, in key order. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> stored(String node) {
        final List<Map<String, Object>> records = new ArrayList<>();
        // The listener is never removed, so the returned list keeps following the node. Each
        // change replaces its contents.
        FirebaseDatabase.getInstance().getReference(node).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                records.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    records.add(child.getValue(Map.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Lets the first data callback arrive before the list is returned.
        idle();
        return records;
    }

    /** Idles until the condition holds, for work that the app hands to a worker thread (search). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds: about 2 s of sleep plus 50 ms of idle each. Sleeping gives the
        // worker thread time, and idling delivers what it posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs what the app posted to the main looper, its frames included. */
    static void idle() {
        // The clock is advanced by 50 ms, so posts delayed up to 50 ms also run, not only those
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens the launcher, enters the name and phone and presses the button: the main window. */
    static Main2Activity start() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(launcher, R.id.et_nama, NAME);
        type(launcher, R.id.et_phone, PHONE);
        launcher.findViewById(R.id.btn_masuk).performClick();
        return follow(launcher);
    }

    /** Builds the activity that from just started, with its intent, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // Reading the intent removes it, so each screen opened can be followed once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        try {
            // The intent must name its class. An intent without a component fails here.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            T activity = (T) Robolectric.buildActivity(screen, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves the screen as Back does: it finishes, and Android destroys it. */
    static void close(Activity screen) {
        screen.finish();
        // finish alone does not destroy the activity here, so onDestroy is called to run its
        // teardown as Android would.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        idle();
    }

    /** A row's price without a discount: plain, and no discount price beside it. */
    static void assertPlainPrice(View row, int hargaId, String harga) {
        TextView price = row.findViewById(hargaId);
        // The price must not be struck through.
        assertEquals(0, price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        List<String> shown = texts(row);
        // Hidden and empty texts are skipped, so with no discount shown the last text left in the
        // row must be the formatted price.
        assertEquals(Constants.formatHarga(harga), shown.get(shown.size() - 1));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The row at position of the list, laid out. */
    static View row(RecyclerView list, int position) {
        // A row off screen has no view holder, so the list is scrolled to it and laid out first.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps an entry of the home menu list: 0 CARI HANDPHONE … 6 KRITIK DAN SARAN. */
    static void menu(Main2Activity main, int position) {
        tap((RecyclerView) main.findViewById(R.id.recyclerV), position);
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /** The texts of every row of the list, row by row. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(texts(row(list, i)));
        }
        return shown;
    }

    /** Taps a row of a list that reads taps through its touch listener (the menu lists). */
    static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        // The row's left and top are relative to the list, so this is the row's centre in the
        // list's own coordinates, where the touch is sent.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Up follows down by 10 ms at the same point, which reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The texts that the view shows, in order. */
    static List<String> texts(View view) {
        List<String> shown = new ArrayList<>();
        collect(view, shown);
        return shown;
    }

    private static void collect(View view, List<String> shown) {
        // A hidden view hides its whole subtree, so none of its texts count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

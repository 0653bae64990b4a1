/*
 * Launches the launcher activity under Robolectric and prints the text it shows. When both the
 * name and phone system properties are set, it also enters them, presses the button, and prints
 * the window that opens, or the latest toast if none opens.
 */
package com.dev.mk.rizal_cell_kendari;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start under Robolectric, the app's host here: launches the launcher as Android would and
 * prints its screen; given -Dname=… -Dphone=…, enters them, presses the button and prints the
 * main window. Run: mvn -B test -Dtest=Start -Dname=Budi -Dphone=081234567890
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(launcher);
        String name = System.getProperty("name");
        String phone = System.getProperty("phone");
        // Without both properties, only the launcher is printed.
        if (name == null || phone == null) {
            return;
        }
        ((EditText) launcher.findViewById(R.id.et_nama)).setText(name);
        ((EditText) launcher.findViewById(R.id.et_phone)).setText(phone);
        launcher.findViewById(R.id.btn_masuk).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // No started activity means the launcher refused the input, so its latest toast is
        // printed.
        if (next == null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Main2Activity is built straight from the launcher's intent, and the main looper is
        // drained so posted work lands before printing.
        Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Walks the tree depth first and skips a hidden view along with all its children. An empty
     * field prints its hint in brackets, other views with text print that text, and empty ones
     * print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Builds LauncherActivity after starting both server replacements. It then walks forward through
 * the screens: after draining the main looper, it builds the next screen from the started Intent,
 * for at most five hops. Finally it prints the last screen's class and the text or hint of every
 * visible text view in its window.
 */
package com.example.cropanalyzer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.stubs.BackendServer;
import com.example.stubs.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -Pstart test): starts the app as a user would, LauncherActivity under
 * Robolectric with the server replacements up, follows the screens it hands on to and prints
 * which screen is open and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        WeatherServer.start();
        Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            // Runs posted main-thread work first, so redirects made from callbacks have happened
            // before the next started activity is checked.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // A hop is taken only when the screen started another and is also finishing. A screen
            // that stays open is treated as the one on show.
            if (next == null || !screen.isFinishing()) break;
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Lets the last screen finish its posted work before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== Screen open: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        System.out.println();
    }

    private static void print(View v) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field prints its hint instead, so a blank input still shows what it asks
            // for.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) System.out.println("   " + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i));
        }
    }
}

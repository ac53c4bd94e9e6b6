/*
 * Everything runs in one JUnit test method: it seeds and activates remote config, turns system
 * properties into an Intent, sets the activity up, pumps the paused main looper against a
 * wall-clock deadline, then draws the decor view into a bitmap and hands the same view to
 * printTexts for a recursive walk.
 */
package com.dalralix.vincheck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Starts the app in its host, Robolectric (not part of the test run; README tells how to call it):
 * the launcher screen, or the screen named by -Dstart.activity with the String extras of
 * -Dstart.extras=key=value,key=value. It waits -Dstart.seconds (default 2) while the main thread
 * runs, its clock going ten times as fast (so the app's own timeouts pass), saves the screen as
 * target/screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The lookup address of en.vindecoder.pl's chain is a fixed IP: a run points it at this machine
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of("vd_lookup_url", "http://127.0.0.1/"));
        // Activating right after seeding, before any activity exists, means remote config reads
        // made during the screen's setup already see the overriding value.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        String name = System.getProperty("start.activity", ".MainActivity");
        // A leading dot is resolved against the app's package, so the default ".MainActivity"
        // becomes com.dalralix.vincheck.MainActivity; any other value must be a fully qualified
        // class name or Class.forName throws.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name.startsWith(".") ? "com.dalralix.vincheck" + name : name));
        // An unset property splits into one empty string, which has no "=" and is skipped; a pair
        // is cut at its first "=", so "q=a=b" puts "a=b" under "q", and values cannot hold commas.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        long end = System.currentTimeMillis() + 1000L * Long.parseLong(System.getProperty("start.seconds", "2"));
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 500 ms but sleeps only 50 ms of real time, which
            // is where the tenfold speed comes from.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + " saved as target/screen.png; texts shown:");
        printTexts(screen);
    }

    /**
     * Pre-order walk: a view that is not VISIBLE cuts off its whole subtree, so texts inside
     * hidden containers never print, and TextViews with empty text are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}

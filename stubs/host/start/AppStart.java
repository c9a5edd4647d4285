/*
 * The start: the host's part of running the app here. It launches the launcher activity that
 * AndroidManifest.xml names in Robolectric (the Android host) with the stand-ins active (the base
 * unit of stubs/host/standin/sender through robolectric.properties, and an SSDP responder on
 * loopback serving two rooms), runs the main looper, follows the activities the app starts, and
 * writes a PNG of the screen (Robolectric's native graphics) and the texts it shows to
 * target/start/. Run it with the README's start command.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.UpnpDiscovery;
import baseunit.SsdpResponder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        try (SsdpResponder rooms = new SsdpResponder(new UpnpDiscovery().searchTarget,
                new SsdpResponder.Unit("Room A", "1863552437", "127.0.0.1", 6542),
                new SsdpResponder.Unit("Board B", "1863552438", "127.0.0.1", 6542))) {
            System.setProperty("ssdp.port", String.valueOf(rooms.port()));
            // The phone sees no other Wi-Fi access points.
            shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                    .setScanResults(Collections.emptyList());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = follow(Robolectric.buildActivity(activityClass(launch), launch).setup().get());
            File out = new File(System.getProperty("start.out", "target/start"));
            out.mkdirs();
            screenshot(activity, new File(out, "screen.png"));
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            try (PrintWriter writer = new PrintWriter(new File(out, "texts.txt"), "UTF-8")) {
                writer.println(activity.getClass().getName());
                texts.forEach(writer::println);
            }
            System.out.println("Screen: " + activity.getClass().getName());
            texts.forEach(text -> System.out.println("  " + text));
            System.out.println("Wrote " + new File(out, "screen.png") + " and " + new File(out, "texts.txt"));
        }
    }

    /** Runs the main looper and moves on to each activity the current one starts. */
    static Activity follow(Activity activity) throws ClassNotFoundException {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}

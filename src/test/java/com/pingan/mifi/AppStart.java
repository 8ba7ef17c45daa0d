package com.pingan.mifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandIn;

/**
 * Starts the app as its host would, not a test: brings up the stand-ins, lets Robolectric create the
 * Application from the manifest, launches the manifest's launcher activity and follows each screen the
 * app starts by itself, printing its name and saving a screenshot under target/screens/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final int MAX_SCREENS = 6;

    @Test
    public void start() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(Duration.ofMillis(500));
            File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
            screenshot(activity, png);
            System.out.println("screen " + n + ": " + cls.getName() + " -> " + png.getPath());
            intent = null;
            // Let the screen run its own flow (timers, requests) for up to 10 s of app time.
            for (int t = 0; t < 100 && intent == null; t++) {
                settle(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
    }

    /** Advances the main looper's clock while background requests come back from the stand-ins. */
    private static void settle(Duration d) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

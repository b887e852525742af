/*
 * Drives the app's launch under Robolectric. The splash screen is built, and its permission
 * request is answered with every permission granted. After that, each activity the app starts is
 * built from its started intent in turn: waitForNext polls for the next intent, and show renders
 * the screen and saves it as a PNG. The loop ends once no new activity starts within the polling
 * window, and the server is stopped even when the run fails.
 */
package android.hdhotplayer.sxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import adservice.AdServiceStub;

/**
 * The app's start under Robolectric: runs the launcher with the ad service stand-in, grants the
 * permission request as a user would, follows the screens the app opens by itself until it rests,
 * and saves a screenshot of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        AdServiceStub server = AdServiceStub.start(80);
        try {
            // setup() takes the activity through create, start and resume to a visible window, as
            // a launch would.
            Activity activity = Robolectric.buildActivity(Saax_SplashScreen.class).setup().get();
            show(activity, 1);
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            // Granting on the shadow application makes later permission checks pass, and the
            // result callback then replays a user's answer to the activity.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("permissions granted: " + String.join(", ", asked));
            activity.onRequestPermissionsResult(1, asked, granted);

            // Screen 1 was the splash screen, so the following screens are numbered from 2.
            int screen = 2;
            Intent next;
            while ((next = waitForNext(activity)) != null) {
                // The started intent's component names the next class, and that activity is built
                // with the same intent so it gets the same extras.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Reassigning activity means the next wait only looks at intents started by the
                // newest screen.
                activity = Robolectric.buildActivity(type, next).setup().get();
                show(activity, screen++);
            }
            System.out.println("the app rests on " + activity.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    private static Intent waitForNext(Activity activity) throws InterruptedException {
        // Up to 500 rounds of 10 ms each, about 5 s of real time, and every round first runs the
        // main looper's due tasks; a null return ends the walk.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The permission request's own screen has no component of the app's.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void show(Activity activity, int number) throws Exception {
        // The clock moves on as the user looks, so fades such as Picasso's finish.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // The decor view is measured and laid out at the full display size by hand, so draw has a
        // laid-out tree without a real window pass.
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The screen number comes first in the name, so the files sort in the order the screens
        // were visited.
        File file = new File(dir, number + "-" + activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + number + ": " + activity.getClass().getName() + " -> " + file);
    }
}

/*
 * A walk through the app's opening screens rather than a check: nothing is asserted. Each screen
 * is built from the intent the previous one started and given time on the main looper. It is then
 * read with collectTexts and drawn by screenshot. The PanelServer and the zeustv.configHost
 * property are shared by every step.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import stubs.panel.PanelServer;

/**
 * The app's start under Robolectric (its host here); not part of the test run. Starts the panel stand-in,
 * launches SplashActivity, follows each activity that the current one starts, prints the screen's class and
 * visible texts and writes a screenshot of each to target/screens/.
 * Run: mvn -o -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PanelServer panel = PanelServer.start(0);
        // Set before the first activity is built, so code that reads it during start-up sees the
        // local server.
        System.setProperty("zeustv.configHost", panel.baseUrl());
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = new Intent().setClassName("com.velbevel.zeustvmax",
                "com.velbevel.devplayer.activities.SplashActivity");
        try {
            // At most eight screens; the walk also ends as soon as a screen starts no activity.
            for (int step = 1; next != null && step <= 8; step++) {
                // Class.forName throws when the started class is not on the classpath, which ends
                // the walk; the finally still stops the server.
                Class<? extends Activity> type = (Class<? extends Activity>)
                        Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(type, next).setup();
                // Advances the main looper's clock by 3 s so delayed posts, such as timed screen
                // changes, run before the screen is read.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                Activity activity = controller.get();
                View root = activity.getWindow().getDecorView();
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                System.out.println("[start] screen " + step + ": " + type.getName());
                System.out.println("[start]   texts: " + texts);
                File shot = new File(dir, step + "-" + type.getSimpleName() + ".png");
                screenshot(root, shot);
                System.out.println("[start]   screenshot: " + shot.getPath());
                // Takes only the first activity the screen started; any further ones are not
                // followed.
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            panel.stop();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view is skipped with its whole subtree, so texts of its children never
        // appear.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // Before layout a view can measure 0, and createBitmap rejects a zero size, so 1 x 1 is
        // the smallest bitmap.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

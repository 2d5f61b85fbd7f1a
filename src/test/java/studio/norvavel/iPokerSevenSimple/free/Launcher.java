package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does Android's part and no more. It starts startProgram, lets its delay
 * pass, starts each activity the app asks for, and saves a screenshot of each screen it reaches
 * under target/screens/. Run: mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launcher {
    @Test
    public void start() throws Exception {
        // The device's part: every sound file plays (Robolectric decodes none by itself).
        TestApp.soundsPlay();
        Activity activity = Robolectric.buildActivity(startProgram.class).setup().get();
        int n = 1;
        screenshot(activity, n++);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(target, next).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            screenshot(activity, n++);
        }
    }

    private static void screenshot(Activity activity, int n) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

/*
 * Builds the splash activity, checks that it shows start_image, and advances the main looper 250
 * ms to run the delayed start. It then checks that homeProgram was started with the expected
 * extras and that the splash is finishing.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {
    /** The splash shows start_image, and 250 ms later homeProgram opens with the six extras. */
    @Test
    public void splashOpensHomeWithTheSixExtras() {
        ActivityController<startProgram> controller = Robolectric.buildActivity(startProgram.class).setup();
        startProgram splash = controller.get();
        ImageView image = splash.findViewById(R.id.start_image);
        assertEquals(R.drawable.start_image, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The home screen is started from a delayed post, so it only appears after the looper
        // advances 250 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(homeProgram.class.getName(), home.getComponent().getClassName());
        // Defaults opposite to the expected values prove that each extra was actually sent.
        assertFalse(home.getBooleanExtra("appPayment", true));
        assertEquals("ca-app-pub-0000000000000000/0000000000", home.getStringExtra("admobKeyword"));
        assertEquals(-1, home.getIntExtra("admobNotShowScore", 0));
        assertFalse(home.getBooleanExtra("vSMarketVersion", true));
        // These two extras are only checked for presence, not value.
        assertTrue(home.hasExtra("appTestMode"));
        assertTrue(home.hasExtra("paymentPackage"));
        assertTrue(splash.isFinishing());
    }
}

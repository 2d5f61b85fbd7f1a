/*
 * Robolectric tests that call library and model classes directly, outside any app screen. They
 * cover the page parser, bitmap helpers, a frame animation, and two views that read an animation
 * type attribute. Each test builds its own input, such as strings, a 10x10 bitmap, a bare
 * Activity, or attribute sets. Native graphics mode is used so that bitmap sizes and pixels are
 * computed, not stubbed.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import studio.norvavel.library.image.DisplayAnimationImageView;
import studio.norvavel.library.layout.DisplayAnimationLinearLayout;
import studio.norvavel.library.network.Network;
import studio.norvavel.model.Bitmap.RotateImage;
import studio.norvavel.model.Bitmap.ShadowImageForOffset;
import studio.norvavel.model.anim.ImagesPlayAnimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Library and model classes on their own: the faults mended in them stay mended. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryClassesTest {
    /** The page parser: an end marker inside the start marker, and a last start marker with no end. */
    @Test
    public void pageParserFindsEachPartBetweenItsMarkers() {
        // In "a==x=", the start marker "==" itself contains the end marker "=". Getting "x" shows
        // that the end is searched for only after the whole start marker.
        assertEquals("x", Network.parseContentFromHtml(new StringBuilder("a==x="), "==", "=", 0, false, false));
        // The leading "-" comes before any marker and is skipped. The last "<b>z" has no closing
        // tag, so z is not returned.
        assertEquals(Arrays.asList("x", "y"),
                Network.parseContentListFromHtml(new StringBuilder("-<b>x</b><b>y</b><b>z"), "<b>", "</b>", 0, false, false));
    }

    @Test
    public void bitmapsFromAMissingFileOrANegativeOffset() {
        // A path with no file yields null rather than an exception.
        assertNull(RotateImage.getRotateBitmap("/no/such/picture.png", 0, 0, 90));

        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Offsets of -3 on both axes still give a wider bitmap, and the red picture lands whole at
        // the shifted place that pixel (12,12) checks.
        Bitmap shadowed = ShadowImageForOffset.generateShadow(red, -3, -3);
        assertEquals(15, shadowed.getWidth());
        assertEquals(Color.RED, shadowed.getPixel(12, 12)); // the picture moved by the offset, whole
    }

    @Test
    public void framesWithTheirOwnDurationsStopWhenAsked() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(screen);
        screen.setContentView(view);
        ImagesPlayAnimation frames = new ImagesPlayAnimation(view,
                new int[] {R.drawable.gifa_001, R.drawable.gifa_002}, new int[] {100, 100});
        // Stopped right after construction, before any frame change is due.
        frames.stopPlay();
        TestApp.idle(150); // the second frame was due at 100 ms
        // After 150 ms the view still shows the first frame, even though the second frame was due
        // at 100 ms.
        assertEquals(R.drawable.gifa_001, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** An animation type the views don't know shows them without an animation. */
    @Test
    public void unknownAnimationTypeShowsTheViewStill() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet image = Robolectric.buildAttributeSet()
                .addAttribute(studio.norvavel.library.R.attr.imageAnimationType, "fade").build();
        AttributeSet layout = Robolectric.buildAttributeSet()
                .addAttribute(studio.norvavel.library.R.attr.layoutAnimationType, "fade").build();
        View[] views = {new DisplayAnimationImageView(context, image), new DisplayAnimationLinearLayout(context, layout)};
        for (View view : views) {
            // Making the view visible attaches no animation.
            view.setVisibility(View.VISIBLE);
            assertNull(view.getAnimation());
        }
    }
}

/*
 * Robolectric tests that tap rows of the side menu's list, answer the dialog each row opens by
 * clicking an item or a button, and then check the result. The results are read from the table's
 * card images, the window title's score, static fields of PokerCard and GameRule, and the
 * preference database. Static flags are set before startGame so that the new game reads them.
 * restart saves with the back key, rewrites the stored row and then starts a fresh game. The
 * helpers act only on the most recently shown dialog, so each row, pick and button call follows
 * the one that opened its dialog.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Side-menu rows, reached by the list's item click (the drawer stays locked closed). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SideMenuTest {
    /** Short of 2000 points a notice; with them the picture is bought, picked, cropped, stored, shown. */
    @Test
    public void customPictureIsBoughtPickedCroppedStoredAndShown() {
        // With the first custom-type flag at 0, row 1 shows the points notice. The next test sets
        // it to 1 and row 1 lists stored pictures instead.
        PokerCard.gCardTypeCustomFlag[0] = 0;
        mainProgram game = TestApp.startGame();
        row(game, 1);
        assertTrue(message().startsWith("You need 2000"));
        // No activity starting shows that the gallery stays closed while points are short.
        assertNull(shadowOf(game).getNextStartedActivity());

        game = restart(game, "current_score = ?", 2000);
        row(game, 1);
        button(BUTTON_POSITIVE);
        // Paying 2000 out of exactly 2000 leaves a score of 0 in the title.
        assertTrue(game.getTitle().toString().contains("Score: 0 "));
        // 75 by 110 is not square, so blue() ignores this picture.
        Bitmap picture = picture(Color.RED, 75, 110);
        galleryAndCrop(game, picture);
        // The check is by reference, so it passes only if the cropped bitmap object itself is on a
        // card.
        assertTrue(cards(game, showing(picture)) > 0);
        assertEquals(1, pics(game, 1));
    }

    /** Deleting one of two stored pictures removes its row; the other can still be chosen. */
    @Test
    public void deletingAStoredPictureLeavesTheOtherUsable() {
        PokerCard.gCardTypeCustomFlag[0] = 1;
        mainProgram game = TestApp.startGame();
        dbPreferenceAdapter db = TestApp.db(game);
        // Each picture is stored directly with its own seq, 1 and 2, skipping the purchase path.
        db.insertCutomPic(1, picture(Color.RED, 75, 110));
        db.insertCutomPic(2, picture(Color.BLUE, 75, 110));
        db.close();
        row(game, 1);
        ListView list = dialog().getListView();
        // This builds a fresh view for position 1 and clicks its delete button, which removes the
        // picture stored under seq 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iconListButtonWithDelete).performClick();
        assertEquals(0, pics(game, 1));
        // The open dialog's list still has 2 entries after the delete, and picking position 1
        // below selects seq 2.
        assertEquals(2, list.getAdapter().getCount());
        pick(1);
        assertEquals(2, PokerCard.gCustomFileSeq);
        assertTrue(cards(game, showing(PokerCard.gCustomFileBitmap)) > 0);
    }

    /** Card type, a style bought for 100 points, a number colour short of points, front canvas. */
    @Test
    public void cardLooksChangeAndPrizesCostPoints() {
        // The fire style and black numbers start unbought, so buying them needs points.
        PokerCard.gCardStyleFireFlag[0] = PokerCard.gCardNumBlackFlag[0] = 0;
        PokerCard.gUserChooseCardStyle = PokerCard.gUserChooseCardNum = PokerCard.gUserChooseFrontCanvas = 1;
        PokerCard.gUserChooseCardType = 3;
        mainProgram game = TestApp.startGame();
        row(game, 2);
        pick(2);
        // Picking item 2 in row 2 shows cards made from background resource index 1.
        assertTrue(cards(game, d -> shadowOf(d).getCreatedFromResId() == PokerCard.gCardBackground[1]) > 0);
        row(game, 3);
        pick(3);
        // Buying item 3 sets the style to 2 and pays for it, so the score drops to 0.
        button(BUTTON_POSITIVE);
        assertEquals(2, PokerCard.gUserCardStyle);
        assertTrue(game.getTitle().toString().contains("Score: 0 "));
        row(game, 4);
        pick(2);
        // With the score now 0, the 100-point number colour is refused and gUserCardNum stays 0.
        assertTrue(message().startsWith("You need 100"));
        assertEquals(0, PokerCard.gUserCardNum);
        row(game, 5);
        pick(2);
        // Item 2 stores front canvas 1, one below the item index, as with the background.
        assertEquals(1, PokerCard.gUserFrontCanvas);
    }

    /** Locked below 1000 points; two photos: the second shows, one row stays; a rename keeps the face. */
    @Test
    public void computerPlayerGetsANameAndItsLatestPhoto() throws Exception {
        mainProgram game = TestApp.startGame();
        row(game, 6);
        assertTrue(message().contains("1000"));
        game = restart(game, "current_score = ?", 1000);
        // The same slot 0 is saved twice with the name Ann, first with a red photo and then with a
        // blue one. Both photos are 240 by 240, square so that blue() reads them.
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            row(game, 6);
            pick(0);
            ((TextView) dialog().findViewById(R.id.peopleName)).setText("Ann");
            dialog().findViewById(R.id.peopleImage).performClick();
            galleryAndCrop(game, picture(color, 240, 240));
            button(BUTTON_POSITIVE);
        }
        // A pure blue centre gives 255 - 0 = 255. Above 200 leaves room for JPEG loss.
        assertEquals(1, cards(game, d -> blue(d) > 200));
        // Red would give 0 - 255 = -255. No such face shows that the first photo is gone.
        assertEquals(0, cards(game, d -> blue(d) < -200));
        // A single row under seq -11 shows that the second save replaced the first rather than
        // adding a row.
        assertEquals(1, pics(game, -11));
        // The face bitmaps are read by reflection. Element 1's width is the size kept after the
        // rename.
        Bitmap[] faces = TestApp.field(game, "gFaceBitmap");
        int size = faces[1].getWidth();
        row(game, 6);
        pick(0);
        ((TextView) dialog().findViewById(R.id.peopleName)).setText("Bo");
        button(BUTTON_POSITIVE);
        // Saving only a new name leaves the face at its stored size.
        assertEquals(size, faces[1].getWidth());
        row(game, 6);
        // Reopening row 6 lists the new name first.
        assertEquals("Bo", dialog().getListView().getAdapter().getItem(0).toString());
    }

    /** Locked below 1000 points; then a game type deals a new table, described in its row. */
    @Test
    public void gameTypeUnlocksAt1000PointsAndDealsAgain() {
        // The game type is preset to 1, so the later value of 6 comes from the pick.
        GameRule.gGameType = 1;
        mainProgram game = TestApp.startGame();
        row(game, 7);
        assertTrue(message().contains("1000"));
        game = restart(game, "current_score = ?", 1000);
        row(game, 7);
        // Picking item 7 stores game type 6.
        pick(7);
        assertEquals(6, GameRule.gGameType);
        ListView list = game.findViewById(R.id.slideMenuList);
        // The row's description is read from a freshly built view for position 7, so it reflects
        // the new type.
        TextView desc = list.getAdapter().getView(7, null, list).findViewById(R.id.sidebarlistTextDesc);
        assertEquals("Start with 7 (classic)", desc.getText().toString());
    }

    /** AI level-up, Player 1 first and open cards, saved for the next deal. */
    @Test
    public void roundTogglesAreSaved() {
        mainProgram game = TestApp.startGame();
        row(game, 10);
        // Declining rows 10 and 11 stores 0, and accepting row 14 stores 1. The back key then
        // writes them to the database.
        button(BUTTON_NEGATIVE);
        row(game, 11);
        button(BUTTON_NEGATIVE);
        row(game, 14);
        button(BUTTON_POSITIVE);
        game.onBackPressed();
        assertEquals(0, saved(game, "level_up_diff_up"));
        assertEquals(0, saved(game, "play1_first"));
        assertEquals(1, saved(game, "winner_transparent_card"));
    }

    /** Click animation, a card animation bought for 100 points and a toggle, throw speed. */
    @Test
    public void animationsAndSpeedAreChosenAndSaved() {
        // The bounce animation starts locked and off, so row 16 must sell it.
        mainProgram game = restart(TestApp.startGame(), "anim_bounce_unlock = ?, anim_bounce = ?", 0, 0);
        row(game, 15);
        pick(2);
        row(game, 16);
        // Item 4 is the locked animation. The positive button pays for it, and pick(3) then acts
        // on the dialog that follows.
        pick(4);
        button(BUTTON_POSITIVE);
        pick(3);
        row(game, 17);
        ((SeekBar) dialog().findViewById(R.id.seekBar1)).setProgress(6);
        assertEquals("2.0 sec", ((TextView) dialog().findViewById(R.id.speedNum)).getText().toString());
        button(BUTTON_POSITIVE);
        game.onBackPressed();
        assertEquals(2, saved(game, "click_anim_type"));
        // Summing the three columns lets one query check them together, expecting 3 after the
        // unlock and the toggle.
        assertEquals(3, saved(game, "anim_bounce_unlock + anim_bounce + anim_scale"));
        // The 100-point purchase brings the score to 0.
        assertEquals(0, saved(game, "current_score"));
        assertEquals(2000, saved(game, "throw_speed"));
    }

    /** White, then translucent with the alpha slider dialog. */
    @Test
    public void backgroundWhiteThenTranslucentWithAlphaSlider() {
        mainProgram game = TestApp.startGame();
        View table = game.findViewById(R.id.mainContent);
        row(game, 18);
        pick(2);
        assertEquals(Color.WHITE, ((ColorDrawable) table.getBackground()).getColor());
        row(game, 18);
        pick(1);
        ((SeekBar) dialog().findViewById(R.id.alphaSeekBar)).setProgress(64);
        button(BUTTON_POSITIVE);
        assertEquals(64, Color.alpha(((ColorDrawable) table.getBackground()).getColor()));
    }

    /** Saves the settings with the back key, changes the stored row, and starts the game again. */
    private static mainProgram restart(mainProgram game, String set, Object... values) {
        // The save comes first and the update after it, so the next startGame reads the changed
        // row.
        game.onBackPressed();
        dbPreferenceAdapter db = TestApp.db(game);
        // The values bind to the ? marks in order. With no WHERE clause, every row of
        // preferenceSetup is updated.
        db.getWritableDatabase().execSQL("update preferenceSetup set " + set, values);
        db.close();
        return TestApp.startGame();
    }

    private static int pics(Activity game, int seq) {
        // Counts the stored pictures under one seq, so 0 means deleted and 1 means exactly one
        // kept.
        return query(game, "select count(*) from preferenceSetupCustomPic where pic_seq = " + seq);
    }

    private static int saved(Activity game, String column) {
        // The column may be an expression. Only the first row is read.
        return query(game, "select " + column + " from preferenceSetup");
    }

    /**
     * Returns the first column of the first row as an int. A fresh adapter is opened and closed
     * for each query.
     */
    private static int query(Activity game, String sql) {
        dbPreferenceAdapter db = TestApp.db(game);
        Cursor c = db.select(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    /** Clicks a row of the side menu's list, as the list does when a row is tapped. */
    private static void row(mainProgram game, int position) {
        ListView list = game.findViewById(R.id.slideMenuList);
        // The position is passed as both position and id, and the row view is built fresh.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static AlertDialog dialog() {
        // Each call fetches the dialog shown last, so a dialog opened by a pick replaces the one
        // the helpers act on.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private static void pick(int item) {
        // clickOnItem targets the dialog's list item. The 10 ms idle runs the work the click
        // posts.
        shadowOf(dialog()).clickOnItem(item);
        TestApp.idle(10);
    }

    private static void button(int which) {
        dialog().getButton(which).performClick();
        TestApp.idle(10);
    }

    private static Bitmap picture(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static Predicate<Drawable> showing(Bitmap b) {
        // Matches a card only when the drawable holds this very bitmap object.
        return d -> d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == b;
    }

    /** Blue less red at the centre of a square picture (a face; stored as JPEG, so near the photo's). */
    private static int blue(Drawable d) {
        Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
        // Non-bitmap or non-square drawables score 0, so the 75 by 110 card faces never pass
        // either threshold.
        if (b == null || b.getWidth() != b.getHeight()) return 0;
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.blue(p) - Color.red(p);
    }

    private static int cards(mainProgram game, Predicate<Drawable> shows) {
        ViewGroup table = game.findViewById(R.id.mainContent);
        int n = 0;
        // Only direct children of mainContent that are ImageViews are counted.
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : null;
            if (d != null && shows.test(d)) n++;
        }
        return n;
    }

    /** Hands back what Android gives: the picked Uri to the chooser, then the crop's "data" bitmap. */
    private static void galleryAndCrop(mainProgram game, Bitmap picture) {
        Intent chooser = shadowOf(game).getNextStartedActivity();
        // The chooser wraps a GET_CONTENT intent in EXTRA_INTENT, and the action is checked on
        // that inner intent.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Returning a content Uri to the chooser makes the app start the crop activity read next.
        shadowOf(game).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(game).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result carries the bitmap under "data", as the crop action returns it.
        shadowOf(game).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        TestApp.idle(10);
    }
}

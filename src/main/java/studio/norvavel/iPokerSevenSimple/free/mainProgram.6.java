package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import java.util.ArrayList;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.model.baseModel;

/**
 * Activity that builds the card-appearance pickers (style, number colour, front canvas). Each
 * picker reads and writes the static selection fields on PokerCard.
 */
public class mainProgram extends Activity implements View.OnClickListener, android.view.View.OnLongClickListener{
	/**
	 * Scale factor for the icon width in the pickers. With the default of 1 the width is 96; at
	 * 1.5 it is (int)144.0 = 144.
	 */
	private float px = 1;

	/**
	 * Holds the most recently created picker dialog. Each chooser overwrites it, so the
	 * front-canvas handler's dismiss() acts on whichever dialog was created last.
	 */
	private AlertDialog ad;

	private ContextThemeWrapper cts;

	/**
	 * Shows the card-style picker, unless the card type is 3. Both paths return null.
	 */
	private String myChooseCardStyle(){

		// Card type 3 blocks any style change. The user gets an info dialog and no list is shown.
		if(PokerCard.gUserCardType == 3 ){
			baseModel.showDialog(mainProgram.this.cts, mainProgram.this.getString(R.string.dialog_title_info), mainProgram.this.getString(R.string.message_can_not_change_style));
			return null;
		}

		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();

		// Entry 0 has no icon. The last argument is 1 when this entry matches the current choice
		// and 0 otherwise.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]), null, 1, (PokerCard.gUserChooseCardStyle == 0 ? 1 : 0)));

		// Each preview is fetched one step before it is used. The entry with label index k shows
		// the sample for style k-1, so the style-0 drawable fetched here belongs to entry 1.
		Drawable	vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 0, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]), vResouse, 1, (PokerCard.gUserChooseCardStyle == 1 ? 1 : 0)));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 1, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]), vResouse, 1, (PokerCard.gUserChooseCardStyle == 2 ? 1 : 0)));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 2, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());

		// From this entry on, the last argument is -1 whenever that style's flag[0] is 0, whatever
		// the current choice. Entries 0 to 2 never get -1.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]), vResouse, 1, (PokerCard.gCardStyleFireFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 3 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 3, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]), vResouse, 1, (PokerCard.gCardStyleSnowFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 4 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 4, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]), vResouse, 1, (PokerCard.gCardStyleMarbleFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 5 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 5, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]), vResouse, 1, (PokerCard.gCardStylePaperFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 6 ? 1 : 0))));

		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 6, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]), vResouse, 1, (PokerCard.gCardStyleMetalFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 7 ? 1 : 0))));

		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]), vResouse, 1, (PokerCard.gCardStyleBigFlatFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 8 ? 1 : 0))));

		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 8, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]), vResouse, 1, (PokerCard.gCardStyleLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 9 ? 1 : 0))));

		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 9, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]), vResouse, 1, (PokerCard.gCardStyleBigLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 10 ? 1 : 0))));
		
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 10, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]), vResouse, 1, (PokerCard.gCardStyleBubbleFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 11 ? 1 : 0))));

		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 11, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]), vResouse, 1, (PokerCard.gCardStyleInlayFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 12 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 12, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]), vResouse, 1, (PokerCard.gCardStyleSmallInlayFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 13 ? 1 : 0))));
		// This last fetch (style 13) is the icon for entry 14, the final entry.
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 13, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 2, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]), vResouse, 1, (PokerCard.gCardStyleSmallLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardStyle == 14 ? 1 : 0))));

		// Integer icon width passed to the adapter. The fractional part is truncated.
		final int vWidth = (int)(96 * this.px);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this.cts)
			.setTitle(getString(R.string.menu_card_style))
			.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, vWidth), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					// The choice is matched by label text, not by position. A label from
					// gUserChooseCardStyleStr that equals none of the resource strings below
					// triggers nothing.
					String vText = items.get(item).text;
					
					// These are separate ifs, not else-ifs. If two resource strings held the same
					// text, one click would run several calls.
					if(vText.equals(getString(R.string.menu_card_type_rand))){
						mainProgram.this.prizeCardStyleSingleProcess(null, 0, 0, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_flat))){
						mainProgram.this.prizeCardStyleSingleProcess(null, 1, 0, true);
					}
					
					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_stereoscopic))){
						mainProgram.this.prizeCardStyleSingleProcess(null, 2, 0, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_fire))){
						// Entries 0 to 2 pass a null flag array with 0. The remaining entries pass
						// their own flag array with 100.
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_snow))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_marble))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_paper))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_metal))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_big_flat))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_light))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_big_light))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_bubble))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, 100, true);
					}

					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_inlay))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, 100, true);
					}
					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_small_inlay))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 13, 100, true);
					}
					if(vText.equals(mainProgram.this.getString(R.string.menu_card_style_small_light))){
						mainProgram.this.prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 14, 100, true);
					}
					
				}
			});

        this.ad = builder.create();
        
        // The animation is set on the window attributes after create() and before show(), so it is
        // in place when the window first appears.
        this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        this.ad.show();

		return null;
	}

	/**
	 * Shows the picker for the number colour. Like the style picker, it is refused when the card
	 * type is 3.
	 */
	private void myChooseCardNum(){

		if(PokerCard.gUserCardType == 3 ){
			baseModel.showDialog(mainProgram.this.cts, mainProgram.this.getString(R.string.dialog_title_info), mainProgram.this.getString(R.string.message_can_not_change_num));
			return ;
		}

		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();

		// The same layout as the style list: entry 0 has no icon, 1 marks the current choice, and
		// 0 marks the rest.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1, (PokerCard.gUserChooseCardNum == 0 ? 1 : 0)));

		// Previews keep the applied style (gUserCardStyle) and vary only the number index. As in
		// the style list, entry k shows sample k-1.
		Drawable	vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), vResouse, 1, (PokerCard.gUserChooseCardNum == 1 ? 1 : 0)));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		// From entry 2 on, -1 replaces the marker whenever that colour's flag[0] is 0.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), vResouse, 1, (PokerCard.gCardNumBlackFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 2 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), vResouse, 1, (PokerCard.gCardNumBlueLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 3 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), vResouse, 1, (PokerCard.gCardNumPinkLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 4 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), vResouse, 1, (PokerCard.gCardNumRedLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 5 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), vResouse, 1, (PokerCard.gCardNumGreenLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 6 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), vResouse, 1, (PokerCard.gCardNumBlackYellowLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 7 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), vResouse, 1, (PokerCard.gCardNumBlackCyanLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 8 ? 1 : 0))));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas, 4, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), vResouse, 1, (PokerCard.gCardNumBlackGreenLightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardNum == 9 ? 1 : 0))));

		final int vWidth = (int)(96 * this.px);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this.cts)
			.setTitle(getString(R.string.menu_card_num))
			.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, vWidth), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					// The choice is matched by label text, as in the style picker. A label that
					// matches no resource string does nothing.
					String vText = items.get(item).text;
					
					if(vText.equals(getString(R.string.menu_card_type_rand))){
						mainProgram.this.prizeCardNumSingleProcess(null, 0, 0, true);
					}

					if(vText.equals(getString(R.string.menu_card_num_white))){
						mainProgram.this.prizeCardNumSingleProcess(null, 1, 0, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_black))){
						// Entries 0 and 1 pass a null flag array with 0. Entries 2 to 9 pass their
						// flag array with 100.
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 2, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_blue_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 3, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_pink_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 4, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_red_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 5, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_green_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 6, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_black_yellow_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 7, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_black_cyan_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 8, 100, true);
					}
					if(vText.equals(getString(R.string.menu_card_num_black_green_light))){
						mainProgram.this.prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 9, 100, true);
					}
				}
			});

        this.ad = builder.create();
        
        this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        this.ad.show();
	}	
	
	/**
	 * Shows the front-canvas picker. It has no card-type check and no -1 markers, and it always
	 * returns null.
	 */
	private String myChooseCardStyleFrontCanvas(){

		ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]), null, 1, (PokerCard.gUserChooseFrontCanvas == 0 ? 1 : 0)));

		// Entry 1 shows the canvas-0 sample and entry 2 shows the canvas-1 sample, which matches
		// the index mapping in the click handler.
		Drawable	vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, 0, 3, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]), vResouse, 1, (PokerCard.gUserChooseFrontCanvas == 1 ? 1 : 0)));
		vResouse = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, 1, 3, this.getBaseContext());

		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]), vResouse, 1, (PokerCard.gUserChooseFrontCanvas == 2 ? 1 : 0)));

		final int vWidth = (int)(96 * this.px);
		
        AlertDialog.Builder builder = new AlertDialog.Builder(this.cts)
			.setTitle(getString(R.string.menu_card_front))
			.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, vWidth), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					// The list position is stored directly as the choice: 0 is random, and 1 and 2
					// are fixed canvases.
					PokerCard.gUserChooseFrontCanvas = item;

					// item 0 means a random canvas
					if(PokerCard.gUserChooseFrontCanvas == 0){
						// Math.random() is in [0, 1), so the product is in [0, 2) and the cast
						// gives only 0 or 1.
						PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
					}else{
						// Position 1 gives canvas 0 and position 2 gives canvas 1.
						PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
					}

					// Called only after both globals are updated, so the redraw uses the new
					// canvas.
					mainProgram.this.changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
					
					mainProgram.this.ad.dismiss();
				}
			});

        this.ad = builder.create();
        
        this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        this.ad.show();

		return null;
	}

}

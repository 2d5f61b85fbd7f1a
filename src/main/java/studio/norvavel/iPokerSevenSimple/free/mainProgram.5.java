package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerSevenSimple.free.animation.CardClickAnimation;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.model.anim.ImageViewAlphaAnimation;

/**
 * Game screen. Taps on cards go to personPlay, and the card-type menu is built by
 * myChooseCardType.
 */
public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {
	private float px = 1.0f; //set the display density
	private int g_time = 0; //counts the plays, used to show the throw hint once
	private int gAvailableWidth;
	private int gAvailableHeight;
	private ContextThemeWrapper cts;
	private ExplosionField gExplosionField; 	//effect
	
	//---- game function
	private final int[][] gPageNum;			//card array , first dim place : 0 = owner card
	/**
	 * Each entry is the last valid index, not a count, so every loop over a hand uses <=. For
	 * example, gPageOrder[0] == 6 means the hand fills slots 0..6, which is seven cards.
	 */
	private final int[] gPageOrder;  	//the ending index of the second dim of gPageNum
	
	private int gPlayer; 	//(0~1) = (person~ony)
	
	/**
	 * Indexed by hand slot, the same way as gPageNum[0]. 1 means the card is raised and 0 means it
	 * is not. At most one slot is set to 1 by a tap.
	 */
	private final int[] gPersonPageStandIn; 	//record last card page person had stand in
	/**
	 * The loops read 4 levels with 2 throwable card numbers each, so any change to this shape must
	 * also change the j<4 and i<2 bounds.
	 */
	private final int[][] gLevelNum;			//card numbers that could be thrown , first dim place : each level
	private int gUserChooseClickAnimationType;
	private boolean gAnimationRunningFlag;
	
	private AbsoluteLayout ll;
	private ImageView[] gPage;
	private ImageView[] gFace;
	
	private AlertDialog ad;

	
	//This for User In App Payment
	private boolean gAppPayment;
	
	/**
	 * A tap works in two steps. The first tap on a card only raises it and returns "". A second
	 * tap on the raised card tries to throw it. Every other path returns null. All taps are
	 * ignored while gAnimationRunningFlag is set.
	 */
	private String personPlay(ImageView b){
		if(!gAnimationRunningFlag){
			boolean vIsPlayerCard = false; 	//for check is user card or not?
			boolean vThrow = false; 			//user card could throw or not?
			int vThrowPageIndex = -1;
			// The card number is the view id, so each card view must carry its card number as its
			// id.
			int cardNum = b.getId();
			
			//get the array order (owner / person) :
			//and check that use click is right											
			for(int i=0;i<=(gPageOrder[0]);i++){
				if(cardNum==gPageNum[0][i]){
					vIsPlayerCard = true;
				}
			}
			
			//if user choose right card than process below
			if(vIsPlayerCard){
				//and would play by player
				if(gPlayer==0){
					for(int i=0;i<=(gPageOrder[gPlayer]);i++){
						//check the card number and array order same
						//get the choose card order index
						if(cardNum==gPageNum[gPlayer][i]){
							// The raised mark is cleared from every other slot, so a second tap
							// only counts on the same card.
							if(gPersonPageStandIn[i]==0){
								//change this card stand in , and the other card don't stand in
								for(int j=0;j<=(gPageOrder[gPlayer]);j++){
									if(j==i)
										personCardPageStandIn(j,1);
									else
										personCardPageStandIn(j,0);
								}
								
								//show info message
								if(g_time==1){
									CommonDialog.Prompt(this, 0, getString(R.string.message_throw_method_desc) , null, 2000L);
									g_time++;
								}
								
								return "";
							}else{
								// This is always set before it is used below. The code reaches the
								// throw logic only after this card was found already raised.
								vThrowPageIndex = i;
								break;
							}
						}
					}
					
					
					//check the choose card could be thrown
					for(int j=0;j<4;j++){
						for(int i=0;i<2;i++){
							if(cardNum==gLevelNum[j][i]){
								vThrow = true;
							}
						}
					}
				}else{
					// Only gPlayer 0 may act on a tap. On the other player's turn the tap is
					// ignored.
					return null;
				}
			}else{
				return null;
			}
			
			//for can't throw promping
			final List<Integer> vLegalCardIndex = new ArrayList<Integer>();
			// The list is filled only when the chosen card is not throwable, because !vThrow is
			// the same for every pass. The flag is reused here. If another card in the hand can be
			// thrown, vIsPlayerCard turns false and the prompt branch is taken instead of dropping
			// the card.
			for(int j=0;j<4;j++){
				for(int i=0;i<2;i++){
					for(int k=0;k<=gPageOrder[0];k++){
						//the player holds another card that could be thrown
						if(gPageNum[0][k]==gLevelNum[j][i] && !vThrow){
							// If gLevelNum holds the same number twice, that slot is added twice.
							// It then gets raised and animated twice.
							vIsPlayerCard = false;
							vLegalCardIndex.add(k);
						}
					}
				}
			}
			
			//can throw
			if(vThrow){
				// A throw lowers every card before the card leaves the hand.
				for(int j=0;j<=gPageOrder[gPlayer];j++){
					personCardPageStandIn(j,0);
				}
				
				//change the person face
				gFace[0].setImageResource(R.drawable.person_face5);
				
				//handle the throw animation function
				new CardClickAnimation(this, ll, b, gExplosionField, gAvailableWidth, gAvailableHeight, gUserChooseClickAnimationType).execute(1000);
				
				//throw card
				throwPage(cardNum,1);
			}else{
				//can't throw
				if(vIsPlayerCard){
					//set the card no stand in befor
					gPersonPageStandIn[vThrowPageIndex]=0;
					
					//change the person face
					if(cardNum%13+1>=5 && cardNum%13+1<=10){
						gFace[0].setImageResource(R.drawable.person_face4);
					}else{
						gFace[0].setImageResource(R.drawable.person_face3);
					}
					
					//handle the throw animation function
					new CardClickAnimation(this, ll, b, gExplosionField, gAvailableWidth, gAvailableHeight, gUserChooseClickAnimationType).execute(1000);
					
					//drop the cardNum from player
					throwPage(cardNum,0);
			
				}else if(vIsPlayerCard==false){
					// The dialog is built on cts, so the themed context applies. The player cannot
					// throw the chosen card while another one is legal. Pressing OK raises and
					// flashes every legal card.
					AlertDialog.Builder vLeagle = new AlertDialog.Builder(cts)
				 	.setTitle(getString(R.string.dialog_title_info))
					.setMessage(getString(R.string.info_can_not_throw))
					.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog , int whichButton) {
							//clear stand in
							for(int i=0;i<=gPageOrder[0];i++){
								personCardPageStandIn(i,0);
							}
								
							//stand in the cards that could be thrown
							for(int i=0;i<(vLegalCardIndex.size());i++){
								personCardPageStandIn(vLegalCardIndex.get(i),1);
								//show tip
								new ImageViewAlphaAnimation(gPage[gPageNum[0][vLegalCardIndex.get(i)]]).execute(2);
							}
									
						}
					});	
					// This local name hides the field ad, so the field is not changed by this
					// dialog.
					AlertDialog ad = vLeagle.create();
					// The window animation must be set before show() for it to apply to the
					// opening.
					ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					ad.show();
				}
			}
			
			return null;
		}
		return null;
	}
	
	/**
	 * Builds the card-type menu. Always returns null.
	 */
	private String myChooseCardType(){
		ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// The last argument is the item state. It is -1 while the type's flag[0] is 0, 1 for the
		// type now in use, and 0 otherwise. The random entry and the custom entry have no sample
		// icon. For every other entry, the sample index is its list position minus 1.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[0]) , null , 1 , 0!=PokerCard.gUserChooseCardType?0:1));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[1]) , PokerCard.getPokerCardSampleDrawable(0 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , 1!=PokerCard.gUserChooseCardType?0:1));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[2]) , PokerCard.getPokerCardSampleDrawable(1 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 ,2!=PokerCard.gUserChooseCardType?0:1));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[3]) , PokerCard.getPokerCardSampleDrawable(2 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 ,3!=PokerCard.gUserChooseCardType?0:1));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[4]) , PokerCard.getPokerCardSampleDrawable(3 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 ,4!=PokerCard.gUserChooseCardType?0:1));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[5]) , PokerCard.getPokerCardSampleDrawable(4 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeNewYearFlag[0]==0?-1:(5!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[6]) , PokerCard.getPokerCardSampleDrawable(5 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeSeaFlag[0]==0?-1:(6!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[7]) , PokerCard.getPokerCardSampleDrawable(6 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeSnowFlag[0]==0?-1:(7!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[8]) , PokerCard.getPokerCardSampleDrawable(7 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeEarthFlag[0]==0?-1:(8!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[9]) , PokerCard.getPokerCardSampleDrawable(8 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeGalaxyFlag[0]==0?-1:(9!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[10]) , PokerCard.getPokerCardSampleDrawable(9 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeFlowerFlag[0]==0?-1:(10!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[11]) , PokerCard.getPokerCardSampleDrawable(10 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeSunflowerFlag[0]==0?-1:(11!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[12]) , PokerCard.getPokerCardSampleDrawable(11 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeDandelionFlag[0]==0?-1:(12!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[13]) , PokerCard.getPokerCardSampleDrawable(12 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeWaterdropletFlag[0]==0?-1:(13!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[14]) , PokerCard.getPokerCardSampleDrawable(13 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeNightFlag[0]==0?-1:(14!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[15]) , PokerCard.getPokerCardSampleDrawable(14 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeLight1Flag[0]==0?-1:(15!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[16]) , PokerCard.getPokerCardSampleDrawable(15 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeLight2Flag[0]==0?-1:(16!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[17]) , PokerCard.getPokerCardSampleDrawable(16 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeTaipei101Flag[0]==0?-1:(17!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[18]) , PokerCard.getPokerCardSampleDrawable(17 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeTowerFlag[0]==0?-1:(18!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[19]) , PokerCard.getPokerCardSampleDrawable(18 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeBalloonFlag[0]==0?-1:(19!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[20]) , PokerCard.getPokerCardSampleDrawable(19 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeHotBalloonFlag[0]==0?-1:(20!=PokerCard.gUserChooseCardType?0:1)));
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[21]) , PokerCard.getPokerCardSampleDrawable(20 , PokerCard.gUserCardStyle , PokerCard.gUserCardNum , PokerCard.gUserFrontCanvas , 1 , getBaseContext()) , 1 , PokerCard.gCardTypeBeachWaveFlag[0]==0?-1:(21!=PokerCard.gUserChooseCardType?0:1)));
		// The custom type is offered when either the in-app payment is set or its own flag is
		// nonzero.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[22]) , null , 1 , (!gAppPayment && PokerCard.gCardTypeCustomFlag[0]==0)?-1:(22!=PokerCard.gUserChooseCardType?0:1)));
		
		AlertDialog.Builder vChoose = new AlertDialog.Builder(cts)
		 	.setTitle(getString(R.string.menu_card_type))
			.setAdapter(new PrizeIconListDialogAdapter (this , android.R.layout.select_dialog_item , items , (int)(96*px) ), new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog , int item) {
		    	// A choice is matched by its displayed text, not by its position. The string
		    	// resources used here must match the ones used for the labels above. If two labels
		    	// share the same text, the first branch always wins.
		    	String vText = items.get(item).text;
		    	// The first argument is the unlock flag array of a prize type, or null for the
		    	// free types. The third argument is passed as 0, 100 or 2000 depending on the
		    	// group.
		    	if(vText.equals(getString(R.string.menu_card_type_rand))){
					//set the card style type
					prizeCardTypeSingleProcess(null , 0 , 0 , true);
        		}else if(vText.equals(getString(R.string.menu_card_type_yellow))){
					//set the card style type
					prizeCardTypeSingleProcess(null , 1 , 0 , true);
        		}else if(vText.equals(getString(R.string.menu_card_type_blue))){
					//set the card style type
					prizeCardTypeSingleProcess(null , 2 , 0 , true);
        		}else if(vText.equals(getString(R.string.menu_card_type_pink))){
					//set the card style type
					prizeCardTypeSingleProcess(null , 3 , 0 , true);
        		}else if(vText.equals(getString(R.string.menu_card_type_original))){
					//set the card style type
					prizeCardTypeSingleProcess(null , 4 , 0 , true);
        		}else if(vText.equals(getString(R.string.menu_card_type_chinese_new_year))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeNewYearFlag , 5 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_sea))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeSeaFlag , 6 , 100 , true);
				}else if(vText.equals(getString (R.string.menu_card_type_snow))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeSnowFlag , 7 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_earth))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeEarthFlag , 8 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_galaxy))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeGalaxyFlag , 9 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_flower))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeFlowerFlag , 10 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_sunflower))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeSunflowerFlag , 11 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_dandelion))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeDandelionFlag , 12 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_waterdroplet))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeWaterdropletFlag , 13 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_night))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeNightFlag , 14 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_light1))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeLight1Flag , 15 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_light2))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeLight2Flag , 16 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_taipei101))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeTaipei101Flag , 17 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_tower))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeTowerFlag , 18 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_balloon))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeBalloonFlag , 19 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_hot_balloon))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeHotBalloonFlag , 20 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_beach_wave))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeBeachWaveFlag , 21 , 100 , true);
				}else if(vText.equals(getString(R.string.menu_card_type_custom))){
					//set the card style type
					prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag , 22 , 2000 , true);
				}
		    }
		});
		// This dialog is stored in the field ad, unlike the local one in personPlay.
		ad=vChoose.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
		return null;
	}
}

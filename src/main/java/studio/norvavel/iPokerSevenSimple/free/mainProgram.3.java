package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {
	
	private boolean gAppPayment;
	private int gAvailableHeight;
	private int gClickPlayerId;
	private ImageView gCurrentPlayerArrow;
	private ImageView[] gFace;
	private Bitmap[] gFaceBitmap;				// player's face image
	private int gScreenWidth;
	private ImageButton peopleImage;
	private ListView slideMenuList;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private int gBackgroundType;
	private ContextThemeWrapper cts;
	private final int[] gBackgroundTypeStr;
	private int gCurrentScore;
	private int gWinnerTransparentCard;
	private int gScreenOrientation;
	private int gAILevelUpAndDiffUp;
	private int gPlayer1First;
	private String[] gPlayerName;

	// vote dialog
	private View gVoteDialogView;
	private int[] gPlayerSayId;
	private boolean[] gVote;
	
	private int gUserChooseClickAnimationType;
	public final int[] gUserChooseClickAnimationTypeStr;
	private int gThrowSpeed;
	
	private int gAnimAlphaFlag;
	private final int[] gAnimRotateFlag;
	private final int[] gAnimMoveFlag;
	private final int[] gAnimScaleFlag;
	private final int[] gAnimBounceFlag;
	
	private AnimationSet am;
	BounceInterpolator bi;
	private AlertDialog ad;
	
	/***
	  * add menu options
	  */
	 private void setSidebarAdapter()
	 {
		 // These four lists run in parallel, so every menu row must add exactly one entry to each,
		 // in the same order.
		 List<String> listName = new ArrayList<String>();
		 List<String> listDesc = new ArrayList<String>();
		 List<Integer> listIcon = new ArrayList<Integer>();
		 List<Integer> listIconRight = new ArrayList<Integer>();

		 listName.add(getString(R.string.my_knowlege_app_name));
		 listIcon.add(R.drawable.icon_knowlege);
		 listIconRight.add(0);
		 listDesc.add(getString(R.string.my_knowlege_app_desc));
		 
		 // custom card image
		 listName.add(getString(R.string.menu_card_type_custom));
		 listIcon.add(R.drawable.background_type_custom);
		 // The custom card image is unlocked by the flag in slot 0 or by the paid version.
		 // Otherwise the row shows a lock icon.
		 if(PokerCard.gCardTypeCustomFlag[0] == 1 || gAppPayment) 
		 {
			 listIconRight.add(R.drawable.favorites_hot);
		 }
		 else
		 {
			 listIconRight.add(R.drawable.lock);
		 }		 
		 listDesc.add(getString(R.string.label_pic_custom_desc));		 

		 // card type
		 listName.add(getString(R.string.menu_card_type));
		 listIcon.add(R.drawable.menu_card_type);
		 listIconRight.add(R.drawable.favorites_hot);
		 listDesc.add(getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));

		 // card style
		 listName.add(getString(R.string.menu_card_style));
		 listIcon.add(R.drawable.menu_card_style);
		 listIconRight.add(R.drawable.favorites_hot);
		 listDesc.add(getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));
		 
		 // card number
		 listName.add(getString(R.string.menu_card_num));
		 listIcon.add(R.drawable.menu_card_num);
		 listIconRight.add(R.drawable.favorites_hot);
		 listDesc.add(getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));
		 
		 // card front
		 listName.add(getString(R.string.menu_card_front));
		 listIcon.add(R.drawable.menu_card_front_canvas);
		 listIconRight.add(0);
		 listDesc.add(getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));
		 
		 // change player define
		 listName.add(getString(R.string.title_change_pepple));
		 listIcon.add(R.drawable.play_icon);
		 if(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment)
		 {
			 listIconRight.add(0);
		 }
		 else
		 {
			 listIconRight.add(R.drawable.lock);
		 }
		 listDesc.add(getString(R.string.label_click_pepple_to_change));
		 

		 // game rule type
		 listName.add(getString(R.string.menu_game_type));
		 listIcon.add(R.drawable.tools_wizard);
		 if(GameRule.gGameTypeUnlocked == 1 || gAppPayment)
		 {
			 listIconRight.add(0);
		 }
		 else
		 {
			 listIconRight.add(R.drawable.lock);
		 }
		 // A game type of -1 means random, and it has no entry in gGameTypeStr.
		 listDesc.add((GameRule.gGameType == -1) ? 
				 getString(R.string.menu_game_type_rand):
				 getString(PokerCard.gGameTypeStr[GameRule.gGameType]));

		 // score rule
		 listName.add(getString(R.string.menu_game_rule));
		 listIcon.add(R.drawable.kservices);
		 listIconRight.add(R.drawable.favorites_hot);
		 listDesc.add("");
		 
		 // auto prompt
		 listName.add(getString(R.string.menu_auto_prompt));
		 listIcon.add(R.drawable.auto_prompt);
		 listIconRight.add(R.drawable.favorites_hot);
		 listDesc.add(getString(R.string.lable_auto_prompt_desc) + ": " + ((GameRule.gAutoPrompt == 1) ? getString(R.string.button_enable) : getString(R.string.button_disable)));
		 
		 // AI Level up & Diff up
		 listName.add(getString(R.string.menu_gr_level_up_diff_up));
		 listIcon.add(R.drawable.up_up);
		 listIconRight.add(0);
		 listDesc.add((gAILevelUpAndDiffUp == 1) ? getString(R.string.button_enable) : getString(R.string.button_disable));
		 
		 // Player 1st or Computer 1st
		 listName.add(getString(R.string.menu_gr_player1_first));
		 listIcon.add(R.drawable.player1);
		 listIconRight.add(0);
		 listDesc.add((gPlayer1First == 1) ? getString(R.string.button_enable) : getString(R.string.button_disable));
		 
		 // throw method
		 listName.add(getString(R.string.menu_throw_method));
		 listIcon.add(R.drawable.menu_throw_method);
		 listIconRight.add(0);
		 listDesc.add((GameRule.gThrowMethod == 0) ? getString(R.string.lable_throw_method_desc) : getString(R.string.lable_throw_method_desc2));
		 
		 // screen orientation
		 listName.add(getString(R.string.menu_screen_orientation));
		 listIcon.add(R.drawable.menu_screen_orientation);
		 listIconRight.add(0);
		 listDesc.add((gScreenOrientation == 1) ? getString(R.string.menu_screen_orientation_h) : getString(R.string.menu_screen_orientation_v));
		 
		 // winner transparent card
		 listName.add(getString(R.string.winner_transparent_card));
		 listIcon.add(R.drawable.winner_transparent_card);
		 listIconRight.add(0);
		 listDesc.add((gWinnerTransparentCard == 1) ? getString(R.string.button_enable) : getString(R.string.button_disable));
		 
		 // click animation 
		 listName.add(getString(R.string.menu_click_anim));
		 listIcon.add(R.drawable.hand_smudge);
		 listIconRight.add(0);
		 listDesc.add(getString(gUserChooseClickAnimationTypeStr[gUserChooseClickAnimationType]));
		 
		 // card animation
		 listName.add(getString(R.string.menu_card_anim));
		 listIcon.add(R.drawable.run);
		 listIconRight.add(0);
		 // Every enabled effect adds its name followed by a space. If all effects are off, the
		 // description is empty.
		 listDesc.add(((gAnimAlphaFlag == 1) ? getString(R.string.menu_card_anim_alpha) + " " : "" ) + 
				 ((gAnimRotateFlag[1] == 1) ? getString(R.string.menu_card_anim_rotate) + " " : "" ) + 
				 ((gAnimMoveFlag[1] == 1) ? getString(R.string.menu_card_anim_move) + " " : "" ) + 
				 ((gAnimScaleFlag[1] == 1) ? getString(R.string.menu_card_anim_scale) + " " : "" ) + 
				 ((gAnimBounceFlag[1] == 1) ? getString(R.string.menu_card_anim_bounce) + " " : "" ));

		 // throw speed
		 listName.add(getString(R.string.menu_speed));
		 listIcon.add(R.drawable.throw_speed);
		 listIconRight.add(0);
		 // gThrowSpeed is in milliseconds, so a value of 1500 shows as "1.5" seconds.
		 listDesc.add((((float)gThrowSpeed) / 1000) + " " + getString(R.string.label_speed_second));
		 
		 // background
		 listName.add(getString(R.string.menu_show_background));
		 listIcon.add(R.drawable.menu_show_background);
		 listIconRight.add(0);
		 listDesc.add(getString(gBackgroundTypeStr[gBackgroundType]));
		 
		 // view all apps
		 listName.add(getString(R.string.menu_view_all_app));
		 listIcon.add(android.R.drawable.sym_def_app_icon);
		 listIconRight.add(0);
		 listDesc.add("");
		 
		 // empty trailing row in the free version
		 if(!gAppPayment)
		 {
			 listName.add("");
			 listIcon.add(0);
			 listIconRight.add(0);
			 listDesc.add("");			 
		 }
		 
		 // Row positions follow the order of the add calls above, so inserting a row shifts the
		 // positions of every row after it.
		 slideMenuList.setAdapter(new SidebarListAdapter(this, listName, listDesc, listIcon, listIconRight));
	 }
	 
	 /**
	  * Builds the card animation set
	  */
	private String AnimationInitial(int pDelay, int pPlayer, int pPageLocX, int pPageLocY)
	{
		 // Passing false lets each child keep its own interpolator, which is why bounce is set on
		 // each animation separately.
		 am = new AnimationSet(false);
		 Animation amAlpha;

		 // The alpha setting is a single int, while rotate, move, scale and bounce read index 1 of
		 // their arrays.
		 if(gAnimAlphaFlag == 1) // alpha
		 {
			 amAlpha = new AlphaAnimation(0.0f, 1.0f);
			 if(gAnimBounceFlag[1] == 1) // bounce
			 {
				 amAlpha.setInterpolator(bi);
			 }
			 am.addAnimation(amAlpha);
		 }
		 if(gAnimRotateFlag[1] == 1) // rotate
		 {
			 Animation amRotate = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);	
			if(gAnimBounceFlag[1] == 1) // bounce
			{
				amRotate.setInterpolator(bi);
			}
			 am.addAnimation(amRotate);
		 }
		 if(gAnimMoveFlag[1] == 1) // move
		 {
			 Animation amMove = null;	
			 // pPlayer is expected to be 0 to 3. Each player's card slides in from its own side of
			 // the screen: 0 from the bottom, 1 from the right, 2 from the top and 3 from the
			 // left.
			 if(pPlayer == 0)
			 {
				 // For example, with gAvailableHeight 1200 and pPageLocY 700, the card starts 400
				 // px below its final place.
				 amMove = new TranslateAnimation(0, 0, gAvailableHeight - pPageLocY - 100, 0);
			 }
			 else if(pPlayer == 1)
			 {
				 amMove = new TranslateAnimation(gScreenWidth - pPageLocX, 0, 0, 0);
			 }			 
			 else if(pPlayer == 2)
			 {
				 amMove = new TranslateAnimation(0, 0, pPageLocY * -1, 0);
			 }
			 else if(pPlayer == 3)
			 {
				 amMove = new TranslateAnimation(pPageLocX * -1, 0, 0, 0);
			 }
			 if(gAnimBounceFlag[1] == 1) // bounce
			 {
				 amMove.setInterpolator(bi);
			 }
			 am.addAnimation(amMove);
		 }
		 if(gAnimScaleFlag[1] == 1) // scale
		 {
			 Animation amScale = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			 if(gAnimBounceFlag[1] == 1) // bounce
			 {
				 amScale.setInterpolator(bi);
			 }
			 am.addAnimation(amScale);
		 }		 
		 
		 // Setting the duration on the set applies it to every child animation, so pDelay is the
		 // length of the whole effect in milliseconds.
		 am.setDuration(pDelay);
		 am.setRepeatCount(0);		
	 // The built animation is left in the am field, and the return value is always null.
	 return null;	 
	}
	 
	/***
	 * click a computer player to edit its name and image
	 * @return null
	 */
	private String ComputerPlayerOnClickEvent()
	{		
		// Only indexes 1 to 3 get this listener, because they are the computer players. Index 0 is
		// not editable here.
		for(int i = 1;i<= 3;i++){
			gFace[i].setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					if(!gAppPayment) // free version
					{
						if(GameRule.gDefinePlayerUnlocked == 0) {
							// The yyy and xxx placeholders are replaced with the unlock cost and
							// the current score. Newlines become <br> because Html.fromHtml does
							// not keep plain line breaks.
							AlertDialog.Builder builder = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
									.setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>1000</font>").replaceAll("\n", "<br>") + " \"" + getString(R.string.title_change_pepple) + "\"" + getString(R.string.message_auto_unlock2).replaceAll("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>"))).setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int wichButton) {
										}
									});						 
							AlertDialog ad = builder.create();
							// The window animation is set before show() so that it also applies
							// when the dialog opens.
							ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
							ad.show();
						}
						else
						{
							// The view id is used as the player index, so each face view's id must
							// equal its position (1 to 3) in gFace.
							ComputerPlayerEditor(view.getId());							
						}
					}
					else
					{
						ComputerPlayerEditor(view.getId());						
					}
				}
			});
		}		
		return null;
		 
	}

	private String ComputerPlayerEditor(int pPlayerId)
	{
		// The OK handler reads this field, not the argument, so it writes to whichever player was
		// clicked last.
		gClickPlayerId = pPlayerId;
		View vDialogView = LayoutInflater.from(this).inflate(R.layout.change_player_info, null);
		peopleImage = (ImageButton) vDialogView.findViewById(R.id.peopleImage);
		peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());		             	                		 
		peopleImage.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
            	Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
                intent.setType("image/*"); 
    			Intent destIntent = Intent.createChooser(intent, getString(R.string.label_select_pic));
    			// Request code 3 marks this picture pick when the result comes back to the
    			// activity.
    			startActivityForResult(destIntent, 3);     			 	                   
    		}	    	
    	});
		
		final EditText peopleName = (EditText) vDialogView.findViewById(R.id.peopleName);
		peopleName.setText(gPlayerName[gClickPlayerId]);		
		
		new AlertDialog.Builder(cts).setTitle(getString(R.string.title_change_pepple))
		.setView(vDialogView)
		.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int wichButton)
			{
				gPlayerName[gClickPlayerId] = peopleName.getText().toString();
				// Confirming without picking a new image stores whatever the button shows, and
				// that starts as the player's current face.
				Bitmap vBitmap = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
				if(vBitmap != null)
				{
					// The ids -11, -12 and -13 are the stored picture slots for computer players
					// 1, 2 and 3, and any other id falls back to -11. getComputerPlayerCustomImage
					// must use the same mapping, or a saved face will never be found again.
					int vCustomSequenceId = -11;
					if(gClickPlayerId == 2)
					{
						vCustomSequenceId = -12;
					}
					else if(gClickPlayerId == 3)
					{
						vCustomSequenceId = -13;
					}					
					dbPreferenceAdapter vDB = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
					vDB.insertCutomPic(vCustomSequenceId, vBitmap);
				}
				// The face is reloaded from the database rather than taken from the button, so a
				// saved custom picture gets the same rounding and shadow as at load time.
				gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);
				gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
			}
		})
		.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int wichButton)
			{
			}
		}).show();
			
		return null;
	}


	private void PlayerOnClickEvent()
	{
	}
	
	/***
	 * ask the computer players to vote on a refresh
	 */
	private void refreshVoteProcess()
	{
		// Orientation 0 uses the vertical layout, and any other value uses the horizontal one.
		gVoteDialogView = LayoutInflater.from(this).inflate(
				(gScreenOrientation == 0)? R.layout.refresh_vote_v:R.layout.refresh_vote_h
				, null);	
		
		// show image
		((ImageView) gVoteDialogView.findViewById(R.id.player1_img)).setImageDrawable(gFace[1].getDrawable());
		((ImageView) gVoteDialogView.findViewById(R.id.player2_img)).setImageDrawable(gFace[2].getDrawable());
		((ImageView) gVoteDialogView.findViewById(R.id.player3_img)).setImageDrawable(gFace[3].getDrawable());
		
		// name
		((TextView) gVoteDialogView.findViewById(R.id.player1_name)).setText(gPlayerName[1]);
		((TextView) gVoteDialogView.findViewById(R.id.player2_name)).setText(gPlayerName[2]);
		((TextView) gVoteDialogView.findViewById(R.id.player3_name)).setText(gPlayerName[3]);
		
		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.label_refresh) + " ?")
			.setView(gVoteDialogView)
			.show();
		
		// Posting to the view lets the votes fill in after the dialog has been shown.
		gVoteDialogView.post(new Runnable(){ 
			public void run() { 
				int vOkNum = 0;
				final int vOkText[] = {R.string.label_refresh_ok1, R.string.label_refresh_ok2, R.string.label_refresh_ok3};
				final int vNoText[] = {R.string.label_refresh_no1, R.string.label_refresh_no2, R.string.label_refresh_no3};
				
				// gVote and gPlayerSayId are indexed together, so gPlayerSayId needs at least as
				// many entries as gVote.
				for(int i=0; i < gVote.length; i++)
				{
					// (int)(random * 10) gives 0 to 9, and five of those ten values are 5 or more,
					// so each vote is a yes half the time.
					gVote[i] = (((int)(Math.random() * 10)) >= 5);
					String vOkNoTetx = "";
					
					if(gVote[i] == true)
					{
						vOkNoTetx = getString(vOkText[(int)(Math.random() * vOkText.length)]);
						((TextView) gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.BLACK);						
					}
					else
					{
						vOkNoTetx = getString(vNoText[(int)(Math.random() * vNoText.length)]);
						((TextView) gVoteDialogView.findViewById(gPlayerSayId[i])).setTextColor(Color.RED);						
					}					
					((TextView) gVoteDialogView.findViewById(gPlayerSayId[i])).setText(vOkNoTetx);
					
					if(gVote[i] == true)
					{
						vOkNum ++;
					}
				}	
				// Two or more yes votes out of three pass the refresh. Cancel is then hidden and
				// the continue button fills the row (weight sum 1).
				if(vOkNum >= 2)
				{
					((LinearLayout) gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1);
					((TextView) gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.GONE);
					((TextView) gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));
				}
				else
				{
					((LinearLayout) gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2);
					((TextView) gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.VISIBLE);
					((TextView) gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));
				}

				// The guard keeps each button to a single listener even if this runnable runs more
				// than once for the same view.
				if(((TextView) gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners() == false)
				{
					((TextView) gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// The current-player arrow is hidden before the refresh task starts.
							gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
							new refreshVoteProcessAsyncTask().execute(0);
						}	
					});
				}
				
				if(((TextView) gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners() == false)
				{
					((TextView) gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							// This dismisses the dialog held in ad, which is the one most recently
							// opened by refreshVoteProcess.
							ad.dismiss();
						}	
					});						
				}	
			}
		});
	}
	
	/**
	 * getComputerPlayerCustomImage
	 * 
	 * @param pPlayerId
	 * @return Bitmap
	 */
	private Bitmap getComputerPlayerCustomImage(int pPlayerId)
	{
		// This must match the mapping in ComputerPlayerEditor: player 1 is -11, 2 is -12 and 3 is
		// -13.
		int vCustomSequenceId = -11;
		if(pPlayerId == 2)
		{
			vCustomSequenceId = -12;
		}
		else if(pPlayerId == 3)
		{
			vCustomSequenceId = -13;
		}
		// A null result means no custom picture is stored for this slot, so the player's built-in
		// drawable is used instead.
		gFaceBitmap[pPlayerId] = PokerCard.convertDbBlobToBitmap(this, gPreferenceDB, gVersion, vCustomSequenceId);	
		if(gFaceBitmap[pPlayerId] != null)
		{			
			// Only custom pictures get the round corners (radius 20) and the shadow (10). The
			// built-in drawables are used as they are.
			gFaceBitmap[pPlayerId] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[pPlayerId], (20));
			gFaceBitmap[pPlayerId] = ShadowImage.generateShadow(gFaceBitmap[pPlayerId], (10));
		}
		else if(pPlayerId == 1)
		{
			gFaceBitmap[pPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
		}
		else if(pPlayerId == 2)
		{
			gFaceBitmap[pPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
		}
		else if(pPlayerId == 3)
		{
			gFaceBitmap[pPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
		}

		
		return gFaceBitmap[pPlayerId];
	}		
}

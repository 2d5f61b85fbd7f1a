package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.SoundPool;
import android.net.Uri;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;

public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	private int gVersion = 1;
	private String gPreferenceDB = null;
	private float px = 1;
	private int gSoundEnable;

	private int gBackgroundType;

	private ContextThemeWrapper cts = null;

	private int gCurrentScore;

	private final int[][] gPageNum;
	private final int[] gPageOrder;
	private final int[][] gLevelNum;

	private boolean gAppPayment;

	private int gScreenOrientation;

	private AlertDialog ad;



	/**
	 * Picks the next free custom picture sequence, then opens the system crop screen for the given
	 * image; the result returns with request code 2.
	 */
	private  void customImagePhotoCut(Uri uri) {
		dbPreferenceAdapter db = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
		// Only non-negative sequences count, so negative ones never push up the next number; with
		// a largest stored value of 3 the next file gets 4.
		Cursor cursor = db.select("select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0");
		// Reset before reading so that a query giving no rows leaves the sequence at 0 and the
		// increment below starts at 1.
		PokerCard.gCustomFileSeq = 0;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            if (cursor != null) {
                do {
                    PokerCard.gCustomFileSeq = cursor.getInt(cursor.getColumnIndex("max_pic_seq"));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        db.close();
        // The increment happens after the cursor and database are closed; the crop result is
        // expected to use this new sequence.
        PokerCard.gCustomFileSeq++;
        
        
        Intent customIntent = new Intent("com.android.camera.action.CROP");
        customIntent.setDataAndType(uri, "image/*");
        customIntent.putExtra("crop", "true");
        // 75:110 crop ratio with a 75x110 output keeps the cut picture in card proportions.
        customIntent.putExtra("aspectX", 75);// 裁剪框比例
        customIntent.putExtra("aspectY", 110);
        customIntent.putExtra("outputX", 75);// 输出图片大小
        customIntent.putExtra("outputY", 110);
        customIntent.putExtra("noFaceDetection", true);
        customIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        customIntent.putExtra("return-data", true);
        startActivityForResult(customIntent, 2);
    }



    /**
     * Square 240x240 crop; the result returns with request code 4.
     */
    private  void playerPhotoCut(Uri uri, int playerId) {
        Intent customIntent = new Intent("com.android.camera.action.CROP");
        customIntent.setDataAndType(uri, "image/*");
        customIntent.putExtra("crop", "true");
        customIntent.putExtra("aspectX", 1);// 裁剪框比例
        customIntent.putExtra("aspectY", 1);
        customIntent.putExtra("outputX", 240);// 输出图片大小
        customIntent.putExtra("outputY", 240);
        customIntent.putExtra("noFaceDetection", true);
        customIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        customIntent.putExtra("return-data", true);
        startActivityForResult(customIntent, 4);
    }



	/**
	 * A null pValue means the style is free; otherwise pValue[0] is 0 while locked and 1 once
	 * unlocked. Writing into the caller's array makes the unlock persist wherever that array is
	 * held. Always returns null.
	 */
	private String prizeCardStyleSingleProcess(int[] pValue, final int pSelectedItem, final int pPrizeNum,
			final boolean changeDisplayFlag) {
		if (pValue != null && pValue[0] == 0) {
			if (gCurrentScore >= pPrizeNum) {
				// Score is taken only when OK is pressed, and it is checked again only by the test
				// above.
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
						.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")))
				.setPositiveButton(getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int button) {
						// mainProgram.this.ad is the style list dialog; the local ad below is this
						// confirmation and shadows the field.
						gCurrentScore -= pPrizeNum;
						pValue[0] = 1;
						PokerCard.gUserChooseCardStyle = pSelectedItem;
						// List item 0 is "random", so the stored style index is the list position
						// minus one.
						PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
						changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
						showTitle();
						mainProgram.this.ad.dismiss();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog ad = builder.create();
				ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				ad.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
						.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")))
				.setPositiveButton(getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int button) {
					}
				});
				AlertDialog ad = builder.create();
				ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				ad.show();
			}
		} else {
			boolean cardStyleValidFlag;
			PokerCard.gUserChooseCardStyle = pSelectedItem;
			// Indices 0 and 1 are always accepted, so the loop ends once one of them is drawn; 2
			// to 13 need their unlock flag, and any other index is drawn again.
			if (PokerCard.gUserChooseCardStyle == 0) {
				// pick random styles until one that is free or already unlocked
				do {
					cardStyleValidFlag = false;
					PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
					if (PokerCard.gUserCardStyle <= 1) {
						cardStyleValidFlag = true;
					} else {
						switch (PokerCard.gUserCardStyle) {
						case 2:
							if (PokerCard.gCardStyleFireFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 3:
							if (PokerCard.gCardStyleSnowFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 4:
							if (PokerCard.gCardStyleMarbleFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 5:
							if (PokerCard.gCardStylePaperFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 6:
							if (PokerCard.gCardStyleMetalFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 7:
							if (PokerCard.gCardStyleBigFlatFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 8:
							if (PokerCard.gCardStyleLightFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 9:
							if (PokerCard.gCardStyleBigLightFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 10:
							if (PokerCard.gCardStyleBubbleFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 11:
							if (PokerCard.gCardStyleInlayFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 12:
							if (PokerCard.gCardStyleSmallInlayFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						case 13:
							if (PokerCard.gCardStyleSmallLightFlag[0] == 1)
								cardStyleValidFlag = true;
							break;
						}
					}
				} while (!cardStyleValidFlag);
			} else {
				PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
			}
			// Here ad is the field, the list dialog that made this choice, so it must already be
			// created.
			if (changeDisplayFlag) {
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		}
		return null;
	}



	/**
	 * Same rules as the style version, for number styles: a null pValue means free, and pValue[0]
	 * is 0 while locked.
	 */
	private void prizeCardNumSingleProcess(int[] pValue, final int pSelectedItem, final int pPrizeNum,
			final boolean changeDisplayFlag) {
		if (pValue != null && pValue[0] == 0) {
			if (gCurrentScore >= pPrizeNum) {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
						.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")))
				.setPositiveButton(getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int button) {
						gCurrentScore -= pPrizeNum;
						pValue[0] = 1;
						PokerCard.gUserChooseCardNum = pSelectedItem;
						// Item 0 is "random", so list position 3 selects number style 2.
						PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
						changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
						showTitle();
						mainProgram.this.ad.dismiss();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog ad = builder.create();
				ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				ad.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
						.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")))
				.setPositiveButton(getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface di, int button) {
					}
				});
				AlertDialog ad = builder.create();
				ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				ad.show();
			}
		} else {
			boolean cardNumValidFlag;
			PokerCard.gUserChooseCardNum = pSelectedItem;
			if (PokerCard.gUserChooseCardNum == 0) {
				// pick random number styles until one that is free or already unlocked
				do {
					cardNumValidFlag = false;
					PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
					// Only index 0 is free; 1 to 8 need their unlock flag, and any other index is
					// drawn again.
					if (PokerCard.gUserCardNum <= 0) {
						cardNumValidFlag = true;
					} else {
						switch (PokerCard.gUserCardNum) {
						case 1:
							if (PokerCard.gCardNumBlackFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 2:
							if (PokerCard.gCardNumBlueLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 3:
							if (PokerCard.gCardNumPinkLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 4:
							if (PokerCard.gCardNumRedLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 5:
							if (PokerCard.gCardNumGreenLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 6:
							if (PokerCard.gCardNumBlackYellowLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 7:
							if (PokerCard.gCardNumBlackCyanLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						case 8:
							if (PokerCard.gCardNumBlackGreenLightFlag[0] == 1)
							cardNumValidFlag = true;
							break;
						}
					}
				} while (!cardNumValidFlag);
			} else {
				PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
			}
			if (changeDisplayFlag) {
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		}
	}



	/**
	 * pValue[0] is the unlocked flag and pValue[1] the on/off switch. Unlocking sets both to 1;
	 * once unlocked, each call flips pValue[1]. The do/while(false) runs once. Always returns
	 * null.
	 */
	private String prizeMultiProcess(final int[] pValue, final int pPrizeNum) {
		do {
			if (pValue[0] == 0) {
				if (gCurrentScore >= pPrizeNum) {
					AlertDialog.Builder builder = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
							.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
							.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
							.replaceAll("\n", "<br>")))
					.setPositiveButton(getString(R.string.button_ok),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int button) {
							gCurrentScore -= pPrizeNum;
							pValue[0] = 1;
							pValue[1] = 1;
							showTitle();
							mainProgram.this.ad.dismiss();
							// The card animation is replayed only after a paid unlock; a plain
							// toggle does not replay it.
							myChooseCardAnimation();
						}
					})
					.setNegativeButton(getString(R.string.button_cancel),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					AlertDialog ad = builder.create();
					ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					ad.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
							.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
							.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
							.replaceAll("\n", "<br>")))
					.setPositiveButton(getString(R.string.button_ok),
							new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface di, int button) {
						}
					});
					AlertDialog ad = builder.create();
					ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					ad.show();
				}
			} else {
				// Switches between 0 and 1.
				pValue[1] = pValue[1] == 0 ? 1 : 0;
			}
		} while (false);
		return null;
	}



	/**
	 * Flips the orientation between 0 and 1 only after OK, then rebuilds the game the same way a
	 * game type change does.
	 */
	private String myScreenOrientation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_screen_orientation))
		.setMessage(getString(R.string.info_screen_orientation))
		.setPositiveButton(getString(R.string.button_ok),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {
				getDefault();
				gScreenOrientation = gScreenOrientation == 0 ? 1 : 0;
				setupOrientation();
				initial();
				if (gSoundEnable == 1)
					soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
				pokerRestart();
				changeBackgroundType(gBackgroundType, false, false);
				addAdMobLayout();
			}
		})
		.setNegativeButton(getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
		return null;
	}



	private String myGameType() {
		// Paying or a non-zero unlock flag opens the list; otherwise only the unlock notice is
		// shown.
		if (gAppPayment || GameRule.gGameTypeUnlocked != 0) {
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.label_title_prize_exchange))
			.setMessage(Html.fromHtml(getString(R.string.message_auto_unlock)
					.replaceAll("yyy", "<font color='#FF0000'>" + "1000" + "</font>")
					.replaceAll("\n", "<br>")
					+ " \"" + getString(R.string.menu_game_type) + "\""
					+ getString(R.string.message_auto_unlock2)
					.replaceAll("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
					.replaceAll("\n", "<br>")
					))
			.setPositiveButton(getString(R.string.button_ok),
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface di, int button) {
				}
			});
			AlertDialog ad = builder.create();
			ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
			ad.show();
			return null;
		}
		ArrayList<IconItem> arrayList = new ArrayList<IconItem>();
		// Item 0 is "random", so game type -1 means random and every real type sits one place
		// lower than its list position.
		arrayList.add(new IconItem(getString(R.string.menu_game_type_rand), null));
		for (int loopCnt = 0; loopCnt < PokerCard.gGameTypeStr.length; loopCnt++) {
			arrayList.add(new IconItem(getString(PokerCard.gGameTypeStr[loopCnt]), null));
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_game_type))
		.setSingleChoiceItems(
				new IconListDialogAdapter(cts, android.R.layout.select_dialog_singlechoice, arrayList, (int) (80 * px)),
				GameRule.gGameType + 1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						GameRule.gGameType = item - 1;
						getDefault();
						initial();
						if (gSoundEnable == 1)
							soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
						pokerRestart();
						changeBackgroundType(gBackgroundType, false, false);
						addAdMobLayout();
						ad.dismiss();
					}
				}
				);
		// Assigned to the field, not a local, so the listener's ad.dismiss() closes this dialog.
		ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
		return null;
	}



	private void myAutoPrompt() {
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_auto_prompt))
		.setMessage(getString(R.string.lable_auto_prompt_desc))
		.setPositiveButton(getString(R.string.button_enable),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface di, int button) {
				// 1 turns prompting on and 0 turns it off, and the change is applied to the pages
				// at once.
				GameRule.gAutoPrompt = 1;
				myAutoPromptAction(GameRule.gAutoPrompt);
			}
		})
		.setNegativeButton(getString(R.string.button_disable),
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GameRule.gAutoPrompt = 0;
				myAutoPromptAction(GameRule.gAutoPrompt);
			}
		});
		AlertDialog ad = builder.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}



	/**
	 * Clears every page from 0 to gPageOrder[0] inclusive with state 0 first, so switching off
	 * leaves no stale marks. When enabled, it then marks with 1 each page whose number equals one
	 * of the eight values gLevelNum[0..3][0..1]. gPageNum[0] must have more than gPageOrder[0]
	 * entries.
	 */
	private void myAutoPromptAction(int pAutoPrompt) {
		int gShowPeopleNum, loopCnt;
		for (gShowPeopleNum = 0; gShowPeopleNum <= gPageOrder[0]; gShowPeopleNum++) {
			personCardPageStandIn(gShowPeopleNum, 0);
		}
		if (pAutoPrompt == 1) {
			for (int lc1 = 0; lc1 < 4; lc1++) {
				for (int lc2 = 0; lc2 <= 1; lc2++)
				for (loopCnt = 0; loopCnt <= gPageOrder[0]; loopCnt++) {
					if (gPageNum[0][loopCnt] == gLevelNum[lc1][lc2])
					personCardPageStandIn(loopCnt, 1);
				}
			}
		}
	}

}

package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import java.text.SimpleDateFormat;
import java.util.Date;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;

public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {

	// 程式系統常數 start
	private int gVersion = 1;						// DB Version
	private String gPreferenceDB = null;			// 系統設定參數的檔名
	private String gAdMobKeyword = null;			// 指定Ad Mob廣告的關鍵字
	private String gAdMobKeywordDate = null;		// 取得廣告關鍵字的日期
	private float px = 1;							// 螢幕解析精密度

	// 系統參數常數 end

	// 螢幕與版面編排常數 start
	private int gAvailableHeight;			// 可使用螢幕高度
	private int gAvailableWidth;			// 可使用螢幕寬度
	private int gPersonCardWidth;			// 控制桌面玩家卡片寬度(手機)
	private int gPersonCardHeight;			// 控制桌面玩家卡片高度(手機)
	private int gComputerCardWidth;			// 控制桌面電腦卡片寬度
	private AbsoluteLayout ll;				// 可設定絕對位置的Layout

	private ImageView gMenuIcon; 			// 選單Icon
	private ImageView gMusicSwitchIcon; 	// 開啟/關閉音樂Icon


	private int g_time = 0;													// 使用時間

	private int gBackgroundType;			// 背景型態
	private final int[] gBackgroundAlpha;			// 背景透明度
	private final int[] gBackgroundAlphaMarkColor;
	private int gMusicType;					// 音樂型態
	private int gSnowEnable;				// 是否啟用下雪功能
	private int gSnowAutoStartYear;			//雪花下雪自動開始年
	private int gSwitchAnimator;			// 間隔時間
	private int gOldFilesToBlobAndSaveToDb;	// 以前將config及自定義圖案資料儲存在檔案中，之後儲存到DB

	private int gAdMobNotShowScore;		// 累計分數到達此值，免除廣告
	private int gIsScore; 					// 是否累計分數(0:否 1:是)
	private int gMaxScore;					// 最高分
	private int gCurrentScore;				// 當時積分
	private int gWinnerTransparentCard;		// 贏家是否使用透明的牌(0:否 1:是)
	private int gScreenOrientation;			// 螢幕顯示模式(0:橫式 1:直式)
	private int gAILevelUpAndDiffUp;		// 如果電腦贏，電腦分數等級 +1、電腦難度 +1(0:否 1:是)

	private int gPlayer1First;				// 發牌是否先發給玩家1(0:否 1:是)
	private String[] gPlayerName;			// 玩家自定義名字(0:電腦 1:玩家一 2:玩家二 3:玩家三)
	private int gUserChooseClickAnimationType;				// 點選後產生的動畫型態(最大為2)
	private int gThrowSpeed;								// 發牌/丟牌速度

	// 螢幕與版面編排常數 end

	private ImageView gRefreshIcon;

	// 動畫常數 start
	private int gAnimAlphaFlag;			// 透明動畫是否開啟
	private final int[] gAnimMoveFlag;			// 移動動畫 [0]:購買解鎖 [1]:設定值
	private final int[] gAnimRotateFlag;			// 旋轉動畫 [0]:購買解鎖 [1]:設定值
	private final int[] gAnimScaleFlag;			// 縮放動畫 [0]:購買解鎖 [1]:設定值
	private final int[] gAnimBounceFlag;		// 彈動動畫 [0]:購買解鎖 [1]:設定值
	// 動畫常數 end

	// speaker常數 start
	private int gSoundEnable;					// 音效是否開啟
	// speaker常數 end


	/**
	 * 讀取設定檔
	 */
	private void readPreference() {
		// Builds a new adapter for each call and closes it at the end. Only the columns listed
		// below are loaded; the other fields that savePreference writes, such as gBackgroundType,
		// gMusicType, gSoundEnable, gSwitchAnimator and gSnowEnable, keep the values they already
		// had in memory.
		dbPreferenceAdapter DB = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
		Cursor c = DB.select("select * from preferenceSetup");
		// When the table has no row, no field is overwritten, and the fix-ups below run on the
		// defaults already in memory.
		if(c.getCount() > 0) {
			c.moveToFirst();
			if (c!=null) {
				// Every row is copied into the same fields, so if more than one row exists, the
				// last row decides each value.
				do {
					  g_time = c.getInt(c.getColumnIndex("time"));
					  gAdMobKeywordDate = c.getString(c.getColumnIndex("get_admob_date"));
					  // Many of these targets are static fields of PokerCard and GameRule, so
					  // loading here changes state that other classes share.
					  PokerCard.gUserChooseCardType = c.getInt(c.getColumnIndex("card_type"));
					  gScreenOrientation = c.getInt(c.getColumnIndex("screen_orientation"));
					  gBackgroundAlpha[0] = c.getInt(c.getColumnIndex("background_alpha"));

					  PokerCard.gUserChooseCardStyle = c.getInt(c.getColumnIndex("card_style"));
					  PokerCard.gUserChooseFrontCanvas = c.getInt(c.getColumnIndex("card_front_canvas"));
					  PokerCard.gUserChooseCardNum = c.getInt(c.getColumnIndex("card_num"));

					  // 遊戲相關
					  GameRule.gGameType = c.getInt(c.getColumnIndex("game_type"));
					  GameRule.gScoreType = c.getInt(c.getColumnIndex("score_type"));
					  gIsScore = c.getInt(c.getColumnIndex("is_score"));
					  gMaxScore = c.getInt(c.getColumnIndex("max_score"));
					  gCurrentScore = c.getInt(c.getColumnIndex("current_score"));
					  gAnimAlphaFlag = c.getInt(c.getColumnIndex("anim_alpha"));
					  gAnimMoveFlag[0] = c.getInt(c.getColumnIndex("anim_move_unlock"));
					  gAnimMoveFlag[1] = c.getInt(c.getColumnIndex("anim_move"));
					  gAnimRotateFlag[0] = c.getInt(c.getColumnIndex("anim_rotate_unlock"));
					  gAnimRotateFlag[1] = c.getInt(c.getColumnIndex("anim_rotate"));
					  gAnimScaleFlag[0] = c.getInt(c.getColumnIndex("anim_scale_unlock"));
					  gAnimScaleFlag[1] = c.getInt(c.getColumnIndex("anim_scale"));
					  gAnimBounceFlag[0] = c.getInt(c.getColumnIndex("anim_bounce_unlock"));
					  gAnimBounceFlag[1] = c.getInt(c.getColumnIndex("anim_bounce"));
					  
					  // Only slot [0] of each card flag array is loaded and saved here; other
					  // slots are not touched.
					  PokerCard.gCardTypeNewYearFlag[0] = c.getInt(c.getColumnIndex("card_type_newyear_unlock"));
					  PokerCard.gCardTypeSeaFlag[0] = c.getInt(c.getColumnIndex("card_type_sea_unlock"));
					  PokerCard.gCardTypeSnowFlag[0] = c.getInt(c.getColumnIndex("card_type_snow_unlock"));
					  PokerCard.gCardTypeEarthFlag[0] = c.getInt(c.getColumnIndex("card_type_earth_unlock"));
					  PokerCard.gCardTypeGalaxyFlag[0] = c.getInt(c.getColumnIndex("card_type_galaxy_unlock"));
					  PokerCard.gCardTypeFlowerFlag[0] = c.getInt(c.getColumnIndex("card_type_flower_unlock"));
					  PokerCard.gCardTypeSunflowerFlag[0] = c.getInt(c.getColumnIndex("card_type_sunflower_unlock"));
					  PokerCard.gCardTypeDandelionFlag[0] = c.getInt(c.getColumnIndex("card_type_dandelion_unlock"));
					  PokerCard.gCardTypeWaterdropletFlag[0] = c.getInt(c.getColumnIndex("card_type_waterdroplet_unlock"));
					  PokerCard.gCardTypeNightFlag[0] = c.getInt(c.getColumnIndex("card_type_night_unlock"));
					  PokerCard.gCardTypeLight1Flag[0] = c.getInt(c.getColumnIndex("card_type_light1_unlock"));
					  PokerCard.gCardTypeLight2Flag[0] = c.getInt(c.getColumnIndex("card_type_light2_unlock"));
					  PokerCard.gCardTypeTaipei101Flag[0] = c.getInt(c.getColumnIndex("card_type_taipei101_unlock"));
					  PokerCard.gCardTypeTowerFlag[0] = c.getInt(c.getColumnIndex("card_type_tower_unlock"));
					  PokerCard.gCardTypeBalloonFlag[0] = c.getInt(c.getColumnIndex("card_type_balloon_unlock"));
					  PokerCard.gCardTypeHotBalloonFlag[0] = c.getInt(c.getColumnIndex("card_type_hot_balloon_unlock"));
					  PokerCard.gCardTypeBeachWaveFlag[0] = c.getInt(c.getColumnIndex("card_type_beach_wave_unlock"));
					  // 自定義圖案
					  PokerCard.gCardTypeCustomFlag[0]= c.getInt(c.getColumnIndex("card_type_custom_unlock"));
					  PokerCard.gCustomFileSeq = c.getInt(c.getColumnIndex("card_type_custom_pic_seq"));

					  PokerCard.gCardStyleFireFlag[0] = c.getInt(c.getColumnIndex("card_style_fire_unlock"));
					  PokerCard.gCardStyleSnowFlag[0] = c.getInt(c.getColumnIndex("card_style_snow_unlock"));
					  PokerCard.gCardStyleMarbleFlag[0] = c.getInt(c.getColumnIndex("card_style_marble_unlock"));
					  PokerCard.gCardStylePaperFlag[0] = c.getInt(c.getColumnIndex("card_style_paper_unlock"));
					  PokerCard.gCardStyleMetalFlag[0] = c.getInt(c.getColumnIndex("card_style_metal_unlock"));
					  PokerCard.gCardStyleBigFlatFlag[0] = c.getInt(c.getColumnIndex("card_style_big_flat_unlock"));
					  PokerCard.gCardStyleLightFlag[0] = c.getInt(c.getColumnIndex("card_style_light_unlock"));
					  PokerCard.gCardStyleBigLightFlag[0] = c.getInt(c.getColumnIndex("card_style_big_light_unlock"));
					  PokerCard.gCardStyleBubbleFlag[0] =  c.getInt(c.getColumnIndex("card_style_bubble_unlock"));
					  PokerCard.gCardStyleInlayFlag[0] = c.getInt(c.getColumnIndex("card_style_inlay_unlock"));
					  PokerCard.gCardStyleSmallInlayFlag[0] = c.getInt(c.getColumnIndex("card_style_small_inlay_unlock"));
					  PokerCard.gCardStyleSmallLightFlag[0] = c.getInt(c.getColumnIndex("card_style_small_light_unlock"));

					  PokerCard.gCardNumBlackFlag[0] = c.getInt(c.getColumnIndex("card_num_black_unlock"));
					  PokerCard.gCardNumBlueLightFlag[0] = c.getInt(c.getColumnIndex("card_num_blue_light_unlock"));
					  PokerCard.gCardNumPinkLightFlag[0] = c.getInt(c.getColumnIndex("card_num_pink_light_unlock"));
					  PokerCard.gCardNumRedLightFlag[0] = c.getInt(c.getColumnIndex("card_num_red_light_unlock"));
					  PokerCard.gCardNumGreenLightFlag[0] = c.getInt(c.getColumnIndex("card_num_green_light_unlock"));
					  PokerCard.gCardNumBlackYellowLightFlag[0] = c.getInt(c.getColumnIndex("card_num_blank_yellow_light_unlock"));
					  PokerCard.gCardNumBlackCyanLightFlag[0] = c.getInt(c.getColumnIndex("card_num_black_cyan_light_unlock"));
					  PokerCard.gCardNumBlackGreenLightFlag[0] = c.getInt(c.getColumnIndex("card_num_blank_green_light_unlock"));
					  
					  // Index 0 is not read or saved here. Only the three player names come from
					  // the table.
					  gPlayerName[1] = c.getString(c.getColumnIndex("player1_name"));
					  gPlayerName[2] = c.getString(c.getColumnIndex("player2_name"));
					  gPlayerName[3] = c.getString(c.getColumnIndex("player3_name"));
					  GameRule.gAutoPrompt = c.getInt(c.getColumnIndex("auto_prompt_flag"));
					  GameRule.gThrowMethod = c.getInt(c.getColumnIndex("throw_method"));
					  gWinnerTransparentCard = c.getInt(c.getColumnIndex("winner_transparent_card"));

					  gUserChooseClickAnimationType = c.getInt(c.getColumnIndex("click_anim_type"));
					  gThrowSpeed = c.getInt(c.getColumnIndex("throw_speed"));

					  GameRule.gStartPageType = c.getInt(c.getColumnIndex("start_page_type"));

					  GameRule.gCoverDeleteType = c.getInt(c.getColumnIndex("cover_delete_type"));
					  GameRule.gWinnerNoCoverScore2 = c.getInt(c.getColumnIndex("winner_no_cover_score"));
					  GameRule.gLastIsStartScore4 = c.getInt(c.getColumnIndex("last_page_is_start_score"));

					  gAILevelUpAndDiffUp = c.getInt(c.getColumnIndex("level_up_diff_up"));
					  gPlayer1First = c.getInt(c.getColumnIndex("play1_first"));
					  gSnowAutoStartYear = c.getInt(c.getColumnIndex("snow_autostart_year"));
					  
					  gAdMobNotShowScore = c.getInt(c.getColumnIndex("ads_not_show_score"));
					  
					  gOldFilesToBlobAndSaveToDb = c.getInt(c.getColumnIndex("old_files_to_blob_save"));

			      } while(c.moveToNext());
			  }


		}
		c.close();
		// Incremented after the read on every call, so a table with no row starts the count at 1.
		// The new count is only stored when savePreference runs.
		g_time ++;


		// A null or empty stored date is replaced with today's local date in "yyyyMMdd" form:
		// eight digits for year, month and day.
		if(gAdMobKeywordDate == null || gAdMobKeywordDate.equals("")) {
			Date date = new Date();
		    SimpleDateFormat adMobSdf = new SimpleDateFormat("yyyyMMdd");
		    gAdMobKeywordDate = adMobSdf.format(date);
		}

		// 預防錯誤(螢幕指向，只能為0:橫式 1:直式)
		if(gScreenOrientation != 1) {
			// Any stored value other than 1, such as 2 or -1, falls back to 0.
			gScreenOrientation = 0;
		}
		// 積分達1000解鎖遊戲型態
		if(gCurrentScore >= 1000) {
			// Recomputed on every load rather than stored. A score of exactly 1000 unlocks it, and
			// a score that later drops below 1000 locks it again.
			GameRule.gGameTypeUnlocked = 1;
		} else {
			GameRule.gGameTypeUnlocked = 0;
		}
		// 玩家名稱是否可自定義
		if(gCurrentScore >= 1000) {
			// Uses the same 1000 threshold as the game-type unlock, and is also recomputed on each
			// load.
			GameRule.gDefinePlayerUnlocked = 1;
		} else {
			GameRule.gDefinePlayerUnlocked = 0;
		}
		// Only the upper end is clamped, so 5 becomes 2. Negative values are left unchanged.
		if(gUserChooseClickAnimationType > 2 ) {
			gUserChooseClickAnimationType = 2;
		}
		
		// The condition "1 = 1" matches every custom-picture row, so all of them are deleted. The
		// flag is then set to 1 so this does not run again. That only holds once savePreference
		// writes the flag back; until then, the next load deletes the rows again.
		if(gOldFilesToBlobAndSaveToDb == 0) {
			// 之前將自定義圖案存在檔案中
			DB.deleteCutomPic("1 = 1");
			
			gOldFilesToBlobAndSaveToDb = 1;
		}
		

		// Must stay after deleteCutomPic, which uses this adapter.
		DB.close();


	}


	/**
	 * 紀錄資料
	 */
	private void savePreference() {

		dbPreferenceAdapter DB = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
		Cursor c = DB.select("select * from preferenceSetup");
		// Inserts when the table is empty and updates otherwise. The insert and update argument
		// lists are identical and must follow the adapter's parameter order position by position.
		// Adding or moving one field means changing both lists and the adapter together.
		if(c.getCount() == 0) {
			// Insert
			 DB.insert(g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType, gBackgroundType, gScreenOrientation,
					 gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0],
					 PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
					 gMusicType, gSoundEnable, gSwitchAnimator,
					 GameRule.gGameType, GameRule.gScoreType, gIsScore, gMaxScore, gCurrentScore,
					 gAnimAlphaFlag, gAnimMoveFlag[0], gAnimMoveFlag[1], gAnimRotateFlag[0], gAnimRotateFlag[1],
					 gAnimScaleFlag[0], gAnimScaleFlag[1], gAnimBounceFlag[0], gAnimBounceFlag[1],
					 PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0],
					 PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0],
					 PokerCard.gCardTypeFlowerFlag[0], PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0],
					 PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0], PokerCard.gCardTypeLight2Flag[0], PokerCard.gCardTypeTaipei101Flag[0],
					 PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0], PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0],
					 PokerCard.gCardTypeCustomFlag[0], PokerCard.gCustomFileSeq,
					 PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0], PokerCard.gCardStylePaperFlag[0],
					 PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0], PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0],
					 PokerCard.gCardStyleBubbleFlag[0], PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0], PokerCard.gCardStyleSmallLightFlag[0],
					 PokerCard.gCardNumBlackFlag[0], PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0],
					 PokerCard.gCardNumRedLightFlag[0], PokerCard.gCardNumGreenLightFlag[0],PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0],
					 PokerCard.gCardNumBlackGreenLightFlag[0],
					 gPlayerName[1], gPlayerName[2], gPlayerName[3], GameRule.gAutoPrompt, gWinnerTransparentCard, GameRule.gThrowMethod,
					 gUserChooseClickAnimationType, gThrowSpeed,
					 GameRule.gStartPageType,
					 GameRule.gCoverDeleteType, GameRule.gWinnerNoCoverScore2, GameRule.gLastIsStartScore4,
					 gAILevelUpAndDiffUp, gPlayer1First, gSnowEnable, gSnowAutoStartYear, gAdMobNotShowScore, gOldFilesToBlobAndSaveToDb);
		} else {
			// Update
			DB.update("", g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType, gBackgroundType, gScreenOrientation,
					 gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0],
					 PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
					 gMusicType, gSoundEnable, gSwitchAnimator,
					 GameRule.gGameType, GameRule.gScoreType, gIsScore, gMaxScore, gCurrentScore,
					 gAnimAlphaFlag, gAnimMoveFlag[0], gAnimMoveFlag[1], gAnimRotateFlag[0], gAnimRotateFlag[1],
					 gAnimScaleFlag[0], gAnimScaleFlag[1], gAnimBounceFlag[0], gAnimBounceFlag[1],
					 PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0],
					 PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0],
					 PokerCard.gCardTypeFlowerFlag[0], PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0],
					 PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0], PokerCard.gCardTypeLight2Flag[0], PokerCard.gCardTypeTaipei101Flag[0],
					 PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0], PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0],
					 PokerCard.gCardTypeCustomFlag[0], PokerCard.gCustomFileSeq,
					 PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0], PokerCard.gCardStylePaperFlag[0],
					 PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0], PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0],
					 PokerCard.gCardStyleBubbleFlag[0], PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0], PokerCard.gCardStyleSmallLightFlag[0],
					 PokerCard.gCardNumBlackFlag[0], PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0],
					 PokerCard.gCardNumRedLightFlag[0], PokerCard.gCardNumGreenLightFlag[0],PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0],
					 PokerCard.gCardNumBlackGreenLightFlag[0],
					 gPlayerName[1], gPlayerName[2], gPlayerName[3], GameRule.gAutoPrompt, gWinnerTransparentCard, GameRule.gThrowMethod,
					 gUserChooseClickAnimationType, gThrowSpeed,
					 GameRule.gStartPageType,
					 GameRule.gCoverDeleteType, GameRule.gWinnerNoCoverScore2, GameRule.gLastIsStartScore4,
					 gAILevelUpAndDiffUp, gPlayer1First, gSnowEnable, gSnowAutoStartYear, gAdMobNotShowScore, gOldFilesToBlobAndSaveToDb);
		}
		// The cursor is only used for its row count, so it can be closed once the branch has run.
		c.close();
		DB.close();
	}

	/******************************************************
	 * layout加入工具列按鈕 (選單, 重置, 音樂開關)
	 *****************************************************/
	private void addToolbarLayout() {

		int x, y;

		// Places the icon row above the player's cards. For example, with height 800, card height
		// 120, card width 80 and px 2: y = 800 - 5 - 120 - 20 - 40 = 615. The 5 here is not scaled
		// by px.
		y = gAvailableHeight - (int)(5/1) - gPersonCardHeight - (int)(10*px) - gPersonCardWidth/2;

		gMenuIcon = new ImageView(this);
		gMenuIcon.setImageResource(R.drawable.menu_button);

		// Depends on gScreenOrientation, ll and the card sizes. Call this only after
		// readPreference and the layout measurements have run.
		if(gScreenOrientation == 0) {
			// Aligns the menu icon to the right edge. For example, width 1280, px 2 and card width
			// 80 give x = 1280 - 10 - 40 = 1230.
			x = gAvailableWidth - (int)(5*px) - gPersonCardWidth/2;
		} else {
			// Portrait also leaves room for one computer card on the right.
			x = gAvailableWidth - (int)(5*px) - gComputerCardWidth - gPersonCardWidth/2;
		}
		// Each toolbar icon is a square half a player card wide. The width is converted to float
		// before the cast, so 81 gives 40.
		ll.addView(gMenuIcon, new AbsoluteLayout.LayoutParams((int)(gPersonCardWidth/2.0F), (int)(gPersonCardWidth/2.0F), x, y));


		gRefreshIcon = new ImageView(this);

		// Each next icon moves left by a gap plus one icon width. With px 2 and card width 80, the
		// step is 30 + 40 = 70, so x goes 1230, 1160, 1090.
		x -= (int)(15*px) + gPersonCardWidth/2;
		// No image is set on the refresh icon here.
		ll.addView(gRefreshIcon, new AbsoluteLayout.LayoutParams((int)(gPersonCardWidth/2.0F), (int)(gPersonCardWidth/2.0F), x, y));

		gMusicSwitchIcon = new ImageView(this);
		x -= (int)(15*px) + gPersonCardWidth/2;
		ll.addView(gMusicSwitchIcon, new AbsoluteLayout.LayoutParams((int)(gPersonCardWidth/2.0F), (int)(gPersonCardWidth/2.0F), x, y));

	}

}

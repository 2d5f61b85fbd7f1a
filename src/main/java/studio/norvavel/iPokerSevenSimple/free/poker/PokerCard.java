/*
 * Builds poker card images by stacking drawable layers, or a user picture, and holds the static
 * tables and menu state that choose those layers. The int-based getPokerCardBitmap picks a type
 * layer and an optional mark from gCard, uses the shared gCustomFileBitmap for type indexes past
 * the end of gCard, or returns a finished gOriginalCard face for the basic type. Otherwise it
 * hands the layers to the Bitmap-based overload, which sizes each to 75 by 110, paints them in a
 * fixed order onto one canvas and recycles them. getPokerCardSampleDrawable calls it to build menu
 * previews. The two getPokerCustomPicBitmap helpers load a stored picture, from the preference
 * database through convertDbBlobToBitmap or from raw bytes, then round its corners and add a
 * shadow.
 */
package studio.norvavel.iPokerSevenSimple.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import studio.norvavel.iPokerSevenSimple.free.R;
import studio.norvavel.iPokerSevenSimple.free.dbPreferenceAdapter;
import studio.norvavel.model.Bitmap.BitmapUtil;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.MemoryRecycle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Every member is static. The drawing methods read only their arguments, plus gCustomFileBitmap in
 * getPokerCardBitmap; they never read the gUser* selection fields.
 */
public class PokerCard {
	public static final int gSampleHeight = 96;
	/**
	 * Size in pixels of every composed card. The Bitmap overload allocates its canvas at exactly
	 * 75 by 110 and passes the same pair to ImageChooseStyle.Adjust for each layer and for custom
	 * pictures.
	 */
	public static final int gActualFileWidth = 75;
	public static final int gActualFileHeight = 110;
	/**
	 * Shared picture used as the type layer when getPokerCardBitmap gets a type of gCard.length
	 * (21) or more. If it is still null at that point, the card is drawn with no type layer.
	 */
	public static Bitmap gCustomFileBitmap;
	public static int gCustomFileSeq;
	
	/**
	 * 21 background drawables, the same count as gCard rows, and the letters in their names run in
	 * the same order as gCard's rows (c, a, b, d, and so on).
	 */
	public static int[] gCardBackground = {
		R.drawable.card_c_background,
		R.drawable.card_a_background,
		R.drawable.card_b_background,
		R.drawable.card_d_background,
		R.drawable.card_e_background,
		R.drawable.card_f_background,
		R.drawable.card_g_background,
		R.drawable.card_h_background,
		R.drawable.card_i_background,
		R.drawable.card_j_background,
		R.drawable.card_k_background,
		R.drawable.card_l_background,
		R.drawable.card_m_background,
		R.drawable.card_n_background,
		R.drawable.card_o_background,
		R.drawable.card_p_background,
		R.drawable.card_q_background,
		R.drawable.card_r_background,
		R.drawable.card_s_background,
		R.drawable.card_t_background,
		R.drawable.card_u_background,
		};
	
	/**
	 * Rows are indexed by card type: entry 0 is the type layer and an optional entry 1 is a mark
	 * painted over everything else. Row 3 is empty and is never read, because type 3 equals
	 * gUserCardTypeBasicUnlock and getPokerCardBitmap sends that type to gOriginalCard; reading
	 * gCard[3][0] would throw.
	 */
	public static int[][] gCard = {
			{R.drawable.card_c_level0},
			{R.drawable.card_a_level0},
			{R.drawable.card_b_level0, R.drawable.card_b_level1},
			{},
			{R.drawable.card_e_level0, R.drawable.card_e_level1},
			{R.drawable.card_f_level0},
			{R.drawable.card_g_level0},
			{R.drawable.card_h_level0},
			{R.drawable.card_i_level0},
			{R.drawable.card_j_level0},
			{R.drawable.card_k_level0},
			{R.drawable.card_l_level0},
			{R.drawable.card_m_level0},
			{R.drawable.card_n_level0},
			{R.drawable.card_o_level0},
			{R.drawable.card_p_level0},
			{R.drawable.card_q_level0},
			{R.drawable.card_r_level0},
			{R.drawable.card_s_level0},
			{R.drawable.card_t_level0},
			{R.drawable.card_u_level0},
		};
	
	/**
	 * Number faces, 9 sets of 13 ranks, read as gCardNum[pUserCardNum][pCardNum] with rank 0 the
	 * ace and 12 the king. Rows run a, b, c, d, e, f, h, i, g, so past row 5 the letter in a name
	 * does not follow the row order.
	 */
	public static int[][] gCardNum = {
				{R.drawable.cardnum_a_01, R.drawable.cardnum_a_02, R.drawable.cardnum_a_03, R.drawable.cardnum_a_04, R.drawable.cardnum_a_05, R.drawable.cardnum_a_06, R.drawable.cardnum_a_07, R.drawable.cardnum_a_08, R.drawable.cardnum_a_09, R.drawable.cardnum_a_10, R.drawable.cardnum_a_11, R.drawable.cardnum_a_12, R.drawable.cardnum_a_13},
				{R.drawable.cardnum_b_01, R.drawable.cardnum_b_02, R.drawable.cardnum_b_03, R.drawable.cardnum_b_04, R.drawable.cardnum_b_05, R.drawable.cardnum_b_06, R.drawable.cardnum_b_07, R.drawable.cardnum_b_08, R.drawable.cardnum_b_09, R.drawable.cardnum_b_10, R.drawable.cardnum_b_11, R.drawable.cardnum_b_12, R.drawable.cardnum_b_13},
 	 			{R.drawable.cardnum_c_01, R.drawable.cardnum_c_02, R.drawable.cardnum_c_03, R.drawable.cardnum_c_04, R.drawable.cardnum_c_05, R.drawable.cardnum_c_06, R.drawable.cardnum_c_07, R.drawable.cardnum_c_08, R.drawable.cardnum_c_09, R.drawable.cardnum_c_10, R.drawable.cardnum_c_11, R.drawable.cardnum_c_12, R.drawable.cardnum_c_13},
				{R.drawable.cardnum_d_01, R.drawable.cardnum_d_02, R.drawable.cardnum_d_03, R.drawable.cardnum_d_04, R.drawable.cardnum_d_05, R.drawable.cardnum_d_06, R.drawable.cardnum_d_07, R.drawable.cardnum_d_08, R.drawable.cardnum_d_09, R.drawable.cardnum_d_10, R.drawable.cardnum_d_11, R.drawable.cardnum_d_12, R.drawable.cardnum_d_13},
				{R.drawable.cardnum_e_01, R.drawable.cardnum_e_02, R.drawable.cardnum_e_03, R.drawable.cardnum_e_04, R.drawable.cardnum_e_05, R.drawable.cardnum_e_06, R.drawable.cardnum_e_07, R.drawable.cardnum_e_08, R.drawable.cardnum_e_09, R.drawable.cardnum_e_10, R.drawable.cardnum_e_11, R.drawable.cardnum_e_12, R.drawable.cardnum_e_13},
				{R.drawable.cardnum_f_01, R.drawable.cardnum_f_02, R.drawable.cardnum_f_03, R.drawable.cardnum_f_04, R.drawable.cardnum_f_05, R.drawable.cardnum_f_06, R.drawable.cardnum_f_07, R.drawable.cardnum_f_08, R.drawable.cardnum_f_09, R.drawable.cardnum_f_10, R.drawable.cardnum_f_11, R.drawable.cardnum_f_12, R.drawable.cardnum_f_13},
				{R.drawable.cardnum_h_01, R.drawable.cardnum_h_02, R.drawable.cardnum_h_03, R.drawable.cardnum_h_04, R.drawable.cardnum_h_05, R.drawable.cardnum_h_06, R.drawable.cardnum_h_07, R.drawable.cardnum_h_08, R.drawable.cardnum_h_09, R.drawable.cardnum_h_10, R.drawable.cardnum_h_11, R.drawable.cardnum_h_12, R.drawable.cardnum_h_13},
				{R.drawable.cardnum_i_01, R.drawable.cardnum_i_02, R.drawable.cardnum_i_03, R.drawable.cardnum_i_04, R.drawable.cardnum_i_05, R.drawable.cardnum_i_06, R.drawable.cardnum_i_07, R.drawable.cardnum_i_08, R.drawable.cardnum_i_09, R.drawable.cardnum_i_10, R.drawable.cardnum_i_11, R.drawable.cardnum_i_12, R.drawable.cardnum_i_13},
				{R.drawable.cardnum_g_01, R.drawable.cardnum_g_02, R.drawable.cardnum_g_03, R.drawable.cardnum_g_04, R.drawable.cardnum_g_05, R.drawable.cardnum_g_06, R.drawable.cardnum_g_07, R.drawable.cardnum_g_08, R.drawable.cardnum_g_09, R.drawable.cardnum_g_10, R.drawable.cardnum_g_11, R.drawable.cardnum_g_12, R.drawable.cardnum_g_13},
			};	
	
	
	/**
	 * Suit pictures, 14 styles by 4 patterns, read as gCardStyle[pUserCardStyle][pCardPattern]; a
	 * pattern outside 0 to 3 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[][] gCardStyle = {
			{R.drawable.cardpic_a_0, R.drawable.cardpic_a_1, R.drawable.cardpic_a_2, R.drawable.cardpic_a_3},
			{R.drawable.cardpic_b_0, R.drawable.cardpic_b_1, R.drawable.cardpic_b_2, R.drawable.cardpic_b_3},
			{R.drawable.cardpic_c_0, R.drawable.cardpic_c_1, R.drawable.cardpic_c_2, R.drawable.cardpic_c_3},
			{R.drawable.cardpic_d_0, R.drawable.cardpic_d_1, R.drawable.cardpic_d_2, R.drawable.cardpic_d_3},
			{R.drawable.cardpic_e_0, R.drawable.cardpic_e_1, R.drawable.cardpic_e_2, R.drawable.cardpic_e_3},
			{R.drawable.cardpic_f_0, R.drawable.cardpic_f_1, R.drawable.cardpic_f_2, R.drawable.cardpic_f_3},
			{R.drawable.cardpic_g_0, R.drawable.cardpic_g_1, R.drawable.cardpic_g_2, R.drawable.cardpic_g_3},
			{R.drawable.cardpic_h_0, R.drawable.cardpic_h_1, R.drawable.cardpic_h_2, R.drawable.cardpic_h_3},	
			{R.drawable.cardpic_i_0, R.drawable.cardpic_i_1, R.drawable.cardpic_i_2, R.drawable.cardpic_i_3},	
			{R.drawable.cardpic_j_0, R.drawable.cardpic_j_1, R.drawable.cardpic_j_2, R.drawable.cardpic_j_3},	
			{R.drawable.cardpic_k_0, R.drawable.cardpic_k_1, R.drawable.cardpic_k_2, R.drawable.cardpic_k_3},		
			{R.drawable.cardpic_l_0, R.drawable.cardpic_l_1, R.drawable.cardpic_l_2, R.drawable.cardpic_l_3},
			{R.drawable.cardpic_m_0, R.drawable.cardpic_m_1, R.drawable.cardpic_m_2, R.drawable.cardpic_m_3},
			{R.drawable.cardpic_n_0, R.drawable.cardpic_n_1, R.drawable.cardpic_n_2, R.drawable.cardpic_n_3},
		};	
	
	/**
	 * Position of menu_card_type_custom, the last of the 23 entries in gUserChooseCardTypeStr.
	 */
	public static final int gCardTypeCustomIndex = 22;
	/**
	 * Five distinct codes from 0 to 4, so comparing a value against them picks at most one case.
	 */
	public static final int CUSTOM_IMAGE_PHOTO_CHOOSE = 1;
	public static final int CUSTOM_IMAGE_RETURN_CUT_RESULT = 2;	
	public static final int PLAYER_PHOTO_CHOOSE = 3;
	public static final int PLAYER_RETURN_CUT_RESULT = 4;
	public static final int PHOTO_TAKE_A_PICTURE = 0;
	
	
	/**
	 * Labels indexed by the user's card type choice: index 0 is the random entry, index 4 the
	 * original deck and index 22 the custom picture, matching gCardTypeTraditionIndex and
	 * gCardTypeCustomIndex.
	 */
	public static int[] gUserChooseCardTypeStr = 
		{
			R.string.menu_card_type_rand,
			R.string.menu_card_type_yellow,
			R.string.menu_card_type_blue,
			R.string.menu_card_type_pink,
			R.string.menu_card_type_original, //4
			R.string.menu_card_type_chinese_new_year, //5 
			R.string.menu_card_type_sea, 
			R.string.menu_card_type_snow,
			R.string.menu_card_type_earth,
			R.string.menu_card_type_galaxy,
			R.string.menu_card_type_flower, //10
			R.string.menu_card_type_sunflower,
			R.string.menu_card_type_dandelion,
			R.string.menu_card_type_waterdroplet,
			R.string.menu_card_type_night,
			R.string.menu_card_type_light1, //15
			R.string.menu_card_type_light2,
			R.string.menu_card_type_taipei101,
			R.string.menu_card_type_tower,
			R.string.menu_card_type_balloon,
			R.string.menu_card_type_hot_balloon, //20
			R.string.menu_card_type_beach_wave,
			R.string.menu_card_type_custom,  //22
		};
	
	
	public static final int gCardTypeTraditionIndex = 4;
	
	public static int[] gGameTypeStr = 
		{
			R.string.menu_game_type_ak,
			R.string.menu_game_type_2,
			R.string.menu_game_type_3,	
			R.string.menu_game_type_4,
			R.string.menu_game_type_5,  
			R.string.menu_game_type_6, 
			R.string.menu_game_type_7,  
			R.string.menu_game_type_8, 
			R.string.menu_game_type_9,
			R.string.menu_game_type_10,
			R.string.menu_game_type_j,
			R.string.menu_game_type_q,
		};
	
	/**
	 * The one card type that getPokerCardBitmap draws from gOriginalCard; for it the style, number
	 * and front-canvas arguments have no effect.
	 */
	public static final int gUserCardTypeBasicUnlock = 3;
		
	/**
	 * Each flag is a one-element array. The final field fixes the array, but element 0 stays
	 * writable, so other code can change a flag in place. The static block below sets the
	 * defaults: 1 for the first nine flags, New Year through water droplet, and 0 for the other
	 * nine.
	 */
	public static final int[] gCardTypeNewYearFlag = new int[1];
	public static final int[] gCardTypeSeaFlag = new int[1];
	public static final int[] gCardTypeSnowFlag = new int[1];
	public static final int[] gCardTypeEarthFlag = new int[1];
	public static final int[] gCardTypeGalaxyFlag = new int[1];
	public static final int[] gCardTypeFlowerFlag = new int[1];
	public static final int[] gCardTypeSunflowerFlag = new int[1];
	public static final int[] gCardTypeDandelionFlag = new int[1];
	public static final int[] gCardTypeWaterdropletFlag = new int[1];
	public static final int[] gCardTypeNightFlag = new int[1];
	public static final int[] gCardTypeLight1Flag = new int[1];
	public static final int[] gCardTypeLight2Flag = new int[1];
	public static final int[] gCardTypeTaipei101Flag = new int[1];
	public static final int[] gCardTypeTowerFlag = new int[1];
	public static final int[] gCardTypeBalloonFlag = new int[1];
	public static final int[] gCardTypeHotBalloonFlag = new int[1];
	public static final int[] gCardTypeBeachWaveFlag = new int[1];
	public static final int[] gCardTypeCustomFlag = new int[1];
	
	static {
		gCardTypeNewYearFlag[0] = 1;
		gCardTypeSeaFlag[0] = 1;
		gCardTypeSnowFlag[0] = 1;
		gCardTypeEarthFlag[0] = 1;
		gCardTypeGalaxyFlag[0] = 1;
		gCardTypeFlowerFlag[0] = 1;
		gCardTypeSunflowerFlag[0] = 1;
		gCardTypeDandelionFlag[0] = 1;
		gCardTypeWaterdropletFlag[0] = 1;
		gCardTypeNightFlag[0] = 0;
		gCardTypeLight1Flag[0] = 0;
		gCardTypeLight2Flag[0] = 0;
		gCardTypeTaipei101Flag[0] = 0;
		gCardTypeTowerFlag[0] = 0;
		gCardTypeBalloonFlag[0] = 0;
		gCardTypeHotBalloonFlag[0] = 0;
		gCardTypeBeachWaveFlag[0] = 0;
		gCardTypeCustomFlag[0] = 0;
	}
		
		/**
		 * The menu choice starts at 0, the random entry. The resolved type starts at -1, which
		 * getPokerCardBitmap treats as no type layer.
		 */
		public static int gUserChooseCardType = 0;
		public static int gUserCardType = -1;

	public static final int gUserCardStyleBasicUnlock = 1;
	/**
	 * Same one-element pattern as the card type flags, with defaults set in the static block
	 * below.
	 */
	public static final int[] gCardStyleFireFlag = new int[1];
	public static final int[] gCardStyleSnowFlag = new int[1];
	public static final int[] gCardStyleMarbleFlag = new int[1];
	public static final int[] gCardStylePaperFlag = new int[1];
	public static final int[] gCardStyleMetalFlag = new int[1];
	public static final int[] gCardStyleBigFlatFlag = new int[1];
	public static final int[] gCardStyleLightFlag = new int[1];
	public static final int[] gCardStyleBigLightFlag = new int[1];
	public static final int[] gCardStyleBubbleFlag = new int[1];
	public static final int[] gCardStyleInlayFlag = new int[1];
	public static final int[] gCardStyleSmallInlayFlag = new int[1];
	public static final int[] gCardStyleSmallLightFlag = new int[1];
	
	public static final int gUserCardNumBasicUnlock = 0;
	public static final int[] gCardNumBlackFlag = new int[1];
	public static final int[] gCardNumBlueLightFlag = new int[1];
	public static final int[] gCardNumPinkLightFlag = new int[1];
	public static final int[] gCardNumRedLightFlag = new int[1];
	public static final int[] gCardNumGreenLightFlag = new int[1];
	
	public static final int[] gCardNumBlackYellowLightFlag = new int[1];
	public static final int[] gCardNumBlackCyanLightFlag = new int[1];
	public static final int[] gCardNumBlackGreenLightFlag = new int[1];
	
	static {
		// Style defaults are 1 for marble, big flat, light and inlay; number defaults are 1 for
		// blue, pink and red light; every other flag starts at 0.
		gCardStyleFireFlag[0] = 0;
		gCardStyleSnowFlag[0] = 0;
		gCardStyleMarbleFlag[0] = 1;
		gCardStylePaperFlag[0] = 0;
		gCardStyleMetalFlag[0] = 0;
		gCardStyleBigFlatFlag[0] = 1;
		gCardStyleLightFlag[0] = 1;
		gCardStyleBigLightFlag[0] = 0;
		gCardStyleBubbleFlag[0] = 0;
		gCardStyleInlayFlag[0] = 1;
		gCardStyleSmallInlayFlag[0] = 0;
		gCardStyleSmallLightFlag[0] = 0;
		gCardNumBlackFlag[0] = 0;
		gCardNumBlueLightFlag[0] = 1;
		gCardNumPinkLightFlag[0] = 1;
		gCardNumRedLightFlag[0] = 1;
		gCardNumGreenLightFlag[0] = 0;
		
		gCardNumBlackYellowLightFlag[0] = 0;
		gCardNumBlackCyanLightFlag[0] = 0;
		gCardNumBlackGreenLightFlag[0] = 0;
	}
	
	/**
	 * 15 labels with the random entry at index 0, one more than the 14 rows of gCardStyle.
	 */
	public static int[] gUserChooseCardStyleStr = 
		{
			R.string.menu_card_type_rand,
			R.string.menu_card_style_flat,
			R.string.menu_card_style_stereoscopic,
			R.string.menu_card_style_fire,
			R.string.menu_card_style_snow,
			R.string.menu_card_style_marble,
			R.string.menu_card_style_paper,
			R.string.menu_card_style_metal,
			R.string.menu_card_style_big_flat,
			R.string.menu_card_style_light,
			R.string.menu_card_style_big_light,
			R.string.menu_card_style_bubble,
			R.string.menu_card_style_inlay,
			R.string.menu_card_style_small_inlay,
			R.string.menu_card_style_small_light,
		};
	
	/**
	 * A value of -1 in gUserCardStyle or gUserCardNum stands for a layer that the Bitmap overload
	 * skips.
	 */
	public static int gUserChooseCardStyle = 0;
	public static int gUserCardStyle = -1;
	
	public static int gUserChooseCardNum = 0;
	public static int gUserCardNum = -1;
	
	/**
	 * 10 labels with the random entry at index 0, one more than the 9 rows of gCardNum.
	 */
	public static int[] gUserChooseCardNumStr = 
		{
			R.string.menu_card_type_rand,
			R.string.menu_card_num_white,
			R.string.menu_card_num_black,
			R.string.menu_card_num_blue_light,
			R.string.menu_card_num_pink_light,
			R.string.menu_card_num_red_light,
			R.string.menu_card_num_green_light,
			R.string.menu_card_num_black_yellow_light,
			R.string.menu_card_num_black_cyan_light,
			R.string.menu_card_num_black_green_light,
		};
	
	public static int gUserChooseFrontCanvas= 1;
	public static int gUserFrontCanvas= 0;
	
	public static int[] gUserChooseFrontCanvasStr = 
		{
			R.string.menu_card_type_rand,
			R.string.menu_card_front_style,
			R.string.menu_card_front_number,
		};
	
	
	/**
	 * Complete faces read as gOriginalCard[pCardPattern][pCardNum], 4 patterns by 13 ranks. They
	 * need no layering, so the basic type returns one decoded resource as it is.
	 */
	public static int[][] gOriginalCard = {
			{ R.drawable.card_org_0_1, R.drawable.card_org_0_2, R.drawable.card_org_0_3, R.drawable.card_org_0_4, R.drawable.card_org_0_5, R.drawable.card_org_0_6, R.drawable.card_org_0_7, R.drawable.card_org_0_8, R.drawable.card_org_0_9, 
				R.drawable.card_org_0_10, R.drawable.card_org_0_11, R.drawable.card_org_0_12, R.drawable.card_org_0_13,},
			{ R.drawable.card_org_1_1, R.drawable.card_org_1_2, R.drawable.card_org_1_3, R.drawable.card_org_1_4, R.drawable.card_org_1_5,R.drawable.card_org_1_6, R.drawable.card_org_1_7, R.drawable.card_org_1_8, R.drawable.card_org_1_9, 
				R.drawable.card_org_1_10,  R.drawable.card_org_1_11, R.drawable.card_org_1_12, R.drawable.card_org_1_13,},
			{ R.drawable.card_org_2_1, R.drawable.card_org_2_2, R.drawable.card_org_2_3, R.drawable.card_org_2_4,R.drawable.card_org_2_5, R.drawable.card_org_2_6, R.drawable.card_org_2_7,R.drawable.card_org_2_8, R.drawable.card_org_2_9, 
				R.drawable.card_org_2_10, R.drawable.card_org_2_11, R.drawable.card_org_2_12, R.drawable.card_org_2_13,},
			{ R.drawable.card_org_3_1, R.drawable.card_org_3_2, R.drawable.card_org_3_3, R.drawable.card_org_3_4, R.drawable.card_org_3_5, R.drawable.card_org_3_6, R.drawable.card_org_3_7, R.drawable.card_org_3_8, R.drawable.card_org_3_9, 
				R.drawable.card_org_3_10, R.drawable.card_org_3_11, R.drawable.card_org_3_12,R.drawable.card_org_3_13,},
	};
	
	/**
	 * Get the poker card Bitmap object.
	 * 
	 * @param pUserCardType - The value of the current card type.
	 * @param pUserCardStyle - The value of the current card style.
	 * @param pUserCardNum - The value of the current card num.
	 * @param pUserFrontCanvas - The value of the current front canvas.
	 * <li>0: The card style is drawn over the card number</li>
	 * <li>otherwise: The card number is drawn over the card style</li>
	 * @param pCardPattern - The pattern index from 0 to 3.
	 * @param pCardNum - The index of the number array from 0 to 12.
	 * <li>0: ace</li>
	 * <li>10: jack</li>
	 * <li>11: queen</li>
	 * <li>12: king</li>
	 * @param pContext
	 * @return the poker card Bitmap object 
	 */
	public static Bitmap getPokerCardBitmap(int pUserCardType, int pUserCardStyle, int pUserCardNum, int pUserFrontCanvas, int pCardPattern, int pCardNum, Context pContext) {
		Bitmap vBitmap, vChosenCardTypeBitmap, vChosenCardTypeMarkBitmap;
		
		vBitmap =  null;
		vChosenCardTypeBitmap =  null;
		vChosenCardTypeMarkBitmap =  null;
		
		// Every type except the basic one is built from layers. For example, type 2 decodes
		// card_b_level0 as the type layer and card_b_level1 as the mark, and type 21 or more uses
		// the custom picture. The basic type skips layering and decodes
		// gOriginalCard[pCardPattern][pCardNum] directly, so pCardPattern must be 0 to 3 and
		// pCardNum 0 to 12 or the lookup throws.
		if (pUserCardType != gUserCardTypeBasicUnlock) {
			//for gCardType
			if (pUserCardType < gCard.length) { //Indexes from gCard.length on are the custom picture.
				// Type -1 passes the basic-type test and the gCard.length test, but both guards
				// skip it, leaving no type layer. Sample previews use this to draw style and
				// number alone.
				if (pUserCardType != -1) {
					vChosenCardTypeBitmap = BitmapFactory.decodeResource(pContext.getResources(), gCard[pUserCardType][0]);
				}
				
				// Only rows 2 and 4 of gCard have a second entry, so only those two types get a
				// mark layer.
				if (pUserCardType != -1 && gCard[pUserCardType].length > 1) {
					vChosenCardTypeMarkBitmap = BitmapFactory.decodeResource(pContext.getResources(), gCard[pUserCardType][1]);
				}
			}		
			//for custom
			else {
				// With no custom picture loaded, the type layer stays null and the card shows only
				// its style and number.
				if (gCustomFileBitmap != null) {
					vChosenCardTypeBitmap = Bitmap.createBitmap(gCustomFileBitmap);
				}
			}		
			// The overload sizes, paints and recycles these layers, so this method does not touch
			// them again.
			vBitmap = getPokerCardBitmap(vChosenCardTypeBitmap, vChosenCardTypeMarkBitmap, pUserCardStyle, pUserCardNum, pUserFrontCanvas, pCardPattern, pCardNum, pContext);
		}
		else {
			//original
			vBitmap = BitmapFactory.decodeResource(pContext.getResources(), gOriginalCard[pCardPattern][pCardNum]);
		}
		
		return vBitmap;
	}
	
	/**
	 * Get the poker card Bitmap object.
	 * 
	 * @param pChosenCardTypeBitmap - The card type Bitmap object, may be null.
	 * @param pChosenCardTypeMarkBitmap - The card type mark Bitmap object drawn on top of all layers, may be null.
	 * @param pUserCardStyle - The value of the current card style.
	 * @param pUserCardNum - The value of the current card num.
	 * @param pUserFrontCanvas - The value of the current front canvas.
	 * <li>0: The card style is drawn over the card number</li>
	 * <li>otherwise: The card number is drawn over the card style</li>
	 * @param pCardPattern - The pattern index from 0 to 3.
	 * @param pCardNum - The index of the number array from 0 to 12.
	 * <li>0: ace</li>
	 * <li>10: jack</li>
	 * <li>11: queen</li>
	 * <li>12: king</li>
	 * @param pContext
	 * @return the poker card Bitmap object
	 */
	public static Bitmap getPokerCardBitmap(Bitmap pChosenCardTypeBitmap, Bitmap pChosenCardTypeMarkBitmap, int pUserCardStyle, int pUserCardNum, int pUserFrontCanvas, int pCardPattern, int pCardNum, Context pContext) {
		Bitmap vBitmap, vCardTypeBitmap, vCardStyleBitmap, vCardNumBitmap, vCardTypeMarkBitmap;
		vBitmap =  null;
		vCardTypeBitmap =  null;
		vCardStyleBitmap =  null;
		vCardNumBitmap =  null;
		vCardTypeMarkBitmap =  null;
	
		//for gCardType
		if (pChosenCardTypeBitmap != null) {
			vCardTypeBitmap = pChosenCardTypeBitmap;
			// Each layer is passed through ImageChooseStyle.Adjust with 1 and the 75 by 110 card
			// size, the same size as the canvas allocated below.
			vCardTypeBitmap = ImageChooseStyle.Adjust(vCardTypeBitmap, 1, gActualFileWidth, gActualFileHeight);
		}
		
		//for gCardStype
		if (pUserCardStyle != -1) {
			// -1 skips the style layer. Otherwise the row is the style and the column the suit
			// pattern; for example, style 0 with pattern 3 decodes cardpic_a_3.
			vCardStyleBitmap = BitmapFactory.decodeResource(pContext.getResources(), gCardStyle[pUserCardStyle][pCardPattern]);
			vCardStyleBitmap = ImageChooseStyle.Adjust(vCardStyleBitmap, 1, gActualFileWidth, gActualFileHeight);
		}

		//for gCardNum
		if (pUserCardNum != -1) {
			// -1 skips the number layer. For example, set 6 with rank 0 decodes cardnum_h_01,
			// because row 6 holds the h set.
			vCardNumBitmap = BitmapFactory.decodeResource(pContext.getResources(), gCardNum[pUserCardNum][pCardNum]);
			vCardNumBitmap = ImageChooseStyle.Adjust(vCardNumBitmap, 1, gActualFileWidth, gActualFileHeight);
		}

		//for gCardTypeMark
		if (pChosenCardTypeMarkBitmap != null) {
			vCardTypeMarkBitmap = pChosenCardTypeMarkBitmap;
			vCardTypeMarkBitmap = ImageChooseStyle.Adjust(vCardTypeMarkBitmap, 1, gActualFileWidth, gActualFileHeight);
		}
		
		//對這些Photo作Painting的動作與記憶體釋放的動作
		vBitmap = Bitmap.createBitmap(gActualFileWidth, gActualFileHeight, Bitmap.Config.ARGB_8888);
		// All layers paint into one new ARGB_8888 bitmap, so any area that no layer covers stays
		// transparent in the result.
		Canvas canvas = new Canvas(vBitmap);
		
		//花紋painting
		if (vCardTypeBitmap != null) {
			// The type layer is painted first, so it sits at the bottom. Like the style and number
			// layers, it is placed one pixel in from the top-left corner.
			canvas.drawBitmap(vCardTypeBitmap, 1, 1, null);  
		}
		
		//數字與花式painting
		if (pUserFrontCanvas == 0) {
			if (vCardNumBitmap != null) {
				canvas.drawBitmap(vCardNumBitmap, 1, 1, null);  
			}
			if (vCardStyleBitmap != null) { 
				canvas.drawBitmap(vCardStyleBitmap, 1, 1, null); 
			}
		}
		else {
			if (vCardStyleBitmap != null) { 
				canvas.drawBitmap(vCardStyleBitmap, 1, 1, null); 
			}
			if (vCardNumBitmap != null) {
				canvas.drawBitmap(vCardNumBitmap, 1, 1, null);  
			}
		}
		
		//card type mark painting
		if (vCardTypeMarkBitmap != null) {
			// The mark is painted last and at 0,0 rather than 1,1, so it covers every other layer
			// and lines up with the canvas corner.
			canvas.drawBitmap(vCardTypeMarkBitmap, 0, 0, null);  
		}
		
		// After painting, all four layer bitmaps go to MemoryRecycle.bitmapRecycle. These include
		// whatever Adjust returned for the caller's type and mark bitmaps, so the only bitmap
		// returned is the newly composed one.
		MemoryRecycle.bitmapRecycle(vCardTypeBitmap);
		MemoryRecycle.bitmapRecycle(vCardStyleBitmap);
		MemoryRecycle.bitmapRecycle(vCardNumBitmap);
		MemoryRecycle.bitmapRecycle(vCardTypeMarkBitmap);
		
		return vBitmap;
	}
    
	/**
	 * Get the custom picture Bitmap object.
	 * 
	 * @param pContext
	 * @param pPreferenceDB - The preference database name used in the application.
	 * @param pVersion - The value of the current version.
	 * @param pUserChooseCustomIndex - The value of the custom picture sequence number.
	 * @return the custom picture Bitmap object
	 */
    public static Bitmap getPokerCustomPicBitmap(Context pContext, String pPreferenceDB, int pVersion, int pUserChooseCustomIndex) {
		Bitmap vBitmap = null;
    	try {
			// Loads the stored picture for pUserChooseCustomIndex, sizes it to the card, rounds
			// its corners with radius 10 and adds a shadow of 3. Any exception along the way is
			// swallowed and the method returns null.
			Bitmap vBitmapTemp = convertDbBlobToBitmap(pContext, pPreferenceDB, pVersion, pUserChooseCustomIndex);
			vBitmapTemp = ImageChooseStyle.Adjust(vBitmapTemp, 1, gActualFileWidth, gActualFileHeight);
			vBitmap = RoundRadiusImage.generateRoundRadius(vBitmapTemp, 10);
			vBitmap = ShadowImage.generateShadow(vBitmap, 3); 
		} catch (Exception e) {}
		
		return vBitmap;
    }
    
    /**
     * Get the custom picture Bitmap object.
     * 
     * @param pImageByteArray - The byte array of the custom picture.
     * @return the custom picture Bitmap object
     */
    public static Bitmap getPokerCustomPicBitmap(byte[] pImageByteArray) {
		Bitmap vBitmap = null;
		try {
			// A null array returns null with no decoding. Otherwise the bytes go through the same
			// sizing, corner and shadow steps as the database version, and any exception again
			// yields null.
			if(pImageByteArray != null) {
				Bitmap vTestBitmap = ImageChooseStyle.Adjust(BitmapUtil.bytesToBitmap(pImageByteArray), 1, gActualFileWidth, gActualFileHeight);
				vTestBitmap = RoundRadiusImage.generateRoundRadius(vTestBitmap, 10);
				vTestBitmap = ShadowImage.generateShadow(vTestBitmap, 3);
				vBitmap = vTestBitmap;				
			}
		} catch (Exception e) {}
		
		return vBitmap;
    }
	
	/**
	 * Get the poker card Sample Drawable object.
	 * 
	 * @param pUserCardType - The value of the current card type.
	 * @param pUserCardStyle - The value of the current card style.
	 * @param pUserCardNum - The value of the current card num.
	 * @param pUserFrontCanvas - The value of the current front canvas.
	 * <li>0: The card style is drawn over the card number</li>
	 * <li>otherwise: The card number is drawn over the card style</li>
	 * @param pSampleType - The type of the sample.
	 * <li>1: The card type only</li>
	 * <li>2, 3, 4: The whole card</li>
	 * @param pContext
	 * @return the poker card Sample Drawable object, or null for any other sample type
	 */
	public static Drawable getPokerCardSampleDrawable(int pUserCardType, int pUserCardStyle, int pUserCardNum, int pUserFrontCanvas, int pSampleType, Context pContext) {
		Drawable vDrawable = null;	
		// Every sample starts from the full card for pattern 3 and rank 0, the ace; for the basic
		// type this is gOriginalCard[3][0].
		Bitmap vChooseCardBitmap = PokerCard.getPokerCardBitmap(pUserCardType, pUserCardStyle, pUserCardNum, pUserFrontCanvas, 3, 0, pContext);
		if (pSampleType == 1) {
			// Sample type 1 builds a second card with style and number set to -1, which leaves
			// only the type layer and its mark. It paints that card one pixel in on a transparent
			// bitmap the size of the full card. For the basic type the -1 values have no effect,
			// so this is again the original ace.
			Bitmap vTypeBitmap = PokerCard.getPokerCardBitmap(pUserCardType, -1, -1, pUserFrontCanvas, 3, 0, pContext);
			Bitmap bmOverlay = Bitmap.createBitmap(vChooseCardBitmap.getWidth(), vChooseCardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    	Canvas canvasProcess = new Canvas(bmOverlay);
	    	canvasProcess.drawBitmap(vTypeBitmap, 1, 1, null);
	    	MemoryRecycle.bitmapRecycle(vChooseCardBitmap);
	    	MemoryRecycle.bitmapRecycle(vTypeBitmap);
			vDrawable = new BitmapDrawable(bmOverlay);
		}
		else if (pSampleType == 2) {
			Bitmap vTypeStyleBitmap = PokerCard.getPokerCardBitmap(-1, pUserCardStyle, pUserCardNum, pUserFrontCanvas, 3, 0, pContext);
			// Sample types 2 and 4 paint the full card one pixel in on a new bitmap of the same
			// size, so the top row and left column stay transparent; the full card is then
			// recycled.
			Bitmap bmOverlay = Bitmap.createBitmap(vChooseCardBitmap.getWidth(), vChooseCardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvasProcess = new Canvas(bmOverlay);
	    	canvasProcess.drawBitmap(vChooseCardBitmap, 1, 1, null);
	    	MemoryRecycle.bitmapRecycle(vChooseCardBitmap);
	    	MemoryRecycle.bitmapRecycle(vTypeStyleBitmap);
			vDrawable = new BitmapDrawable(bmOverlay);
		}
		else if(pSampleType == 3) {
			// Sample type 3 wraps the full card directly, with no extra bitmap.
			vDrawable = new BitmapDrawable(vChooseCardBitmap);
		}
		else if(pSampleType == 4) {
			Bitmap vTypeNumBitmap = PokerCard.getPokerCardBitmap(-1, -1, pUserCardNum, pUserFrontCanvas, 3, 0, pContext);
			Bitmap bmOverlay = Bitmap.createBitmap(vChooseCardBitmap.getWidth(), vChooseCardBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvasProcess = new Canvas(bmOverlay);
	    	canvasProcess.drawBitmap(vChooseCardBitmap, 1, 1, null);
	    	MemoryRecycle.bitmapRecycle(vChooseCardBitmap);
	    	MemoryRecycle.bitmapRecycle(vTypeNumBitmap);
			vDrawable = new BitmapDrawable(bmOverlay);
		}
		
		return vDrawable;
	}
    
	
	/**
	 * Reads the pic_image blob from preferenceSetupCustomPic rows whose pic_seq equals
	 * pCustomSequenceId and decodes the first non-null one with BitmapUtil.bytesToBitmap. If no
	 * row matches or every blob is null, it returns null.
	 */
	public static Bitmap convertDbBlobToBitmap(Context context, String gPreferenceDB, int gVersion, int pCustomSequenceId) {
		Bitmap bitmap = null;
		// Each call opens a new adapter with the given database name and version; the cursor and
		// the adapter are both closed before the method returns.
		dbPreferenceAdapter db = new dbPreferenceAdapter(context, gPreferenceDB, null, gVersion);
		Cursor cursor = db.select("select pic_image  from preferenceSetupCustomPic where pic_seq = " + pCustomSequenceId);
		if(cursor.getCount() > 0) {
			int col_index1 = cursor.getColumnIndex("pic_image");
			// moveToFirst runs before the do-while, so the first row is read before moveToNext
			// advances.
			cursor.moveToFirst();
			if (cursor != null) {
				do {
					byte[] image = cursor.getBlob(col_index1);
					if(image != null) {
						bitmap = BitmapUtil.bytesToBitmap(image);
						// The break stops at the first non-null blob, so later rows with the same
						// pic_seq are ignored.
						break;
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return bitmap;
	}
}

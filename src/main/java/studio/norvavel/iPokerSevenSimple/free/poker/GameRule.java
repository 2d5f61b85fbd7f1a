package studio.norvavel.iPokerSevenSimple.free.poker;

//有關GAME基本Rule異動需要調整的都在這邊:
//1.好牌順序
//2.遊戲種類
//3.選單排序
//4.記錄存取Picture常數
//etc.

public class GameRule {
	public static int gLevelNum[][] = {{-1, -2}, {-3, -3}, {-3, -3}, {-3, -3}};
	
	//To setup Level priority 
	//Poker priority from 13(A, AK, AK..) to 1(7, 7, 7..)
	//GOLD 13 > 2
	//SILVER 11 > 4
	//BRONZE 9 > 6
	//NULL 7 > 8
	//SEVEN 5 > 8
	//SIX 3 > 4
	//No. 1    2    3    4    5    6    7    8    9    10   11   12   13	
	public static int gAILevelPriority[][] = { 
		                                             {  13,  11,  9, 7,  5,  3,  1,  2,  4,  6,  8, 10, 12},  //Level Poker
	                                                 {  13,  12, 11, 7,  6,  5,  1,  2,  3,  4,  8,  9, 10},  //Level1
	                                                 {   2,   3,  4, 9, 11, 12, 13, 10,  8,  7,  6,  5,  1},  //Level2                                            
	                                                 {   1,   3,  4, 6,  7, 10, 13, 12, 11,  9,  8,  5,  2}}; //Level3

    //Level Interval
	public final static int gAILevelInterval = 1000;
	
	//遊戲存檔相關資料
	public static int gGameType = 6; //0:Gambling 1: 7m 2: 7ps 3: 7psm 4: 7nn 5: 7nnp 6: 7nnps
	/**
	 * These settings are mutable statics shared by the whole process.
	 */
	public static int gGameTypeUnlocked = 0;
	public static int gDefinePlayerUnlocked = 0;
	public static int gAutoPrompt = 0;
	public static int gThrowMethod = 0;       
	public static int gStartPageType = 3;
	public static int gCoverDeleteType = 1;
	public static int gScoreType = 0;
	public static int gWinnerNoCoverScore2 = 0;
	public static int gLastIsStartScore4 = 0;

	//To setup levels requirements
	public final static int gPageScoreTypeNum = 5; //獎杯數量
	/**
	 * Unlock thresholds in points. Custom pictures need 2000, twice the game type and player
	 * auto-unlock values.
	 */
	public final static int gGeneralUnlockScore = 100;
	public final static int gGameTypeAutoUnlockScore = 1000;
  	public final static int gDefinePictureUnlockScore = 2000;
	public final static int gDefinePlayerAutoUnlockScore = 1000;

	//基本
	//For Game
	public final static int gMenuType = 0; //0:Option Menu  1:Slide Menu

    //For SDCARD
	public final static String photoCutPrefix = ".pokerSimple";
	
	public final static String gAdMobKeywordUrl = "";
}

package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.baseModel;

/**
 * Game screen for four players. Player index 0 is the person and 1 to 3 are computer players.
 */
public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private float px = 1.0f;
	private int gMusicType;   //0為靜音，1為有音樂
	private int gScreenWidth;     //螢幕寬度
	private int gAvailableHeight;   //有效之可顯示高度寬度
	private int gPlayer;			//0為 Player1 , 1為 Player2 , 2為 Player3 , 3為 Player4
	private final int[][] gPageNum;  //存放發牌紙牌牌面，順序由小排到大
	private final int[] gPageOrder;   //存放發牌順序陣列						
	private final int[] gTolNum;   //存放發牌點數陣列
	private final int[] gThrowNum;   //gThrowNum目前玩家連續出牌數
	private int gThrowTol;
	private final int[][] gThrowPage;    	//存放每個玩家出牌順序至桌面上
	private final int[] gPersonPageStandIn; 	//存放人類是否代打，0為非代打，1為有代打
	private final int[][] gLevelNum;    //gLevelNum為每一等級第一張需要出牌的紙牌數字
	private int gScreenOrientation;  //紀錄螢幕方向
	private ImageView[] gFace;     //Player 臉部按鈕項目
	private Bitmap[] gFaceBitmap;   //Player圖形
	private int[][] gFaceSize;    //Player臉部按鈕大小
	private int[][] gFaceLoc;    //Player臉部按鈕座標layout位置 
	private TextView[] gFaceThrowNum;  //存放在桌面上出牌總數
	private ImageView[][] gPageStartShow;  //存放開始時每個等級所顯示之提示 ui
	private ImageView gRefreshIcon;    //重新開始按鈕
	private ImageView gMusicSwitchIcon;   //音樂開關按鈕
	private ImageView gCurrentPlayerArrow;    //手機出牌指示箭頭
	private ImageView gComputerCoverImage;	//過牌封面
	private SoundPool soundPool;     // 連結遊戲音樂物件項目
	private HashMap<Integer, Integer> soundPoolMap;   // 連結遊戲音樂物件項目
	private int gComputerCardDistH;   //在電腦出牌，兩張紙牌左右之間間隔
    private int gComputerCardDistV;   //在電腦出牌，兩張紙牌上下之間間隔
    private int gComputerCardWidth;    //在電腦出牌，紙牌寬度大小
    private int gComputerCardHeight;    //在電腦出牌，紙牌高度大小
    private int gPersonCardWidth;    //在個人出牌，紙牌寬度大小
    private int gPersonCardHeight;    //在個人出牌，紙牌高度大小
    private int gPersonOriginalY;    //在個人出牌，起始 y 座標
    private int gUserPlayerArrowY;    //在個人出牌，指示箭頭 y 座標
	private List<Integer> gPageCustomSeqList;  //使用者自定義圖片所出現亦出現在框架上順序紙牌號碼
	private ImageView[] gPage;            //存放紙牌項目
	private boolean[] gPageDisplay;  //記錄紙牌是否已經可以顯示出來
	private AbsoluteLayout ll;
	private ExplosionField gExplosionField;    //gExplosionField 用於設定按下 refresh 時之紙牌爆炸效果
	private SnowEffect se;
	private int gCurrentScore;     //目前得分紀錄
	private int gAILevel;  //等級順位時之歸屬遊戲等級
	private int gAILevelShow; //等級順位時之歸屬遊戲等級作為顯示
    //以下項目用於資源庫管理
	private String[] gPlayerName;
    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;    
    private int gWinnerTransparentCard;  //定義勝方底牌是否顯示出來
    //以下項目用於出牌設定
    private boolean gOpaque;        //gOpaque為是否所有卡牌呈現透明狀態之變數
    private int gAILevelUpAndDiffUp;  //是否累計記分提昇AI等級
    private int gPlayer1First;  //是否 Player1 先發牌
    
	/**
	 * Builds sounds, sizes, faces, count badges, the cover, the toolbar, the 52 card views and the
	 * arrow. Card and face sizes must be set first, since every position below is derived from
	 * them.
	 */
	private void initialData() {
		//Computer Sound Initial
		soundPool = new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundPoolMap.put(0, soundPool.load(this, R.raw.refresh_blackout_harp1, 1));
		soundPoolMap.put(1, soundPool.load(this, R.raw.card_throw, 1));
		
		//Person Face 及電腦出牌尺寸設定 & 手機出牌指示箭頭 y 座標設定
		if(gScreenOrientation == 0) {   //直式
			// Portrait sizes come from screen width. At width 1080 a card is 162 x 216, a computer
			// card is 81 x 108, and both spacings are 54.
			gPersonCardWidth = (int) (gScreenWidth * 3 / 20);
			gPersonCardHeight = (int)(gScreenWidth * 4 / 20);
			gComputerCardWidth = (int)(gPersonCardWidth * 0.5f);
			gComputerCardHeight = (int)(gPersonCardHeight * 0.5f);
			gComputerCardDistH = gPersonCardWidth / 3;
			gComputerCardDistV = gPersonCardHeight / 4;
			// The player's card row sits 5 px above the bottom of the available height.
			gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
			// The arrow sits above the card row by 10*px, plus half a card width, plus 32*px.
			gUserPlayerArrowY = (int)(gPersonOriginalY-(10f*px)-(gPersonCardWidth/2f)-(32f*px));
		} else {     //橫式
			// Landscape sizes come from available height. At height 1000 a card is 175 wide and
			// (int)(1000/4.7) - 4 = 208 high.
			gPersonCardWidth = (int) (gAvailableHeight * 3.5 / 20);
			gPersonCardHeight = (int)(gAvailableHeight / 4.700000047683716) - 4;   
			gComputerCardWidth = (int)(gPersonCardWidth * 0.5f);
			gComputerCardHeight = (int)(gPersonCardHeight * 0.5f);
			gComputerCardDistH = gPersonCardWidth / 2;
			gComputerCardDistV = gPersonCardHeight / 5;
			gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
			gUserPlayerArrowY = (int)(gPersonOriginalY-(8f*px)-(32f*px));
		}
		
		//設定 Player Name
		if(gPlayerName[1].equals(""))   //Player1姓名為空白時自動設定
			gPlayerName[1] = getString(R.string.player) + " 1";
		if(gPlayerName[2].equals(""))   //Player2姓名為空白時自動設定
			gPlayerName[2] = getString(R.string.player) + " 2";
		if(gPlayerName[3].equals(""))   //Player3姓名為空白時自動設定
			gPlayerName[3] = getString(R.string.player) + " 3";
		
		//Face Initial
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];         //gFaceSize (x寬,y長)
		gFaceLoc = new int[4][2];       //gFaceLoc (x,y)
		gFaceThrowNum = new TextView[4];      //顯示撲克牌張數
		
    	//設定 0 號臉部按鈕項目 Single Player Player1（0 號按鈕），設定 x 座標及寬度
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		// The cast works only while person_face1 is a bitmap drawable.
		gFaceBitmap[0] = ((BitmapDrawable) gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gPersonCardWidth;
		gFaceSize[0][1] = gPersonCardWidth;
		
		if(gScreenOrientation==0) { //直式
			gFaceLoc[0][0] = (int)(5 * px);
			// In portrait the face sits directly on top of the player's card row. In landscape it
			// is bottom-aligned with the same 5 px margin.
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardHeight - gPersonCardWidth;      //row size=5 
		} else {     			//橫式
			gFaceLoc[0][0] = (int)(5 * px);
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardWidth;      //row size=5
		}
		
		ll.addView(gFace[0],new AbsoluteLayout.LayoutParams(
    			gFaceSize[0][0], gFaceSize[0][1],
    			gFaceLoc[0][0], gFaceLoc[0][1]));     
    			
		//設定 1 號臉部按鈕項目，或是 Player2，設定 x 座標及寬度
    	gFace[1] = new ImageView(this);
    	gFace[1].setId(1);
    	gFaceSize[1][0] = gComputerCardHeight;
    	gFaceSize[1][1] = gComputerCardHeight;
    	gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
    	// Face 1's y is one computer card height plus 15, plus 14 vertical spacings below the top.
    	gFaceLoc[1][1] = gComputerCardHeight+5+10+((gComputerCardDistV*14));    	    	    	
    	
    	gFaceBitmap[1] = getComputerPlayerCustomImage(1);
    	gFace[1].setImageBitmap(gFaceBitmap[1]);
    	
    	ll.addView(gFace[1],new AbsoluteLayout.LayoutParams(
    			gFaceSize[1][0], gFaceSize[1][1],
    			gFaceLoc[1][0], gFaceLoc[1][1]));
    	
    	//設定 2 號臉部按鈕項目，或是 Player3，設定 x 座標及寬度
    	gFace[2] = new ImageView(this);
    	gFace[2].setId(2);
    	gFaceSize[2][0] = gComputerCardHeight;
    	gFaceSize[2][1] = gComputerCardHeight;
    	gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth -(5*2);      //row size=5
    	gFaceLoc[2][1] = 5;    	    	    	    	    	
    	gFaceBitmap[2] = getComputerPlayerCustomImage(2);
    	gFace[2].setImageBitmap(gFaceBitmap[2]);
    	
    	ll.addView(gFace[2],new AbsoluteLayout.LayoutParams(
    			gFaceSize[2][0], gFaceSize[2][1],
    			gFaceLoc[2][0], gFaceLoc[2][1]));
    	
    	//設定 3 號臉部按鈕項目，或是 Player4，設定 x 座標及寬度
    	gFace[3] = new ImageView(this);
    	gFace[3].setId(3);
    	gFaceSize[3][0] = gComputerCardHeight;
    	gFaceSize[3][1] = gComputerCardHeight;
    	gFaceLoc[3][0] = 5;      //row size=5
    	gFaceLoc[3][1] = 5;    	    	    	    	
    	gFaceBitmap[3] = getComputerPlayerCustomImage(3);
    	gFace[3].setImageBitmap(gFaceBitmap[3]);
    	
    	ll.addView(gFace[3],new AbsoluteLayout.LayoutParams(
    			gFaceSize[3][0], gFaceSize[3][1],
    			gFaceLoc[3][0], gFaceLoc[3][1]));
    	
    	//設定顯示出牌數量，或是Player1之顯示位置
    	int vSizeW = (int) (18f * px);
    	int vSizeH = (int) (18f * px);
    	
    	gFaceThrowNum[0] = new TextView(this);
    	gFaceThrowNum[0].setBackgroundResource(R.layout.layout_border);
    	gFaceThrowNum[0].setPadding(0, 0, 0, 0);
    	gFaceThrowNum[0].setGravity(Gravity.CENTER); 
    	gFaceThrowNum[0].setTextColor(Color.BLACK);
    	// The size is given in raw pixels, scaled by px.
    	gFaceThrowNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f*px);   
    	// Player1's count badge overlaps the face's bottom-right corner, half of its width hanging
    	// past the right edge.
    	ll.addView(gFaceThrowNum[0],new AbsoluteLayout.LayoutParams(vSizeW, vSizeH, 	 		
    			gFaceLoc[0][0]+gFaceSize[0][0]-(vSizeW/2), gFaceLoc[0][1]+gFaceSize[0][1]-(vSizeH)));

    	//設定顯示出牌數量，或是Player2之顯示位置
    	gFaceThrowNum[1] = new TextView(this);
    	gFaceThrowNum[1].setBackgroundResource(R.layout.layout_border);
    	gFaceThrowNum[1].setPadding(0, 0, 0, 0);
    	gFaceThrowNum[1].setGravity(Gravity.CENTER); 
    	gFaceThrowNum[1].setTextColor(Color.BLACK);
    	gFaceThrowNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f*px);   
    	ll.addView(gFaceThrowNum[1],new AbsoluteLayout.LayoutParams(vSizeW, vSizeH,  		
    			gFaceLoc[1][0]-(vSizeW/2), gFaceLoc[1][1]+gFaceSize[1][1]-(vSizeH/2)));

    	//設定顯示出牌數量，或是Player3之顯示位置
    	gFaceThrowNum[2] = new TextView(this);
    	gFaceThrowNum[2].setBackgroundResource(R.layout.layout_border);
    	gFaceThrowNum[2].setPadding(0, 0, 0, 0);
    	gFaceThrowNum[2].setGravity(Gravity.CENTER); 
    	gFaceThrowNum[2].setTextColor(Color.BLACK);
    	gFaceThrowNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f*px);   
    	ll.addView(gFaceThrowNum[2],new AbsoluteLayout.LayoutParams(vSizeW, vSizeH,  	 		
    			gFaceLoc[2][0]-(vSizeW/2), gFaceLoc[2][1]+gFaceSize[2][1]-(vSizeH/2)));

    	//設定顯示出牌數量，或是Player4之顯示位置
    	gFaceThrowNum[3] = new TextView(this);
    	gFaceThrowNum[3].setBackgroundResource(R.layout.layout_border);
    	gFaceThrowNum[3].setPadding(0, 0, 0, 0);
    	gFaceThrowNum[3].setGravity(Gravity.CENTER); 
    	gFaceThrowNum[3].setTextColor(Color.BLACK);
    	gFaceThrowNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 8f*px);   
    	ll.addView(gFaceThrowNum[3],new AbsoluteLayout.LayoutParams(vSizeW, vSizeH,  		
    			gFaceLoc[3][0]+gFaceSize[3][0]-(vSizeW/2), gFaceLoc[3][1]+gFaceSize[3][1]-(vSizeH/2)));
    	
    	//設定 Player2、Player3 及 Player4 之不出牌封面
    	gComputerCoverImage = new ImageView(this);
    	// The cover is 1.5 times a computer card's height on each side. It is placed at (1,1) and
    	// stays hidden until needed.
    	ll.addView(gComputerCoverImage,new AbsoluteLayout.LayoutParams((int)(1.5f*gComputerCardHeight), (int)(1.5f*gComputerCardHeight), 1, 1));
    	gComputerCoverImage.setVisibility(View.INVISIBLE);
    	
    	//設定 toolbar 選單設定
    	addToolbarLayout();
    	//設定上方 toolbar 選單按鈕設定之 event 項目
    	addToolbarEvent();
    	//設定手機出牌每張選項卡之click event
    	PlayerOnClickEvent();
  	
    	//設定開始每個等級所顯示之提示 ui
    	gPageStartShow = new ImageView[4][2];
    	// gPageStartShow has 4 rows, so GameRule.gLevelNum.length must not exceed 4.
    	for(int i=0; i<GameRule.gLevelNum.length; i++) {
        	for(int j=0; j<2; j++) {
        		gPageStartShow[i][j] = new ImageView(this);
        		ll.addView(gPageStartShow[i][j]);
        	}    		
    	}

    	//線上卡牌設定
		gPage = new ImageView[52];    	
    	//設定 gPageDisplay 紀錄紙牌是否可以顯示出來
    	gPageDisplay = new boolean[52];

		for(int i=0;i<=51;i++) {
			gPage[i] = new ImageView(this);
			// The view id equals the card number, so the click handler can map a view back to its
			// card.
			gPage[i].setId(i);
			gPage[i].setOnClickListener(this);
			
			// With throw method 1 the cards are not clickable.
			if(GameRule.gThrowMethod==1)  //移動出牌法
				gPage[i].setClickable(false);
			
			ll.addView(gPage[i]);
			//設定 gPageDisplay 紀錄紙牌是否可以顯示出來
        	gPageDisplay[i] = false;
        	
		}
		
		//設定 gPageCustomSeqList 使用者自定義圖片所出現亦出現在框架上順序紙牌號碼
		getCustomPictureSequenceList(gPageCustomSeqList);

    	//手機出牌指示箭頭
		gCurrentPlayerArrow = new ImageView(this);
    	gCurrentPlayerArrow.setVisibility(View.INVISIBLE);    //初期不可見
    	ll.addView(gCurrentPlayerArrow);    	
	}
	
	//用於遊戲開始放置卡牌或是遊戲重新開機
	private void pokerRestart() {
		// Deals a new game. It picks card looks, sets the AI level, deals and sorts 13 cards per
		// player, resets counters and the toolbar, then makes the first throw.
		int vRandTemp=0;
		
		//設定撲克牌卡片背景類別
		if(PokerCard.gUserChooseCardType==0) {   //0：隨機
			prizeCardTypeSingleProcess(null, 0, 0, false);
		} else {
			// The chosen value is offset by one because 0 means random.
			PokerCard.gUserCardType = PokerCard.gUserChooseCardType-1;
			
			// Type 21 is the user's custom picture. If its bitmap cannot be loaded, the choice is
			// reset to 0 (random), so later restarts also fall back to random.
			if(PokerCard.gUserCardType==21) {   //自定義圖片
				PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
				
				if(PokerCard.gCustomFileBitmap==null) {
					PokerCard.gUserChooseCardType = 0;
					prizeCardTypeSingleProcess(null, 0, 0, false);
					
					baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
				}
			}
		}
		
		//設定背景圖案類別
		if(PokerCard.gUserChooseCardStyle == 0)  //0：隨機
			prizeCardStyleSingleProcess(null, 0, 0, false);
		else 
			PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle-1;
		
		//設定背景圖式編號
		if(PokerCard.gUserChooseCardNum == 0)   //0：隨機
			prizeCardNumSingleProcess(null, 0, 0, false);
		else
			PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum-1;
		
		//設定前景圖式編號（1或2）
		if(PokerCard.gUserChooseFrontCanvas == 0)   //0：隨機
			PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
		else
			PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas-1;
	
		//設定 AI Level
		if(gCurrentScore<0) gCurrentScore = 0;
		// Each 1000 points adds one AI level, e.g. score 2500 gives level 3. The score is floored
		// at 0 first, so the level is never below 1.
		gAILevel = (gCurrentScore/1000) + 1;
		// The shown level keeps the unclamped value, so it can exceed the clamped gAILevel below.
		gAILevelShow = gAILevel;

		if(gAILevel>GameRule.gAILevelPriority.length)
			gAILevel = GameRule.gAILevelPriority.length;
		
		//未開啟累計記分提昇AI等級時固定為等級 1
		if(gAILevelUpAndDiffUp==0)
			gAILevel = 1;
		
		//設定開始出現內容
		getStartLocation();

		//設定第一次發牌
		List<Integer> vCardAssign = new ArrayList<Integer>(); 
		//設定所有背景紙牌（包括id數字以及圖片）重新放入待發表中，以及各背景紙牌顯示設定
		for(int i=0;i<=51;i++){
			vCardAssign.add(i);
    		
    		// Types below 21 index gCardBackground. For the custom type a null bitmap leaves the
    		// view's previous image in place.
    		if(PokerCard.gUserCardType < 21) {
    			gPage[i].setImageResource(PokerCard.gCardBackground[PokerCard.gUserCardType]);
    		} else {
    			if(PokerCard.gCustomFileBitmap != null) gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
    		}
    		
    		gPage[i].setVisibility(View.VISIBLE);
    		
        	//設定 gPageDisplay 紀錄紙牌是否可以顯示出來
        	gPageDisplay[i] = false;			
		}
		
		//隨機取得待發表中紙牌並發給每位玩家
		for(int i=0;i<=3;i++)
			for(int j=0;j<=12;j++) {
				// With the Player1-first option on, player index 1 takes the start card as its
				// first card. The do-while below keeps index 0 from drawing it, so it is still in
				// the pool when player 1 deals its first card.
				if(i==1 && j==0 && gPlayer1First==1) {      //將起始出牌之紙牌發給此玩家
					for(int k=0;k<vCardAssign.size();k++) {
						if(vCardAssign.get(k)==gLevelNum[GameRule.gStartPageType][0]) {
							vRandTemp = k;
							break;
						}
					}
				} else 
					do {
						//隨機取得待發表中紙牌，若設定 Player1 先發則避免起始出牌之紙牌發給 0 號玩家
						vRandTemp = (int)(Math.random() * vCardAssign.size());					
					} while((i==0) && (gPlayer1First==1) && (vCardAssign.get(vRandTemp)==gLevelNum[GameRule.gStartPageType][0]));				
				
				gPageNum[i][j] = (Integer) vCardAssign.get(vRandTemp);
				// Removing the drawn card means no card is dealt twice, and 4 players times 13
				// cards empties the 52-card pool exactly.
				vCardAssign.remove(vRandTemp);
				
				// Whoever ends up holding the start card becomes the current player, so gPlayer
				// always ends on a valid seat once all 52 cards are dealt.
				if(gPageNum[i][j] == gLevelNum[GameRule.gStartPageType][0])   //持有起始出牌之紙牌者為目前玩家
					gPlayer = i;
			}
		
		//排列每位玩家紙牌由小至大
        for(int i=0;i<=3;i++)
            for(int j = 0; j <= 12;j++)
            	for(int k = j; k <= 12;k++)
            		if(gPageNum[i][k]<gPageNum[i][j]) {
	            		vRandTemp = gPageNum[i][k];
	            		gPageNum[i][k] = gPageNum[i][j];
	            		gPageNum[i][j] = vRandTemp;
            		}
		
		gThrowTol = 0;
		
		//設定是否能出牌以及出牌順序
		for(int i=0;i<=3;i++) {
			gPageOrder[i] = 12;
			gTolNum[i] = 0;
			gThrowNum[i] = 0;
		}

		//設定桌面上出牌，先歸零處理
		for(int i=0;i<=3;i++)
			for(int j = 0; j <= 12;j++)
				gThrowPage[i][j] = -1;    //歸零防止前次紀錄遺留
        
        //設定 Single Player，0 號按鈕之圖像
        gFace[0].setImageResource(R.drawable.person_face1);
		
        //設置每人紙牌初始化
		for(int i=0;i<=3;i++)
			for(int j = 0; j <= 12;j++)				
				pageInitLocation(i, j);
				
		//設定牌背 - 判斷是否顯示贏家底牌
		if(gWinnerTransparentCard==1 && !gOpaque)
			for (int j = 1;j<=3;j++) 
				for(int i=0;i<=12;i++) {
					// The card id gives the two face indexes: id/13 and id%13, e.g. id 27 gives 2
					// and 1.
					Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, gPageNum[j][i]/13, gPageNum[j][i]%13, getBaseContext());
					gPage[gPageNum[j][i]].setImageBitmap(b); 
					//設定 gPageDisplay 紀錄紙牌是否可以顯示出來
		        	gPageDisplay[gPageNum[j][i]] = true;
				}
		
		//設定牌背 - person
		for(int i=0;i<=12;i++) {
			Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, gPageNum[0][i]/13, gPageNum[0][i]%13, getBaseContext());
			gPage[gPageNum[0][i]].setImageBitmap(b);
			//設定 gPageDisplay 紀錄紙牌是否可以顯示出來
			gPageDisplay[gPageNum[0][i]] = true;
		}
		
		//設定人類是否代打，0為非代打，1為有代打
		for(int i = 0; i < 13;i++)
			gPersonPageStandIn[i] = 0;
		
		//設定Player1，2，3及4出牌總數
		for(int i = 0; i < 4;i++)
			gFaceThrowNum[i].setText("0");
		
    	//還原 toolbar 選單設定
		showTitle();
		gMusicSwitchIcon.setEnabled(true);
		if (gMusicType == 0)
			gMusicSwitchIcon.setImageResource(R.drawable.music_off_button);
		else
			gMusicSwitchIcon.setImageResource(R.drawable.music_on_button);
		
		// When a computer player holds the start card, refresh stays disabled.
		if(gPlayer>0) {	 //非 Player1 之顯示 
			gRefreshIcon.setEnabled(false);
			gRefreshIcon.setImageResource(R.drawable.refresh_disable);
		} else {	//Player1之顯示
			gRefreshIcon.setEnabled(true);
			gRefreshIcon.setImageResource(R.drawable.refresh_button);
		}
		
		//設定背景音樂
		playMusic(gMusicType);
		
		//設定開始下雪
		addContentView(se, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));				
		
		//設定 gExplosionField 用於設定按下 refresh 時之紙牌爆炸效果
		gExplosionField = ExplosionField.attach2Window(this);  
		
		//設定開始每個等級所顯示之提示 ui
		showStartLocation();
		
		//設定於發牌後開始第一次出牌
		throwPage(gLevelNum[GameRule.gStartPageType][0], 1);	
	}
	
    private void sidebarInitial() {
		//使用 android support v4 library 滑動側邊欄
    	slideMenuLayout = (DrawerLayout) findViewById(R.id.slideMenuLayout);
    	
    	//設定無法以手勢滑開側邊工具欄
    	slideMenuLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    	
    	slideMenuList = (ListView) findViewById(R.id.slideMenuList);
    	
    	// The drawer list is 88% of the screen width.
    	slideMenuList.getLayoutParams().width = (int) (gScreenWidth*0.88f);
    	
    	//設定 sidebar 之背景
    	slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
    	
    	setSidebarAdapter();
    	
    	//選單項目被選時的事件處理
    	slideMenuList.setOnItemClickListener(new ListView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//當被點選一個選項單時，關閉側邊欄
				if(slideMenuLayout.isDrawerOpen(slideMenuList)) {
					slideMenuLayout.closeDrawer(slideMenuList);
				}
				
				switch (position) {
					case 0:
						baseModel.myKnowlegeApp(mainProgram.this);
						break;
					case 1:
						prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 22, 2000, true);
						break;
					case 2:
						myChooseCardType();
						break;
					case 3:
						myChooseCardStyle();
						break;
					case 4:
						myChooseCardNum();						
						break;
					case 5:
						myChooseCardStyleFrontCanvas();
						break;
					case 6:
						myDefinePlayer();     //重新設定 Player Name
						break;
					case 7:
						myGameType();
						break;
					case 8:
						gameRuleSetup();	//遊戲設定
						break;
					case 9:
						myAutoPrompt();
						break;
					case 10:
						myAILevelUpAndDiffUp();  //是否累計記分提昇AI等級
						break;
		        	case 11:
		        		myPlayer1First();
		        		break;
		        	case 12:
		        		myThrowMethod();
		        		break;
					case 13:
						myScreenOrientation();
						break;
					case 14:
						myWinnerTransparentCard();
						break;
					case 15:
						myChooseClickAnimation();
						break;
					case 16:
						myChooseCardAnimation();   //選擇紙牌動畫效果展示
						break;
					case 17:
						myThrowSpeed();
						break;
					case 18:
						changeBackgroundTypeDialog();
						break;
					case 19:
						baseModel.myViewAllApp(mainProgram.this, 0);
						break;
				}
			}});
    }
}

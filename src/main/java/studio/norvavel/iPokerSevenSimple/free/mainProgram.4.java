package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.HashMap;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Cards are numbered 0..51 throughout: suit = n/13 and rank = n%13. Player 0 is the person;
 * players 1, 2 and 3 sit right, top and left.
 */
public class mainProgram extends Activity implements View.OnClickListener,View.OnLongClickListener {
	private float px = 1;
		
	private int gMusicType;
	
	private int gMaxScore;
	private int gCurrentScore;
	
	private ImageView[] gPage;
	private Bitmap[] gFaceBitmap;
	private ImageView[] gFace;
	private int[][] gFaceLoc;
	private int[][] gFaceSize;
	private TextView[] gFaceThrowNum;
	private boolean[] gPageDisplay;
	private final int[][] gPageNum;
	private final int[] gPageOrder;
	private final int[] gTolNum;
	private final int[] gThrowNum;
	private final int[][] gThrowPage;	
	private final int[] gPersonPageStandIn;
	private int gThrowTol;
	private int gComputerCardHeight;
	private int gComputerCardWidth;
	private int gComputerCardDistV;
	private int gComputerCardDistH;
	private int gPersonCardHeight;
	private int gPersonCardWidth;
	private int gPersonOriginalY;
	private int gScreenWidth;
	private int gAvailableWidth;
	private int gAvailableHeight;
	private ImageView gCurrentPlayerArrow;
	private int gUserPlayerArrowY;
	private int gPlayer;
	private ImageView gRefreshIcon;
	private int gLevelNumStart;
	private boolean gLastIsStartFlag;
	private ImageView gComputerCoverImage;
	private ExplosionField gExplosionField;
	private final int[][] gLevelNum;
	public int[] gLevelNumNext;
	private ImageView[][] gPageStartShow;
	private int gScreenOrientation;
	
	private int gAILevel;
	private int gAILevelShow;
	
	private int gThrowSpeed;
	private HashMap<Integer, Integer> soundPoolMap;
	private SoundPool soundPool;
	private boolean gAnimationRunningFlag;
	private AnimationSet am;
	private int gSoundEnable;
	
	/**
	 * Waits input[0] ms off the UI thread, then lets the current computer player move on the UI
	 * thread. gPlayer is read only after the wait, so the human's turn is never played for them.
	 */
	private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
		@Override
    	protected String doInBackground(Integer... input) {
			try {Thread.sleep(input[0]);} catch (Exception e) {}
			return null;
		}

		@Override
        protected void onPostExecute(String result) {	  	
			if (gPlayer>0) computerPlay(gPlayer);
		}
	}
	
	Handler handler;
	
	private void showTitle() {
		//标题栏颜色设置
		View title = getWindow().findViewById(android.R.id.title);
		((View) title.getParent()).setBackgroundResource(R.layout.title_bg);
		
		setTitle(Html.fromHtml(
			    "<font color='#000000'>" + getString(R.string.label_title_my_throw_num) + "</font>" +
			    "<font color='#FF0000'>" + gTolNum[0] + "</font> " +
			    "<font color='#000000'>" + getString(R.string.label_title_score) + "</font>" +
			    "<font color='#0000FF'>" + gCurrentScore + "</font> " +
			    "<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font>" +
			    "<font color='#0000FF'>" + gMaxScore + "</font> " +
			    "<font color='#000000'>" + getString(R.string.label_title_ai_level) + "</font>" +
			    "<font color='#0000FF'>" + gAILevelShow + "</font>"));
	}
	
	/**
	 * Row i of gLevelNum holds the two open ends of suit i. A code of -1 picks a random rank 0..11
	 * in that suit. A code of -2 copies column 0, or uses rank 12 if column 0 is rank 0. A code of
	 * -3 copies row 0's column shifted into suit i. Rows run in order, so -2 and -3 must only
	 * point at entries already filled.
	 */
	private void getStartLocation(){
		GameRule.gLevelNum[0][0]=GameRule.gGameType;
		for (int i=0;i<gLevelNum.length;i++){
			for (int j=0;j<gLevelNum[i].length;j++){
				// Row 1 with -1 yields 13..24, never 25.
				if (GameRule.gLevelNum[i][j]>=0) gLevelNum[i][j]=GameRule.gLevelNum[i][j];//固定数字
				else if (GameRule.gLevelNum[i][j]==-1) gLevelNum[i][j]=(int)(Math.random()*12+i*13);
				else if (GameRule.gLevelNum[i][j]==-2) {
					if (gLevelNum[i][0]%13!=0) gLevelNum[i][j]=gLevelNum[i][0];
					else gLevelNum[i][j]=gLevelNum[i][0]+12;
				}
				else if (GameRule.gLevelNum[i][j]==-3) gLevelNum[i][j]=gLevelNum[0][j]+i*13;
				// gLevelNumNext is set from row 0 only but is shared by every row. Column 0 grows
				// down and column 1 grows up, unless row 0 starts at rank 0 or rank 12, where the
				// step flips.
				if (i==0){
					if (j==0){
						if (gLevelNum[i][j]%13!=0) gLevelNumNext[j]=-1;
						else gLevelNumNext[j]=1;
					}
					else if (j==1){
						if (gLevelNum[i][j]%13!=12) gLevelNumNext[j]=1;
						else gLevelNumNext[j]=-1;
					}
				}
			}
		}
		// Rank of the starting card. It is later compared with the last card a player empties
		// their hand with.
		gLevelNumStart=gLevelNum[GameRule.gStartPageType][0]%13;
		gLastIsStartFlag=false;
	}
	
	private void showStartLocation(){
		for (int i=0;i<GameRule.gLevelNum.length;i++){
			for (int j=0;j<2;j++){
				// When both ends are still the same card, the second marker is hidden so the card
				// is not drawn twice.
				if (j==1&&gLevelNum[i][1]==gLevelNum[i][0]) gPageStartShow[i][j].setVisibility(View.GONE);
				else{
					gPageStartShow[i][j].setVisibility(View.VISIBLE);
					int vNum=gLevelNum[i][j];		
					int vType=vNum/13;
					Bitmap b=PokerCard.getPokerCardBitmap(PokerCard.gUserCardType,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,
							PokerCard.gUserFrontCanvas,vType,vNum%13,getBaseContext());
    	    		gPageStartShow[i][j].setImageBitmap(b);
    	    		pageThrowLocation(gPageStartShow[i][j],vNum);  
    	    		// The start markers are drawn faint so played cards on the same spot stand
    	    		// out.
    	    		gPageStartShow[i][j].setAlpha(50); 
				}
			}
		}	
	}
	
	/**
	 * Lays out card i of a hand. gPageOrder holds the index of the last card, so the hand has
	 * gPageOrder+1 cards.
	 */
	private String pageInitLocation(int pPlayer,int i){
		switch (pPlayer) {
		case 0:
			if (gScreenOrientation==0){
				// px is a float, so a gPageOrder of 0 gives Infinity rather than an exception. The
				// cast and cap below then clamp it to one card width plus 2px.
				int x=(int) ((gScreenWidth-px*2-px*2-gPersonCardWidth)/gPageOrder[pPlayer]);
    			if (x>gPersonCardWidth+px*2) x=(int) (gPersonCardWidth+px*2);
        		gPage[gPageNum[pPlayer][i]].setLayoutParams(new AbsoluteLayout.LayoutParams(
            				gPersonCardWidth,gPersonCardHeight,(int) (px*2+x*i),gPersonOriginalY));
        	}else{
        		gPage[gPageNum[pPlayer][i]].setLayoutParams(new AbsoluteLayout.LayoutParams(
                			gPersonCardWidth,gPersonCardHeight,gPersonCardWidth+5+(gScreenWidth-5-gPersonCardWidth-5)/13*i,
                			gPersonOriginalY));
        	}
			break;
		case 1:
			gPage[gPageNum[pPlayer][i]].setLayoutParams(new AbsoluteLayout.LayoutParams(
	      			gComputerCardWidth,gComputerCardHeight,gScreenWidth-gComputerCardWidth,gComputerCardHeight+10+gComputerCardDistV*(12-i)));
			break;
		case 2:
			gPage[gPageNum[pPlayer][i]].setLayoutParams(new AbsoluteLayout.LayoutParams(
	      			gComputerCardWidth,gComputerCardHeight,gScreenWidth-gComputerCardWidth*2-10-gComputerCardDistH*i,5));
			break;
		case 3:
			gPage[gPageNum[pPlayer][i]].setLayoutParams(new AbsoluteLayout.LayoutParams(
	      			gComputerCardWidth,gComputerCardHeight,5,gComputerCardHeight+10+gComputerCardDistV*(i)));
			break;
		default:
			break;
		}
		return null;
	}

	/**
	 * Portrait uses one column per suit across 5 gaps and one row per rank across 12 gaps. For
	 * example, 27 (suit 2, rank 1) goes in the third column, second row. Landscape swaps this:
	 * rank runs across at 2/3 card width, and suits are stacked at 0.8 card height.
	 */
	public int[] pageThrowLocation(View v, int pNum){
		int[] vPageLoc=new int[2];
		int vType=pNum/13;
		if (gScreenOrientation==0){
			int vDivideXSpace = (gScreenWidth-2*gComputerCardWidth-4*gPersonCardWidth)/5;//间作5份
			int vDivideYSpace = (int)((gUserPlayerArrowY-gPersonCardHeight-gComputerCardHeight-px*10)/12);
			vPageLoc[0] = gComputerCardWidth+vDivideXSpace+(gPersonCardWidth+vDivideXSpace)*vType;
			vPageLoc[1] = (int)(gComputerCardHeight+px*10+(pNum%13)*vDivideYSpace);
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(gPersonCardWidth, gPersonCardHeight, vPageLoc[0], vPageLoc[1]));
		}else{
			vPageLoc[0] = gComputerCardWidth+20+(gPersonCardWidth*2/3)*(pNum%13);
			vPageLoc[1] = (int)(gComputerCardHeight+5+vType*(gPersonCardHeight*0.8f+2));
			v.setLayoutParams(new AbsoluteLayout.LayoutParams(gPersonCardWidth, (int)(gPersonCardHeight*0.8f), vPageLoc[0], vPageLoc[1]));
		}
		return vPageLoc;
	}
	
	/**
	 * pStandIn 1 raises the card and anything else lowers it back. The left edge is kept. gPlayer
	 * is used as the hand index, so this is only meaningful on the person's turn.
	 */
	private void personCardPageStandIn(int pPersonCardPageIndex,int pStandIn){
		gPersonPageStandIn[pPersonCardPageIndex]=pStandIn;
		if (pStandIn==1){//站起来
			if (gScreenOrientation==0){
				gPage[gPageNum[gPlayer][pPersonCardPageIndex]].setLayoutParams(new AbsoluteLayout.LayoutParams(
	        			gPersonCardWidth,gPersonCardHeight,gPage[gPageNum[gPlayer][pPersonCardPageIndex]].getLeft(),
	        			gPersonOriginalY-(int)(10*px+gPersonCardWidth/2f)));
			}else{
				gPage[gPageNum[gPlayer][pPersonCardPageIndex]].setLayoutParams(new AbsoluteLayout.LayoutParams(
	        			gPersonCardWidth,gPersonCardHeight,gPage[gPageNum[gPlayer][pPersonCardPageIndex]].getLeft(),
	        			gPersonOriginalY-(int)(8*px)));
			}
		}else{
			gPage[gPageNum[gPlayer][pPersonCardPageIndex]].setLayoutParams(new AbsoluteLayout.LayoutParams(
        			gPersonCardWidth,gPersonCardHeight,gPage[gPageNum[gPlayer][pPersonCardPageIndex]].getLeft(),gPersonOriginalY));
		}
	}
	
    /**
     * pSty 1 plays the card onto the table. Any other value discards it as a penalty.
     */
    private String throwPage(final int pNum,final int pSty){
    	int[] vPageLoc=new int[2];
    	if (pSty==1){
    		int vType=pNum/13;
    		// The person's cards are already face up, so only a computer's card gets its face
    		// drawn here.
    		if (gPlayer!=0){
    			Bitmap b=PokerCard.getPokerCardBitmap(PokerCard.gUserCardType,PokerCard.gUserCardStyle,PokerCard.gUserCardNum,
    					PokerCard.gUserFrontCanvas,vType,pNum%13,getBaseContext());
    			gPage[pNum].setImageBitmap(b);  
    			gPageDisplay[pNum]=true;
    		}  	  		
    		vPageLoc=pageThrowLocation(gPage[pNum],pNum);  
    		for (int i=0;i<gLevelNum.length;i++){
    			for (int j=0;j<gLevelNum[i].length;j++){
    				if (pNum==gLevelNum[i][j]){
    					// An end moves only if the next card stays in the same suit. For example,
    					// 13 with step -1 would be 12, which is in suit 0, so that end stays
    					// closed.
    					if ((gLevelNum[i][j]+gLevelNumNext[j])/13==vType){//一样花色
    						gLevelNum[i][j]=gLevelNum[i][j]+gLevelNumNext[j];		
    					}
    				}
    			}
    		}
    	}else{
    		gPage[pNum].setLayoutParams(new AbsoluteLayout.LayoutParams(
        			gPersonCardWidth,gPersonCardHeight,gScreenWidth+10,1));
    		gThrowNum[gPlayer]++;
    		if (GameRule.gScoreType==0) gTolNum[gPlayer]=gTolNum[gPlayer]+pNum%13+1;//点数犯规规则
    		else if (GameRule.gScoreType==1) gTolNum[gPlayer]=gTolNum[gPlayer]+5;//5分规则
    		// -1 marks a free slot. If all 13 slots are taken, the card is not recorded.
    		for (int i=0;i<13;i++){
    			if (gThrowPage[gPlayer][i]==-1){
    				gThrowPage[gPlayer][i]=pNum; 
    				break;
    			}
    		}
    		if (gFaceThrowNum[gPlayer]!=null) gFaceThrowNum[gPlayer].setText(gThrowNum[gPlayer]+"");
    		showTitle();
    		if (gMusicType==2) playMusic(gMusicType);
    	}
    	    	 		
    		if (pSty==1){
    			AnimationInitial(gThrowSpeed,gPlayer,vPageLoc[0],vPageLoc[1]);
    			// The listener must be attached before startNow, or the end callback that moves
    			// the turn on would be missed.
    			am.setAnimationListener(new Animation.AnimationListener()
            	{
            		public void onAnimationEnd(Animation animation)
            		{
            			gAnimationRunningFlag=false;
            			throwPageAfter(pNum,1);
            		}       		
            		public void onAnimationRepeat(Animation animation) {}
            		public void onAnimationStart(Animation animation) {
            			gAnimationRunningFlag=true;
            			if (gSoundEnable==1) soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
            		}        
            	});
    			gPage[pNum].setAnimation(am);
    			am.startNow();
    		}else throwPageAfter(pNum,0); 
    	return null;
	}
    
    /**
     * Removes pNum from the current hand, re-lays it and passes the turn.
     */
    private void throwPageAfter(int pNum,int pSty){
    	int i,j;
    	for (i=0;i<13;i++) {
    		try {
    			if (gPageNum[gPlayer][i]==pNum) break;
    		} catch (Exception e) {
    			// If the lookup runs past the hand array, the shift below is skipped.
    			i=13;
    			break;
    		}
    	}
    	for (j=i;j<gPageOrder[gPlayer];j++) gPageNum[gPlayer][j]=gPageNum[gPlayer][j+1];    	
    	// The person's cards are all re-spaced, because their spacing depends on how many are
    	// held. Computer cards move only from the removed slot onward.
    	for (j=(gPlayer==0?0:i);j<gPageOrder[gPlayer];j++){
    		if (gPageNum[gPlayer][j]!=-1) pageInitLocation(gPlayer,j);
    	}
    	gPageOrder[gPlayer]=gPageOrder[gPlayer]-1;   	
    	// gPageOrder below 0 means the hand is now empty.
    	if (gPageOrder[gPlayer]<0&&pNum%13==gLevelNumStart) gLastIsStartFlag=true;
    	gThrowTol++;
    	// All 52 cards played or discarded ends the game.
    	if (gThrowTol==52) {		
			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
			gameOver();
		}else{
			showOrHidePlayer(gPlayer,false);
	    	gPlayer++;
	    	if (gPlayer>3) gPlayer=0;
	    	showOrHidePlayer(gPlayer,true);
	    	if (gPlayer>0) {
	    		gRefreshIcon.setEnabled(false);
	    		gRefreshIcon.setImageResource(R.drawable.refresh_disable);
	    	}else{
	    		gRefreshIcon.setEnabled(true);
	    		gRefreshIcon.setImageResource(R.drawable.refresh_button);
	    	}
	    	// After a play, the animation has already taken time, so the next computer moves at
	    	// once. After a discard, it waits gThrowSpeed ms.
	    	if (gPlayer>0) new ComputerPlayAsyncTask().execute(pSty==1?0:gThrowSpeed);
	    	else if (GameRule.gAutoPrompt==1) myAutoPromptAction(GameRule.gAutoPrompt);
		}
    }
    
    private void showOrHidePlayer(int pPlayer,boolean pShowFlag){
    	
    	// Arrow size is 32 units scaled by px.
    	int w=(int) (px*32);
		int h=(int) (px*32);
    	if (pPlayer==0){          		
    		if (pShowFlag){ 
    			gCurrentPlayerArrow.setVisibility(View.VISIBLE);
    			gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
    			gCurrentPlayerArrow.setLayoutParams(new AbsoluteLayout.LayoutParams(
        				w, h, (int)(gAvailableWidth/2f-w/2f), gUserPlayerArrowY));
    		}
    	}else{    		
    		if (pShowFlag){
    			// The active face grows by 12 on each side with a blue shadow, and is restored
    			// from gFaceBitmap when hidden. Hiding player 0 does nothing, because the arrow is
    			// simply moved to the next player.
    			gFace[pPlayer].setLayoutParams(new AbsoluteLayout.LayoutParams(gFaceSize[pPlayer][0]+12+12,gFaceSize[pPlayer][1]+12+12, 
        				gFaceLoc[pPlayer][0]-12, gFaceLoc[pPlayer][1]-12));    
        		ShadowImage.generateShadow(gFace[pPlayer],20, Color.BLUE);   
        		
    			gCurrentPlayerArrow.setVisibility(View.VISIBLE);
    			if (pPlayer==1){//右箭头
    				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
        			gCurrentPlayerArrow.setLayoutParams(new AbsoluteLayout.LayoutParams(
            				w, h, (int)(gAvailableWidth-gComputerCardWidth-px*5-w), (int)(gAvailableHeight/2f-h/2f)));
    			}else if (pPlayer==2){//上箭头
    				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
        			gCurrentPlayerArrow.setLayoutParams(new AbsoluteLayout.LayoutParams(
            				w, h, (int)(gAvailableWidth/2f-w/2f), (int)(gComputerCardHeight+px*5)));
    			}else if (pPlayer==3){//左箭头
    				gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
        			gCurrentPlayerArrow.setLayoutParams(new AbsoluteLayout.LayoutParams(
            				w, h, (int)(gComputerCardWidth+px*5), (int)(gAvailableHeight/2f-h/2f)));
    			}           			
    		}else {
    			gFace[pPlayer].setLayoutParams(new AbsoluteLayout.LayoutParams(gFaceSize[pPlayer][0],gFaceSize[pPlayer][1], 
        				gFaceLoc[pPlayer][0], gFaceLoc[pPlayer][1])); 
            	gFace[pPlayer].setImageBitmap(gFaceBitmap[pPlayer]);  
    		}    		
    	}
    }
    
    private String computerPlay(final int pPlayer){
    	int i,j,k,v;
    	int vThrowNum=0;
    	// Eight slots cover the two ends of four suits. The same card may be listed twice when
    	// both ends are equal.
    	int[] vPushNum=new int[8];
    	int vPushIndex=0;
    	for (i=0;i<8;i++) vPushNum[i]=-1;
    	for (i=0;i<4;i++){
    		for (j=0;j<=1;j++){
    			for (k=0;k<=gPageOrder[pPlayer];k++){
    				if (gPageNum[pPlayer][k]==gLevelNum[i][j]) vPushNum[vPushIndex++]=k;
    			}
    		}
    	}
    	if (vPushIndex>0){ //有牌可出    		
    		v=100;
			for (i=0;i<vPushIndex;i++) {
				// Among playable cards, the lowest priority for the rank wins, and ties keep the
				// first found. Priorities must be below 100 to be chosen. gAILevel is 1-based.
				if (GameRule.gAILevelPriority[gAILevel-1][gPageNum[pPlayer][vPushNum[i]]%13]<v){
					v=GameRule.gAILevelPriority[gAILevel-1][gPageNum[pPlayer][vPushNum[i]]%13];
					vThrowNum=gPageNum[pPlayer][vPushNum[i]];
				}
			}

    		gFace[0].setImageResource(R.drawable.person_face1);
    		throwPage(vThrowNum,1);
    	}else{ //无牌可出
    		gComputerCoverImage.setVisibility(View.VISIBLE);
    		gComputerCoverImage.bringToFront(); 
    		switch (pPlayer) {
			case 1:
				gComputerCoverImage.setImageResource(R.drawable.cover_1);
				gComputerCoverImage.setLayoutParams(new AbsoluteLayout.LayoutParams(
					gComputerCoverImage.getLayoutParams().width, gComputerCoverImage.getLayoutParams().height,
					gFaceLoc[pPlayer][0]-gComputerCoverImage.getLayoutParams().width, 
						gFaceLoc[pPlayer][1]+(gFaceSize[pPlayer][1]-gComputerCoverImage.getLayoutParams().height)/2));
				break;
			case 2:
				gComputerCoverImage.setImageResource(R.drawable.cover_2);
				gComputerCoverImage.setLayoutParams(new AbsoluteLayout.LayoutParams(
					gComputerCoverImage.getLayoutParams().width, gComputerCoverImage.getLayoutParams().height,
					gFaceLoc[pPlayer][0]-gComputerCoverImage.getLayoutParams().width, gFaceLoc[pPlayer][1]+gFaceSize[pPlayer][1]));
				break;
			case 3:
				gComputerCoverImage.setImageResource(R.drawable.cover_3);
				gComputerCoverImage.setLayoutParams(new AbsoluteLayout.LayoutParams(
					gComputerCoverImage.getLayoutParams().width, gComputerCoverImage.getLayoutParams().height,
					gFaceLoc[pPlayer][0]+gFaceSize[pPlayer][0], gFaceLoc[pPlayer][1]+gFaceSize[pPlayer][1]));
				break;
			default:
				break;	
			}  		
    		
            
		    // With no legal play, the cover shows beside the face and explodes after 500ms. The
		    // discard follows 700ms later.
		    handler.postDelayed(new Runnable()
            {
            	public void run()
            	{		
            		gFace[0].setImageResource(R.drawable.person_face2);
	            	gExplosionField.clear();
		    		gExplosionField.explode(gComputerCoverImage,false,false);
		    		
		    		handler.postDelayed(new Runnable()
	    	        {
	    	        	public void run()
	    	        	{		
	    	        		int vThrowNum=-1;
	    			    	int v=6;
	    			    	int j;
	    			    	// The discard prefers the lowest rank among 0..5. Otherwise it takes
	    			    	// the highest rank of 6 or more, where later ties win.
	    			    	for (j=0;j<=gPageOrder[pPlayer];j++){		    			    			
	    		    			if (gPageNum[pPlayer][j]%13<v){			    			    				
	    		    				v=gPageNum[pPlayer][j]%13;
	    		    				vThrowNum=gPageNum[pPlayer][j];
	    		    			}
	    			    	}
	    			    	if (vThrowNum==-1){
		    			    	v=6;		    			    	
		    			    	for (j=0;j<=gPageOrder[pPlayer];j++){		    			    			
		    		    			if (gPageNum[pPlayer][j]%13>=v){			    			    				
		    		    				v=gPageNum[pPlayer][j]%13;
		    		    				vThrowNum=gPageNum[pPlayer][j];
		    		    			}
		    			    	}			    	
	    			    	}
	    			    	if (vThrowNum==-1) vThrowNum=0;//万一都不对			    	
	    			    	throwPage(vThrowNum,0);
	    	        	}
	    	        }, 700);
            	}
            }, 500);
    	}
    	return null;
    }
}

package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import studio.norvavel.iPokerSevenSimple.free.poker.GameRule;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.dialog.WaitingDialog;

public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {

    private HashMap<Integer, Integer> soundPoolMap;//音效
    private SoundPool soundPool;//音效

    private int gSoundEnable;//音效，0=關閉，1=開啟
    private String[] gPlayerName;
    private Bitmap[] gFaceBitmap;//繪製對手頭像用
    private String gAppName = null;//應用程式名稱
    private int gVersion = 1;//應用程式版本
    private String gPreferenceDB = null;

    private int gScreenOrientation;//顯示方向：0=直向
    private int gScreenWidth;//螢幕寬度
    private int gAvailableHeight;//可用的螢幕高度
    private int gTitleHeight;//標題列高度

    private float px = 1;
    private int gCurrentScore;//目前總得分
    private int gMaxScore;//最高分
    private boolean gLastIsStartFlag;

    private boolean gOpaque;
    private final int[] gThrowNum = new int[4];//每人丟出的牌數（索引0是第一位）
    private final int[] gTolNum = {0, 0, 0, 0};//各自積分（索引0是第一位）
    private final int[][] gThrowPage = {//各自丟出去的牌（第一層索引：0是第一位）
            {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1},
            {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}
    };
    private ImageView[] gPage;//所有的牌
    private int gPersonCardWidth;
    private int gPersonCardHeight;
    private final int[] gBackgroundAlphaMarkColor = new int[1];//背景透明色
    private int gBackgroundType;//背景類型

    //一般設定
    private int gMusicType;//音樂類型
    private int gSwitchAnimator;//翻牌動畫效果
    private int gSnowEnable;//下雪功能
    private boolean gSMarketVersion;//是否為SMarket版本
    private String gAdMobKeyword = null;//AdMob關鍵字
    private String gPaymentPackageName = null;//付費去廣告的版本名稱
    private int gAdMobNotShowScore;//取得多少分後不再顯示AdMob廣告

    private boolean gAppPayment;//是否為付費版本
    private boolean gAppTestMode;//是否為測試版本

    private AlertDialog ad;
    private ContextThemeWrapper cts;

    /**
     * Show the end-of-game score screen.
     */
    private String gameOver() {
        //全部丟完了，算分數，開again
        for (int i = 0; i <= 51; i++) {
            gPage[i].setVisibility(View.GONE);
        }

        LinearLayout ll3 = new LinearLayout(this);
        ll3.setBackgroundColor(0xEAFFFFFF);//半透明白色
        if (gScreenOrientation == 0) {
            //直式
            ll3.setOrientation(LinearLayout.VERTICAL);
        } else {
            ll3.setOrientation(LinearLayout.HORIZONTAL);
        }

        AbsoluteLayout llThrow = new AbsoluteLayout(this);

        LinearLayout llShowScoreAndWiner = new LinearLayout(this);
        llShowScoreAndWiner.setOrientation(LinearLayout.VERTICAL);

        //計算分數
        int i;
        int vTextSize, vScoreTextSize, vRestartTextSize, gScoreModeHeight;
        int iv_index = -1;
        int vWiner = 0, vMaxer = 0, vMinThrowNum = 1000, vMaxThrowNum = 0;
        int vAddScore = 0;
        // All sizes come from the card width. For example, width 80 gives a header of 40, text of
        // 20, score text of 40 and restart text of 80.
        gScoreModeHeight = (int) (gPersonCardWidth / 2f);
        vTextSize = (int) (gPersonCardWidth / 4f);
        vScoreTextSize = (int) (vTextSize * 2f);
        vRestartTextSize = (int) (vTextSize * 4f);
        ImageView[] vFace = new ImageView[4];
        // The size is the sum of the throw counts, so every entry above -1 in gThrowPage must be
        // counted in gThrowNum, or iv_index runs past the end of this array.
        ImageView[] iv = new ImageView[gThrowNum[1] + gThrowNum[2] + gThrowNum[3] + gThrowNum[0]];
        TextView[] tv = new TextView[5];

        //顯示分數計算模式
        TextView tvScoreMode = new TextView(this);
        tvScoreMode.setText(GameRule.gScoreType == 0 ? getString(R.string.label_score_card_number) + "： " + getString(R.string.label_score_card_number_desc) : getString(R.string.label_score_page_num) + "： " + getString(R.string.label_score_page_num_desc));
        tvScoreMode.setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
        tvScoreMode.setTextColor(Color.GRAY);
        llThrow.addView(tvScoreMode, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gScoreModeHeight, 10, 10));

        //找出分數最少的和最多的
        for (i = 3; i >= 0; i--) {
            // The loop runs from 3 down to 0 and uses <=, so on a tie for the lowest total the
            // lowest index wins, and player 0 (me) wins every tie. The maximum uses strict >, so
            // it keeps the highest tied index; if every total is 0, vMaxer stays 0.
            if (gTolNum[i] <= vMinThrowNum) {
                vWiner = i;
                vMinThrowNum = gTolNum[i];
            }
            if (gTolNum[i] > vMaxThrowNum) {
                vMaxer = i;
                vMaxThrowNum = gTolNum[i];
            }
        }

        //顯示順序：對手1、2、3，最後是自己
        int[] vPlayerID = {1, 2, 3, 0};

        for (i = 0; i <= 3; i++) {
            //玩家頭像
            vFace[vPlayerID[i]] = new ImageView(this);
            if (vPlayerID[i] > 0) {
                vFace[vPlayerID[i]].setImageBitmap(gFaceBitmap[vPlayerID[i]]);
            } else {
                vFace[vPlayerID[i]].setImageResource(R.drawable.person_face1);
                if (vMaxer == 0) {
                    //最輸
                    vFace[vPlayerID[i]].setImageResource(R.drawable.person_face3);
                }
                // The winning face overrides the losing face set just above, which happens when
                // all totals tie. gOpaque is set only on the pass for player 0, the last one in
                // vPlayerID.
                if (vWiner == 0) {
                    //最贏
                    vFace[vPlayerID[i]].setImageResource(R.drawable.person_face6);
                    gOpaque = false;
                } else {
                    gOpaque = true;
                }
            }
            // Faces form one row per player, each row being the card height plus 10 below the
            // score-mode header.
            llThrow.addView(vFace[vPlayerID[i]], new AbsoluteLayout.LayoutParams(gPersonCardWidth, gPersonCardWidth, 10, gScoreModeHeight + 10 + (gPersonCardHeight + 10) * i));

            //顯示本輪分數
            tv[i] = new TextView(this);
            tv[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
            tv[i].setText(gTolNum[vPlayerID[i]] + "");
            if (vPlayerID[i] == vWiner) {
                //贏家分數以顏色標示
                tv[i].setTextColor(vWiner == 0 ? 0xFF0000FF : 0xFFFF0000);
            }
            llThrow.addView(tv[i], new AbsoluteLayout.LayoutParams(gPersonCardWidth, gPersonCardWidth, gPersonCardWidth + 10 + 10, gScoreModeHeight + 10 + (gPersonCardHeight + 10) * i));

            //丟出的牌
            for (int j = 0; j <= 12; j++) {
                if (gThrowPage[vPlayerID[i]][j] > -1) {
                    iv_index++;
                    iv[iv_index] = new ImageView(this);
                    // The card index is split by 13 into two values: for example, 27 gives 27/13 =
                    // 2 and 27%13 = 1.
                    Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, gThrowPage[vPlayerID[i]][j] / 13, (gThrowPage[vPlayerID[i]][j]) % 13, getBaseContext());
                    iv[iv_index].setImageBitmap(b);
                    // Rows advance by card height plus 10. Columns start after the face, the score
                    // and gaps, and step by width/3.5+10, so cards overlap. With width 80 and
                    // score text 40, x = 80+20+80+10 + 32.857*j, so the first card is at 190 and
                    // the next at 222.
                    llThrow.addView(iv[iv_index], new AbsoluteLayout.LayoutParams(gPersonCardWidth, gPersonCardHeight, (int) (gPersonCardWidth + 10 + 10 + (vScoreTextSize * 2f) + 10 + (gPersonCardWidth / 3.5 + 10) * j), gScoreModeHeight + 10 + (gPersonCardHeight + 10) * i));
                }
            }
        }
        ll3.addView(llThrow);

        //顯示贏家
        tv[4] = new TextView(this);
        tv[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        tv[4].setText(getString(R.string.winner) + ": " + (vWiner != 0 ? gPlayerName[vWiner] : getString(R.string.me)));
        llShowScoreAndWiner.addView(tv[4]);

        //顯示贏家分數算式（自己贏）
        if (vWiner == 0) {
            TextView[] tv1 = new TextView[4];
            for (int j = 1; j <= 3; j++) {
                tv1[j - 1] = new TextView(this);
                tv1[j - 1].setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
                tv1[j - 1].setTextColor(Color.GRAY);
                tv1[j - 1].setText(gTolNum[j] + " - " + gTolNum[0] + " = " + (gTolNum[j] - gTolNum[0]));
                llShowScoreAndWiner.addView(tv1[j - 1]);

                // The winner has the lowest total, so each difference is 0 or more. For example,
                // me 5 and others 10, 8 and 12 give 5+3+7 = 15.
                vAddScore += gTolNum[j] - gTolNum[0];
            }
            TextView tv2 = new TextView(this);
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
            tv2.setTextColor(Color.GRAY);
            tv2.setText((gTolNum[1] - gTolNum[0]) + " + " + (gTolNum[2] - gTolNum[0]) + " + " + (gTolNum[3] - gTolNum[0]) + " = " + vAddScore);
            llShowScoreAndWiner.addView(tv2);
        } else {
            //顯示贏家分數算式（自己輸）
            TextView tv1 = new TextView(this);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
            tv1.setTextColor(Color.GRAY);
            tv1.setText(gTolNum[0] + " - " + gTolNum[vWiner] + " = " + (gTolNum[0] - gTolNum[vWiner]));
            llShowScoreAndWiner.addView(tv1);

            // vAddScore is still 0 here, so it becomes the winner's total minus mine, which is 0
            // or negative. For example, me 12 and winner 5 give -7.
            vAddScore = vAddScore - (gTolNum[0] - gTolNum[vWiner]);
        }

        //「沒墊底」獎勵分數
        if (GameRule.gWinnerNoCoverScore2 == 1 && gTolNum[vWiner] == 0) {
            //有設定贏家若沒墊底，分數乘以2；且贏家確實沒墊底
            TextView tvInfo = new TextView(this);
            tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
            tvInfo.setTextColor(Color.GRAY);
            // The replace turns the label into " x 2 = ", which matches the doubling applied
            // below.
            tvInfo.setText(getString(R.string.label_gr_winner_no_cover) + "：" + (vAddScore) + " x 4 = ".replace("4", "2") + (vAddScore * 2));
            llShowScoreAndWiner.addView(tvInfo);
            vAddScore = vAddScore * 2;
        }

        //「最後一張為起始牌」獎勵分數
        if (GameRule.gLastIsStartScore4 == 1 && gLastIsStartFlag) {
            TextView tvInfo = new TextView(this);
            tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, vTextSize);
            tvInfo.setTextColor(Color.GRAY);
            tvInfo.setText(getString(R.string.label_gr_last_page_is_start) + "：" + (vAddScore) + " x 4 = " + (vAddScore * 4));
            llShowScoreAndWiner.addView(tvInfo);
            vAddScore = vAddScore * 4;
        }

        //新目前各分數
        if (gCurrentScore + vAddScore > gMaxScore) {
            gMaxScore = gCurrentScore + vAddScore;
        }
        LinearLayout llScore = new LinearLayout(this);
        llScore.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvCurrentScore = new TextView(this);
        tvCurrentScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        tvCurrentScore.setTextColor(vWiner == 0 ? 0xFF5555FF : 0xFFFF5555);
        tvCurrentScore.setText(gCurrentScore + "");
        llScore.addView(tvCurrentScore);

        TextView tvAdd = new TextView(this);
        tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        // The sign and the absolute value go in separate views, so -7 shows as "-" and then "7".
        tvAdd.setText(vAddScore >= 0 ? "+" : "-");
        llScore.addView(tvAdd);
        TextView tvAddScore = new TextView(this);
        tvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        tvAddScore.setTextColor(vWiner == 0 ? 0xFF5555FF : 0xFFFF5555);
        tvAddScore.setText(Math.abs(vAddScore) + "");
        llScore.addView(tvAddScore);

        TextView tvEqual = new TextView(this);
        tvEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        tvEqual.setText("=");
        llScore.addView(tvEqual);
        gCurrentScore = gCurrentScore + vAddScore;
        TextView tvNewScore = new TextView(this);
        tvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, vScoreTextSize);
        tvNewScore.setTextColor(vWiner == 0 ? 0xFF5555FF : 0xFFFF5555);
        tvNewScore.setText(gCurrentScore + "");
        llScore.addView(tvNewScore);
        // Both flags follow the same 1000 threshold, and falling below it clears them again.
        if (gCurrentScore >= 1000) {
            GameRule.gGameTypeUnlocked = 1;
        } else {
            GameRule.gGameTypeUnlocked = 0;
        }
        if (gCurrentScore >= 1000) {
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        llShowScoreAndWiner.addView(llScore);
        ll3.addView(llShowScoreAndWiner);

        //重洗牌按鈕
        Button b1 = new Button(this);
        b1.setBackgroundColor(0x33FFFFFF);
        b1.setTextColor(0x55000000);
        b1.setText(getString(R.string.button_reset));
        b1.setTextSize(TypedValue.COMPLEX_UNIT_PX, vRestartTextSize);
        b1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                System.gc();
                //播放音效
                if (gSoundEnable == 1) {
                    soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
                }
                //在等候對話盒中重新開始
                new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
            }
        });
        // The button is added after ll3 with full-screen size, so it lies over the whole score
        // screen and a tap anywhere on it restarts.
        addContentView(ll3, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));
        addContentView(b1, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight));

        //儲存目前的總分
        savePreference();
        //分數達到設定值後不再顯示AdMob廣告
        if (gAppPayment == false) {
            // The intent default of -1 turns this check off, and 0 also turns it off.
            if (gAdMobNotShowScore > 0) {
                if (gCurrentScore >= gAdMobNotShowScore) {
                    AlertDialog ad = new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.label_no_ads_congratulation))
                            .setMessage(getString(R.string.label_no_ads_congratulation_message))
                            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int button) {
                                    // OK closes this activity. Cancel only closes the dialog.
                                    finish();
                                }
                            }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int button) {
                                }
                            }).create();
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                    ad.show();
                }
            }
        }

        // This always returns null.
        return null;
    }

    private class myRestartAsyncTask extends WaitingDialog {

        public myRestartAsyncTask(Activity pActivity, String pDialogTitle) {
            super(pActivity, pDialogTitle);
        }

        @Override
        protected String doInBackground(String... input) {
            // This only triggers onProgressUpdate, where the layout is rebuilt. The return value
            // is not used.
            publishProgress();
            return null; //No used.
        }

        @Override
        protected void onProgressUpdate(String... input) {
            System.gc();

            // Replacing the content view drops the score overlay and button that gameOver added
            // with addContentView, before the cards are dealt again.
            setContentView(mainLayout);
            //重洗牌
            pokerRestart();

            addAdMobLayout();
        }
    }

    /**
     * Read the default settings.
     */
    private void getDefault() {
        gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
        gPaymentPackageName = getIntent().getStringExtra("paymentPackage");
        gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment = getIntent().getBooleanExtra("appPayment", false);
        gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);
        gSMarketVersion = getIntent().getBooleanExtra("vSMarketVersion", false);

        // px is the number of pixels per dp. At density 2, the title height is 25*2 = 50.
        px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        gTitleHeight = (int) (25 * px);


        //應用程式名稱
        gAppName = this.getPackageName().substring(0, this.getPackageName().lastIndexOf("."));
        gAppName = gAppName.substring(gAppName.lastIndexOf(".") + 1);

        //應用程式版本
        try {
            // If the lookup fails, gVersion keeps its initial value of 1.
            gVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }

        //設定檔名稱
        gPreferenceDB = "devuser_" + gAppName;

        //音樂類型
        gMusicType = getIntent().getIntExtra("musicType", 2);

        //Sound Enable。0=關閉，1=開啟
        gSoundEnable = getIntent().getIntExtra("soundEnable", 0);

        //Snow Enable
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);

        //Switch animator
        gSwitchAnimator = getIntent().getIntExtra("switchAnimator", 0);

        //Background Type
        gBackgroundType = getIntent().getIntExtra("backgroundType", 1);

        //Alpha Mark Color
        gBackgroundAlphaMarkColor[0] = getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
    }

}

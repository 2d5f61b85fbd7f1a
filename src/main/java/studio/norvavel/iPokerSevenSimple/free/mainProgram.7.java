package studio.norvavel.iPokerSevenSimple.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerSevenSimple.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener, View.OnLongClickListener {
    private boolean gAppPayment; // 是否為付費版本
    private int gVersion = 1; // gPreferenceDB 的版本編號
    private String gPreferenceDB = null; // 存放偏好設定的 DB
    /**
     * Scale factor multiplied into pixel sizes, e.g. 96 * px for the custom picture icons.
     */
    private float px = 1; // 用於計算不同螢幕的座標位移量
    private ContextThemeWrapper cts; // 統一使用的主題顏色 Style
    private ImageButton peopleImage; // 玩家頭像圖片
    private int gClickPlayerId; // 玩家代號

    // Prize
    private int gCurrentScore; // 取得目前的積分

    // Card title, background and front color
    private List<Integer> gPageCustomSeqList; // 取得所有自訂圖片的 seq 陣列
    private int gUserChooseClickAnimationType; // 使用者選擇的點選動畫
    public final int[] gUserChooseClickAnimationTypeStr; // 點選動畫字串的顯示代號

    // Card animation
    private int gAnimAlphaFlag; // 卡片動畫透明
    /**
     * Slot 0 set to 0 means off, and the animation menu then shows -1 instead of slot 1.
     */
    private final int[] gAnimRotateFlag; // 卡片動畫旋轉[是否顯示, 旋轉角度]
    private final int[] gAnimMoveFlag; // 卡片動畫位移[是否顯示, 位移距離]
    private final int[] gAnimScaleFlag; // 卡片動畫縮放
    private final int[] gAnimBounceFlag; // 卡片動畫彈跳[是否顯示, 彈跳高度]

    // page display
    private boolean[] gPageDisplay; // 真實牌組的裡外面
    /**
     * Both arrays are indexed by card, 0 to 51. In gPageDisplay, true means the face is drawn and
     * false the back.
     */
    private ImageView[] gPage; // 真實牌組的圖檔元件

    // dialog
    private AlertDialog ad; // 自訂對話盒

    /**
     * Shows the click animation choices. The tapped index 0, 1 or 2 becomes
     * gUserChooseClickAnimationType directly, so the item order must match the type numbers. The
     * last argument marks the current choice. Icons are sized 80 * px, e.g. 160 with px 2. Always
     * returns null.
     */
    private String myChooseClickAnimation() {
        ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        items.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[0]), null, 1, (gUserChooseClickAnimationType == 0) ? 1 : 0));
        items.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[1]), R.drawable.gifa_005, this.getResources(), 1, (gUserChooseClickAnimationType == 1) ? 1 : 0));
        items.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[2]), R.drawable.click_anim_firework, this.getResources(), 1, (gUserChooseClickAnimationType == 2) ? 1 : 0));

        // AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_click_anim))
                .setAdapter(new PrizeIconListDialogAdapter(this,
                        android.R.layout.select_dialog_item, items, (int) (80 * px)), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        gUserChooseClickAnimationType = item;
                    }

                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();

        return null;
    }

    /**
     * Shows the card animation choices. Entries show -1 when an animation is off and its stored
     * value otherwise; alpha shows its 0 or 1 flag as is. Always returns null.
     */
    private String myChooseCardAnimation() {
        ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        items.add(new PrizeIconItem(getString(R.string.menu_card_anim_alpha), R.drawable.anim_alpha, this.getResources(), 2, gAnimAlphaFlag));
        items.add(new PrizeIconItem(getString(R.string.menu_card_anim_rotate), R.drawable.anim_rotate, this.getResources(), 2, (gAnimRotateFlag[0] == 0) ? -1 : gAnimRotateFlag[1]));
        items.add(new PrizeIconItem(getString(R.string.menu_card_anim_move), R.drawable.anim_move, this.getResources(), 2, (gAnimMoveFlag[0] == 0) ? -1 : gAnimMoveFlag[1]));
        items.add(new PrizeIconItem(getString(R.string.menu_card_anim_scale), R.drawable.anim_scale, this.getResources(), 2, (gAnimScaleFlag[0] == 0) ? -1 : gAnimScaleFlag[1]));
        items.add(new PrizeIconItem(getString(R.string.menu_card_anim_bounce), R.drawable.anim_bounce, this.getResources(), 2, (gAnimBounceFlag[0] == 0) ? -1 : gAnimBounceFlag[1]));

        // AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_card_anim))
                .setAdapter(new PrizeIconListDialogAdapter(this,
                        android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Matches by the displayed text rather than the position, so the list
                        // order can change without touching these checks.
                        String vText = items.get(item).text;

                        if (vText.equals(getString(R.string.menu_card_anim_alpha))) {
                            // Alpha has only an on/off flag, so a tap toggles it.
                            gAnimAlphaFlag = (gAnimAlphaFlag == 0) ? 1 : 0;
                        }
                        if (vText.equals(getString(R.string.menu_card_anim_rotate))) {
                            prizeMultiProcess(gAnimRotateFlag, 100);
                        }
                        if (vText.equals(getString(R.string.menu_card_anim_move))) {
                            prizeMultiProcess(gAnimMoveFlag, 100);
                        }
                        if (vText.equals(getString(R.string.menu_card_anim_scale))) {
                            prizeMultiProcess(gAnimScaleFlag, 100);
                        }
                        if (vText.equals(getString(R.string.menu_card_anim_bounce))) {
                            prizeMultiProcess(gAnimBounceFlag, 100);
                        }
                    }

                });
        ad = builder.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();

        return null;
    }

    /**
     * Refills the given list in place with pic_seq values above 0, in ascending order; with no
     * rows it ends up empty. Random card back picks index into this order.
     */
    private void getCustomPictureSequenceList(List<Integer> pPageCustomSeqList) {
        pPageCustomSeqList.clear();

        // DB
        dbPreferenceAdapter vDB = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
        Cursor vCursor = vDB.select("select pic_seq " +
                " from preferenceSetupCustomPic where pic_seq > 0 order by pic_seq");

        if (vCursor.getCount() > 0) {
            vCursor.moveToFirst();
            do {
                pPageCustomSeqList.add(vCursor.getInt(vCursor.getColumnIndex("pic_seq")));
            } while (vCursor.moveToNext());
        }

        //關閉 Cursor
        vCursor.close();
        vDB.close();
    }

    /**
     * Applies a card back choice, or offers to unlock it with points. pValue is the unlock flag
     * array whose first slot becomes 1 once bought, and pPrizeNum is the cost. Always returns
     * null.
     */
    private String prizeCardTypeSingleProcess(int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean changeDisplayFlag) {
        // Takes the unlocked path in three cases: the paid version picks the custom entry 22, no
        // flag array is passed, or the flag's first slot is already nonzero. Otherwise the choice
        // has to be bought with points.
        if ((gAppPayment && pSelectedItem == 22) || pValue == null || pValue[0] != 0) {
            if (pSelectedItem != 22) {
                PokerCard.gUserChooseCardType = pSelectedItem;
                if (PokerCard.gUserChooseCardType == 0) { // 如果是隨機
                    boolean vRandomOk;

                    do {
                        vRandomOk = false;

                        // Picks a type from 0 up to, but not including, gCard.length plus the
                        // number of stored custom pictures, and the loop retries until the pick is
                        // allowed. Types 0 to 3 are always allowed. Types 4 to 20 are allowed only
                        // once their unlock flag's first slot is 1. Types from 21 upward stand for
                        // custom pictures.
                        PokerCard.gUserCardType = (int) (Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size())); // 牌背角色, 0:隨機

                        if (PokerCard.gUserCardType <= 3) {
                            vRandomOk = true;
                        } else {
                            // 檢查季節限定是否都未解鎖
                            if (PokerCard.gUserCardType >= 21) {
                                vRandomOk = true;

                                // Maps the random type onto the custom sequence list: type 21
                                // gives index 0, type 22 gives index 1, and so on. This relies on
                                // the ascending order built by getCustomPictureSequenceList.
                                int vCustomFileIndex = PokerCard.gUserCardType - 22 + 1;
                                int vCustomFileSeq = gPageCustomSeqList.get(vCustomFileIndex); // 自訂圖片的 seq (大於 0)
                                PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this.getBaseContext(), gPreferenceDB, gVersion, vCustomFileSeq);
                            } else if (PokerCard.gUserCardType >= 4) {
                                switch (PokerCard.gUserCardType) {
                                    case 4:
                                        if (PokerCard.gCardTypeNewYearFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 5:
                                        if (PokerCard.gCardTypeSeaFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 6:
                                        if (PokerCard.gCardTypeSnowFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 7:
                                        if (PokerCard.gCardTypeEarthFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 8:
                                        if (PokerCard.gCardTypeGalaxyFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 9:
                                        if (PokerCard.gCardTypeFlowerFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 10:
                                        if (PokerCard.gCardTypeSunflowerFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 11:
                                        if (PokerCard.gCardTypeDandelionFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 12:
                                        if (PokerCard.gCardTypeWaterdropletFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 13:
                                        if (PokerCard.gCardTypeNightFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 14:
                                        if (PokerCard.gCardTypeLight1Flag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 15:
                                        if (PokerCard.gCardTypeLight2Flag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 16:
                                        if (PokerCard.gCardTypeTaipei101Flag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 17:
                                        if (PokerCard.gCardTypeTowerFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 18:
                                        if (PokerCard.gCardTypeBalloonFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 19:
                                        if (PokerCard.gCardTypeHotBalloonFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                    case 20:
                                        if (PokerCard.gCardTypeBeachWaveFlag[0] == 1) {
                                            vRandomOk = true;
                                        }
                                        break;
                                }
                            }
                        }
                    } while (!vRandomOk);
                } else {
                    // The chosen item is one above the card type because choice 0 means random;
                    // choosing 5 gives type 4.
                    PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
                }
            }
            // When false, only the type fields change: nothing is redrawn and no dialog is
            // dismissed. onActivityResult relies on this when it falls back to random.
            if (changeDisplayFlag) {
                changeCardPicture(pSelectedItem, -1);
                if (ad != null) {
                    ad.dismiss();
                }
            }
        } else {
            if (gCurrentScore >= pPrizeNum) {
                AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int button) {
                                // point minus promote unit
                                gCurrentScore = gCurrentScore - pPrizeNum;

                                // change card type
                                pValue[0] = 1;

                                // Item 22 is the custom-picture entry, so it keeps the current
                                // type and lets changeCardPicture open the picture selection
                                // instead.
                                if (pSelectedItem != 22) {
                                    PokerCard.gUserChooseCardType = pSelectedItem;
                                    PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1; // 牌背角色, 需考慮 gUserChooseCardType = 0 的情形
                                }

                                changeCardPicture(pSelectedItem, -1);

                                showTitle();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int button) {
                            }
                        });
                // This local dialog leaves the field ad untouched, so the field keeps referring to
                // the list dialog opened earlier.
                AlertDialog ad = builder.create();
                ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                ad.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface di, int button) {
                            }
                        });
                AlertDialog ad = builder.create();
                ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                ad.show();
            }
        }

        return null;
    }

    /**
     * Redraws all cards with the current back. For choice 22 with pCustomChooseIndex -1, it
     * instead lets the user pick, add or delete custom pictures. Always returns null.
     */
    private String changeCardPicture(int pUserChooseCardType, int pCustomChooseIndex) {
        if (pUserChooseCardType != 22) {
            // Types from 21 upward are custom pictures and take their back from gCustomFileBitmap
            // instead of gCardBackground.
            if (PokerCard.gUserCardType < 21) {
                // Index i covers the 52 cards as i / 13 and i % 13, so i = 27 gives 2 and 1.
                // Face-up cards are redrawn in full and face-down ones only get the back image.
                // Null views are skipped.
                for (int i = 0; i < 52; i++) {
                    if (gPageDisplay[i]) {
                        if (gPage[i] != null) {
                            Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, i / 13, i % 13, this.getBaseContext());
                            gPage[i].setImageBitmap(b);
                        }
                    } else {
                        if (gPage[i] != null) {
                            gPage[i].setImageResource(PokerCard.gCardBackground[PokerCard.gUserCardType]);
                        }
                    }
                }
            } else {
                changeCardPictureWithCustom();
            }
        } else {
            // 判斷是否需要新增自訂的牌背
            if (pCustomChooseIndex != -1) {
                try {
                    PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pCustomChooseIndex);
                    changeCardPictureWithCustom();
                } catch (Exception e) {
                }
            } else {
                // 計算自訂的數量
                dbPreferenceAdapter vDB = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                Cursor vCursor = vDB.select("select count(*) cnt from preferenceSetupCustomPic");
                vCursor.moveToFirst();
                final int vCount = vCursor.getInt(vCursor.getColumnIndex("cnt"));
                vCursor.close();
                vDB.close();

                // With no stored pictures the list would hold only the add entry, so the image
                // picker opens directly under request code 1.
                if (vCount == 0) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    Intent destIntent = Intent.createChooser(intent, getString(R.string.label_select_pic));
                    startActivityForResult(destIntent, 1);
                } else {
                    final ArrayList<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
                    final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(this.getBaseContext(), android.R.layout.select_dialog_item, items, 0);

                    items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null, null));

                    vDB = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                    // This list includes rows with pic_seq 0, which getCustomPictureSequenceList
                    // leaves out.
                    vCursor = vDB.select("select pic_seq, pic_image " +
                            " from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc");
                    if (vCursor.getCount() > 0) {
                        int col_index1 = vCursor.getColumnIndex("pic_seq");
                        int col_index2 = vCursor.getColumnIndex("pic_image");
                        vCursor.moveToFirst();
                        if (vCursor != null) {
                            do {
                                Bitmap vBitmap = PokerCard.getPokerCustomPicBitmap(vCursor.getBlob(col_index2));

                                // Rows whose blob does not decode get no entry. Each entry's text
                                // is its pic_seq, so a tap can find the row again.
                                if (vBitmap != null) {
                                    vBitmap = ImageChooseStyle.Adjust(vBitmap, 1, (int) (96 * px), (int) (96 * px));
                                    items.add(new IconItemWithDelete(new StringBuilder(String.valueOf(vCursor.getInt(col_index1))).toString(), new BitmapDrawable(vBitmap), new View.OnClickListener() {
                                        public void onClick(View arg0) {
                                            Map<String, String> info = (HashMap<String, String>) arg0.getTag();

                                            // 刪除自訂的圖片
                                            dbPreferenceAdapter vDB = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                                            vDB.deleteCutomPic("pic_seq = " + info.get("id"));
                                            vDB.close();

                                            // 取得自訂圖片的設定值
                                            getCustomPictureSequenceList(gPageCustomSeqList);

                                            // Removes the tapped entry by the position stored in
                                            // its tag, then refreshes the list. The sequence list
                                            // is reloaded just before so random picks follow the
                                            // table again.
                                            items.remove(Integer.parseInt("" + info.get("position")));
                                            iconListAdapter.notifyDataSetChanged();
                                        }
                                    }));
                                }
                            } while (vCursor.moveToNext());
                        }
                    }
                    vCursor.close();
                    vDB.close();

                    AlertDialog ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_card_type_custom)).setAdapter(iconListAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            String vText = items.get(item).text;

                            if (vText.equals(getString(R.string.label_select_pic_new))) {
                                // 如果是免費版則判斷自訂牌個數不可達 100 張
                                if (gAppPayment || (!gAppPayment && vCount < 100)) {
                                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                    intent.setType("image/*");
                                    Intent destIntent = Intent.createChooser(intent, getString(R.string.label_select_pic));
                                    startActivityForResult(destIntent, 1);
                                } else {
                                    baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
                                }
                            } else {
                                try {
                                    // Sets the choice and type to 22 and 21 before loading,
                                    // matching the numbering in prizeCardTypeSingleProcess.
                                    PokerCard.gUserChooseCardType = 22; // 使用者選擇的撲克牌角色, 0:隨機
                                    PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1; // 牌背角色, 需考慮 gUserChooseCardType = 0 的情形
                                    // The entry text is the pic_seq, so parsing it gives the row
                                    // to load.
                                    PokerCard.gCustomFileSeq = Integer.parseInt(vText);
                                    PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                                    changeCardPictureWithCustom();
                                } catch (Exception e) {
                                }
                            }
                        }
                    }).create();
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                    ad.show();
                }
            }
        }

        return null;
    }

    /**
     * Draws every face-up card over gCustomFileBitmap and shows the bitmap itself as the back of
     * face-down cards.
     */
    private void changeCardPictureWithCustom() {
        for (int i = 0; i < 52; i++) {
            if (gPageDisplay[i]) {
                if (gPage[i] != null) {
                    Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null,
                            PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, i / 13, i % 13, this.getBaseContext());
                    gPage[i].setImageBitmap(b);
                }
            } else {
                if (gPage[i] != null) {
                    gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request code 1 is a picked card back image sent on
        // to cropping, 3 a picked player photo, 4 the cropped player photo, and 0 or 2 a cropped
        // card back to store.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri != null) {
                    customImagePhotoCut(uri);
                }
            }
            // This check is not chained to the code 1 check above; code 1 matches none of the
            // branches below, so it passes through them.
            if (requestCode == 3) { // 從照相機或圖庫選取頭像
                Uri uri = data.getData();
                if (uri != null) {
                    playerPhotoCut(uri, gClickPlayerId);
                }
            } else if (requestCode == 4) {
                // 結束裁切, 顯示結果
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        try {
                            Bitmap bitmap = (Bitmap) bundle.getParcelable("data");
                            if (bitmap != null) {
                                peopleImage.setImageBitmap(bitmap);
                            } else {
                                // Without a bitmap the player's default picture is restored; ids
                                // other than 1 to 3 keep the current image.
                                switch (gClickPlayerId) {
                                    case 1:
                                        peopleImage.setImageResource(R.drawable.player1);
                                        break;
                                    case 2:
                                        peopleImage.setImageResource(R.drawable.player2);
                                        break;
                                    case 3:
                                        peopleImage.setImageResource(R.drawable.player3);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (requestCode == 0 || requestCode == 2) { // 儲存自訂牌背圖片
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        try {
                            PokerCard.gUserChooseCardType = 22; // 使用者選擇的撲克牌角色, 0:隨機
                            PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1; // 牌背角色, 需考慮 gUserChooseCardType = 0 的情形

                            PokerCard.gCustomFileBitmap = (Bitmap)bundle.getParcelable("data");
                            // A crop result without a bitmap resets the choice to random without
                            // redrawing. It does this through the unlocked path (no flag array,
                            // item 0), then tells the user.
                            if (PokerCard.gCustomFileBitmap == null) {
                                PokerCard.gUserChooseCardType = 0;
                                prizeCardTypeSingleProcess(null, 0, 0, false);

                                baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
                            } else {
                                // insert into db
                                dbPreferenceAdapter vDB = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                                // Stored under gCustomFileSeq. The sequence list is reloaded next
                                // so random picks include the new picture.
                                vDB.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
                                vDB.close();

                                // 取得自訂圖片的設定值
                                getCustomPictureSequenceList(gPageCustomSeqList);

                                // The same redraw as changeCardPictureWithCustom, done after the
                                // new picture is stored.
                                for (int i = 0; i < 52; i++) {
                                    if (gPageDisplay[i]) {
                                        if (gPage[i] != null) {
                                            Bitmap b = PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null,
                                                    PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, i / 13, i % 13, this.getBaseContext());
                                            gPage[i].setImageBitmap(b);
                                        }
                                    } else {
                                        if (gPage[i] != null) {
                                            gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}

/*
 * Stores the game's settings in a SQLite database through Android's SQLiteOpenHelper. It uses one
 * wide settings table named by gTableName and a second table, preferenceSetupCustomPic, that holds
 * pictures as blobs next to a sequence number. onCreate builds both tables. onUpgrade brings an
 * older database forward by adding columns and writing starting values, then calls onCreate so a
 * table that is still absent gets created. Callers write settings with insert or update, passing
 * every column as its own argument, and update skips most arguments left at -1 or null; picture
 * rows have their own insert, update and delete methods, and select runs whatever query the caller
 * builds.
 */
package studio.norvavel.iPokerSevenSimple.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import studio.norvavel.model.Bitmap.BitmapUtil;

//自訂的 preference Adapter
public class dbPreferenceAdapter extends SQLiteOpenHelper {
    /**
     * Name of the settings table, read by onCreate, onUpgrade, insert, update and delete. The
     * picture table's name is written out as a literal in onCreate, onUpgrade and the three
     * picture methods instead, so renaming that table means editing each of those places.
     */
    private static String  gTableName = "preferenceSetup";

    /**
     * Hands everything to SQLiteOpenHelper and opens nothing here. The version given here is
     * compared with the stored one on the first getReadableDatabase or getWritableDatabase call,
     * and that decides whether onCreate runs (no database yet) or onUpgrade runs (stored version
     * lower).
     */
    public dbPreferenceAdapter(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * SQLiteOpenHelper calls this when the database is first created, and onUpgrade also calls it
     * directly at its end. Because both statements use IF NOT EXISTS, that second call leaves any
     * table that already exists, and its rows, untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The settings table declares no primary key, so rows are told apart only by SQLite's
        // implicit rowid or by whatever condition a caller passes to update, delete or select.
        // Columns declared int get integer affinity and text columns get text affinity, which
        // matches the Java int and String values that insert and update put into them.
        String sql_cmd =
                "CREATE TABLE IF NOT EXISTS " + gTableName + " ("
                        +"   time                     int"                            //已遊戲瀏覽切換的時間
                        +", get_admob_date           text"                           //是否要取得admob post 的日期
                        +", admob_keyword            text"                           //是否要取得admob post 的關鍵字
                        +", card_type                int"                            //卡片種類
                        +", show_background          int"                            //顯示背景線
                        +", screen_orientation       int"                            //螢幕方向
                        +", background_type          int"                            //背景種類
                        +", background_alpha         int"                            //背景透明百分比
                        +", background_alpha_mark    int"                            //背景透明百分比背影壓黑
                        +", card_style               int"                            //卡片風格
                        +", card_front_canvas        int"                            //卡片是否背面與正面同畫布:1同畫布,0:完全分開
                        +", card_num                 int"                            //卡片上數字風格
                        +", music_type               int"                            //背景音樂種類
                        +", sound_enable             int"                            //1: 有聲音,0:靜音
                        +", switch_animator          int"                            //是否正向與反向輪流使用動畫
                        +", game_type                int"                            //撲克牌種類
                        +", score_type               int"                            //積分方式
                        +", is_score                 int"                            //顯示累積積分
                        +", max_score                int"                            //分佈圖最大累積積分
                        +", current_score            int"                            //排行榜現在開始積分
                        +", anim_alpha               int"                            //淡入淡出切換百分比
                        +", anim_move_unlock         int"
                        +", anim_move                int"                            //橫向移動進入退出切換
                        +", anim_rotate_unlock       int"
                        +", anim_rotate              int"                            //旋轉畫面
                        +", anim_scale_unlock        int"
                        +", anim_scale               int"                            //遠近拉進退出切換
                        +", anim_bounce_unlock       int"
                        +", anim_bounce              int"                            //彈入彈出
                        //背景線類別解鎖
                        +", card_type_newyear_unlock int"                            //新年解鎖
                        +", card_type_sea_unlock     int"                            //海底解鎖
                        +", card_type_snow_unlock    int"                            //雪地解鎖
                        +", card_type_earth_unlock   int"                            //地球解鎖
                        +", card_type_galaxy_unlock  int"                            //天文種類解鎖
                        +", card_type_flower_unlock  int"                            //花朵種類解鎖
                        +", card_type_sunflower_unlock    int"                        //向日葵種類解鎖
                        +", card_type_dandelion_unlock    int"                        //蒲公英種類解鎖
                        +", card_type_waterdroplet_unlock int"                        //水滴種類解鎖
                        +", card_type_night_unlock        int"                        //夜景種類解鎖
                        +", card_type_light1_unlock       int"                        //燈光一種類解鎖
                        +", card_type_light2_unlock       int"                        //燈光二種類解鎖
                        +", card_type_taipei101_unlock    int"                        //台北101種類解鎖
                        +", card_type_tower_unlock        int"                        //鐵塔種類解鎖
                        +", card_type_balloon_unlock      int"                        //氣球種類解鎖
                        +", card_type_hot_balloon_unlock  int"                        //熱汽球種類解鎖
                        +", card_type_beach_wave_unlock   int"                        //海浪種類解鎖
                        +", card_type_custom_unlock       int"                        //自訂圖片種類解鎖
                        +", card_type_custom_pic_seq      int"                        //自訂圖片順序
                        //背景風格解鎖
                        +", card_style_fire_unlock        int"                        //火焰解鎖
                        +", card_style_snow_unlock        int"                        //雪花解鎖
                        +", card_style_marble_unlock      int"                        //大理石解鎖
                        +", card_style_paper_unlock       int"                        //手工皺摺紙解鎖
                        +", card_style_metal_unlock       int"                        //Metal解鎖
                        +", card_style_big_flat_unlock    int"                        //平面大格解鎖
                        +", card_style_light_unlock       int"                        //閃爍光線解鎖
                        +", card_style_big_light_unlock   int"                        //大閃爍光線解鎖
                        +", card_style_bubble_unlock      int"                        //水泡解鎖
                        +", card_style_inlay_unlock       int"                        //鑲嵌解鎖
                        +", card_style_small_inlay_unlock int"                        //小鑲嵌解鎖
                        +", card_style_small_light_unlock int"                        //小閃爍光線解鎖
                        //撲克牌數字解鎖
                        +", card_num_black_unlock         int"                        //黑色解鎖
                        +", card_num_blue_light_unlock    int"                        //藍色發光解鎖
                        +", card_num_pink_light_unlock    int"                        //粉紅色發光解鎖
                        +", card_num_red_light_unlock     int"                        //紅色發光解鎖
                        +", card_num_green_light_unlock   int"                        //綠色發光解鎖
                        +", card_num_blank_yellow_light_unlock  int"                  //黑色底黃字
                        +", card_num_black_cyan_light_unlock    int"                  //青色發光
                        +", card_num_blank_green_light_unlock   int"                  //黑色底綠字
                        +", player1_name             text"                            //第一個玩家的名字
                        +", player2_name             text"                            //第二個玩家的名字
                        +", player3_name             text"                            //第三個玩家的名字
                        +", auto_prompt_flag         int"                             //自動顯示功能提示窗 1:有提示.0:無提示
                        +", winner_transparent_card  int"                             //贏家是否要透明
                        +", throw_method             int"                             //丟置方式
                        +", click_anim_type          int"                             //點擊動畫種類
                        +", throw_speed              int"                             //丟置速度
                        +", start_page_type          int"                             //起始頁面種類
                        +", cover_delete_type        int"                             //封面刪除方式
                        +", winner_no_cover_score    int"                             //贏家封面不加分
                        +", last_page_is_start_score int"                             //積分後頁面為起始頁面
                        +", level_up_diff_up         int"                             //level難度遞增
                        +", play1_first              int"                             //由玩家1先開始 1:yes 0:no
                        +", snow_enable              int"                             //1:飄雪
                        +", snow_autostart_year      int"                             //1:雪花自動飄落
                        +", ads_not_show_score       int"                             //不顯示廣告的積分
                        +", old_files_to_blob_save   int"                             //1:計錄舊有檔案圖片存入blob
                        +")";

        // execSQL runs a single statement, so the two tables are created by two separate calls. A
        // fresh install gets the columns in the order written above, but an upgraded database has
        // the columns added by ALTER appended at the end instead. A SELECT * read by position
        // therefore differs between the two cases, and readers should look columns up by name.
        db.execSQL(sql_cmd);

        // Each picture is stored as a blob in its own row beside pic_seq. pic_seq carries no
        // unique constraint, so inserting the same sequence twice yields two rows, and any update
        // or delete condition on that pic_seq then touches both of them.
        sql_cmd = "CREATE TABLE IF NOT EXISTS "
                + " preferenceSetupCustomPic"
                + " ("
                + "   pic_seq    int"
                + ", pic_image  blob"
                + ")";
        db.execSQL(sql_cmd);

    }

    /**
     * The stored version picks the path. Version 0 discards the settings table; any other version
     * runs, in order, every block whose threshold is at or above oldVersion. For example,
     * oldVersion 20 skips the 5, 8, 10 and 11 blocks and runs the 21, 25, 27 and 29 blocks, while
     * oldVersion 5 runs all eight. A column added for a future version needs both an entry in
     * onCreate and a new block here, because onCreate never alters a table that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With oldVersion 0 the stored settings rows are thrown away, and the onCreate call at the
        // end rebuilds an empty settings table with every current column. The picture table is not
        // dropped and keeps its rows.
        if (oldVersion == 0) {
            db.execSQL("DROP TABLE IF EXISTS " + gTableName);
        }else {
            // Versions up to 5 lack the two advertising columns. ALTER TABLE ADD appends a column
            // that holds null in existing rows, and SQLite rejects adding a column name that
            // already exists, so each block must run only for versions that truly lack its
            // columns.
            if (oldVersion <= 5) {
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD get_admob_date text";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD admob_keyword  text";
                db.execSQL(alter_table_cmd);
            }
            if (oldVersion <= 8) {
                //alter
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD ads_not_show_score int";
                db.execSQL(alter_table_cmd);
                // ALTER leaves the new column null, so the update below writes a starting value of
                // 8888 into it.
                ContentValues cv = new ContentValues();
                cv.put("ads_not_show_score", 8888);
                long l = db.update(gTableName, cv, "", null);
            }
            // Version 10 and earlier gain three number-style unlock columns, all started at 0. The
            // same update also sets the existing card_num_red_light_unlock column to 1, so the
            // value stored there before is overwritten rather than kept.
            if (oldVersion <= 10) {
                //增加新顏色
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD card_num_blank_yellow_light_unlock int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD card_num_black_cyan_light_unlock int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD card_num_blank_green_light_unlock int";
                db.execSQL(alter_table_cmd);
                ContentValues cv = new ContentValues();
                cv.put("card_num_red_light_unlock", 1);
                cv.put("card_num_blank_yellow_light_unlock", 0);
                cv.put("card_num_black_cyan_light_unlock", 0);
                cv.put("card_num_blank_green_light_unlock", 0);
                db.update(gTableName, cv, "", null);
            }
            // No columns are added for version 11 and earlier. This update only rewrites
            // show_background, background_type and music_type, so whatever was stored in those
            // three columns is replaced by 1, 1 and 2.
            if (oldVersion <= 11) {
                ContentValues cv = new ContentValues();
                cv.put("show_background", 1);
                cv.put("background_type", 1);
                cv.put("music_type", 2);
                db.update(gTableName, cv, "", null);
            }
            // Versions up to 21 gain four page and scoring columns. The update starts
            // start_page_type at 3, cover_delete_type at 1, and winner_no_cover_score and
            // last_page_is_start_score at 0.
            if (oldVersion <= 21) {
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD start_page_type int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD cover_delete_type int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD winner_no_cover_score int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD last_page_is_start_score int";
                db.execSQL(alter_table_cmd);
                ContentValues cv = new ContentValues();
                cv.put("start_page_type", 3);
                cv.put("cover_delete_type", 1);
                cv.put("winner_no_cover_score", 0);
                cv.put("last_page_is_start_score", 0);
                db.update(gTableName, cv, "", null);
            }
            // Versions up to 25 gain level_up_diff_up, started at 1, which the column comment
            // describes as difficulty rising with level.
            if (oldVersion <= 25) {
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD level_up_diff_up int";
                db.execSQL(alter_table_cmd);
                ContentValues cv = new ContentValues();
                cv.put("level_up_diff_up", 1);
                db.update(gTableName, cv, "", null);
            }
            // Versions up to 27 gain sound_enable and switch_animator, both started at 1; per the
            // column comments, that means sound on and alternating forward and reverse animation.
            if (oldVersion <= 27) {
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD sound_enable int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD switch_animator int";
                db.execSQL(alter_table_cmd);
                ContentValues cv = new ContentValues();
                cv.put("sound_enable", 1);
                cv.put("switch_animator", 1);
                db.update(gTableName, cv, "", null);
            }
            // Versions up to 29 gain play1_first (started at 1) and old_files_to_blob_save
            // (started at 0) on the settings table, and pic_image on the picture table. That last
            // ALTER expects preferenceSetupCustomPic to already exist without a pic_image column,
            // because the onCreate call that could create the table runs only after all these
            // blocks.
            if (oldVersion <= 29) {
                String alter_table_cmd = "ALTER TABLE " + gTableName + " ADD play1_first int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE " + gTableName + " ADD old_files_to_blob_save int";
                db.execSQL(alter_table_cmd);
                alter_table_cmd = "ALTER TABLE preferenceSetupCustomPic ADD pic_image blob";
                db.execSQL(alter_table_cmd);
                ContentValues cv = new ContentValues();
                cv.put("play1_first", 1);
                cv.put("old_files_to_blob_save", 0);
                db.update(gTableName, cv, "", null);
            }
        }
        // Runs on every path. After the version 0 drop it recreates the settings table with all
        // current columns. On the other paths it creates either table only if it is absent,
        // leaving altered tables and their rows as they are.
        this.onCreate(db);
    }

    /**
     * Lets callers run the upgrade steps with a version number of their choosing instead of
     * waiting for SQLiteOpenHelper to compare versions. Opening the database here can itself
     * trigger onCreate or onUpgrade through the helper first, and onUpgrade then runs again with
     * the given oldVersion. The blocks picked by that number must therefore not add columns that
     * are already present.
     */
    public void upgrade(int oldVersion, int newVersion){
        // getReadableDatabase returns the same writable database as getWritableDatabase unless the
        // database can only be opened read-only, and the ALTER and update statements in onUpgrade
        // need it writable.
        SQLiteDatabase db = this.getReadableDatabase();
        this.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Adds one complete settings row, giving every column its matching argument with no -1 or null
     * skipping, so a null name or date is stored as SQL NULL. Arguments reach columns through the
     * quoted keys below, not by position. Returns the new rowid, or -1 when SQLite rejects the
     * insert. Nothing checks whether a settings row already exists, so calling this twice leaves
     * two rows that later update and delete conditions must tell apart.
     */
    public long insert(
                         int     p_time,                  //已遊戲瀏覽切換的時間
                         String  get_admob_date,          //是否要取得admob post 的日期
                         String  admob_keyword,           //是否要取得admob post 的關鍵字
                         int     p_card_type,             //卡片種類
                         int     p_show_background,       //顯示背景線
                         int     p_screen_orientation,    //螢幕方向
                         int     background_type,         //背景種類
                         int     background_alpha,        //背景透明百分比
                         int     background_alpha_mark,   //背景透明百分比背影壓黑
                         int     card_style,              //卡片風格
                         int     card_front_canvas,       //卡片是否背面與正面同畫布
                         int     card_num,                //卡片上數字風格
                         int     music_type,              //背景音樂種類
                         int     sound_enable,            //1: 有聲音,0:靜音
                         int     switch_animator,         //是否正向與反向輪流使用動畫
                         int     game_type,               //撲克牌種類
                         int     score_type,              //積分方式
                         int     is_score,                //顯示累積積分
                         int     max_score,               //分佈圖最大累積積分
                         int     current_score,           //排行榜現在開始積分
                         int     anim_alpha,              //淡入淡出切換百分比
                         int     anim_move_unlock,
                         int     anim_move,               //橫向移動進入退出切換
                         int     anim_rotate_unlock,
                         int     anim_rotate,             //旋轉畫面
                         int     anim_scale_unlock,
                         int     anim_scale,              //遠近拉進退出切換
                         int     anim_bounce_unlock,
                         int     anim_bounce,             //彈入彈出
                         int     card_type_newyear_unlock, //背景線類別解鎖
                         int     card_type_sea_unlock,
                         int     card_type_snow_unlock,
                         int     card_type_earth_unlock,
                         int     card_type_galaxy_unlock,
                         int     card_type_flower_unlock,
                         int     card_type_sunflower_unlock,
                         int     card_type_dandelion_unlock,
                         int     card_type_waterdroplet_unlock,
                         int     card_type_night_unlock,
                         int     card_type_light1_unlock,
                         int     card_type_light2_unlock,
                         int     card_type_taipei101_unlock,
                         int     card_type_tower_unlock,
                         int     card_type_balloon_unlock,
                         int     card_type_hot_balloon_unlock,
                         int     card_type_beach_wave_unlock,
                         int     card_type_custom_unlock,
                         int     card_type_custom_pic_seq,
                         int     card_style_fire_unlock,   //背景風格解鎖
                         int     card_style_snow_unlock,
                         int     card_style_marble_unlock,
                         int     card_style_paper_unlock,
                         int     card_style_metal_unlock,
                         int     card_style_big_flat_unlock,
                         int     card_style_light_unlock,
                         int     card_style_big_light_unlock,
                         int     card_style_bubble_unlock,
                         int     card_style_inlay_unlock,
                         int     card_style_small_inlay_unlock,
                         int     card_style_small_light_unlock,
                         int     card_num_black_unlock,           //撲克牌數字解鎖
                         int     card_num_blue_light_unlock,
                         int     card_num_pink_light_unlock,
                         int     card_num_red_light_unlock,
                         int     card_num_green_light_unlock,
                         int     card_num_blank_yellow_light_unlock,
                         int     card_num_black_cyan_light_unlock,
                         int     card_num_blank_green_light_unlock,
                         String  player1_name,                       //玩家1名字
                         String  player2_name,                       //玩家2名字
                         String  player3_name,                       //玩家3名字
                         int     auto_prompt_flag,                   //自動顯示功能提示窗:1:有提示.0:無提示
                         int     winner_transparent_card,            //贏家是否要透明
                         int     throw_method,                       //丟置方法
                         int     click_anim_type,                    //點卡片動畫種類
                         int     throw_speed,                        //丟置速度
                         int     start_page_type,                    //起始頁面種類
                         int     cover_delete_type,                  //封面刪除方式
                         int     winner_no_cover_score,              //贏家封面是否不加分
                         int     last_page_is_start_score,           //積分後頁面為起始頁面
                         int     level_up_diff_up,                   //難度遞增
                         int     play1_first,                        //由玩家1先開始 1:yes 0:no
                         int     snow_enable,                        //1:飄雪
                         int     snow_autostart_year,                //1:雪花自動飄落
                         int     ads_not_show_score,                 //不顯示廣告的積分
                         int     old_files_to_blob_save)            //1:計錄舊有檔案圖片存入blob
    {
        // The helper opens the database or reuses the one it already has, and on first use this
        // call can itself run onCreate or onUpgrade.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // p_time, p_card_type, p_show_background and p_screen_orientation carry a p_ prefix while
        // the other arguments use the bare column name; in each case the quoted key decides the
        // column.
        cv.put("time", p_time);
        cv.put("get_admob_date", get_admob_date);           //是否要取得admob post 的日期
        cv.put("admob_keyword", admob_keyword);             //是否要取得admob post 的關鍵字
        cv.put("card_type", p_card_type);
        cv.put("show_background", p_show_background);
        cv.put("screen_orientation", p_screen_orientation);
        cv.put("background_type", background_type);
        cv.put("background_alpha", background_alpha);
        cv.put("background_alpha_mark", background_alpha_mark);
        cv.put("card_style", card_style);
        cv.put("card_front_canvas", card_front_canvas);
        cv.put("card_num", card_num);
        cv.put("music_type", music_type);
        cv.put("sound_enable", sound_enable);
        cv.put("switch_animator", switch_animator);
        cv.put("game_type", game_type);
        cv.put("score_type", score_type);
        cv.put("is_score", is_score);
        cv.put("max_score", max_score);
        cv.put("current_score", current_score);

        // Animation settings and their unlock flags are written exactly as given. Unlike update,
        // insert never treats -1 as missing, so a -1 passed here is stored as -1.
        cv.put("anim_alpha", anim_alpha);
        cv.put("anim_move_unlock", anim_move_unlock);
        cv.put("anim_move", anim_move);
        cv.put("anim_rotate_unlock", anim_rotate_unlock);
        cv.put("anim_rotate", anim_rotate);
        cv.put("anim_scale_unlock", anim_scale_unlock);
        cv.put("anim_scale", anim_scale);
        cv.put("anim_bounce_unlock", anim_bounce_unlock);
        cv.put("anim_bounce", anim_bounce);

        // The unlock flags for background kinds, card styles and number styles, along with
        // card_type_custom_pic_seq, are stored as plain ints. Nothing here checks
        // card_type_custom_pic_seq against the pic_seq values in the picture table.
        cv.put("card_type_newyear_unlock", card_type_newyear_unlock);
        cv.put("card_type_sea_unlock", card_type_sea_unlock);
        cv.put("card_type_snow_unlock", card_type_snow_unlock);
        cv.put("card_type_earth_unlock", card_type_earth_unlock);
        cv.put("card_type_galaxy_unlock", card_type_galaxy_unlock);
        cv.put("card_type_flower_unlock", card_type_flower_unlock);
        cv.put("card_type_sunflower_unlock", card_type_sunflower_unlock);
        cv.put("card_type_dandelion_unlock", card_type_dandelion_unlock);
        cv.put("card_type_waterdroplet_unlock", card_type_waterdroplet_unlock);
        cv.put("card_type_night_unlock", card_type_night_unlock);
        cv.put("card_type_light1_unlock", card_type_light1_unlock);
        cv.put("card_type_light2_unlock", card_type_light2_unlock);
        cv.put("card_type_taipei101_unlock", card_type_taipei101_unlock);
        cv.put("card_type_tower_unlock", card_type_tower_unlock);
        cv.put("card_type_balloon_unlock", card_type_balloon_unlock);
        cv.put("card_type_hot_balloon_unlock", card_type_hot_balloon_unlock);
        cv.put("card_type_beach_wave_unlock", card_type_beach_wave_unlock);
        cv.put("card_type_custom_unlock", card_type_custom_unlock);
        cv.put("card_type_custom_pic_seq", card_type_custom_pic_seq);
        cv.put("card_style_fire_unlock", card_style_fire_unlock);
        cv.put("card_style_snow_unlock", card_style_snow_unlock);
        cv.put("card_style_marble_unlock", card_style_marble_unlock);
        cv.put("card_style_paper_unlock", card_style_paper_unlock);
        cv.put("card_style_metal_unlock", card_style_metal_unlock);
        cv.put("card_style_big_flat_unlock", card_style_big_flat_unlock);
        cv.put("card_style_light_unlock", card_style_light_unlock);
        cv.put("card_style_big_light_unlock", card_style_big_light_unlock);
        cv.put("card_style_bubble_unlock", card_style_bubble_unlock);
        cv.put("card_style_inlay_unlock", card_style_inlay_unlock);
        cv.put("card_style_small_inlay_unlock", card_style_small_inlay_unlock);
        cv.put("card_style_small_light_unlock", card_style_small_light_unlock);
        cv.put("card_num_black_unlock", card_num_black_unlock);
        cv.put("card_num_blue_light_unlock", card_num_blue_light_unlock);
        cv.put("card_num_pink_light_unlock", card_num_pink_light_unlock);
        cv.put("card_num_red_light_unlock", card_num_red_light_unlock);
        cv.put("card_num_green_light_unlock", card_num_green_light_unlock);
        cv.put("card_num_blank_yellow_light_unlock", card_num_blank_yellow_light_unlock);
        cv.put("card_num_black_cyan_light_unlock", card_num_black_cyan_light_unlock);
        cv.put("card_num_blank_green_light_unlock", card_num_blank_green_light_unlock);

        // Player names may be null, and are then stored as SQL NULL.
        cv.put("player1_name", player1_name);                       //玩家1名字
        cv.put("player2_name", player2_name);                       //玩家2名字
        cv.put("player3_name", player3_name);                       //玩家3名字
        cv.put("auto_prompt_flag", auto_prompt_flag);               //自動顯示功能提示窗:1:有提示.0:無提示
        cv.put("winner_transparent_card", winner_transparent_card); //贏家是否要透明
        cv.put("throw_method", throw_method);                       //丟置方法
        cv.put("click_anim_type", click_anim_type);                 //點卡片動畫種類
        cv.put("throw_speed", throw_speed);                         //丟置速度
        cv.put("start_page_type", start_page_type);                 //起始頁面種類
        cv.put("cover_delete_type", cover_delete_type);             //封面刪除方式
        cv.put("winner_no_cover_score", winner_no_cover_score);     //贏家封面不加分
        cv.put("last_page_is_start_score", last_page_is_start_score); //積分後頁面為起始頁面
        cv.put("level_up_diff_up", level_up_diff_up);               //難度遞增
        cv.put("play1_first", play1_first);                         //由玩家1先開始
        cv.put("snow_enable", snow_enable);                         //飄雪
        cv.put("snow_autostart_year", snow_autostart_year);         //雪花自動飄落
        // Here the value comes from the caller; only databases upgraded from version 8 or earlier
        // get 8888 written by onUpgrade.
        cv.put("ads_not_show_score", ads_not_show_score);           //不顯示廣告的積分
        cv.put("old_files_to_blob_save", old_files_to_blob_save);   //1:計錄舊有檔案圖片存入blob

        // A null nullColumnHack is enough here because cv is never empty; it always holds every
        // settings column.
        return db.insert(gTableName, null, cv);
    }

    /**
     * Changes the settings rows matching pCondition, a raw WHERE clause with no bind arguments, so
     * any text inside it must be quoted by the caller; a null condition changes every row. Returns
     * the number of rows changed, widened from int to long. Because -1 and null mean keep the
     * stored value, those two values can never be written through this method into the columns
     * that check for them.
     */
    public long update(
                         String  pCondition,
                         int     p_time,                //已遊戲瀏覽切換的時間
                         String  get_admob_date,          //是否要取得admob post 的日期
                         String  admob_keyword,           //是否要取得admob post 的關鍵字
                         int     p_card_type,           //卡片種類
                         int     p_show_background,     //顯示背景線
                         int     p_screen_orientation,  //螢幕方向
                         int     background_type,       //背景種類
                         int     background_alpha,      //背景透明百分比
                         int     background_alpha_mark,   //背景透明百分比背影壓黑
                         int     card_style,            //卡片風格
                         int     card_front_canvas,     //卡片是否背面與正面同畫布
                         int     card_num,              //卡片上數字風格
                         int     music_type,            //背景音樂種類
                         int     sound_enable,          //1: 有聲音,0:靜音
                         int     switch_animator,       //是否正向與反向輪流使用動畫
                         int     game_type,             //撲克牌種類
                         int     score_type,            //積分方式
                         int     is_score,              //顯示累積積分
                         int     max_score,             //分佈圖最大累積積分
                         int     current_score,         //排行榜現在開始積分
                         int     anim_alpha,            //淡入淡出切換百分比
                         int     anim_move_unlock,
                         int     anim_move,             //橫向移動進入退出切換
                         int     anim_rotate_unlock,
                         int     anim_rotate,           //旋轉畫面
                         int     anim_scale_unlock,
                         int     anim_scale,            //遠近拉進退出切換
                         int     anim_bounce_unlock,
                         int     anim_bounce,           //彈入彈出
                         int     card_type_newyear_unlock, //背景線類別解鎖
                         int     card_type_sea_unlock,
                         int     card_type_snow_unlock,
                         int     card_type_earth_unlock,
                         int     card_type_galaxy_unlock,
                         int     card_type_flower_unlock,
                         int     card_type_sunflower_unlock,
                         int     card_type_dandelion_unlock,
                         int     card_type_waterdroplet_unlock,
                         int     card_type_night_unlock,
                         int     card_type_light1_unlock,
                         int     card_type_light2_unlock,
                         int     card_type_taipei101_unlock,
                         int     card_type_tower_unlock,
                         int     card_type_balloon_unlock,
                         int     card_type_hot_balloon_unlock,
                         int     card_type_beach_wave_unlock,
                         int     card_type_custom_unlock,
                         int     card_type_custom_pic_seq,
                         int     card_style_fire_unlock,  //背景風格解鎖
                         int     card_style_snow_unlock,
                         int     card_style_marble_unlock,
                         int     card_style_paper_unlock,
                         int     card_style_metal_unlock,
                         int     card_style_big_flat_unlock,
                         int     card_style_light_unlock,
                         int     card_style_big_light_unlock,
                         int     card_style_bubble_unlock,
                         int     card_style_inlay_unlock,
                         int     card_style_small_inlay_unlock,
                         int     card_style_small_light_unlock,
                         int     card_num_black_unlock,            //撲克牌數字解鎖
                         int     card_num_blue_light_unlock,
                         int     card_num_pink_light_unlock,
                         int     card_num_red_light_unlock,
                         int     card_num_green_light_unlock,
                         int     card_num_blank_yellow_light_unlock,
                         int     card_num_black_cyan_light_unlock,
                         int     card_num_blank_green_light_unlock,
                         String  player1_name,                       //玩家1名字
                         String  player2_name,                       //玩家2名字
                         String  player3_name,                       //玩家3名字
                         int     auto_prompt_flag,                   //自動顯示功能提示窗:1:有提示.0:無提示
                         int     winner_transparent_card,            //贏家是否要透明
                         int     throw_method,                       //丟置方法
                         int     click_anim_type,                    //點卡片動畫種類
                         int     throw_speed,                        //丟置速度
                         int     start_page_type,                    //起始頁面種類
                         int     cover_delete_type,                  //封面刪除方式
                         int     winner_no_cover_score,              //贏家封面是否不加分
                         int     last_page_is_start_score,           //積分後頁面為起始頁面
                         int     level_up_diff_up,                   //難度遞增
                         int     play1_first,                        //由玩家1先開始 1:yes 0:no
                         int     snow_enable,                        //1:飄雪
                         int     snow_autostart_year,                //1:雪花自動飄落
                         int     ads_not_show_score,                 //不顯示廣告的積分
                         int     old_files_to_blob_save)            //1:計錄舊有檔案圖片存入blob
    {
        //參數為 -1 或 null 時不更新該欄位 (game_type, max_score, current_score 一律更新)
        SQLiteDatabase db = this.getWritableDatabase();
        // cv always ends up holding at least game_type, max_score and current_score, so update
        // never receives empty values, which SQLiteDatabase.update would reject with an exception.
        ContentValues cv = new ContentValues();
        // For example, update(cond, -1, null, null, 3, -1, ...) with every remaining guarded
        // argument at -1 or null changes card_type to 3, writes the three unguarded columns, and
        // leaves time, the two ad strings and everything else as stored.
        if (p_time != -1)
            cv.put("time", p_time);
        // The two ad strings are skipped only when null, in contrast to the int arguments, which
        // use -1.
        if (get_admob_date != null )
            cv.put("get_admob_date", get_admob_date);          //是否要取得admob post 的日期
        if (admob_keyword != null )
            cv.put("admob_keyword", admob_keyword);          //是否要取得admob post 的關鍵字
        if (p_card_type != -1)
            cv.put("card_type", p_card_type);
        if (p_show_background != -1)
            cv.put("show_background", p_show_background);
        if (p_screen_orientation != -1)
            cv.put("screen_orientation", p_screen_orientation);
        if (background_type != -1)
            cv.put("background_type", background_type);
        if (background_alpha != -1)
            cv.put("background_alpha", background_alpha);
        if (background_alpha_mark != -1)
            cv.put("background_alpha_mark", background_alpha_mark);
        if (card_style != -1)
            cv.put("card_style", card_style);
        if (card_front_canvas != -1)
            cv.put("card_front_canvas", card_front_canvas);
        if (card_num != -1)
            cv.put("card_num", card_num);
        if (music_type != -1)
            cv.put("music_type", music_type);
        if (sound_enable != -1)
            cv.put("sound_enable", sound_enable);
        if (switch_animator != -1)
            cv.put("switch_animator", switch_animator);
        // game_type has no -1 guard. A caller changing only some other setting must still pass the
        // current game_type, and a -1 here is stored as -1.
        cv.put("game_type", game_type);
        if (score_type != -1)
            cv.put("score_type", score_type);
        if (is_score != -1)
            cv.put("is_score", is_score);
        // max_score and current_score are also written unconditionally, so a -1 or a stale value
        // passed for them replaces the stored score. Read the scores first when only other columns
        // should change.
        cv.put("max_score", max_score);
        cv.put("current_score", current_score);

        // From here to the end, every int column follows the same rule: skipped when -1 and
        // written otherwise, 0 included.
        if (anim_alpha != -1)
            cv.put("anim_alpha", anim_alpha);
        if (anim_move_unlock != -1)
            cv.put("anim_move_unlock", anim_move_unlock);
        if (anim_move != -1)
            cv.put("anim_move", anim_move);
        if (anim_rotate_unlock != -1)
            cv.put("anim_rotate_unlock", anim_rotate_unlock);
        if (anim_rotate != -1)
            cv.put("anim_rotate", anim_rotate);
        if (anim_scale_unlock != -1)
            cv.put("anim_scale_unlock", anim_scale_unlock);
        if (anim_scale != -1)
            cv.put("anim_scale", anim_scale);
        if (anim_bounce_unlock != -1)
            cv.put("anim_bounce_unlock", anim_bounce_unlock);
        if (anim_bounce != -1)
            cv.put("anim_bounce", anim_bounce);

        if (card_type_newyear_unlock != -1)
            cv.put("card_type_newyear_unlock", card_type_newyear_unlock);
        if (card_type_sea_unlock != -1)
            cv.put("card_type_sea_unlock", card_type_sea_unlock);
        if (card_type_snow_unlock != -1)
            cv.put("card_type_snow_unlock", card_type_snow_unlock);
        if (card_type_earth_unlock != -1)
            cv.put("card_type_earth_unlock", card_type_earth_unlock);
        if (card_type_galaxy_unlock != -1)
            cv.put("card_type_galaxy_unlock", card_type_galaxy_unlock);
        if (card_type_flower_unlock != -1)
            cv.put("card_type_flower_unlock", card_type_flower_unlock);
        if (card_type_sunflower_unlock != -1)
            cv.put("card_type_sunflower_unlock", card_type_sunflower_unlock);
        if (card_type_dandelion_unlock != -1)
            cv.put("card_type_dandelion_unlock", card_type_dandelion_unlock);
        if (card_type_waterdroplet_unlock != -1)
            cv.put("card_type_waterdroplet_unlock", card_type_waterdroplet_unlock);
        if (card_type_night_unlock != -1)
            cv.put("card_type_night_unlock", card_type_night_unlock);
        if (card_type_light1_unlock != -1)
            cv.put("card_type_light1_unlock", card_type_light1_unlock);
        if (card_type_light2_unlock != -1)
            cv.put("card_type_light2_unlock", card_type_light2_unlock);
        if (card_type_taipei101_unlock != -1)
            cv.put("card_type_taipei101_unlock", card_type_taipei101_unlock);
        if (card_type_tower_unlock != -1)
            cv.put("card_type_tower_unlock", card_type_tower_unlock);
        if (card_type_balloon_unlock!= -1)
            cv.put("card_type_balloon_unlock", card_type_balloon_unlock);
        if (card_type_hot_balloon_unlock != -1)
            cv.put("card_type_hot_balloon_unlock", card_type_hot_balloon_unlock);
        if (card_type_beach_wave_unlock != -1)
            cv.put("card_type_beach_wave_unlock", card_type_beach_wave_unlock);
        if (card_type_custom_unlock != -1)
            cv.put("card_type_custom_unlock", card_type_custom_unlock);
        if (card_type_custom_pic_seq != -1)
            cv.put("card_type_custom_pic_seq", card_type_custom_pic_seq);
        if (card_style_fire_unlock != -1)
            cv.put("card_style_fire_unlock", card_style_fire_unlock);
        if (card_style_snow_unlock != -1)
            cv.put("card_style_snow_unlock", card_style_snow_unlock);
        if (card_style_marble_unlock != -1)
            cv.put("card_style_marble_unlock", card_style_marble_unlock);
        if (card_style_paper_unlock != -1)
            cv.put("card_style_paper_unlock", card_style_paper_unlock);
        if (card_style_metal_unlock != -1)
            cv.put("card_style_metal_unlock", card_style_metal_unlock);
        if (card_style_big_flat_unlock != -1)
            cv.put("card_style_big_flat_unlock", card_style_big_flat_unlock);
        if (card_style_light_unlock != -1)
            cv.put("card_style_light_unlock", card_style_light_unlock);
        if (card_style_big_light_unlock != -1)
            cv.put("card_style_big_light_unlock", card_style_big_light_unlock);
        if (card_style_bubble_unlock != -1)
            cv.put("card_style_bubble_unlock", card_style_bubble_unlock);
        if (card_style_inlay_unlock != -1)
            cv.put("card_style_inlay_unlock", card_style_inlay_unlock);
        if (card_style_small_inlay_unlock != -1)
            cv.put("card_style_small_inlay_unlock", card_style_small_inlay_unlock);
        if (card_style_small_light_unlock != -1)
            cv.put("card_style_small_light_unlock", card_style_small_light_unlock);
        if (card_num_black_unlock != -1)
            cv.put("card_num_black_unlock", card_num_black_unlock);
        if (card_num_blue_light_unlock != -1)
            cv.put("card_num_blue_light_unlock", card_num_blue_light_unlock);
        if (card_num_pink_light_unlock != -1)
            cv.put("card_num_pink_light_unlock", card_num_pink_light_unlock);
        if (card_num_red_light_unlock != -1)
            cv.put("card_num_red_light_unlock", card_num_red_light_unlock);
        if (card_num_green_light_unlock != -1)
            cv.put("card_num_green_light_unlock", card_num_green_light_unlock);

        // The three number styles added by the version 10 upgrade are guarded like the rest, so an
        // upgraded database keeps the 0 written there until a caller passes another value.
        if (card_num_blank_yellow_light_unlock != -1)
            cv.put("card_num_blank_yellow_light_unlock", card_num_blank_yellow_light_unlock);
        if (card_num_black_cyan_light_unlock != -1)
            cv.put("card_num_black_cyan_light_unlock", card_num_black_cyan_light_unlock);
        if (card_num_blank_green_light_unlock != -1)
            cv.put("card_num_blank_green_light_unlock", card_num_blank_green_light_unlock);

        // Player names follow the string rule: null keeps the stored name, and any other value
        // replaces it.
        if (player1_name != null)    //玩家1名字
            cv.put("player1_name", player1_name);
        if (player2_name != null)    //玩家2名字
            cv.put("player2_name", player2_name);
        if (player3_name != null)    //玩家3名字
            cv.put("player3_name", player3_name);
        if (auto_prompt_flag != -1)   //自動顯示功能提示窗:1:有提示.0:無提示
            cv.put("auto_prompt_flag", auto_prompt_flag);
        if (winner_transparent_card != -1)   //贏家是否要透明
            cv.put("winner_transparent_card", winner_transparent_card);
        if (throw_method != -1)   //丟置方法
            cv.put("throw_method", throw_method);
        if (click_anim_type != -1)   //點卡片動畫種類
            cv.put("click_anim_type", click_anim_type);
        if (throw_speed != -1)   //丟置速度
            cv.put("throw_speed", throw_speed);
        if (start_page_type != -1)   //起始頁面種類
            cv.put("start_page_type", start_page_type);
        if (cover_delete_type != -1)   //封面刪除
            cv.put("cover_delete_type", cover_delete_type);
        if (winner_no_cover_score != -1)   //贏家封面是否不加分
            cv.put("winner_no_cover_score", winner_no_cover_score);
        if (last_page_is_start_score != -1) //積分後頁面為起始頁面
            cv.put("last_page_is_start_score", last_page_is_start_score);
        if (level_up_diff_up != -1)   //難度遞增
            cv.put("level_up_diff_up", level_up_diff_up);
        if (play1_first != -1)   //由玩家1先開始
            cv.put("play1_first", play1_first);

        // onUpgrade neither adds nor fills snow_enable or snow_autostart_year, so their values
        // come only from insert and from this method.
        if (snow_enable != -1)   //飄雪
            cv.put("snow_enable", snow_enable);
        if (snow_autostart_year != -1)   //雪花自動飄落
            cv.put("snow_autostart_year", snow_autostart_year);
        // Passing -1 keeps the stored value, such as the 8888 that onUpgrade writes for older
        // databases.
        if (ads_not_show_score != -1)   //不顯示廣告的積分
            cv.put("ads_not_show_score", ads_not_show_score);

        if (old_files_to_blob_save != -1)
            cv.put("old_files_to_blob_save", old_files_to_blob_save);

        // pCondition goes straight through with null selection arguments. When it matches nothing,
        // the result is 0 and no row appears, because this method never inserts.
        return db.update(gTableName, cv, pCondition, null);
    }

    /**
     * Removes the settings rows matching the raw WHERE clause pCondition, with no bind arguments,
     * and returns how many were removed when a condition is given. Picture rows are left alone;
     * deleteCutomPic handles those.
     */
    public long delete(String pCondition) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(gTableName, pCondition, null);
    }

    /**
     * Stores one picture as a new row: BitmapUtil.bitmapToBytes turns the Bitmap into bytes, which
     * go into the pic_image blob beside pic_seq. Returns the new rowid, or -1 when the insert
     * fails. An existing row with the same pic_seq is not replaced; a second row is added.
     */
    public long insertCutomPic(int pic_seq, Bitmap pic_image) {
        byte[] vByteArray = BitmapUtil.bitmapToBytes(pic_image);
        ContentValues cv = new ContentValues();
        cv.put("pic_seq", pic_seq);
        cv.put("pic_image", vByteArray);
        // The writable database is fetched from the helper on each call rather than kept in a
        // field, and the helper reuses its open connection.
        return this.getWritableDatabase().insert("preferenceSetupCustomPic", null, cv);
    }

    /**
     * Changes the picture rows matching pCondition. A pic_seq of -1 leaves that column alone, and
     * so does a null pic_image. If both are left out, cv is empty and SQLiteDatabase.update throws
     * IllegalArgumentException, so callers must change at least one column.
     */
    public long updateCutomPic(String  pCondition,
                      int     pic_seq,             //pic seq
                      Bitmap  pic_image)           //pic
    {
        byte[] vByteArray = BitmapUtil.bitmapToBytes(pic_image);
        ContentValues cv = new ContentValues();
        if (pic_seq != -1) {
            cv.put("pic_seq", pic_seq);
        }
        if (pic_image != null) {
            cv.put("pic_image", vByteArray);
        }
        // Returns the number of matching rows changed; a null pCondition applies the change to
        // every picture row.
        return this.getWritableDatabase().update("preferenceSetupCustomPic", cv, pCondition, null);
    }

    /**
     * Removes the picture rows matching pCondition and returns the count when a condition is
     * given. The settings value card_type_custom_pic_seq is not changed by this.
     */
    public long deleteCutomPic(String pCondition) {
        return this.getWritableDatabase().delete("preferenceSetupCustomPic", pCondition, null);
    }

    /**
     * Runs whatever SQL the caller writes, against either table, with no bind arguments, so values
     * must be written into pSelectSQL itself. The returned Cursor belongs to the caller, who must
     * close it, while the database connection stays open inside the helper.
     */
    public Cursor select(String pSelectSQL) {
        return this.getReadableDatabase().rawQuery(pSelectSQL, null);
    }
}

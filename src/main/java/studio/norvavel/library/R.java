package studio.norvavel.library;

public final class R {

    public static final class anim {
        public static final int dialog_enter_scale = 2130968578;
        public static final int dialog_enter_translate_left = 2130968579;
        public static final int dialog_exit_scale = 2130968580;
        public static final int dialog_exit_translate_left = 2130968581;
        public static final int dialog_exit_translate_up = 2130968582;
        public static final int no_animation = 2130968585;
        public static final int scale_zoom_alpha_in = 2130968586;
        public static final int scale_zoom_alpha_out = 2130968587;
        public static final int slide_left_in = 2130968590;
        public static final int slide_right_alpha_out = 2130968591;
    }

    public static final class attr {
        public static final int imageAnimationDuration = 2130771971;
        public static final int imageAnimationInterpolator = 2130771972;
        public static final int imageAnimationStartValue = 2130771969;
        public static final int imageAnimationToValue = 2130771970;
        public static final int imageAnimationType = 2130771968;
        public static final int layoutAnimationDuration = 2130771976;
        public static final int layoutAnimationInterpolator = 2130771977;
        public static final int layoutAnimationStartValue = 2130771974;
        public static final int layoutAnimationToValue = 2130771975;
        public static final int layoutAnimationType = 2130771973;
    }

    public static final class color {
        public static final int holoDialogTextColor = 2131230720;
    }

    public static final class dimen {
        public static final int cardItemDistanceBottom = 2131296266;
        public static final int cardItemDistanceLeft = 2131296267;
        public static final int cardItemDistanceRight = 2131296268;
        public static final int cardItemDistanceTop = 2131296265;
        public static final int cardMarginBottom = 2131296261;
        public static final int cardMarginLeft = 2131296262;
        public static final int cardMarginRight = 2131296263;
        public static final int cardMarginTop = 2131296260;
        public static final int cardRoundRadius = 2131296264;
        public static final int cardShadowMarginBottom = 2131296257;
        public static final int cardShadowMarginLeft = 2131296258;
        public static final int cardShadowMarginRight = 2131296259;
        public static final int cardShadowMarginTop = 2131296256;
        public static final int setupNumTextSize = 2131296270;
        public static final int setupOptionTextSize = 2131296271;
        public static final int setupTitleTextSize = 2131296269;
    }

    public static final class drawable {
        public static final int alpha_sample = 2130837509;
        public static final int arrow_next = 2130837517;
        public static final int arrow_next_button = 2130837518;
        public static final int arrow_next_press = 2130837519;
        public static final int arrow_previous = 2130837520;
        public static final int arrow_previous_button = 2130837521;
        public static final int arrow_previous_press = 2130837522;
        public static final int card_background = 2130837533;
        public static final int card_background_alpha = 2130837534;
        public static final int check_box_black = 2130837798;
        public static final int check_box_black_no = 2130837799;
        public static final int favorites_hot = 2130837806;
        public static final int happy_new_year_1 = 2130837816;
        public static final int happy_new_year_chinese_1 = 2130837817;
        public static final int happy_new_year_chinese_2 = 2130837818;
        public static final int help_button = 2130837819;
        public static final int help_icon = 2130837820;
        public static final int help_icon_press = 2130837821;
        public static final int home = 2130837822;
        public static final int home_button = 2130837823;
        public static final int home_press = 2130837824;
        public static final int icon_knowlege = 2130837826;
        public static final int iconapp = 2130837827;
        public static final int lib_bg_001 = 2130837829;
        public static final int lib_bg_001_thumb = 2130837830;
        public static final int lib_bg_002 = 2130837831;
        public static final int lib_bg_002_thumb = 2130837832;
        public static final int lib_bg_003 = 2130837833;
        public static final int lib_bg_003_thumb = 2130837834;
        public static final int lib_bg_004 = 2130837835;
        public static final int lib_bg_004_thumb = 2130837836;
        public static final int list_more = 2130837840;
        public static final int list_more_black = 2130837841;
        public static final int list_more_press = 2130837842;
        public static final int list_style = 2130837843;
        public static final int live_wallpaper_bg = 2130837844;
        public static final int loading = 2130837845;
        public static final int lock = 2130837846;
        public static final int menu_button = 2130837847;
        public static final int menu_en = 2130837852;
        public static final int menu_icon = 2130837853;
        public static final int menu_icon_press = 2130837854;
        public static final int menu_music = 2130837855;
        public static final int menu_show_background = 2130837859;
        public static final int menu_up_en = 2130837862;
        public static final int menu_up_zh = 2130837863;
        public static final int menu_zh = 2130837864;
        public static final int multi_touch = 2130837865;
        public static final int music_off = 2130837866;
        public static final int music_off_button = 2130837867;
        public static final int music_off_press = 2130837868;
        public static final int music_on = 2130837869;
        public static final int music_on_button = 2130837870;
        public static final int music_on_press = 2130837871;
        public static final int one_family1 = 2130837872;
        public static final int one_family2 = 2130837873;
        public static final int radio_button = 2130837884;
        public static final int slide_menu_bg = 2130837896;
        public static final int snow = 2130837898;
        public static final int snow2 = 2130837899;
        public static final int snow3 = 2130837900;
        public static final int snow3_icon = 2130837901;
        public static final int snow5 = 2130837902;
        public static final int start_image = 2130837903;
        public static final int start_image_zh = 2130837904;
    }

    public static final class id {
        public static final int alphaSeekBar = 2131427399;
        public static final int appTitle = 2131427344;
        public static final int background_setup_next = 2131427359;
        public static final int background_setup_num = 2131427357;
        public static final int background_setup_previous = 2131427356;
        public static final int background_setup_text = 2131427358;
        public static final int colorText = 2131427401;
        public static final int iconGrid = 2131427369;
        public static final int iconList = 2131427368;
        public static final int iconListButtonWithDelete = 2131427371;
        public static final int iconListTextWithDelete = 2131427370;
        public static final int imageView1 = 2131427339;
        public static final int inputDialogEdit = 2131427374;
        public static final int inputDialogLayout = 2131427372;
        public static final int inputDialogText = 2131427373;
        public static final int layoutAlpha = 2131427402;
        public static final int mainContent = 2131427343;
        public static final int music_setup_next = 2131427351;
        public static final int music_setup_num = 2131427349;
        public static final int music_setup_previous = 2131427348;
        public static final int music_setup_text = 2131427350;
        public static final int rankButton = 2131427347;
        public static final int setupButton = 2131427346;
        public static final int sidebarlistIcon = 2131427393;
        public static final int sidebarlistIconForRight = 2131427396;
        public static final int sidebarlistText = 2131427394;
        public static final int sidebarlistTextDesc = 2131427395;
        public static final int snow_setup_next = 2131427363;
        public static final int snow_setup_num = 2131427361;
        public static final int snow_setup_previous = 2131427360;
        public static final int snow_setup_text = 2131427362;
        public static final int sound_setup_next = 2131427355;
        public static final int sound_setup_num = 2131427353;
        public static final int sound_setup_previous = 2131427352;
        public static final int sound_setup_text = 2131427354;
        public static final int startButton = 2131427345;
        public static final int start_image = 2131427397;
        public static final int switch_setup_next = 2131427367;
        public static final int switch_setup_num = 2131427365;
        public static final int switch_setup_previous = 2131427364;
        public static final int switch_setup_text = 2131427366;
        public static final int whiteCheck = 2131427400;
        public static final int wallpaperText = 2131427398;
    }

    public static final class layout {
        public static final int home = 2130903045;
        public static final int home_setup = 2130903046;
        public static final int icon_list_and_grid_item = 2130903047;
        public static final int icon_list_item_with_delete = 2130903048;
        public static final int input_data_dialog = 2130903049;
        public static final int more_button = 2130903052;
        public static final int sidebar_list = 2130903059;
        public static final int sidebar_list_no_desc = 2130903060;
        public static final int sidebar_list_no_title = 2130903061;
        public static final int start_canvas = 2130903062;
        public static final int system_wallpaper_alpha = 2130903063;
        public static final int toast_layout_border = 2130903065;
    }

    public static final class raw {
        public static final int button_click = 2131034112;
        public static final int cataclysmic_molten_core = 2131034114;
        public static final int get_outside = 2131034115;
        public static final int refresh_blackout_harp1 = 2131034116;
        public static final int switch_activity = 2131034117;
        public static final int switch_option = 2131034118;
        public static final int wedding_invitation = 2131034119;
        public static final int xmas = 2131034120;
    }

    public static final class string {
        public static final int button_cancel = 2131099659;
        public static final int button_disable = 2131099661;
        public static final int button_enable = 2131099660;
        public static final int button_ok = 2131099658;
        public static final int button_rank_app = 2131099663;
        public static final int button_share_app = 2131099662;
        public static final int dialog_title_info = 2131099664;
        public static final int func_help = 2131099677;
        public static final int func_menu = 2131099673;
        public static final int func_music_switch = 2131099676;
        public static final int func_pause = 2131099675;
        public static final int func_refresh = 2131099674;
        public static final int label_continue_game = 2131099692;
        public static final int label_download_app_developer = 2131099665;
        public static final int label_download_app_url = 2131099666;
        public static final int label_home_rank = 2131099724;
        public static final int label_home_score = 2131099725;
        public static final int label_home_setup = 2131099723;
        public static final int label_home_start = 2131099722;
        public static final int label_input_dialog_edit_hint = 2131099691;
        public static final int label_input_dialog_text = 2131099690;
        public static final int label_introduce_app_url = 2131099667;
        public static final int label_live_wallpaper_1 = 2131099716;
        public static final int label_live_wallpaper_1_desc = 2131099717;
        public static final int label_live_wallpaper_2 = 2131099718;
        public static final int label_live_wallpaper_2_desc = 2131099719;
        public static final int label_live_wallpaper_3 = 2131099720;
        public static final int label_live_wallpaper_3_desc = 2131099721;
        public static final int label_more_setup = 2131099726;
        public static final int label_pic_custom_desc = 2131099728;
        public static final int label_play_music_default = 2131099652;
        public static final int label_play_music_default2 = 2131099653;
        public static final int label_play_music_default3 = 2131099654;
        public static final int label_play_music_default4 = 2131099655;
        public static final int label_play_music_none = 2131099650;
        public static final int label_play_music_random = 2131099651;
        public static final int label_return_home = 2131099693;
        public static final int label_return_to_level_selector = 2131099727;
        public static final int label_snow_no = 2131099681;
        public static final int label_snow_yes = 2131099680;
        public static final int label_waiting = 2131099689;
        public static final int menu_about = 2131099670;
        public static final int menu_change_background = 2131099697;
        public static final int menu_change_background_option_system = 2131099698;
        public static final int menu_change_background_option_system_alpha = 2131099701;
        public static final int menu_change_background_option_system_black = 2131099703;
        public static final int menu_change_background_option_system_desc = 2131099699;
        public static final int menu_change_background_option_system_wallpaper = 2131099700;
        public static final int menu_change_background_option_system_white = 2131099702;
        public static final int menu_change_list_style = 2131099686;
        public static final int menu_change_list_style_card = 2131099688;
        public static final int menu_change_list_style_normal = 2131099687;
        public static final int menu_download_pay_app = 2131099668;
        public static final int menu_live_wallpaper_recommend = 2131099715;
        public static final int menu_show_background = 2131099704;
        public static final int menu_show_background_001 = 2131099711;
        public static final int menu_show_background_002 = 2131099712;
        public static final int menu_show_background_003 = 2131099713;
        public static final int menu_show_background_004 = 2131099714;
        public static final int menu_show_background_alpha_black = 2131099710;
        public static final int menu_show_background_alpha_white = 2131099709;
        public static final int menu_show_background_black = 2131099707;
        public static final int menu_show_background_none = 2131099705;
        public static final int menu_show_background_rand = 2131099706;
        public static final int menu_show_background_white = 2131099708;
        public static final int menu_snow_enable = 2131099679;
        public static final int menu_sound = 2131099657;
        public static final int menu_view_all_app = 2131099669;
        public static final int message_is_app_close = 2131099695;
        public static final int message_is_app_return_home = 2131099694;
        public static final int my_knowlege_app_desc = 2131099672;
        public static final int my_knowlege_app_name = 2131099671;
        public static final int setup_label_background = 2131099696;
        public static final int setup_label_music = 2131099648;
        public static final int setup_label_snow = 2131099678;
        public static final int setup_label_sound = 2131099656;
        public static final int setup_label_switch_animator = 2131099682;
        public static final int setup_label_switch_animator_move = 2131099685;
        public static final int setup_label_switch_animator_none = 2131099683;
        public static final int setup_label_switch_animator_zoom = 2131099684;
        public static final int title_change_music = 2131099649;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        public static final int DialogAnimations_Default = 2131165188;
        public static final int DialogAnimations_Enter_Scale_Exit_Translate = 2131165187;
        public static final int DialogAnimations_Scale = 2131165186;
        public static final int DialogAnimations_Translate = 2131165185;
    }

    public static final class styleable {
        public static final int[] ClickUpDownImageView = new int[0];
        public static final int[] DisplayAnimationImageView = {R.attr.imageAnimationType, R.attr.imageAnimationStartValue, R.attr.imageAnimationToValue, R.attr.imageAnimationDuration, R.attr.imageAnimationInterpolator};
        public static final int DisplayAnimationImageView_imageAnimationDuration = 3;
        public static final int DisplayAnimationImageView_imageAnimationInterpolator = 4;
        public static final int DisplayAnimationImageView_imageAnimationStartValue = 1;
        public static final int DisplayAnimationImageView_imageAnimationToValue = 2;
        public static final int DisplayAnimationImageView_imageAnimationType = 0;
        public static final int[] DisplayAnimationLinearLayout = {R.attr.layoutAnimationType, R.attr.layoutAnimationStartValue, R.attr.layoutAnimationToValue, R.attr.layoutAnimationDuration, R.attr.layoutAnimationInterpolator};
        public static final int DisplayAnimationLinearLayout_layoutAnimationDuration = 3;
        public static final int DisplayAnimationLinearLayout_layoutAnimationInterpolator = 4;
        public static final int DisplayAnimationLinearLayout_layoutAnimationStartValue = 1;
        public static final int DisplayAnimationLinearLayout_layoutAnimationToValue = 2;
        public static final int DisplayAnimationLinearLayout_layoutAnimationType = 0;
    }
}

package com.live.assist;

public final class R {
    private R() {}

    public static final class string {
        public static int about = 2131886107;
        public static int action_goto = 2131886111;
        public static int add_shortcut_fail_msg = 2131886113;
        public static int app_clear = 2131886115;
        public static int app_clear_hint = 2131886116;
        public static int app_name = 2131886117;
        public static int app_remove = 2131886118;
        public static int app_shortcut = 2131886119;
        public static int app_stop = 2131886120;
        public static int app_stop_hint = 2131886121;
        public static int apply_for_apps = 2131886123;
        public static int cancel = 2131886132;
        public static int cannot_create_shortcut = 2131886133;
        public static int choose = 2131886138;
        public static int choose_apk = 2131886139;
        public static int clear_success = 2131886140;
        public static int close_app_fake_location = 2131886142;
        public static int close_fake_location = 2131886143;
        public static int close_fake_location_success = 2131886144;
        public static int confirm_location = 2131886164;
        public static int daemon_enable = 2131886168;
        public static int default_web_client_id = 2131886169;
        public static int disable = 2131886170;
        public static int disable_gms = 2131886171;
        public static int disable_gms_hint = 2131886172;
        public static int done = 2131886173;
        public static int empty_empty = 2131886174;
        public static int empty_pro = 2131886175;
        public static int enable_gms = 2131886176;
        public static int enable_gms_hint = 2131886177;
        public static int enable_xposed = 2131886178;
        public static int enable_xposed_module_first = 2131886179;
        public static int failed_select_location = 2131886238;
        public static int fake_location = 2131886239;
        public static int filter = 2131886244;
        public static int forget_about_limits = 2131886246;
        public static int gcm_defaultSenderId = 2131886258;
        public static int gms_manager = 2131886259;
        public static int go_to_set_location = 2131886260;
        public static int google_api_key = 2131886261;
        public static int google_app_id = 2131886262;
        public static int google_crash_reporting_api_key = 2131886263;
        public static int google_storage_bucket = 2131886264;
        public static int gps_setting = 2131886265;
        public static int hide_root = 2131886267;
        public static int hide_xposed = 2131886268;
        public static int hider = 2131886269;
        public static int import_google = 2131886272;
        public static int install_fail = 2131886273;
        public static int install_fail_no_msg = 2131886274;
        public static int install_success = 2131886275;
        public static int installed_app = 2131886276;
        public static int installed_module = 2131886277;
        public static int is_stop = 2131886278;
        public static int jump_gms = 2131886280;
        public static int jump_module = 2131886281;
        public static int kill_all = 2131886282;
        public static int lbl_rate_app = 2131886283;
        public static int location_manager = 2131886285;
        public static int module_list = 2131886306;
        public static int module_setting = 2131886307;
        public static int mokc_location_enable = 2131886308;
        public static int month = 2131886309;
        public static int month1 = 2131886310;
        public static int month3 = 2131886311;
        public static int month6 = 2131886312;
        public static int no_ads = 2131886352;
        public static int no_gms = 2131886353;
        public static int no_permission = 2131886354;
        public static int no_permission_all_file_access_packages = 2131886355;
        public static int no_permission_query_packages = 2131886356;
        public static int no_reminders = 2131886357;
        public static int not_set_gps_location = 2131886359;
        public static int not_support_area = 2131886360;
        public static int open_source_path = 2131886374;
        public static int other = 2131886375;
        public static int permission_content = 2131886381;
        public static int permission_setting = 2131886382;
        public static int premium_features = 2131886384;
        public static int premium_month_text = 2131886385;
        public static int premium_month_text_saved = 2131886386;
        public static int premium_text = 2131886387;
        public static int premium_text_new = 2131886388;
        public static int premium_year_text = 2131886389;
        public static int privacy_police = 2131886390;
        public static int privacy_police_link = 2131886391;
        public static int pro = 2131886392;
        public static int pro_features = 2131886393;
        public static int project_id = 2131886394;
        public static int rate_text = 2131886396;
        public static int rate_text2 = 2131886397;
        public static int rate_us = 2131886398;
        public static int real_location = 2131886399;
        public static int remove_ads = 2131886400;
        public static int remove_success = 2131886401;
        public static int restart_module = 2131886402;
        public static int service_not_available = 2131886414;
        public static int set_location = 2131886416;
        public static int set_location_first = 2131886417;
        public static int shortcut_name = 2131886422;
        public static int start_fail = 2131886424;
        public static int start_in_outside = 2131886425;
        public static int str_continue = 2131886428;
        public static int str_version = 2131886429;
        public static int tg_group = 2131886433;
        public static int thanks_feedback = 2131886434;
        public static int try_add_shortcut = 2131886436;
        public static int uninstall_app = 2131886437;
        public static int uninstall_app_hint = 2131886438;
        public static int uninstall_fail = 2131886439;
        public static int uninstall_module = 2131886440;
        public static int uninstall_module_hint = 2131886441;
        public static int uninstall_module_toast = 2131886442;
        public static int uninstall_success = 2131886443;
        public static int unlock_unlimited_access = 2131886445;
        public static int update_check = 2131886446;
        public static int use_mock_location = 2131886447;
        public static int use_real_location = 2131886448;
        public static int userRemark = 2131886449;
        public static int vc_app_desc = 2131886452;
        public static int vc_app_name = 2131886453;
        public static int vc_app_name_all = 2131886454;
        public static int vc_audio_enable = 2131886455;
        public static int vc_cancle = 2131886456;
        public static int vc_choise_picture = 2131886457;
        public static int vc_choise_video = 2131886458;
        public static int vc_dialog_github_start = 2131886459;
        public static int vc_goto_str = 2131886460;
        public static int vc_killApps = 2131886461;
        public static int vc_never_show = 2131886462;
        public static int vc_open_source = 2131886463;
        public static int vc_protect_method = 2131886464;
        public static int vc_protect_method_disable_camera = 2131886465;
        public static int vc_protect_method_local = 2131886466;
        public static int vc_protect_method_local_picture = 2131886467;
        public static int vc_protect_method_network = 2131886468;
        public static int vc_protect_path_hint = 2131886469;
        public static int vc_protect_tip_disable = 2131886470;
        public static int vc_protect_tip_local = 2131886471;
        public static int vc_protect_tip_local_picture = 2131886472;
        public static int vc_protect_tip_network = 2131886473;
        public static int vc_protect_tip_none = 2131886474;
        public static int vc_save = 2131886475;
        public static int vc_setting = 2131886476;
        public static int vc_tips = 2131886477;
        public static int vc_video_size_note = 2131886478;
        public static int xp_module_setting = 2131886480;
        public static int xp_setting = 2131886481;
        public static int xposed_module_disable = 2131886482;
        public static int xposed_module_enable = 2131886483;
        public static int year1 = 2131886484;
        public static int yes = 2131886485;

        private string() {}
    }

    public static final class layout {
        public static int activity_about = 2131558428;
        public static int activity_float = 2131558429;
        public static int activity_gms = 2131558430;
        public static int activity_list = 2131558431;
        public static int activity_main = 2131558432;
        public static int activity_map = 2131558433;
        public static int activity_osmdroid = 2131558434;
        public static int activity_pay = 2131558435;
        public static int activity_setting = 2131558436;
        public static int activity_xp = 2131558437;
        public static int agree = 2131558439;
        public static int base_empty = 2131558440;
        public static int fragment_apps = 2131558477;
        public static int item_app = 2131558481;
        public static int item_fake = 2131558482;
        public static int item_gms = 2131558483;
        public static int item_gps = 2131558484;
        public static int item_package = 2131558485;
        public static int item_viewpager = 2131558486;
        public static int item_xp = 2131558487;
        public static int map_content_main = 2131558488;
        public static int period_pw = 2131558557;
        public static int period_pw_2 = 2131558558;
        public static int rate_layout = 2131558579;
        public static int vc_activity_camera_settings = 2131558602;
        public static int vc_activity_settings = 2131558603;
        public static int view_float_rocker = 2131558604;
        public static int view_switch = 2131558605;
        public static int view_toolbar = 2131558606;

        private layout() {}
    }

    public static final class array {
        public static int channel_settings_1 = 2130903040;
        public static int channel_settings_2 = 2130903041;
        public static int flip_settings = 2130903043;

        private array() {}
    }

    public static final class drawable {
        public static int agree = 2131230810;
        public static int background_rounded_dialog = 2131230814;
        public static int bg_period_pw = 2131230815;
        public static int bg_period_selected_pw_2 = 2131230816;
        public static int go_to_zero = 2131230937;
        public static int ic_add = 2131230940;
        public static int ic_arrow_right_blue = 2131230943;
        public static int ic_auto_clean_pw_2 = 2131230944;
        public static int ic_blue_dort = 2131230945;
        public static int ic_cancle = 2131230946;
        public static int ic_checked_pw_2 = 2131230947;
        public static int ic_close = 2131230949;
        public static int ic_crown_pw = 2131230951;
        public static int ic_empty = 2131230952;
        public static int ic_launcher_background = 2131230954;
        public static int ic_launcher_foreground = 2131230955;
        public static int ic_location_change = 2131230956;
        public static int ic_no_ad_pw_2 = 2131230965;
        public static int ic_photo_hide_pw_2 = 2131230966;
        public static int ic_pin = 2131230967;
        public static int ic_search = 2131230968;
        public static int ic_star_no_select = 2131230970;
        public static int ic_star_select = 2131230971;
        public static int ic_star_struck = 2131230972;
        public static int ic_uncheck_pw = 2131230973;
        public static int icon_right = 2131230975;
        public static int rotate = 2131231040;
        public static int rotate_press = 2131231041;
        public static int rotate_wrp = 2131231042;
        public static int screen_rotate = 2131231044;
        public static int screen_rotate_press = 2131231045;
        public static int screen_rotate_wrp = 2131231046;
        public static int shape_trans = 2131231047;
        public static int small_button_shape = 2131231050;
        public static int splash = 2131231051;

        private drawable() {}
    }

    public static final class id {
        public static int about = 2131361806;
        public static int about_container = 2131361807;
        public static int advBox = 2131361865;
        public static int app_clear = 2131361873;
        public static int app_desc = 2131361874;
        public static int app_remove = 2131361875;
        public static int app_start = 2131361876;
        public static int app_stop = 2131361877;
        public static int audio_container = 2131361880;
        public static int autoClean = 2131361882;
        public static int bottom_view = 2131361897;
        public static int btn_apply = 2131361904;
        public static int btn_delete = 2131361905;
        public static int btn_exit = 2131361906;
        public static int btn_rate = 2131361907;
        public static int channels_select = 2131361924;
        public static int check = 2131361925;
        public static int checkbox = 2131361926;
        public static int close = 2131361940;
        public static int contact_us = 2131361943;
        public static int continueBtn = 2131361948;
        public static int cornerLabel = 2131361950;
        public static int desc = 2131361964;
        public static int dialog_btn_agree = 2131361970;
        public static int dialog_btn_not_agree = 2131361971;
        public static int dialog_content = 2131361973;
        public static int dialog_title = 2131361974;
        public static int dots_indicator = 2131361982;
        public static int empty_txt_empty = 2131361996;
        public static int enable = 2131361997;
        public static int enable_btc = 2131361998;
        public static int fab = 2131362060;
        public static int fakeLocation = 2131362062;
        public static int flip_settings = 2131362074;
        public static int flip_txt = 2131362075;
        public static int fragment = 2131362078;
        public static int ic_pin = 2131362101;
        public static int icon = 2131362102;
        public static int image_smile = 2131362110;
        public static int import_google = 2131362111;
        public static int kill_all = 2131362120;
        public static int list_choose = 2131362134;
        public static int list_search = 2131362136;
        public static int mainBox = 2131362140;
        public static int main_setting = 2131362141;
        public static int map = 2131362142;
        public static int map_fragment = 2131362143;
        public static int month1 = 2131362187;
        public static int month3 = 2131362188;
        public static int month6 = 2131362189;
        public static int move_menu = 2131362198;
        public static int move_txt = 2131362199;
        public static int name = 2131362224;
        public static int noAdTv = 2131362227;
        public static int packageName = 2131362242;
        public static int perInfoTV = 2131362253;
        public static int perTV = 2131362254;
        public static int photoHide = 2131362256;
        public static int premText = 2131362266;
        public static int price = 2131362267;
        public static int privacy = 2131362268;
        public static int privacyAndTerms = 2131362269;
        public static int privacyBox = 2131362270;
        public static int progressBar = 2131362271;
        public static int progress_bar = 2131362272;
        public static int protect_audio = 2131362276;
        public static int protect_audio_switch = 2131362277;
        public static int protect_height_edit = 2131362278;
        public static int protect_height_txt = 2131362279;
        public static int protect_method_btn = 2131362280;
        public static int protect_method_disable_camera = 2131362281;
        public static int protect_method_local = 2131362282;
        public static int protect_method_local_picture = 2131362283;
        public static int protect_method_network = 2131362284;
        public static int protect_method_text = 2131362285;
        public static int protect_path = 2131362286;
        public static int protect_save = 2131362287;
        public static int protect_tip = 2131362288;
        public static int protect_video_select = 2131362289;
        public static int protect_width_edit = 2131362290;
        public static int protect_width_txt = 2131362291;
        public static int qa = 2131362292;
        public static int rate_us = 2131362294;
        public static int rating_bar = 2131362295;
        public static int recyclerView = 2131362298;
        public static int remove_ads = 2131362303;
        public static int ripple_bg = 2131362311;
        public static int rocker = 2131362312;
        public static int rotate_btn = 2131362314;
        public static int rotate_txt = 2131362315;
        public static int screen_rotate_btn = 2131362325;
        public static int screen_rotate_txt = 2131362326;
        public static int searchView = 2131362334;
        public static int settings = 2131362350;
        public static int share = 2131362351;
        public static int size_container = 2131362357;
        public static int size_seekbar = 2131362358;
        public static int size_txt = 2131362359;
        public static int small_pin = 2131362363;
        public static int stateView = 2131362386;
        public static int submit_location_button = 2131362395;
        public static int switch_version = 2131362402;
        public static int switch_view = 2131362403;
        public static int temp1 = 2131362418;
        public static int temp2 = 2131362419;
        public static int temp3 = 2131362420;
        public static int temp4 = 2131362421;
        public static int temp5 = 2131362422;
        public static int temp6 = 2131362423;
        public static int terms = 2131362424;
        public static int text_layout = 2131362440;
        public static int toolbar = 2131362455;
        public static int toolbar_layout = 2131362456;
        public static int tvTitle = 2131362468;
        public static int tv_display_marker_location = 2131362469;
        public static int update_btn = 2131362474;
        public static int update_container = 2131362475;
        public static int update_details = 2131362476;
        public static int update_title = 2131362477;
        public static int vc_github = 2131362480;
        public static int vc_setting = 2131362481;
        public static int version = 2131362482;
        public static int video_size_note = 2131362484;
        public static int viewPager = 2131362485;
        public static int year1 = 2131362501;
        public static int zoom_seekbar = 2131362504;
        public static int zoom_txt = 2131362505;

        private id() {}
    }

    public static final class xml {
        public static int network_security_config = 2132082691;
        public static int remote_config_defaults = 2132082692;
        public static int setting = 2132082693;

        private xml() {}
    }

    public static final class menu {
        public static int app_menu = 2131623936;
        public static int menu_list = 2131623937;
        public static int menu_main = 2131623938;
        public static int menu_search = 2131623939;
        public static int temp0 = 2131623940;
        public static int temp1 = 2131623941;
        public static int temp2 = 2131623942;
        public static int temp3 = 2131623943;
        public static int vc_camera_menu = 2131623944;
        public static int xp_menu = 2131623945;

        private menu() {}
    }

    public static final class color {
        public static int accent = 2131099673;
        public static int background = 2131099678;
        public static int primary = 2131099868;
        public static int primary_dark = 2131099869;
        public static int primary_light = 2131099872;
        public static int primary_text = 2131099875;
        public static int secondary_text = 2131099884;
        public static int text_primary = 2131099897;
        public static int white = 2131099900;
        public static int yellow = 2131099901;

        private color() {}
    }

    public static final class style {
        public static int RatingBar = 2131951953;
        public static int Theme_Main = 2131952124;
        public static int ToolBarColorStyle = 2131952224;
        public static int ToolbarTextPrimaryColorButtons = 2131952225;
        public static int WelcomeTheme = 2131952226;

        private style() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_b = 2131689473;

        private mipmap() {}
    }
}

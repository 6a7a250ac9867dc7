/*
 * Maps readable names to fixed int identifiers, grouped into nested holder classes by kind: color,
 * drawable, id, layout, mipmap, raw, string, style, xml and array. Callers read a value through
 * its group, such as Resources.layout.fragment_home. The group matters because several names
 * repeat across groups with different numbers. Nothing here computes or checks anything; each
 * value is a plain literal. Across groups the shown values sit in separate numeric bands that rise
 * in the order color, drawable, id, layout, mipmap, raw, string, style, xml, with array below all
 * of them.
 */
package com.alroren.livewallpaper;

/**
 * Resource IDs used by the app.
 */
public final class Resources {

    /**
     * Private, so the class is never instantiated and only the static members of the nested groups
     * are used. This class shares its simple name with android.content.res.Resources, so a file
     * that imports this one must write the platform class out in full.
     */
    private Resources() {}

    // ─── color ──────────────────────────────────────────────────
    public static final class color {
        /**
         * Fields in every group are static but not final, so they are not compile-time constants.
         * They cannot label a switch case, readers get the current value at run time, and an
         * assignment anywhere changes what every later reader sees.
         */
        public static int black        = 2131099711;
        /**
         * white sits far above the other colors: 2131100560 against black at 2131099711, a gap of
         * 849, so color values are not one contiguous block.
         */
        public static int white        = 2131100560;

        /**
         * colorAccent, colorBackground and colorPrimary are consecutive, 2131099730 to 2131099732,
         * in alphabetical order; dot_color at 2131099786 stands apart.
         */
        public static int colorAccent  = 2131099730;
        public static int colorBackground = 2131099731;
        public static int colorPrimary = 2131099732;
        public static int dot_color    = 2131099786;
        private color() {}
    }

    // ─── drawable ───────────────────────────────────────────────
    public static final class drawable {
        /**
         * The fifteen bg_ entries form one unbroken run in alphabetical order, from 2131230983 for
         * bg_border to 2131230997 for bg_native_ad_intro.
         */
        public static int bg_border           = 2131230983;
        public static int bg_border_ad        = 2131230984;
        public static int bg_btn_cancel       = 2131230985;
        public static int bg_btn_next         = 2131230986;
        public static int bg_dialog           = 2131230987;
        public static int bg_intro_1          = 2131230988;
        public static int bg_intro_2          = 2131230989;
        public static int bg_intro_3          = 2131230990;
        public static int bg_item_category    = 2131230991;
        public static int bg_item_category_selected = 2131230992;
        public static int bg_item_language    = 2131230993;
        public static int bg_item_language_selected = 2131230994;
        public static int bg_native_ad        = 2131230995;
        public static int bg_native_ad_full_width = 2131230996;
        public static int bg_native_ad_intro  = 2131230997;
        /**
         * The ic_ values rise with their names but are not all adjacent: ic_ad to ic_ad_full run
         * from 2131231051 to 2131231053, then ic_arrow_right is 2131231055. An id therefore cannot
         * be found by adding a fixed step to its neighbour.
         */
        public static int ic_ad               = 2131231051;
        public static int ic_ad_2             = 2131231052;
        public static int ic_ad_full          = 2131231053;
        public static int ic_arrow_right      = 2131231055;
        public static int ic_back             = 2131231056;
        public static int ic_close            = 2131231065;
        public static int ic_download         = 2131231066;
        public static int ic_feedback         = 2131231067;
        public static int ic_gift_box         = 2131231068;
        public static int ic_home             = 2131231069;
        public static int ic_language         = 2131231071;
        public static int ic_premium_1        = 2131231079;
        public static int ic_premium_2        = 2131231080;
        public static int ic_premium_3        = 2131231081;
        public static int ic_privacy          = 2131231082;
        public static int ic_rate_us          = 2131231083;
        public static int ic_setting          = 2131231085;
        public static int ic_share            = 2131231086;
        public static int ic_version          = 2131231087;
        public static int ic_warning          = 2131231088;
        public static int icon_silly_smile    = 2131231089;
        /**
         * The seventeen flag_ entries are one run in alphabetical order, from 2131231031 for
         * flag_arabic to 2131231047 for flag_vietnam. That puts them below every ic_ value even
         * though they are declared after them.
         */
        public static int flag_arabic         = 2131231031;
        public static int flag_chinese        = 2131231032;
        public static int flag_dutch          = 2131231033;
        public static int flag_english        = 2131231034;
        public static int flag_france         = 2131231035;
        public static int flag_german         = 2131231036;
        public static int flag_hindi          = 2131231037;
        public static int flag_indonesia      = 2131231038;
        public static int flag_italian        = 2131231039;
        public static int flag_japanese       = 2131231040;
        public static int flag_korean        = 2131231041;
        public static int flag_polish         = 2131231042;
        public static int flag_portugal       = 2131231043;
        public static int flag_spainsh        = 2131231044;
        public static int flag_thailand       = 2131231045;
        public static int flag_turkey         = 2131231046;
        public static int flag_vietnam        = 2131231047;
        /**
         * silly and silly_smiley, 2131231336 and 2131231337, come directly before the numbered
         * frames.
         */
        public static int silly              = 2131231336;
        public static int silly_smiley       = 2131231337;
        /**
         * The 36 numbered silly_smiley_ entries use even suffixes from 0 to 70 and form one run
         * from 2131231338 to 2131231373, ordered by name as text rather than by number. So
         * silly_smiley_0 is 2131231338, silly_smiley_10 is 2131231339 and silly_smiley_2 is
         * 2131231344: frame 2 is six steps past frame 0, not one. Code that needs frame n must
         * pick the named field, or build its own table in numeric order, instead of adding an
         * offset to silly_smiley_0.
         */
        public static int silly_smiley_0     = 2131231338;
        public static int silly_smiley_10    = 2131231339;
        public static int silly_smiley_12    = 2131231340;
        public static int silly_smiley_14    = 2131231341;
        public static int silly_smiley_16    = 2131231342;
        public static int silly_smiley_18    = 2131231343;
        public static int silly_smiley_2     = 2131231344;
        public static int silly_smiley_20    = 2131231345;
        public static int silly_smiley_22    = 2131231346;
        public static int silly_smiley_24    = 2131231347;
        public static int silly_smiley_26    = 2131231348;
        public static int silly_smiley_28    = 2131231349;
        public static int silly_smiley_30    = 2131231350;
        public static int silly_smiley_32    = 2131231351;
        public static int silly_smiley_34    = 2131231352;
        public static int silly_smiley_36    = 2131231353;
        public static int silly_smiley_38    = 2131231354;
        public static int silly_smiley_4     = 2131231355;
        public static int silly_smiley_40    = 2131231356;
        public static int silly_smiley_42    = 2131231357;
        public static int silly_smiley_44    = 2131231358;
        public static int silly_smiley_46    = 2131231359;
        public static int silly_smiley_48    = 2131231360;
        public static int silly_smiley_50    = 2131231361;
        public static int silly_smiley_52    = 2131231362;
        public static int silly_smiley_54    = 2131231363;
        public static int silly_smiley_56    = 2131231364;
        public static int silly_smiley_58    = 2131231365;
        public static int silly_smiley_6     = 2131231366;
        public static int silly_smiley_60    = 2131231367;
        public static int silly_smiley_62    = 2131231368;
        public static int silly_smiley_64    = 2131231369;
        public static int silly_smiley_66    = 2131231370;
        public static int silly_smiley_68    = 2131231371;
        public static int silly_smiley_70    = 2131231372;
        public static int silly_smiley_8     = 2131231373;
        /**
         * At 2131231374 this directly follows the last frame value, silly_smiley_8 at 2131231373,
         * and is the highest drawable value.
         */
        public static int splash_window_background = 2131231374;
        private drawable() {}
    }

    // ─── id ─────────────────────────────────────────────────────
    public static final class id {
        /**
         * id values are declared out of numeric order. view_pager, listed first, is 2131362722,
         * the highest id, while adViewContainer at 2131361864 is the lowest. Some names also exist
         * in other groups with other numbers: id.item_language is 2131362180 but
         * layout.item_language is 2131558484, so the group qualifier selects the value.
         */
        public static int view_pager      = 2131362722;
        public static int dots_indicator  = 2131362080;
        public static int btn_next        = 2131361995;
        public static int btn_back        = 2131361986;
        public static int btn_choose_wallpaper = 2131361989;
        public static int item_language    = 2131362180;
        public static int language_flag    = 2131362193;
        public static int language_name    = 2131362194;
        public static int rv_category     = 2131362563;
        public static int rv_wallpaper    = 2131362565;
        public static int btn_nothanks      = 2131361997;
        public static int btn_watch_ads   = 2131362003;
        public static int btn_try_again   = 2131362002;
        /**
         * loading_view, loadingView, loading_ads_layout and loading_layout are four distinct
         * values (2131362218, 2131362215, 2131362216 and 2131362217), so the similar names are not
         * interchangeable.
         */
        public static int loading_view    = 2131362218;
        public static int adViewContainer = 2131361864;
        public static int ad_headline     = 2131361870;
        public static int ad_advertiser   = 2131361865;
        public static int ad_media        = 2131361874;
        public static int ad_stars        = 2131361876;
        public static int ad_icon         = 2131361872;
        public static int ad_body         = 2131361866;
        public static int ad_info         = 2131361873;
        public static int ad_view         = 2131361877;
        public static int layout_ads      = 2131362197;
        public static int ad_height       = 2131361871;
        public static int ad_call_to_action = 2131361867;
        public static int btn_apply       = 2131361985;
        public static int btn_cancel      = 2131361988;
        public static int btn_close       = 2131361990;
        public static int btn_done        = 2131361991;
        public static int btn_exit        = 2131361992;
        public static int btn_home        = 2131361994;
        public static int btn_setting     = 2131362000;
        public static int btn_stay        = 2131362001;
        public static int closeAd         = 2131362031;
        public static int feedback        = 2131362117;
        public static int image_view      = 2131362166;
        public static int img_dialog      = 2131362167;
        public static int iv_ad           = 2131362182;
        public static int iv_loading      = 2131362185;
        public static int iv_pro          = 2131362186;
        public static int iv_wallpaper    = 2131362187;
        /**
         * id.language is 2131362192 while string.language is 2131951841. In the same way
         * privacy_policy, rate_us and share_app have one value here and another in string, and
         * id.layout_native_ad at 2131362201 differs from layout.layout_native_ad at 2131558486.
         */
        public static int language        = 2131362192;
        public static int layout_ad_rate  = 2131362196;
        public static int layout_bot      = 2131362198;
        public static int layout_container_ad = 2131362199;
        public static int layout_main     = 2131362200;
        public static int layout_native_ad = 2131362201;
        public static int loadingView     = 2131362215;
        public static int loading_ads_layout = 2131362216;
        public static int loading_layout  = 2131362217;
        public static int lottie_view     = 2131362220;
        public static int main            = 2131362222;
        public static int main_container  = 2131362223;
        public static int native_ad_view  = 2131362473;
        public static int privacy_policy  = 2131362538;
        public static int progress_bar    = 2131362539;
        public static int rate_us         = 2131362544;
        public static int rv_language     = 2131362564;
        public static int share_app       = 2131362589;
        public static int shimmer_layout  = 2131362592;
        public static int text_message    = 2131362666;
        public static int title_exit      = 2131362678;
        public static int tv_app_name     = 2131362696;
        public static int tv_category     = 2131362697;
        public static int tv_confirm      = 2131362698;
        public static int tv_exit_app     = 2131362699;
        public static int tv_free_wallpaper = 2131362700;
        public static int tv_hint_user    = 2131362701;
        public static int tv_intro        = 2131362702;
        public static int tv_language     = 2131362703;
        public static int tv_message      = 2131362704;
        public static int tv_percent      = 2131362705;
        public static int tv_thank_you    = 2131362706;
        public static int tv_title        = 2131362707;
        public static int tv_version      = 2131362708;
        public static int tv_watch        = 2131362709;
        public static int video_view      = 2131362719;
        public static int view            = 2131362720;
        private id() {}
    }

    // ─── layout ─────────────────────────────────────────────────
    public static final class layout {
        /**
         * Layout numbers follow the alphabetical order of the names, not the declared order:
         * activity_dummy, activity_main and activity_started are 2131558428, 2131558429 and
         * 2131558430, even though activity_dummy is declared near the end.
         */
        public static int activity_main             = 2131558429;
        public static int item_category             = 2131558483;
        public static int item_wallpaper            = 2131558485;
        public static int fragment_splash           = 2131558480;
        public static int fragment_home             = 2131558474;
        public static int fragment_language         = 2131558477;
        public static int item_language             = 2131558484;
        public static int fragment_intro            = 2131558475;
        public static int fragment_intro_page       = 2131558476;
        /**
         * The four dialog_ layouts run from 2131558464 to 2131558467 in name order, so
         * dialog_download_failed, declared second, has the lowest of the four.
         */
        public static int dialog_exit               = 2131558465;
        public static int dialog_download_failed   = 2131558464;
        public static int dialog_watch_ads         = 2131558467;
        public static int dialog_loading           = 2131558466;
        public static int fragment_choose_wallpaper = 2131558469;
        public static int fragment_download_wallpaper = 2131558470;
        public static int fragment_exit_app         = 2131558471;
        public static int fragment_full_native_ad   = 2131558472;
        public static int fragment_setting          = 2131558479;
        public static int activity_started          = 2131558430;
        /**
         * The five layout_native_ad entries run from 2131558486 to 2131558490 in the order plain,
         * big, dialog, intro, language.
         */
        public static int layout_native_ad          = 2131558486;
        public static int layout_native_ad_dialog   = 2131558488;
        public static int layout_native_ad_big      = 2131558487;
        public static int activity_dummy            = 2131558428;
        /**
         * Although declared late, this is 2131558473, between fragment_full_native_ad at
         * 2131558472 and fragment_home at 2131558474. The twelve fragment_ layouts form the
         * unbroken run 2131558469 to 2131558480.
         */
        public static int fragment_full_native_ad_v2 = 2131558473;
        public static int fragment_list_wallpaper   = 2131558478;
        public static int layout_native_ad_intro    = 2131558489;
        public static int layout_native_ad_language = 2131558490;
        private layout() {}
    }

    // ─── mipmap ───────────────────────────────────────────────────
    public static final class mipmap {
        /**
         * Three consecutive values whose declared order differs from their numeric order:
         * ic_launcher is 2131755008, ic_launcher_foreground 2131755009 and ic_launcher_round
         * 2131755010.
         */
        public static int ic_launcher             = 2131755008;
        public static int ic_launcher_round       = 2131755010;
        public static int ic_launcher_foreground  = 2131755009;
        private mipmap() {}
    }

    // ─── raw ─────────────────────────────────────────────────────
    public static final class raw {
        /**
         * default_video and default_wallpaper are adjacent, 2131886084 and 2131886085, while
         * splash_video is 2131886090.
         */
        public static int default_video = 2131886084;
        public static int default_wallpaper = 2131886085;
        public static int splash_video = 2131886090;

        private raw() {}
    }

    // ─── string ──────────────────────────────────────────────────
    public static final class string {
        public static int app_name             = 2131951718;
        public static int gcm_defaultSenderId  = 2131951826;
        public static int google_storage_bucket = 2131951830;
        public static int default_string       = 2131951784;

        /**
         * The sixteen admob_ entries are consecutive in alphabetical order, from 2131951647 to
         * 2131951662. For example admob_full_id is 2131951651, four past admob_app_id, because
         * four admob_ names sort before it.
         */
        public static int admob_app_id                    = 2131951647;
        public static int admob_app_open_id               = 2131951648;
        public static int admob_banner_id_at_splash       = 2131951649;
        public static int admob_collapsible_banner_id     = 2131951650;
        public static int admob_full_id                   = 2131951651;
        public static int admob_full_id_dummy             = 2131951652;
        public static int admob_full_native_id            = 2131951653;
        public static int admob_full_native_id_dummy      = 2131951654;
        public static int admob_full_native_id_intro      = 2131951655;
        public static int admob_full_native_id_v2         = 2131951656;
        public static int admob_native_id                 = 2131951657;
        public static int admob_native_id_at_download_wp   = 2131951658;
        public static int admob_native_id_at_home          = 2131951659;
        public static int admob_native_id_at_intro        = 2131951660;
        public static int admob_native_id_at_lang         = 2131951661;
        public static int admob_rewarded_id               = 2131951662;

        /**
         * google_api_key, google_app_id, google_crash_reporting_api_key and google_storage_bucket
         * form the run 2131951827 to 2131951830, even though google_storage_bucket is declared
         * apart from the other three.
         */
        public static int google_api_key             = 2131951827;
        public static int google_app_id               = 2131951828;
        public static int google_crash_reporting_api_key = 2131951829;
        public static int project_id                 = 2131952088;

        // UI strings
        public static int intro_1            = 2131951837;
        /**
         * intro_1 to intro_3 are 2131951837 to 2131951839, one apart, so for these three only page
         * n corresponds to 2131951836 + n.
         */
        public static int intro_2            = 2131951838;
        public static int intro_3            = 2131951839;
        public static int language             = 2131951841;
        public static int close                = 2131951756;
        public static int confirm              = 2131951778;
        public static int cancel               = 2131951750;
        public static int loading              = 2131951907;
        public static int msg_watch_ads        = 2131951993;
        /**
         * The msg_ values go in name order: msg_download_complete is 2131951981,
         * msg_download_failed 2131951982, msg_download_failed_2 2131951983, msg_exit 2131951984
         * and msg_exit_app 2131951985.
         */
        public static int msg_download_failed    = 2131951982;
        public static int msg_download_failed_2  = 2131951983;
        public static int msg_exit           = 2131951984;
        public static int msg_exit_app       = 2131951985;
        public static int msg_set_wallpaper_success = 2131951991;
        public static int msg_waiting_download = 2131951992;
        public static int msg_no_network_connection  = 2131951989;
        public static int msg_download_complete = 2131951981;
        public static int msg_loading_full_native_ad = 2131951987;
        public static int stay                 = 2131952111;
        public static int no_thanks            = 2131952061;
        public static int exit                = 2131951807;
        public static int thank_you           = 2131952115;
        public static int try_again            = 2131952120;
        public static int choose_live_wallpaper   = 2131951754;
        public static int free_wallpaper         = 2131951825;
        public static int other_wallpaper        = 2131952078;
        public static int ad_starts_in           = 2131951646;
        public static int welcome_back           = 2131952238;

        public static int settings               = 2131952105;
        public static int version                = 2131952235;
        public static int rate_us                = 2131952091;
        public static int privacy_policy          = 2131952085;
        public static int share_app               = 2131952107;

        public static int done  = 2131951786;
        public static int apply = 2131951732;
        public static int next  = 2131952060;

        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951759;
        public static int app_not_found     = 2131951719;
        private string() {}
    }

    // ─── style ───────────────────────────────────────────────────
    public static final class style {
        /**
         * circle, declared first, has the highest style value, 2132018324.
         * Base_Theme_SillySmileLiveWallpaper at 2132017306 is the lowest, followed by
         * Theme_SillySmileLiveWallpaper at 2132017824 and ThemeSplash at 2132017939.
         */
        public static int circle = 2132018324;
        public static int Base_Theme_SillySmileLiveWallpaper = 2132017306;
        public static int ThemeSplash = 2132017939;
        public static int Theme_SillySmileLiveWallpaper = 2132017824;
        private style() {}
    }

    // ─── xml ─────────────────────────────────────────────────────
    public static final class xml {
        /**
         * The xml values begin at 2132148224 with backup_rules. data_extraction_rules follows at
         * 2132148225, then remote_config_defaults at 2132148229 and wallpaper at 2132148230.
         */
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int remote_config_defaults = 2132148229;
        public static int wallpaper = 2132148230;
        private xml() {}
    }

    // ─── array ───────────────────────────────────────────────────
    public static final class array {
        /**
         * The only array value, 2130903042, is lower than every other shown value even though
         * array is declared last, so declaration order says nothing about numeric order between
         * groups.
         */
        public static int entries_list_language = 2130903042;
        private array() {}
    }
}

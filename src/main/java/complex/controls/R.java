package complex.controls;

public final class R {

	public static final class xml {
        public static int setting = 2130968576;
        public static int setting_pro = 2130968577;
        public static int wallpaper = 2130968578;
    }

    public static final class array {
        public static int lightColors = 2131165184;
        public static int lightColorsValues = 2131165185;
        public static int limitFpsNames = 2131165188;
        public static int limitFpsValues = 2131165189;
        public static int modelTextures = 2131165186;
        public static int modelTexturesValues = 2131165187;
    }

    public static final class string {
        public static int allow = 2131034116;
        public static int app_name = 2131034112;
        public static int application_error = 2131034117;
        public static int blue = 2131034126;
        public static int bottom_activity__id = 2131034131;
        public static int buy_button = 2131034121;
        public static int buy_full = 2131034140;
        public static int buy_full_desc = 2131034141;
        public static int cam_dist = 2131034144;
        public static int check_license = 2131034113;
        public static int checking_license = 2131034114;
        public static int color_picker = 2131034154;
        public static int custom1_light_color = 2131034151;
        public static int custom2_light_color = 2131034152;
        public static int custom3_light_color = 2131034153;
        public static int dont_allow = 2131034115;
        public static int get_pro = 2131034159;
        public static int get_pro_desc = 2131034160;
        public static int glow = 2131034148;
        public static int glow_inten = 2131034147;
        public static int google_play_url = 2131034128;
        public static int green = 2131034125;
        public static int light = 2131034138;
        public static int light_ambient = 2131034155;
        public static int light_color = 2131034150;
        public static int light_diffuse = 2131034156;
        public static int light_specular = 2131034157;
        public static int light_speed = 2131034158;
        public static int limit_fps = 2131034145;
        public static int limit_fps_desc = 2131034146;
        public static int misk = 2131034137;
        public static int model = 2131034139;
        public static int model_depth = 2131034164;
        public static int model_distance = 2131034165;
        public static int model_height = 2131034163;
        public static int model_number = 2131034166;
        public static int model_texture = 2131034161;
        public static int model_width = 2131034162;
        public static int pro_only = 2131034149;
        public static int pro_url = 2131034129;
        public static int quit_button = 2131034123;
        public static int rate = 2131034136;
        public static int recommended = 2131034134;
        public static int red = 2131034124;
        public static int result = 2131034127;
        public static int retry_button = 2131034122;
        public static int set_wallpaper = 2131034132;
        public static int settings = 2131034133;
        public static int share = 2131034135;
        public static int starts = 2131034142;
        public static int starts_desc = 2131034143;
        public static int top_activity__id = 2131034130;
        public static int unlicensed_dialog_body = 2131034119;
        public static int unlicensed_dialog_retry_body = 2131034120;
        public static int unlicensed_dialog_title = 2131034118;
    }

    public static final class id {
        public static int adView1 = 2131230729;
        public static int adView2 = 2131230720;
        public static int blueBar = 2131230726;
        public static int blueLabel = 2131230725;
        public static int getProButton = 2131230730;
        public static int greenBar = 2131230724;
        public static int greenLabel = 2131230723;
        public static int imageView = 2131230736;
        public static int listView = 2131230735;
        public static int rateButton = 2131230734;
        public static int redBar = 2131230722;
        public static int redLabel = 2131230721;
        public static int resultView = 2131230728;
        public static int seek_bar_control = 2131230739;
        public static int seek_bar_current_value = 2131230738;
        public static int seek_bar_dialog_control = 2131230742;
        public static int seek_bar_dialog_current_value = 2131230741;
        public static int seek_bar_dialog_max_value = 2131230744;
        public static int seek_bar_dialog_min_value = 2131230743;
        public static int seek_bar_title = 2131230740;
        public static int setWallpaperButton = 2131230731;
        public static int settingButton = 2131230732;
        public static int shareButton = 2131230733;
        public static int textView = 2131230737;
        public static int textView3 = 2131230727;
    }

    public static final class drawable {
        public static int ic_launcher = 2130837504;
        public static int icon_free = 2130837505;
        public static int icon_pro = 2130837506;
    }

    public static final class layout {
        public static int admob_preference = 2130903040;
        public static int color_picker = 2130903041;
        public static int license_dialog = 2130903042;
        public static int main = 2130903043;
        public static int row = 2130903044;
        public static int seek_bar = 2130903045;
        public static int seek_bar_dialog = 2130903046;
    }

    public static final class color {
        public static int gray_color = 2131099649;
        public static int white_color = 2131099648;
    }

    public static final class attr {
        public static int maxValue = 2130771969;
        public static int minValue = 2130771968;
    }

    public static final class styleable {
        public static final int[] complex_controls_SeekBarPreference = { 0x7f010000, 0x7f010001 };
        public static int complex_controls_SeekBarPreference_minValue = 0;
        public static int complex_controls_SeekBarPreference_maxValue = 1;
    }
}

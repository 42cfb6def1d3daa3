package complex.opengl;

public final class R {
	public static final class array {
		public static int lightColors = 0x7f070000;
		public static int lightColorsValues = 0x7f070001;
		public static int limitFpsNames = 0x7f070004;
		public static int limitFpsValues = 0x7f070005;
		public static int modelTextures = 0x7f070002;
		public static int modelTexturesValues = 0x7f070003;
	}
	public static final class attr {
		public static int maxValue = 0x7f010001;
		public static int minValue = 0x7f010000;
	}
	public static final class color {
		public static int gray_color = 0x7f060001;
		public static int white_color = 0x7f060000;
	}
	public static final class drawable {
		public static int ic_launcher = 0x7f020000;
		public static int icon_free = 0x7f020001;
		public static int icon_pro = 0x7f020002;
	}
	public static final class id {
		public static int adView1 = 0x7f080009;
		public static int adView2 = 0x7f080000;
		public static int blueBar = 0x7f080006;
		public static int blueLabel = 0x7f080005;
		public static int getProButton = 0x7f08000a;
		public static int greenBar = 0x7f080004;
		public static int greenLabel = 0x7f080003;
		public static int imageView = 0x7f080010;
		public static int listView = 0x7f08000f;
		public static int rateButton = 0x7f08000e;
		public static int redBar = 0x7f080002;
		public static int redLabel = 0x7f080001;
		public static int resultView = 0x7f080008;
		public static int seek_bar_control = 0x7f080013;
		public static int seek_bar_current_value = 0x7f080012;
		public static int seek_bar_dialog_control = 0x7f080016;
		public static int seek_bar_dialog_current_value = 0x7f080015;
		public static int seek_bar_dialog_max_value = 0x7f080018;
		public static int seek_bar_dialog_min_value = 0x7f080017;
		public static int seek_bar_title = 0x7f080014;
		public static int setWallpaperButton = 0x7f08000b;
		public static int settingButton = 0x7f08000c;
		public static int shareButton = 0x7f08000d;
		public static int textView = 0x7f080011;
		public static int textView3 = 0x7f080007;
	}
	public static final class layout {
		public static int admob_preference = 0x7f030000;
		public static int color_picker = 0x7f030001;
		public static int license_dialog = 0x7f030002;
		public static int main = 0x7f030003;
		public static int row = 0x7f030004;
		public static int seek_bar = 0x7f030005;
		public static int seek_bar_dialog = 0x7f030006;
	}
	public static final class string {
		public static int allow = 0x7f050004;
		public static int app_name = 0x7f050000;
		public static int application_error = 0x7f050005;
		public static int blue = 0x7f05000e;
		public static int bottom_activity__id = 0x7f050013;
		public static int buy_button = 0x7f050009;
		public static int buy_full = 0x7f05001c;
		public static int buy_full_desc = 0x7f05001d;
		public static int cam_dist = 0x7f050020;
		public static int check_license = 0x7f050001;
		public static int checking_license = 0x7f050002;
		public static int color_picker = 0x7f05002a;
		public static int custom1_light_color = 0x7f050027;
		public static int custom2_light_color = 0x7f050028;
		public static int custom3_light_color = 0x7f050029;
		public static int dont_allow = 0x7f050003;
		public static int get_pro = 0x7f05002f;
		public static int get_pro_desc = 0x7f050030;
		public static int glow = 0x7f050024;
		public static int glow_inten = 0x7f050023;
		public static int google_play_url = 0x7f050010;
		public static int green = 0x7f05000d;
		public static int light = 0x7f05001a;
		public static int light_ambient = 0x7f05002b;
		public static int light_color = 0x7f050026;
		public static int light_diffuse = 0x7f05002c;
		public static int light_specular = 0x7f05002d;
		public static int light_speed = 0x7f05002e;
		public static int limit_fps = 0x7f050021;
		public static int limit_fps_desc = 0x7f050022;
		public static int misk = 0x7f050019;
		public static int model = 0x7f05001b;
		public static int model_depth = 0x7f050034;
		public static int model_distance = 0x7f050035;
		public static int model_height = 0x7f050033;
		public static int model_number = 0x7f050036;
		public static int model_texture = 0x7f050031;
		public static int model_width = 0x7f050032;
		public static int pro_only = 0x7f050025;
		public static int pro_url = 0x7f050011;
		public static int quit_button = 0x7f05000b;
		public static int rate = 0x7f050018;
		public static int recommended = 0x7f050016;
		public static int red = 0x7f05000c;
		public static int result = 0x7f05000f;
		public static int retry_button = 0x7f05000a;
		public static int set_wallpaper = 0x7f050014;
		public static int settings = 0x7f050015;
		public static int share = 0x7f050017;
		public static int starts = 0x7f05001e;
		public static int starts_desc = 0x7f05001f;
		public static int top_activity__id = 0x7f050012;
		public static int unlicensed_dialog_body = 0x7f050007;
		public static int unlicensed_dialog_retry_body = 0x7f050008;
		public static int unlicensed_dialog_title = 0x7f050006;
	}
	public static final class styleable {
		public static final int[] complex_controls_SeekBarPreference = {0x7f010000, 0x7f010001};
		public static int complex_controls_SeekBarPreference_maxValue = 1;
		public static int complex_controls_SeekBarPreference_minValue = 0;
	}
	public static final class xml {
		public static int setting = 0x7f040000;
		public static int setting_pro = 0x7f040001;
		public static int wallpaper = 0x7f040002;
	}
}

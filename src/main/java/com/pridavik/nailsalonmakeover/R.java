package com.pridavik.nailsalonmakeover;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771972;
        public static final int colorScheme = 2130771973;
        public static final int imageAspectRatio = 2130771974;
        public static final int imageAspectRatioAdjust = 2130771975;
        public static final int scopeUris = 2130771976;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130837504;
        public static final int common_google_signin_btn_text_dark_default = 2130837505;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837506;
        public static final int common_google_signin_btn_text_dark_focused = 2130837507;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837508;
        public static final int common_google_signin_btn_text_light = 2130837509;
        public static final int common_google_signin_btn_text_light_default = 2130837510;
        public static final int common_google_signin_btn_text_light_disabled = 2130837511;
        public static final int common_google_signin_btn_text_light_focused = 2130837512;
        public static final int common_google_signin_btn_text_light_pressed = 2130837513;
        public static final int common_google_signin_btn_tint = 2130837514;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130903040;
        public static final int common_google_signin_btn_icon_dark = 2130903041;
        public static final int common_google_signin_btn_icon_dark_focused = 2130903042;
        public static final int common_google_signin_btn_icon_dark_normal = 2130903043;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130903044;
        public static final int common_google_signin_btn_icon_disabled = 2130903045;
        public static final int common_google_signin_btn_icon_light = 2130903046;
        public static final int common_google_signin_btn_icon_light_focused = 2130903047;
        public static final int common_google_signin_btn_icon_light_normal = 2130903048;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130903049;
        public static final int common_google_signin_btn_text_dark = 2130903050;
        public static final int common_google_signin_btn_text_dark_focused = 2130903051;
        public static final int common_google_signin_btn_text_dark_normal = 2130903052;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130903053;
        public static final int common_google_signin_btn_text_disabled = 2130903054;
        public static final int common_google_signin_btn_text_light = 2130903055;
        public static final int common_google_signin_btn_text_light_focused = 2130903056;
        public static final int common_google_signin_btn_text_light_normal = 2130903057;
        public static final int common_google_signin_btn_text_light_normal_background = 2130903058;
        public static final int googleg_disabled_color_18 = 2130903059;
        public static final int googleg_standard_color_18 = 2130903060;
        public static final int ic_launcher = 2130903061;
        public static final int icon = 2130903062;
        public static final int splash = 2130903063;
    }

    public static final class id {
        public static final int adjust_height = 2130968576;
        public static final int adjust_width = 2130968577;
        public static final int auto = 2130968578;
        public static final int dark = 2130968579;
        public static final int icon_only = 2130968580;
        public static final int imageView = 2130968581;
        public static final int light = 2130968582;
        public static final int none = 2130968583;
        public static final int standard = 2130968584;
        public static final int wide = 2130968585;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }

    public static final class layout {
        public static final int splash = 2131099648;
    }

    public static final class string {
        public static final int admob_interstitial_publisher_id = 2131165184;
        public static final int admob_native_banner_id = 2131165185;
        public static final int admob_publisher_id = 2131165186;
        public static final int app_id = 2131165187;
        public static final int app_name = 2131165188;
        public static final int chartboost_app_id = 2131165189;
        public static final int chartboost_app_signature = 2131165190;
        public static final int com_crashlytics_android_build_id = 2131165191;
        public static final int common_google_play_services_enable_button = 2131165192;
        public static final int common_google_play_services_enable_text = 2131165193;
        public static final int common_google_play_services_enable_title = 2131165194;
        public static final int common_google_play_services_install_button = 2131165195;
        public static final int common_google_play_services_install_text = 2131165196;
        public static final int common_google_play_services_install_title = 2131165197;
        public static final int common_google_play_services_notification_ticker = 2131165198;
        public static final int common_google_play_services_unknown_issue = 2131165199;
        public static final int common_google_play_services_unsupported_text = 2131165200;
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_update_text = 2131165202;
        public static final int common_google_play_services_update_title = 2131165203;
        public static final int common_google_play_services_updating_text = 2131165204;
        public static final int common_google_play_services_wear_update_text = 2131165205;
        public static final int common_open_on_phone = 2131165206;
        public static final int common_signin_button_text = 2131165207;
        public static final int common_signin_button_text_long = 2131165208;
        public static final int flurry_key = 2131165209;
        public static final int s1 = 2131165210;
        public static final int s2 = 2131165211;
        public static final int s3 = 2131165212;
        public static final int s4 = 2131165213;
        public static final int s5 = 2131165214;
        public static final int s6 = 2131165215;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230720;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        public styleable() {
        }
    }

    public static final class xml {
        public static final int ga_tracker = 2131361792;
    }

    public R() {
    }
}

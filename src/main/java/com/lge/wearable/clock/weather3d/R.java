package com.lge.wearable.clock.weather3d;

public final class R {
    public static final class anim {
        public static final int generic_confirmation_generic_confirmation_animation = 0x7f040000;
        public static final int generic_confirmation_icon_animation = 0x7f040001;
        public static final int open_on_phone_arrow_animation = 0x7f040002;
        public static final int open_on_phone_path_1_animation = 0x7f040003;
        public static final int open_on_phone_path_2_animation = 0x7f040004;
    }
    public static final class animator {
        public static final int circular_image_button_anim = 0x7f050000;
    }
    public static final class array {
        public static final int entries_domestic_models = 0x7f0a0000;
        public static final int entries_us_models = 0x7f0a0001;
        public static final int progress_spinner_sequence = 0x7f0a0002;
        public static final int settings_array = 0x7f0a0003;
        public static final int settings_temperature_unit_array = 0x7f0a0004;
        public static final int settings_update_interval_array = 0x7f0a0005;
    }
    public static final class attr {
        public static final int buttonRippleColor = 0x7f01000e;
        public static final int circleCrop = 0x7f010020;
        public static final int circle_border_color = 0x7f010007;
        public static final int circle_border_width = 0x7f010006;
        public static final int circle_color = 0x7f010003;
        public static final int circle_padding = 0x7f010008;
        public static final int circle_radius = 0x7f010004;
        public static final int circle_radius_pressed = 0x7f010005;
        public static final int circular_layout_gravity = 0x7f01002c;
        public static final int circular_text_size = 0x7f01002d;
        public static final int color_sequence = 0x7f010021;
        public static final int dotColor = 0x7f010014;
        public static final int dotColorSelected = 0x7f010015;
        public static final int dotFadeInDuration = 0x7f010019;
        public static final int dotFadeOutDelay = 0x7f010017;
        public static final int dotFadeOutDuration = 0x7f010018;
        public static final int dotFadeWhenIdle = 0x7f010016;
        public static final int dotRadius = 0x7f010012;
        public static final int dotRadiusSelected = 0x7f010013;
        public static final int dotShadowColor = 0x7f01001a;
        public static final int dotShadowDx = 0x7f01001c;
        public static final int dotShadowDy = 0x7f01001d;
        public static final int dotShadowRadius = 0x7f01001b;
        public static final int dotSpacing = 0x7f010011;
        public static final int imageAspectRatio = 0x7f01001f;
        public static final int imageAspectRatioAdjust = 0x7f01001e;
        public static final int imageScaleMode = 0x7f01000d;
        public static final int image_circle_percentage = 0x7f01000a;
        public static final int image_horizontal_offcenter_percentage = 0x7f01000b;
        public static final int image_tint = 0x7f01000c;
        public static final int layout_box = 0x7f010002;
        public static final int layout_gravityRound = 0x7f010024;
        public static final int layout_heightRound = 0x7f010026;
        public static final int layout_marginBottomRound = 0x7f01002b;
        public static final int layout_marginLeftRound = 0x7f010028;
        public static final int layout_marginRightRound = 0x7f01002a;
        public static final int layout_marginRound = 0x7f010027;
        public static final int layout_marginTopRound = 0x7f010029;
        public static final int layout_widthRound = 0x7f010025;
        public static final int maxTextSize = 0x7f010001;
        public static final int minTextSize = 0x7f010000;
        public static final int pressedButtonTranslationZ = 0x7f01000f;
        public static final int rectLayout = 0x7f010022;
        public static final int roundLayout = 0x7f010023;
        public static final int shadow_width = 0x7f010009;
        public static final int update_interval = 0x7f010010;
    }
    public static final class color {
        public static final int action_button_background = 0x7f0b0000;
        public static final int black = 0x7f0b0001;
        public static final int black_54p = 0x7f0b0002;
        public static final int black_86p = 0x7f0b0003;
        public static final int blue = 0x7f0b0004;
        public static final int card_default_background = 0x7f0b0005;
        public static final int circular_button = 0x7f0b002a;
        public static final int circular_button_disabled = 0x7f0b0006;
        public static final int circular_button_normal = 0x7f0b0007;
        public static final int circular_button_pressed = 0x7f0b0008;
        public static final int common_action_bar_splitter = 0x7f0b0009;
        public static final int common_signin_btn_dark_text_default = 0x7f0b000a;
        public static final int common_signin_btn_dark_text_disabled = 0x7f0b000b;
        public static final int common_signin_btn_dark_text_focused = 0x7f0b000c;
        public static final int common_signin_btn_dark_text_pressed = 0x7f0b000d;
        public static final int common_signin_btn_default_background = 0x7f0b000e;
        public static final int common_signin_btn_light_text_default = 0x7f0b000f;
        public static final int common_signin_btn_light_text_disabled = 0x7f0b0010;
        public static final int common_signin_btn_light_text_focused = 0x7f0b0011;
        public static final int common_signin_btn_light_text_pressed = 0x7f0b0012;
        public static final int common_signin_btn_text_dark = 0x7f0b002b;
        public static final int common_signin_btn_text_light = 0x7f0b002c;
        public static final int config_activity_background = 0x7f0b0013;
        public static final int config_activity_header_text_color = 0x7f0b0014;
        public static final int config_item_label_color = 0x7f0b0015;
        public static final int config_item_label_color_dimmed = 0x7f0b0016;
        public static final int dark_blue = 0x7f0b0017;
        public static final int dark_grey = 0x7f0b0018;
        public static final int dark_red = 0x7f0b0019;
        public static final int dialog_background = 0x7f0b001a;
        public static final int dialog_shade_background = 0x7f0b001b;
        public static final int disabled_text_light = 0x7f0b001c;
        public static final int dismiss_close = 0x7f0b001d;
        public static final int dismiss_close_pressed = 0x7f0b001e;
        public static final int dismiss_overlay_bg = 0x7f0b001f;
        public static final int green = 0x7f0b0020;
        public static final int grey = 0x7f0b0021;
        public static final int light_grey = 0x7f0b0022;
        public static final int orange = 0x7f0b0023;
        public static final int primary_text_dark = 0x7f0b0024;
        public static final int primary_text_light = 0x7f0b0025;
        public static final int red = 0x7f0b0026;
        public static final int secondary_text_light = 0x7f0b0027;
        public static final int semitransparent_grey = 0x7f0b0028;
        public static final int white = 0x7f0b0029;
    }
    public static final class dimen {
        public static final int card_content_padding_rect_top = 0x7f0c0000;
        public static final int circular_button_elevation = 0x7f0c0001;
        public static final int circular_button_elevation_pressed = 0x7f0c0002;
        public static final int close_button_diameter = 0x7f0c0003;
        public static final int config_activity_header_text = 0x7f0c0004;
        public static final int config_list_line_text_big = 0x7f0c0005;
        public static final int config_list_line_text_normal = 0x7f0c0006;
        public static final int content_padding_start = 0x7f0c0007;
        public static final int diag_button_bottom_padding = 0x7f0c0008;
        public static final int diag_button_bottom_padding_round = 0x7f0c0009;
        public static final int diag_button_side_padding_right_round = 0x7f0c000a;
        public static final int diag_content_bottom_padding = 0x7f0c000b;
        public static final int diag_content_side_padding = 0x7f0c000c;
        public static final int diag_content_side_padding_round = 0x7f0c000d;
        public static final int diag_content_top_padding = 0x7f0c000e;
        public static final int diag_content_top_padding_round = 0x7f0c000f;
        public static final int diag_floating_height = 0x7f0c0010;
        public static final int diag_shade_height_rect = 0x7f0c0011;
        public static final int diag_shade_height_round = 0x7f0c0012;
        public static final int digital_config_color_picker_item_margin = 0x7f0c0013;
        public static final int dismiss_padding = 0x7f0c0014;
        public static final int location_consent_desc = 0x7f0c0015;
        public static final int location_consent_title = 0x7f0c0016;
    }
    public static final class drawable {
        public static final int btn_command_delete_normal = 0x7f020000;
        public static final int btn_command_delete_pressed = 0x7f020001;
        public static final int btn_command_done_normal = 0x7f020002;
        public static final int btn_command_done_pressed = 0x7f020003;
        public static final int button_round_no = 0x7f020004;
        public static final int button_round_yes = 0x7f020005;
        public static final int card_background = 0x7f020006;
        public static final int card_frame = 0x7f020007;
        public static final int card_frame_pressed = 0x7f020008;
        public static final int close_button = 0x7f020009;
        public static final int common_full_open_on_phone = 0x7f02000a;
        public static final int common_ic_googleplayservices = 0x7f02000b;
        public static final int common_signin_btn_icon_dark = 0x7f02000c;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000e;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000f;
        public static final int common_signin_btn_icon_disabled_light = 0x7f020010;
        public static final int common_signin_btn_icon_focus_dark = 0x7f020011;
        public static final int common_signin_btn_icon_focus_light = 0x7f020012;
        public static final int common_signin_btn_icon_light = 0x7f020013;
        public static final int common_signin_btn_icon_normal_dark = 0x7f020014;
        public static final int common_signin_btn_icon_normal_light = 0x7f020015;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f020016;
        public static final int common_signin_btn_icon_pressed_light = 0x7f020017;
        public static final int common_signin_btn_text_dark = 0x7f020018;
        public static final int common_signin_btn_text_disabled_dark = 0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02001a;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001b;
        public static final int common_signin_btn_text_disabled_light = 0x7f02001c;
        public static final int common_signin_btn_text_focus_dark = 0x7f02001d;
        public static final int common_signin_btn_text_focus_light = 0x7f02001e;
        public static final int common_signin_btn_text_light = 0x7f02001f;
        public static final int common_signin_btn_text_normal_dark = 0x7f020020;
        public static final int common_signin_btn_text_normal_light = 0x7f020021;
        public static final int common_signin_btn_text_pressed_dark = 0x7f020022;
        public static final int common_signin_btn_text_pressed_light = 0x7f020023;
        public static final int generic_confirmation = 0x7f020024;
        public static final int generic_confirmation_animation = 0x7f020025;
        public static final int ic_full_cancel = 0x7f020026;
        public static final int ic_full_sad = 0x7f020027;
        public static final int ic_launcher = 0x7f020028;
        public static final int ic_plusone_medium_off_client = 0x7f020029;
        public static final int ic_plusone_small_off_client = 0x7f02002a;
        public static final int ic_plusone_standard_off_client = 0x7f02002b;
        public static final int ic_plusone_tall_off_client = 0x7f02002c;
        public static final int open_on_phone = 0x7f02002d;
        public static final int open_on_phone_animation = 0x7f02002e;
        public static final int powered_by_google_dark = 0x7f02002f;
        public static final int powered_by_google_light = 0x7f020030;
        public static final int preview_weather = 0x7f020031;
    }
    public static final class id {
        public static final int ScrollView01 = 0x7f0e0016;
        public static final int adjust_height = 0x7f0e0007;
        public static final int adjust_width = 0x7f0e0008;
        public static final int alarm_memo = 0x7f0e0017;
        public static final int alarm_pouch_window = 0x7f0e0014;
        public static final int alertTitle = 0x7f0e0021;
        public static final int all = 0x7f0e0000;
        public static final int animatedWrapperContainer = 0x7f0e0020;
        public static final int bottom = 0x7f0e0001;
        public static final int btnDevider = 0x7f0e0019;
        public static final int btnNo = 0x7f0e0018;
        public static final int btnYes = 0x7f0e001a;
        public static final int buttonPanel = 0x7f0e0022;
        public static final int center = 0x7f0e0005;
        public static final int center_horizontal = 0x7f0e000a;
        public static final int center_vertical = 0x7f0e000b;
        public static final int clip_horizontal = 0x7f0e000c;
        public static final int clip_vertical = 0x7f0e000d;
        public static final int content = 0x7f0e001b;
        public static final int dismiss_overlay_button = 0x7f0e0024;
        public static final int dismiss_overlay_explain = 0x7f0e0023;
        public static final int end = 0x7f0e000e;
        public static final int fill = 0x7f0e000f;
        public static final int fill_horizontal = 0x7f0e0010;
        public static final int fill_vertical = 0x7f0e0011;
        public static final int fit = 0x7f0e0006;
        public static final int header = 0x7f0e0015;
        public static final int label = 0x7f0e001d;
        public static final int label_value = 0x7f0e001e;
        public static final int left = 0x7f0e0002;
        public static final int list = 0x7f0e001c;
        public static final int message = 0x7f0e0025;
        public static final int none = 0x7f0e0009;
        public static final int parentPanel = 0x7f0e001f;
        public static final int right = 0x7f0e0003;
        public static final int start = 0x7f0e0012;
        public static final int text = 0x7f0e0027;
        public static final int title = 0x7f0e0026;
        public static final int top = 0x7f0e0004;
        public static final int watch_view_stub = 0x7f0e0013;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0d0000;
    }
    public static final class interpolator {
        public static final int generic_confirmation_animation_interpolator_0 = 0x7f060000;
        public static final int generic_confirmation_animation_interpolator_1 = 0x7f060001;
        public static final int generic_confirmation_animation_interpolator_2 = 0x7f060002;
        public static final int generic_confirmation_animation_interpolator_3 = 0x7f060003;
        public static final int open_on_phone_animation_interpolator_0 = 0x7f060004;
        public static final int open_on_phone_animation_interpolator_1 = 0x7f060005;
    }
    public static final class layout {
        public static final int activity_agreement = 0x7f030000;
        public static final int activity_agreement_layout = 0x7f030001;
        public static final int activity_config = 0x7f030002;
        public static final int activity_config_list_1line_item = 0x7f030003;
        public static final int activity_config_list_2line_item = 0x7f030004;
        public static final int alert_dialog_wearable = 0x7f030005;
        public static final int dismiss_overlay = 0x7f030006;
        public static final int error_layout = 0x7f030007;
        public static final int watch_card_content = 0x7f030008;
    }
    public static final class string {
        public static final int app_name = 0x7f080031;
        public static final int common_android_wear_notification_needs_update_text = 0x7f080000;
        public static final int common_android_wear_update_text = 0x7f080001;
        public static final int common_android_wear_update_title = 0x7f080002;
        public static final int common_google_play_services_enable_button = 0x7f080003;
        public static final int common_google_play_services_enable_text = 0x7f080004;
        public static final int common_google_play_services_enable_title = 0x7f080005;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f080006;
        public static final int common_google_play_services_install_button = 0x7f080007;
        public static final int common_google_play_services_install_text_phone = 0x7f080008;
        public static final int common_google_play_services_install_text_tablet = 0x7f080009;
        public static final int common_google_play_services_install_title = 0x7f08000a;
        public static final int common_google_play_services_invalid_account_text = 0x7f08000b;
        public static final int common_google_play_services_invalid_account_title = 0x7f08000c;
        public static final int common_google_play_services_needs_enabling_title = 0x7f08000d;
        public static final int common_google_play_services_network_error_text = 0x7f08000e;
        public static final int common_google_play_services_network_error_title = 0x7f08000f;
        public static final int common_google_play_services_notification_needs_installation_title = 0x7f080010;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f080011;
        public static final int common_google_play_services_notification_ticker = 0x7f080012;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f080013;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f080014;
        public static final int common_google_play_services_unknown_issue = 0x7f080015;
        public static final int common_google_play_services_unsupported_text = 0x7f080016;
        public static final int common_google_play_services_unsupported_title = 0x7f080017;
        public static final int common_google_play_services_update_button = 0x7f080018;
        public static final int common_google_play_services_update_text = 0x7f080019;
        public static final int common_google_play_services_update_title = 0x7f08001a;
        public static final int common_open_on_phone = 0x7f08001b;
        public static final int common_signin_button_text = 0x7f08001c;
        public static final int common_signin_button_text_long = 0x7f08001d;
        public static final int commono_google_play_services_api_unavailable_text = 0x7f08001e;
        public static final int dismiss_overlay_button_label = 0x7f08001f;
        public static final int weather3d_app_name = 0x7f080020;
        public static final int weather3d_current_location = 0x7f080021;
        public static final int weather3d_current_location_agreement = 0x7f080022;
        public static final int weather3d_error_location_off = 0x7f080023;
        public static final int weather3d_error_server_unavailable = 0x7f080024;
        public static final int weather3d_error_weather_info_unavailable = 0x7f080025;
        public static final int weather3d_no_current_location = 0x7f080026;
        public static final int weather3d_searching = 0x7f080027;
        public static final int weather3d_settings = 0x7f080028;
        public static final int weather3d_settings_temperature_unit_c = 0x7f080029;
        public static final int weather3d_settings_temperature_unit_f = 0x7f08002a;
        public static final int weather3d_settings_temperature_unit_title = 0x7f08002b;
        public static final int weather3d_settings_update_interval_every_12h = 0x7f08002c;
        public static final int weather3d_settings_update_interval_every_3h = 0x7f08002d;
        public static final int weather3d_settings_update_interval_every_6h = 0x7f08002e;
        public static final int weather3d_settings_update_interval_title = 0x7f08002f;
        public static final int weather3d_updating = 0x7f080030;
    }
    public static final class style {
        public static final int CardText = 0x7f090000;
        public static final int CardTitle = 0x7f090001;
        public static final int DismissOverlayText = 0x7f090002;
        public static final int DotsPageIndicatorStyle = 0x7f090003;
        public static final int TextAppearance_WearDiag = 0x7f09000f;
        public static final int TextAppearance_WearDiag_Button = 0x7f090010;
        public static final int TextAppearance_WearDiag_Message = 0x7f090011;
        public static final int TextAppearance_WearDiag_Title = 0x7f090012;
        public static final int TextAppearance_Wearable_Large = 0x7f090004;
        public static final int TextAppearance_Wearable_Medium = 0x7f090005;
        public static final int TextAppearance_Wearable_Small = 0x7f090006;
        public static final int TextView_Large = 0x7f090007;
        public static final int TextView_Large_Light = 0x7f090008;
        public static final int TextView_Medium = 0x7f090009;
        public static final int TextView_Medium_Light = 0x7f09000a;
        public static final int TextView_Small = 0x7f09000b;
        public static final int TextView_Small_Light = 0x7f09000c;
        public static final int Theme_WearDiag = 0x7f090013;
        public static final int Theme_Wearable = 0x7f09000d;
        public static final int Theme_Wearable_Modal = 0x7f09000e;
        public static final int Widget_ActionPage = 0x7f090014;
        public static final int Widget_WearDiag_Button = 0x7f090015;
        public static final int Widget_WearDiag_TextView = 0x7f090016;
        public static final int Widget_WearDiag_TextView_Message = 0x7f090017;
        public static final int Widget_WearDiag_TextView_Title = 0x7f090018;
    }
    public static final class styleable {
        public static final int[] ActionLabel = new int[] {
            0x1010096,
            0x1010097,
            0x1010098,
            0x10100af,
            0x101014f,
            0x1010153,
            0x1010217,
            0x1010218,
            0x10103ac,
            0x7f010000,
            0x7f010001
        };
        public static final int[] ActionPage = new int[] {
            0x1010096,
            0x1010097,
            0x1010098,
            0x10100af,
            0x1010119,
            0x101014f,
            0x1010153,
            0x10101a5,
            0x1010217,
            0x1010218,
            0x10103ac,
            0x1010440,
            0x1010448,
            0x7f010000,
            0x7f010001,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f
        };
        public static final int[] BoxInsetLayout_Layout = new int[] {
            0x7f010002
        };
        public static final int[] CircledImageView = new int[] {
            0x1010119,
            0x7f010003,
            0x7f010004,
            0x7f010005,
            0x7f010006,
            0x7f010007,
            0x7f010008,
            0x7f010009,
            0x7f01000a,
            0x7f01000b,
            0x7f01000c
        };
        public static final int[] CircularButton = new int[] {
            0x1010119,
            0x10101a5,
            0x1010440,
            0x1010448,
            0x7f01000d,
            0x7f01000e,
            0x7f01000f
        };
        public static final int[] DelayedConfirmationView = new int[] {
            0x7f010010
        };
        public static final int[] DotsPageIndicator = new int[] {
            0x7f010011,
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015,
            0x7f010016,
            0x7f010017,
            0x7f010018,
            0x7f010019,
            0x7f01001a,
            0x7f01001b,
            0x7f01001c,
            0x7f01001d
        };
        public static final int[] LoadingImageView = new int[] {
            0x7f01001e,
            0x7f01001f,
            0x7f010020
        };
        public static final int[] ProgressSpinner = new int[] {
            0x7f010021
        };
        public static final int[] WatchViewStub = new int[] {
            0x7f010022,
            0x7f010023
        };
        public static final int[] WearableFrameLayout = new int[] {
            0x1010109,
            0x101010a,
            0x1010200,
            0x101046d,
            0x7f010024,
            0x7f010025,
            0x7f010026,
            0x7f010027,
            0x7f010028,
            0x7f010029,
            0x7f01002a,
            0x7f01002b
        };
        public static final int[] WearableHeaderTextView = new int[] {
            0x7f01002c,
            0x7f01002d
        };
        public static final int ActionLabel_android_fontFamily = 8;
        public static final int ActionLabel_android_gravity = 3;
        public static final int ActionLabel_android_lineSpacingExtra = 6;
        public static final int ActionLabel_android_lineSpacingMultiplier = 7;
        public static final int ActionLabel_android_maxLines = 5;
        public static final int ActionLabel_android_text = 4;
        public static final int ActionLabel_android_textColor = 2;
        public static final int ActionLabel_android_textStyle = 1;
        public static final int ActionLabel_android_typeface = 0;
        public static final int ActionLabel_maxTextSize = 10;
        public static final int ActionLabel_minTextSize = 9;
        public static final int ActionPage_android_color = 7;
        public static final int ActionPage_android_elevation = 11;
        public static final int ActionPage_android_fontFamily = 10;
        public static final int ActionPage_android_gravity = 3;
        public static final int ActionPage_android_lineSpacingExtra = 8;
        public static final int ActionPage_android_lineSpacingMultiplier = 9;
        public static final int ActionPage_android_maxLines = 6;
        public static final int ActionPage_android_src = 4;
        public static final int ActionPage_android_stateListAnimator = 12;
        public static final int ActionPage_android_text = 5;
        public static final int ActionPage_android_textColor = 2;
        public static final int ActionPage_android_textStyle = 1;
        public static final int ActionPage_android_typeface = 0;
        public static final int ActionPage_buttonRippleColor = 16;
        public static final int ActionPage_imageScaleMode = 15;
        public static final int ActionPage_maxTextSize = 14;
        public static final int ActionPage_minTextSize = 13;
        public static final int ActionPage_pressedButtonTranslationZ = 17;
        public static final int BoxInsetLayout_Layout_layout_box = 0;
        public static final int CircledImageView_android_src = 0;
        public static final int CircledImageView_circle_border_color = 5;
        public static final int CircledImageView_circle_border_width = 4;
        public static final int CircledImageView_circle_color = 1;
        public static final int CircledImageView_circle_padding = 6;
        public static final int CircledImageView_circle_radius = 2;
        public static final int CircledImageView_circle_radius_pressed = 3;
        public static final int CircledImageView_image_circle_percentage = 8;
        public static final int CircledImageView_image_horizontal_offcenter_percentage = 9;
        public static final int CircledImageView_image_tint = 10;
        public static final int CircledImageView_shadow_width = 7;
        public static final int CircularButton_android_color = 1;
        public static final int CircularButton_android_elevation = 2;
        public static final int CircularButton_android_src = 0;
        public static final int CircularButton_android_stateListAnimator = 3;
        public static final int CircularButton_buttonRippleColor = 5;
        public static final int CircularButton_imageScaleMode = 4;
        public static final int CircularButton_pressedButtonTranslationZ = 6;
        public static final int DelayedConfirmationView_update_interval = 0;
        public static final int DotsPageIndicator_dotColor = 3;
        public static final int DotsPageIndicator_dotColorSelected = 4;
        public static final int DotsPageIndicator_dotFadeInDuration = 8;
        public static final int DotsPageIndicator_dotFadeOutDelay = 6;
        public static final int DotsPageIndicator_dotFadeOutDuration = 7;
        public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
        public static final int DotsPageIndicator_dotRadius = 1;
        public static final int DotsPageIndicator_dotRadiusSelected = 2;
        public static final int DotsPageIndicator_dotShadowColor = 9;
        public static final int DotsPageIndicator_dotShadowDx = 11;
        public static final int DotsPageIndicator_dotShadowDy = 12;
        public static final int DotsPageIndicator_dotShadowRadius = 10;
        public static final int DotsPageIndicator_dotSpacing = 0;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int ProgressSpinner_color_sequence = 0;
        public static final int WatchViewStub_rectLayout = 0;
        public static final int WatchViewStub_roundLayout = 1;
        public static final int WearableFrameLayout_android_foreground = 0;
        public static final int WearableFrameLayout_android_foregroundGravity = 2;
        public static final int WearableFrameLayout_android_foregroundTint = 3;
        public static final int WearableFrameLayout_android_measureAllChildren = 1;
        public static final int WearableFrameLayout_layout_gravityRound = 4;
        public static final int WearableFrameLayout_layout_heightRound = 6;
        public static final int WearableFrameLayout_layout_marginBottomRound = 11;
        public static final int WearableFrameLayout_layout_marginLeftRound = 8;
        public static final int WearableFrameLayout_layout_marginRightRound = 10;
        public static final int WearableFrameLayout_layout_marginRound = 7;
        public static final int WearableFrameLayout_layout_marginTopRound = 9;
        public static final int WearableFrameLayout_layout_widthRound = 5;
        public static final int WearableHeaderTextView_circular_layout_gravity = 0;
        public static final int WearableHeaderTextView_circular_text_size = 1;
    }
    public static final class xml {
        public static final int app_info = 0x7f070000;
        public static final int app_tag = 0x7f070001;
        public static final int watch_face = 0x7f070002;
    }
}

package com.zenbevio.purchasing.googleplay;

public final class R {
	
    public final static class attr {
        public final static int cardBackgroundColor = 0x7f01000c;
        public final static int cardCornerRadius = 0x7f01000d;
        public final static int cardElevation = 0x7f01000e;
        public final static int cardMaxElevation = 0x7f01000f;
        public final static int cardPreventCornerOverlap = 0x7f010011;
        public final static int cardUseCompatPadding = 0x7f010010;
        public final static int com_facebook_auxiliary_view_position = 0x7f010004;
        public final static int com_facebook_confirm_logout = 0x7f010006;
        public final static int com_facebook_foreground_color = 0x7f010000;
        public final static int com_facebook_horizontal_alignment = 0x7f010005;
        public final static int com_facebook_is_cropped = 0x7f01000b;
        public final static int com_facebook_login_text = 0x7f010007;
        public final static int com_facebook_logout_text = 0x7f010008;
        public final static int com_facebook_object_id = 0x7f010001;
        public final static int com_facebook_object_type = 0x7f010002;
        public final static int com_facebook_preset_size = 0x7f01000a;
        public final static int com_facebook_style = 0x7f010003;
        public final static int com_facebook_tooltip_mode = 0x7f010009;
        public final static int contentPadding = 0x7f010012;
        public final static int contentPaddingBottom = 0x7f010016;
        public final static int contentPaddingLeft = 0x7f010013;
        public final static int contentPaddingRight = 0x7f010014;
        public final static int contentPaddingTop = 0x7f010015;
    }

    public final static class color {
        public final static int cardview_dark_background = 0x7f060012;
        public final static int cardview_light_background = 0x7f060013;
        public final static int cardview_shadow_end_color = 0x7f060014;
        public final static int cardview_shadow_start_color = 0x7f060015;
        public final static int com_facebook_blue = 0x7f060000;
        public final static int com_facebook_button_background_color = 0x7f060001;
        public final static int com_facebook_button_background_color_disabled = 0x7f060002;
        public final static int com_facebook_button_background_color_focused = 0x7f060003;
        public final static int com_facebook_button_background_color_focused_disabled = 0x7f060004;
        public final static int com_facebook_button_background_color_pressed = 0x7f060005;
        public final static int com_facebook_button_background_color_selected = 0x7f060006;
        public final static int com_facebook_button_border_color_focused = 0x7f060007;
        public final static int com_facebook_button_login_silver_background_color = 0x7f060008;
        public final static int com_facebook_button_login_silver_background_color_pressed = 0x7f060009;
        public final static int com_facebook_button_send_background_color = 0x7f06000a;
        public final static int com_facebook_button_send_background_color_pressed = 0x7f06000b;
        public final static int com_facebook_button_text_color = 0x7f060023;
        public final static int com_facebook_device_auth_text = 0x7f06000c;
        public final static int com_facebook_likeboxcountview_border_color = 0x7f06000d;
        public final static int com_facebook_likeboxcountview_text_color = 0x7f06000e;
        public final static int com_facebook_likeview_text_color = 0x7f06000f;
        public final static int com_facebook_messenger_blue = 0x7f060010;
        public final static int com_facebook_send_button_text_color = 0x7f060024;
        public final static int com_facebook_share_button_text_color = 0x7f060011;
        public final static int vk_black = 0x7f06001d;
        public final static int vk_black_pressed = 0x7f06001c;
        public final static int vk_clear = 0x7f06001b;
        public final static int vk_color = 0x7f060016;
        public final static int vk_grey_color = 0x7f060017;
        public final static int vk_light_color = 0x7f06001a;
        public final static int vk_share_blue_color = 0x7f06001e;
        public final static int vk_share_gray_line = 0x7f06001f;
        public final static int vk_share_link_color = 0x7f060022;
        public final static int vk_share_link_title_color = 0x7f060021;
        public final static int vk_share_top_blue_color = 0x7f060020;
        public final static int vk_smoke_white = 0x7f060019;
        public final static int vk_white = 0x7f060018;
    }

    public final static class dimen {
        public final static int cardview_compat_inset_shadow = 0x7f070016;
        public final static int cardview_default_elevation = 0x7f070017;
        public final static int cardview_default_radius = 0x7f070018;
        public final static int com_facebook_auth_dialog_corner_radius = 0x7f070000;
        public final static int com_facebook_auth_dialog_corner_radius_oversized = 0x7f070001;
        public final static int com_facebook_button_corner_radius = 0x7f070002;
        public final static int com_facebook_likeboxcountview_border_radius = 0x7f070003;
        public final static int com_facebook_likeboxcountview_border_width = 0x7f070004;
        public final static int com_facebook_likeboxcountview_caret_height = 0x7f070005;
        public final static int com_facebook_likeboxcountview_caret_width = 0x7f070006;
        public final static int com_facebook_likeboxcountview_text_padding = 0x7f070007;
        public final static int com_facebook_likeboxcountview_text_size = 0x7f070008;
        public final static int com_facebook_likeview_edge_padding = 0x7f070009;
        public final static int com_facebook_likeview_internal_padding = 0x7f07000a;
        public final static int com_facebook_likeview_text_size = 0x7f07000b;
        public final static int com_facebook_profilepictureview_preset_size_large = 0x7f07000c;
        public final static int com_facebook_profilepictureview_preset_size_normal = 0x7f07000d;
        public final static int com_facebook_profilepictureview_preset_size_small = 0x7f07000e;
        public final static int com_facebook_share_button_compound_drawable_padding = 0x7f07000f;
        public final static int com_facebook_share_button_padding_bottom = 0x7f070010;
        public final static int com_facebook_share_button_padding_left = 0x7f070011;
        public final static int com_facebook_share_button_padding_right = 0x7f070012;
        public final static int com_facebook_share_button_padding_top = 0x7f070013;
        public final static int com_facebook_share_button_text_size = 0x7f070014;
        public final static int com_facebook_tooltip_horizontal_padding = 0x7f070015;
        public final static int page_loading_textview_textsize = 0x7f070029;
        public final static int vk_share_dialog_padding = 0x7f070019;
        public final static int vk_share_dialog_padding_top = 0x7f07001a;
        public final static int vk_share_link_top_margin = 0x7f070028;
        public final static int vk_share_send_button_margin = 0x7f070022;
        public final static int vk_share_send_text_size = 0x7f070023;
        public final static int vk_share_settings_button_min_height = 0x7f07001b;
        public final static int vk_share_text_size = 0x7f070027;
        public final static int vk_share_title_link_host_size = 0x7f070026;
        public final static int vk_share_title_link_title_size = 0x7f070025;
        public final static int vk_share_title_text_size = 0x7f070024;
        public final static int vk_share_top_button_padding_left = 0x7f070020;
        public final static int vk_share_top_button_padding_right = 0x7f070021;
        public final static int vk_share_top_image_margin = 0x7f07001e;
        public final static int vk_share_top_line_margin = 0x7f07001d;
        public final static int vk_share_top_panel_height = 0x7f07001c;
        public final static int vk_share_top_title_margin = 0x7f07001f;
    }

    public final static class drawable {
		public final static int app_banner = 0x7f020000;
        public final static int app_icon = 0x7f020001;
        public final static int background_color = 0x7f020036;
        public final static int com_facebook_auth_dialog_background = 0x7f020002;
        public final static int com_facebook_auth_dialog_cancel_background = 0x7f020003;
        public final static int com_facebook_auth_dialog_header_background = 0x7f020004;
        public final static int com_facebook_button_background = 0x7f020005;
        public final static int com_facebook_button_icon = 0x7f020006;
        public final static int com_facebook_button_icon_blue = 0x7f020007;
        public final static int com_facebook_button_icon_white = 0x7f020008;
        public final static int com_facebook_button_like_background = 0x7f020009;
        public final static int com_facebook_button_like_icon_selected = 0x7f02000a;
        public final static int com_facebook_button_login_silver_background = 0x7f02000b;
        public final static int com_facebook_button_send_background = 0x7f02000c;
        public final static int com_facebook_button_send_icon_blue = 0x7f02000d;
        public final static int com_facebook_button_send_icon_white = 0x7f02000e;
        public final static int com_facebook_close = 0x7f02000f;
        public final static int com_facebook_favicon_white = 0x7f020010;
        public final static int com_facebook_profile_picture_blank_portrait = 0x7f020011;
        public final static int com_facebook_profile_picture_blank_square = 0x7f020012;
        public final static int com_facebook_send_button_icon = 0x7f020013;
        public final static int com_facebook_tooltip_black_background = 0x7f020014;
        public final static int com_facebook_tooltip_black_bottomnub = 0x7f020015;
        public final static int com_facebook_tooltip_black_topnub = 0x7f020016;
        public final static int com_facebook_tooltip_black_xout = 0x7f020017;
        public final static int com_facebook_tooltip_blue_background = 0x7f020018;
        public final static int com_facebook_tooltip_blue_bottomnub = 0x7f020019;
        public final static int com_facebook_tooltip_blue_topnub = 0x7f02001a;
        public final static int com_facebook_tooltip_blue_xout = 0x7f02001b;
        public final static int dialog_full_holo_light = 0x7f02001c;
        public final static int ic_ab_app = 0x7f02001d;
        public final static int ic_ab_done = 0x7f02001e;
        public final static int messenger_bubble_large_blue = 0x7f02001f;
        public final static int messenger_bubble_large_white = 0x7f020020;
        public final static int messenger_bubble_small_blue = 0x7f020021;
        public final static int messenger_bubble_small_white = 0x7f020022;
        public final static int messenger_button_blue_bg_round = 0x7f020023;
        public final static int messenger_button_blue_bg_selector = 0x7f020024;
        public final static int messenger_button_send_round_shadow = 0x7f020025;
        public final static int messenger_button_white_bg_round = 0x7f020026;
        public final static int messenger_button_white_bg_selector = 0x7f020027;
        public final static int progressbar_middle = 0x7f020028;
        public final static int sdk4game_actionbar_bg = 0x7f020029;
        public final static int sdk4game_btn_bg_selector = 0x7f02002a;
        public final static int sdk4game_icon_arrow_next = 0x7f02002b;
        public final static int sdk4game_icon_arrow_prev = 0x7f02002c;
        public final static int sdk4game_icon_close = 0x7f02002d;
        public final static int sdk4game_progress_bar = 0x7f02002e;
        public final static int sdk4game_spinner = 0x7f02002f;
        public final static int sdk4game_spinner_bg = 0x7f020030;
        public final static int selection_color = 0x7f020037;
        public final static int title_color = 0x7f020038;
        public final static int tw_widget_progressbar_effect_holo_light = 0x7f020031;
        public final static int tw_widget_progressbar_holo_light = 0x7f020032;
        public final static int vk_clear_shape = 0x7f020033;
        public final static int vk_gray_transparent_shape = 0x7f020034;
        public final static int vk_share_send_button_background = 0x7f020035;
    }

    public final static class id {
		public final static int actionBar = 0x7f090021;
		public final static int backBtn = 0x7f090022;
		public final static int forwardBtn = 0x7f090023;
		public final static int closeBtn = 0x7f090025;
		public final static int title = 0x7f090024;
        public final static int attachmentLinkLayout = 0x7f090035;
		public final static int imagesContainer = 0x7f090034;
		public final static int sendProgress = 0x7f09002f;
		public final static int postSettingsLayout = 0x7f090038;
        public final static int automatic = 0x7f09000c;
        public final static int body = 0x7f09001f;
        public final static int bottom = 0x7f090006;
        public final static int box_count = 0x7f090003;
        public final static int button = 0x7f090004;
        public final static int cancel_button = 0x7f090017;
        public final static int center = 0x7f090009;
        public final static int com_facebook_body_frame = 0x7f090019;
        public final static int com_facebook_button_xout = 0x7f09001b;
        public final static int com_facebook_device_auth_instructions = 0x7f090014;
        public final static int com_facebook_device_dialog_title = 0x7f090013;
        public final static int com_facebook_fragment_container = 0x7f090012;
        public final static int com_facebook_login_activity_progress_bar = 0x7f090018;
        public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f09001d;
        public final static int com_facebook_tooltip_bubble_view_text_body = 0x7f09001c;
        public final static int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09001a;
        public final static int confirmation_code = 0x7f090015;
        public final static int display_always = 0x7f09000d;
        public final static int inline = 0x7f090007;
        public final static int large = 0x7f09000f;
        public final static int left = 0x7f09000a;
        public final static int message = 0x7f090020;
        public final static int messenger_send_button = 0x7f09001e;
        public final static int never_display = 0x7f09000e;
        public final static int normal = 0x7f090010;
        public final static int open_graph = 0x7f090000;
        public final static int page = 0x7f090001;
        public final static int progress_bar = 0x7f090016;
        public final static int right = 0x7f09000b;
        public final static int small = 0x7f090011;
        public final static int standard = 0x7f090005;
        public final static int top = 0x7f090008;
        public final static int unknown = 0x7f090002;
		
		public final static int captcha_container = 0x7f090029;
		public final static int spinnerContainer = 0x7f090027;
		public final static int webViewsContainer = 0x7f090026;
		public final static int sdk4game_spinner = 0x7f090028;
		
		public final static int imageView = 0x7f09002b;
		public final static int imagesScrollView = 0x7f090033;
		public final static int postContentLayout = 0x7f090031;
		public final static int progressBar = 0x7f09002a;
		public final static int sendButton = 0x7f090030;
		public final static int sendButtonLayout = 0x7f09002e;
		public final static int topBarLayout = 0x7f09002d;
		
		public final static int captchaAnswer = 0x7f09002c;
		public final static int shareText = 0x7f090032;
		public final static int linkTitle = 0x7f090036;
		public final static int linkHost = 0x7f090037;
    }

    public final static class layout {
		public final static int activity_login = 0x7f030000;
        public final static int com_facebook_activity_layout = 0x7f030001;
        public final static int com_facebook_device_auth_dialog_fragment = 0x7f030002;
        public final static int com_facebook_login_fragment = 0x7f030003;
        public final static int com_facebook_tooltip_bubble = 0x7f030004;
        public final static int messenger_button_send_blue_large = 0x7f030005;
        public final static int messenger_button_send_blue_round = 0x7f030006;
        public final static int messenger_button_send_blue_small = 0x7f030007;
        public final static int messenger_button_send_white_large = 0x7f030008;
        public final static int messenger_button_send_white_round = 0x7f030009;
        public final static int messenger_button_send_white_small = 0x7f03000a;
		public final static int progress_dialog = 0x7f03000b;
		public final static int sdk4game_activity_signin = 0x7f03000c;
		
		public final static int vk_captcha_dialog = 0x7f03000d;
		public final static int vk_share_dialog = 0x7f03000e;
    }

    public final static class string {
		public final static int IDS_SAPPS_BODY_WAITING_ING = 0x7f05001a;
		public final static int IDS_SAPPS_HEADER_ITEM_PURCHASED = 0x7f05001b;
		public final static int IDS_SAPPS_POP_ALREADY_PURCHASED = 0x7f05001c;
		public final static int IDS_SAPPS_POP_AN_ERROR_OCCURRED_WHILE_RESETTING_SAMSUNG_IN_APP_PURCHASE = 0x7f05001d;
		public final static int IDS_SAPPS_POP_AN_INVALID_VALUE_HAS_BEEN_PROVIDED_FOR_SAMSUNG_IN_APP_PURCHASE = 0x7f05001e;
		public final static int IDS_SAPPS_POP_AN_UNEXPECTED_ERROR_HAS_OCCURRED_SAMSUNG_ACCOUNT_AUTHENTICATION_HAS_BEEN_CANCELLED = 0x7f05001f;
		public final static int IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q = 0x7f050020;
		public final static int IDS_SAPPS_POP_NETWORK_UNAVAILABLE = 0x7f050021;
		public final static int IDS_SAPPS_POP_PAYMENT_CANCELLED = 0x7f050022;
		public final static int IDS_SAPPS_POP_PRODUCT_DOES_NOT_EXIST_IN_THIS_STORE = 0x7f050023;
		public final static int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE = 0x7f050024;
		public final static int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE_NEEDS_TO_BE_UPDATED = 0x7f050025;
		public final static int IDS_SAPPS_POP_TO_PURCHASE_ITEMS_YOU_NEED_TO_INSTALL_SAMSUNG_IN_APP_PURCHASE_INSTALL_Q = 0x7f050026;
		public final static int IDS_SAPPS_POP_UNKNOWN_ERROR_OCCURRED = 0x7f050027;
		public final static int IDS_SAPPS_POP_YOUR_PURCHASE_VIA_SAMSUNG_IN_APP_PURCHASE_IS_INVALID_A_FAKE_APPLICATION_HAS_BEEN_DETECTED_CHECK_THE_APP_MSG = 0x7f050028;
		public final static int app_name = 0x7f05002a;
		public final static int dlg_msg_payment_success = 0x7f050029;
        public final static int com_facebook_device_auth_instructions = 0x7f050002;
        public final static int com_facebook_image_download_unknown_error = 0x7f050003;
        public final static int com_facebook_internet_permission_error_message = 0x7f050004;
        public final static int com_facebook_internet_permission_error_title = 0x7f050005;
        public final static int com_facebook_like_button_liked = 0x7f050006;
        public final static int com_facebook_like_button_not_liked = 0x7f050007;
        public final static int com_facebook_loading = 0x7f050008;
        public final static int com_facebook_loginview_cancel_action = 0x7f050009;
        public final static int com_facebook_loginview_log_in_button = 0x7f05000a;
        public final static int com_facebook_loginview_log_in_button_long = 0x7f05000b;
        public final static int com_facebook_loginview_log_out_action = 0x7f05000c;
        public final static int com_facebook_loginview_log_out_button = 0x7f05000d;
        public final static int com_facebook_loginview_logged_in_as = 0x7f05000e;
        public final static int com_facebook_loginview_logged_in_using_facebook = 0x7f05000f;
        public final static int com_facebook_send_button_text = 0x7f050010;
        public final static int com_facebook_share_button_text = 0x7f050011;
        public final static int com_facebook_tooltip_default = 0x7f050012;
        public final static int messenger_send_button_text = 0x7f050013;
        public final static int title = 0x7f050000;
        public final static int try_again_later = 0x7f050001;
        public final static int vk_enter_captcha_text = 0x7f050014;
        public final static int vk_new_message_text = 0x7f050018;
        public final static int vk_new_post_settings = 0x7f050019;
        public final static int vk_retry = 0x7f050015;
        public final static int vk_send = 0x7f050016;
        public final static int vk_share = 0x7f050017;
    }

	public static final class style {
	    public final static int MessengerButton = 0x7f080000;
	    public final static int MessengerButtonText = 0x7f080007;
	    public final static int MessengerButtonText_Blue = 0x7f080008;
	    public final static int MessengerButtonText_Blue_Large = 0x7f080009;
	    public final static int MessengerButtonText_Blue_Small = 0x7f08000a;
	    public final static int MessengerButtonText_White = 0x7f08000b;
	    public final static int MessengerButtonText_White_Large = 0x7f08000c;
	    public final static int MessengerButtonText_White_Small = 0x7f08000d;
	    public final static int MessengerButton_Blue = 0x7f080001;
	    public final static int MessengerButton_Blue_Large = 0x7f080002;
	    public final static int MessengerButton_Blue_Small = 0x7f080003;
	    public final static int MessengerButton_White = 0x7f080004;
	    public final static int MessengerButton_White_Large = 0x7f080005;
	    public final static int MessengerButton_White_Small = 0x7f080006;
	    public final static int com_facebook_auth_dialog = 0x7f08000e;
	    public final static int com_facebook_button = 0x7f08000f;
	    public final static int com_facebook_button_like = 0x7f080010;
	    public final static int com_facebook_button_send = 0x7f080011;
	    public final static int com_facebook_button_share = 0x7f080012;
	    public final static int com_facebook_loginview_default_style = 0x7f080013;
	    public final static int com_facebook_loginview_silver_style = 0x7f080014;
	    public final static int tooltip_bubble_text = 0x7f080015;
	    public final static int Base_CardView = 0x7f080017;
	    public final static int CardView = 0x7f080016;
	    public final static int CardView_Dark = 0x7f080018;
	    public final static int CardView_Light = 0x7f080019;
	    public final static int AppBaseTheme = 0x7f08001a;
	    public final static int AppTheme = 0x7f08001b;
	    public final static int UnityThemeSelector = 0x7f08001e;
	    public final static int Theme_Empty = 0x7f08001d;  
	    public final static int IapProgressBar = 0x7f08001c;  
	}
	
	public static final class raw {
		public final static int sdk4game_no_internet_connection = 0x7f040000;
	}

    public static final class styleable {
        public final static int[] CardView = { 0x0101013f, 0x01010140, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016 };
        public final static int CardView_android_minHeight = 1;
        public final static int CardView_android_minWidth = 0;
        public final static int CardView_cardBackgroundColor = 2;
        public final static int CardView_cardCornerRadius = 3;
        public final static int CardView_cardElevation = 4;
        public final static int CardView_cardMaxElevation = 5;
        public final static int CardView_cardPreventCornerOverlap = 7;
        public final static int CardView_cardUseCompatPadding = 6;
        public final static int CardView_contentPadding = 8;
        public final static int CardView_contentPaddingBottom = 12;
        public final static int CardView_contentPaddingLeft = 9;
        public final static int CardView_contentPaddingRight = 10;
        public final static int CardView_contentPaddingTop = 11;
        public final static int[] com_facebook_like_view = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005 };
        public final static int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public final static int com_facebook_like_view_com_facebook_foreground_color = 0;
        public final static int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public final static int com_facebook_like_view_com_facebook_object_id = 1;
        public final static int com_facebook_like_view_com_facebook_object_type = 2;
        public final static int com_facebook_like_view_com_facebook_style = 3;
        public final static int[] com_facebook_login_view = { 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009 };
        public final static int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public final static int com_facebook_login_view_com_facebook_login_text = 1;
        public final static int com_facebook_login_view_com_facebook_logout_text = 2;
        public final static int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public final static int[] com_facebook_profile_picture_view = { 0x7f01000a, 0x7f01000b };
        public final static int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public final static int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}

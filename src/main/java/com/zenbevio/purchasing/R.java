package com.zenbevio.purchasing;

public final class R {
    public static final class attr {
        /**  Background color for CardView 
          */
        public static final int cardBackgroundColor = 0x7f01000c;  //2130771980
        /**  Corner radius for CardView 
          */
        public static final int cardCornerRadius = 0x7f01000d;  //2130771981
        /**  Elevation for CardView. 
          */
        public static final int cardElevation = 0x7f01000e;  //2130771982
        /**  Max Elevation for CardView. 
          */
        public static final int cardMaxElevation = 0x7f01000f;  //2130771983
        /**  Add padding to CardView on v20 and before to prevent intersections between 
            the Card content and rounded corners. 
          */
        public static final int cardPreventCornerOverlap = 0x7f010011;  //2130771985
        /**  Add padding in API v21+ as well to have the same measurements with previous 
            versions. 
          */
        public static final int cardUseCompatPadding = 0x7f010010;  //2130771984
        /**  Inner padding between the edges of the Card and children of the CardView. 
          */
        public static final int contentPadding = 0x7f010012;  //2130771986
        /**  Bottom Inner padding between the edges of the Card and children of the 
            CardView. 
          */
        public static final int contentPaddingBottom = 0x7f010016;  //2130771990
        /**  Left Inner padding between the edges of the Card and children of the 
            CardView. 
          */
        public static final int contentPaddingLeft = 0x7f010013;  //2130771987
        /**  Right Inner padding between the edges of the Card and children of the 
            CardView. 
          */
        public static final int contentPaddingRight = 0x7f010014;  //2130771988
        /**  Top Inner padding between the edges of the Card and children of the CardView. 
          */
        public static final int contentPaddingTop = 0x7f010015;  //2130771989
        /**  Specifies auxiliary object source view side. 
          */
        public static final int com_facebook_auxiliary_view_position = 0x7f010004;  //2130771972
        /**  If this view should include a confirm logout dialog after logout is chosen. 
          */
        public static final int com_facebook_confirm_logout = 0x7f010006;  //2130771974
        public static final int com_facebook_foreground_color = 0x7f010000;  //2130771968
        /**  Specifies the desired horizontal alignment for the views. 
          */
        public static final int com_facebook_horizontal_alignment = 0x7f010005;  //2130771973
        /**  If this view should be presented as a cropped circle or square. 
          */
        public static final int com_facebook_is_cropped = 0x7f01000b;  //2130771979
        public static final int com_facebook_login_text = 0x7f010007;  //2130771975
        public static final int com_facebook_logout_text = 0x7f010008;  //2130771976
        /**  The id of the object to like. 
          */
        public static final int com_facebook_object_id = 0x7f010001;  //2130771969
        /**  The type of the object to like. 
          */
        public static final int com_facebook_object_type = 0x7f010002;  //2130771970
        /**  The preset size of the view. 
          */
        public static final int com_facebook_preset_size = 0x7f01000a;  //2130771978
        /**  Specifies the visual style of how the contents of the view will be rendered. 
          */
        public static final int com_facebook_style = 0x7f010003;  //2130771971
        /**  Specifies how the tool tip will be active. 
          */
        public static final int com_facebook_tooltip_mode = 0x7f010009;  //2130771977
    }
    public static final class color {
        /** CardView background color.
         */
        public static final int cardview_dark_background = 0x7f060012;  //2131099666
        /** CardView background color.
         */
        public static final int cardview_light_background = 0x7f060013;  //2131099667
        /** CardView shadow end color.
         */
        public static final int cardview_shadow_end_color = 0x7f060014;  //2131099668
        /** CardView shadow start color.
         */
        public static final int cardview_shadow_start_color = 0x7f060015;  //2131099669
        /** blue.
         */
        public static final int com_facebook_blue = 0x7f060000;  //2131099648
        /** The background color of a com.facebook.login.widget.LoginButton control.
         */
        public static final int com_facebook_button_background_color = 0x7f060001;  //2131099649
        /** The background color of a com.facebook.login.widget.LoginButton control when disabled.
         */
        public static final int com_facebook_button_background_color_disabled = 0x7f060002;  //2131099650
        public static final int com_facebook_button_background_color_focused = 0x7f060003;  //2131099651
        public static final int com_facebook_button_background_color_focused_disabled = 0x7f060004;  //2131099652
        /** The background color of a com.facebook.login.widget.LoginButton control when pressed.
         */
        public static final int com_facebook_button_background_color_pressed = 0x7f060005;  //2131099653
        public static final int com_facebook_button_background_color_selected = 0x7f060006;  //2131099654
        /** The border color of a com.facebook.login.widget.LoginButton control when focused.
         */
        public static final int com_facebook_button_border_color_focused = 0x7f060007;  //2131099655
        /** The background color of a com.facebook.login.widget.LoginButton control with the silver style.
         */
        public static final int com_facebook_button_login_silver_background_color = 0x7f060008;  //2131099656
        /** The background color of a com.facebook.login.widget.LoginButton control with the silver style when pressed.
         */
        public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f060009;  //2131099657
        /** The background color of a com.facebook.share.widget.SendButton control.
         */
        public static final int com_facebook_button_send_background_color = 0x7f06000a;  //2131099658
        /** The background color of a com.facebook.share.widget.SendButton control when pressed.
         */
        public static final int com_facebook_button_send_background_color_pressed = 0x7f06000b;  //2131099659
        public static final int com_facebook_button_text_color = 0x7f060023;  //2131099683
        /** The text color of the device code fragment's explanation text.
         */
        public static final int com_facebook_device_auth_text = 0x7f06000c;  //2131099660
        /** The border color of a com.facebook.share.widget.LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_border_color = 0x7f06000d;  //2131099661
        /** The text color of a com.facebook.share.widget.LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_text_color = 0x7f06000e;  //2131099662
        /** The text color of a com.facebook.share.widget.LikeView.
         */
        public static final int com_facebook_likeview_text_color = 0x7f06000f;  //2131099663
        /** Messenger blue color.
         */
        public static final int com_facebook_messenger_blue = 0x7f060010;  //2131099664
        public static final int com_facebook_send_button_text_color = 0x7f060024;  //2131099684
        public static final int com_facebook_share_button_text_color = 0x7f060011;  //2131099665
        public static final int vk_black = 0x7f06001d;  //2131099677
        public static final int vk_black_pressed = 0x7f06001c;  //2131099676
        public static final int vk_clear = 0x7f06001b;  //2131099675
        public static final int vk_color = 0x7f060016;  //2131099670
        public static final int vk_grey_color = 0x7f060017;  //2131099671
        public static final int vk_light_color = 0x7f06001a;  //2131099674
        public static final int vk_smoke_white = 0x7f060019;  //2131099673
        public static final int vk_white = 0x7f060018;  //2131099672
        /**  VK share dialog blue button color.
         */
        public static final int vk_share_blue_color = 0x7f06001e;  //2131099678
        /**  VK share dialog gray line color.
         */
        public static final int vk_share_gray_line = 0x7f06001f;  //2131099679
        public static final int vk_share_top_blue_color = 0x7f060020;  //2131099680
        /**  VK share dialog link text color.
         */
        public static final int vk_share_link_title_color = 0x7f060021;  //2131099681
        /**  VK share dialog link host text color.
         */
        public static final int vk_share_link_color = 0x7f060022;  //2131099682
    }
    public static final class dimen {
        /** Compat shadow padding for cardview. This is used in API 20 and older
             devices to give space to the shadow depending on the elevation value.
         */
        public static final int cardview_compat_inset_shadow = 0x7f070016;  //2131165206
        /** Default elevation for cardview.
         */
        public static final int cardview_default_elevation = 0x7f070017;  //2131165207
        /** Default radius for cardview.
         */
        public static final int cardview_default_radius = 0x7f070018;  //2131165208
        public static final int page_loading_textview_textsize = 0x7f070029;  //2131165225
        /**  Size of the inner padding of most dialogs.
         */
        public static final int vk_share_dialog_padding = 0x7f070019;  //2131165209
        /**  Size of the top padding before top panel of most dialogs.
         */
        public static final int vk_share_dialog_padding_top = 0x7f07001a;  //2131165210
        /**  Minimum height of top button panel (settings, close buttons).
         */
        public static final int vk_share_settings_button_min_height = 0x7f07001b;  //2131165211
        /**  Size of the top panel of most dialogs.
         */
        public static final int vk_share_top_panel_height = 0x7f07001c;  //2131165212
        /**  Size of the top line of most dialogs.
         */
        public static final int vk_share_top_line_margin = 0x7f07001d;  //2131165213
        /**  Size of the top image of most dialogs.
         */
        public static final int vk_share_top_image_margin = 0x7f07001e;  //2131165214
        /**  Size of the top title of the dialogs.
         */
        public static final int vk_share_top_title_margin = 0x7f07001f;  //2131165215
        /**  Size of the top button paddings of the dialogs.
         */
        public static final int vk_share_top_button_padding_left = 0x7f070020;  //2131165216
        /**  Size of the top button paddings of the dialogs.
         */
        public static final int vk_share_top_button_padding_right = 0x7f070021;  //2131165217
        /**  Size of the top button text of the dialogs.
         */
        public static final int vk_share_send_text_size = 0x7f070023;  //2131165219
        /**  Text sizes.
         */
        public static final int vk_share_title_text_size = 0x7f070024;  //2131165220
        /**  Text sizes.
         */
        public static final int vk_share_title_link_title_size = 0x7f070025;  //2131165221
        /**  Text sizes.
         */
        public static final int vk_share_title_link_host_size = 0x7f070026;  //2131165222
        /**  User-entered text size.
         */
        public static final int vk_share_text_size = 0x7f070027;  //2131165223
        /**  Vertical margin for displaying a link.
         */
        public static final int vk_share_link_top_margin = 0x7f070028;  //2131165224
        public static final int vk_share_send_button_margin = 0x7f070022;  //2131165218
        public static final int com_facebook_auth_dialog_corner_radius = 0x7f070000;  //2131165184
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 0x7f070001;  //2131165185
        public static final int com_facebook_button_corner_radius = 0x7f070002;  //2131165186
        /**  Size of the border corner radius for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_border_radius = 0x7f070003;  //2131165187
        /**  Size of the border width for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_border_width = 0x7f070004;  //2131165188
        /**  Size of the caret height for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_caret_height = 0x7f070005;  //2131165189
        /**  Size of the caret width for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_caret_width = 0x7f070006;  //2131165190
        /**  Size of the padding around text for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_text_padding = 0x7f070007;  //2131165191
        /**  Size of the text for LikeBoxCountView.
         */
        public static final int com_facebook_likeboxcountview_text_size = 0x7f070008;  //2131165192
        /**  Size of the padding on the ends of the view for LikeView.
         */
        public static final int com_facebook_likeview_edge_padding = 0x7f070009;  //2131165193
        /**  Size of the padding in between elements for LikeView.
         */
        public static final int com_facebook_likeview_internal_padding = 0x7f07000a;  //2131165194
        /**  Size of the text for LikeView.
         */
        public static final int com_facebook_likeview_text_size = 0x7f07000b;  //2131165195
        /**  A preset size for ProfilePictureView.
         */
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f07000c;  //2131165196
        /**  A preset size for ProfilePictureView.
         */
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f07000d;  //2131165197
        /**  A preset size for ProfilePictureView.
         */
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f07000e;  //2131165198
        /**  Size of the padding between the button image and text for ShareButton.
         */
        public static final int com_facebook_share_button_compound_drawable_padding = 0x7f07000f;  //2131165199
        /**  Size of the bottom padding for ShareButton.
         */
        public static final int com_facebook_share_button_padding_bottom = 0x7f070010;  //2131165200
        /**  Size of the left padding for ShareButton.
         */
        public static final int com_facebook_share_button_padding_left = 0x7f070011;  //2131165201
        /**  Size of the right padding for ShareButton.
         */
        public static final int com_facebook_share_button_padding_right = 0x7f070012;  //2131165202
        /**  Size of the top padding for ShareButton.
         */
        public static final int com_facebook_share_button_padding_top = 0x7f070013;  //2131165203
        /**  Size of the text for ShareButton.
         */
        public static final int com_facebook_share_button_text_size = 0x7f070014;  //2131165204
        /**  Size of the padding for the ToolTipBubbleView.
         */
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f070015;  //2131165205
    }
    public static final class drawable {
        public static final int app_banner = 0x7f020000;  //2130837504
        public static final int app_icon = 0x7f020001;  //2130837505
        /** The background of the dialog. */
        public static final int com_facebook_auth_dialog_background = 0x7f020002;  //2130837506
        /** The background of the cancel button. */
        public static final int com_facebook_auth_dialog_cancel_background = 0x7f020003;  //2130837507
        /** The background of the auth dialog header. */
        public static final int com_facebook_auth_dialog_header_background = 0x7f020004;  //2130837508
        /** The background of the com.facebook.login.widget.LoginButton control.  */
        public static final int com_facebook_button_background = 0x7f020005;  //2130837509
        public static final int com_facebook_button_icon = 0x7f020006;  //2130837510
        public static final int com_facebook_button_icon_blue = 0x7f020007;  //2130837511
        public static final int com_facebook_button_icon_white = 0x7f020008;  //2130837512
        public static final int com_facebook_button_like_background = 0x7f020009;  //2130837513
        public static final int com_facebook_button_like_icon_selected = 0x7f02000a;  //2130837514
        /** The background of the com.facebook.login.widget.LoginButton control with the 'silver' style.  */
        public static final int com_facebook_button_login_silver_background = 0x7f02000b;  //2130837515
        /** The background of the com.facebook.share.widget.SendButton control. */
        public static final int com_facebook_button_send_background = 0x7f02000c;  //2130837516
        /** The icon used when showing blue com.facebook.share.widget.SendButton control.  */
        public static final int com_facebook_button_send_icon_blue = 0x7f02000d;  //2130837517
        /** The icon used when showing white com.facebook.share.widget.SendButton control.  */
        public static final int com_facebook_button_send_icon_white = 0x7f02000e;  //2130837518
        /** The 'x' used when dismissing the dialog. */
        public static final int com_facebook_close = 0x7f02000f;  //2130837519
        public static final int com_facebook_favicon_white = 0x7f020010;  //2130837520
        /** The image used as a placeholder for a ProfilePictureView when the profile has no picture. */
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020011;  //2130837521
        /** The image used as a placeholder for a ProfilePictureView when the profile has no picture. */
        public static final int com_facebook_profile_picture_blank_square = 0x7f020012;  //2130837522
        public static final int com_facebook_send_button_icon = 0x7f020013;  //2130837523
        public static final int com_facebook_tooltip_black_background = 0x7f020014;  //2130837524
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f020015;  //2130837525
        public static final int com_facebook_tooltip_black_topnub = 0x7f020016;  //2130837526
        public static final int com_facebook_tooltip_black_xout = 0x7f020017;  //2130837527
        public static final int com_facebook_tooltip_blue_background = 0x7f020018;  //2130837528
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f020019;  //2130837529
        public static final int com_facebook_tooltip_blue_topnub = 0x7f02001a;  //2130837530
        public static final int com_facebook_tooltip_blue_xout = 0x7f02001b;  //2130837531
        public static final int dialog_full_holo_light = 0x7f02001c;  //2130837532
        public static final int ic_ab_app = 0x7f02001d;  //2130837533
        public static final int ic_ab_done = 0x7f02001e;  //2130837534
        /**  Messenger button icons
         */
        public static final int messenger_bubble_large_blue = 0x7f02001f;  //2130837535
        /**  Messenger button icons
         */
        public static final int messenger_bubble_large_white = 0x7f020020;  //2130837536
        /**  Messenger button icons
         */
        public static final int messenger_bubble_small_blue = 0x7f020021;  //2130837537
        /**  Messenger button icons
         */
        public static final int messenger_bubble_small_white = 0x7f020022;  //2130837538
        /**  Messenger button backgrounds
         */
        public static final int messenger_button_blue_bg_round = 0x7f020023;  //2130837539
        /**  Messenger button backgrounds
         */
        public static final int messenger_button_blue_bg_selector = 0x7f020024;  //2130837540
        /**  Messenger button backgrounds
         */
        public static final int messenger_button_send_round_shadow = 0x7f020025;  //2130837541
        /**  Messenger button backgrounds
         */
        public static final int messenger_button_white_bg_round = 0x7f020026;  //2130837542
        /**  Messenger button backgrounds
         */
        public static final int messenger_button_white_bg_selector = 0x7f020027;  //2130837543
        public static final int progressbar_middle = 0x7f020028;  //2130837544
        public static final int sdk4game_actionbar_bg = 0x7f020029;  //2130837545
        /**  Background selector
         */
        public static final int sdk4game_btn_bg_selector = 0x7f02002a;  //2130837546
        /**  Resource of navigation button
         */
        public static final int sdk4game_icon_arrow_next = 0x7f02002b;  //2130837547
        /**  Resource of navigation button
         */
        public static final int sdk4game_icon_arrow_prev = 0x7f02002c;  //2130837548
        /**  Resource of navigation button
         */
        public static final int sdk4game_icon_close = 0x7f02002d;  //2130837549
        public static final int sdk4game_progress_bar = 0x7f02002e;  //2130837550
        public static final int sdk4game_spinner = 0x7f02002f;  //2130837551
        public static final int sdk4game_spinner_bg = 0x7f020030;  //2130837552
        public static final int tw_widget_progressbar_effect_holo_light = 0x7f020031;  //2130837553
        public static final int tw_widget_progressbar_holo_light = 0x7f020032;  //2130837554
        public static final int vk_clear_shape = 0x7f020033;  //2130837555
        public static final int vk_gray_transparent_shape = 0x7f020034;  //2130837556
        public static final int vk_share_send_button_background = 0x7f020035;  //2130837557
        public static final int background_color = 0x7f020036;  //2130837558
        public static final int selection_color = 0x7f020037;  //2130837559
        public static final int title_color = 0x7f020038;  //2130837560
    }
    public static final class id {
        public static final int actionBar = 0x7f090021;  //2131296289
        public static final int backBtn = 0x7f090022;  //2131296290
        public static final int body = 0x7f09001f;  //2131296287
        public static final int message = 0x7f090020;  //2131296288
        public static final int box_count = 0x7f090003;  //2131296259
        public static final int button = 0x7f090004;  //2131296260
        public static final int messenger_send_button = 0x7f09001e;  //2131296286
        public static final int standard = 0x7f090005;  //2131296261
        public static final int bottom = 0x7f090006;  //2131296262
        public static final int inline = 0x7f090007;  //2131296263
        public static final int top = 0x7f090008;  //2131296264
        /**  Center-aligned
         */
        public static final int center = 0x7f090009;  //2131296265
        /**  Left-aligned
         */
        public static final int left = 0x7f09000a;  //2131296266
        /**  Right-aligned
         */
        public static final int right = 0x7f09000b;  //2131296267
        /**  The view will determine what type to use.
         */
        public static final int automatic = 0x7f09000c;  //2131296268
        /**  When the tool tip is shown, always show the tooltip.
         */
        public static final int display_always = 0x7f09000d;  //2131296269
        public static final int never_display = 0x7f09000e;  //2131296270
        /**  A large profile picture.
         */
        public static final int large = 0x7f09000f;  //2131296271
        /**  A normal-size profile picture.
         */
        public static final int normal = 0x7f090010;  //2131296272
        /**  A small profile picture.
         */
        public static final int small = 0x7f090011;  //2131296273
        /**  Text of the com.facebook.login.DeviceLoginManager.DeviceAuthDialog instructions.
         */
        public static final int com_facebook_device_auth_instructions = 0x7f090014;  //2131296276
        public static final int com_facebook_device_dialog_title = 0x7f090013;  //2131296275
        public static final int com_facebook_fragment_container = 0x7f090012;  //2131296274
        public static final int progress_bar = 0x7f090016;  //2131296278
        public static final int com_facebook_body_frame = 0x7f090019;  //2131296281
        public static final int com_facebook_button_xout = 0x7f09001b;  //2131296283
        public static final int com_facebook_login_activity_progress_bar = 0x7f090018;  //2131296280
        /**  Render the bottom arrow of the ToolTipPopup.
         */
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f09001d;  //2131296285
        /**  Render the body of the ToolTipPopup.
         */
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f09001c;  //2131296284
        /**  Render the top arrow of the ToolTipPopup.
         */
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f09001a;  //2131296282
        public static final int imageView = 0x7f09002b;  //2131296299
        public static final int progressBar = 0x7f09002a;  //2131296298
        public static final int captcha_container = 0x7f090029;  //2131296297
        public static final int captchaAnswer = 0x7f09002c;  //2131296300
        public static final int closeBtn = 0x7f090025;  //2131296293
        public static final int confirmation_code = 0x7f090015;  //2131296277
        public static final int forwardBtn = 0x7f090023;  //2131296291
        public static final int sdk4game_spinner = 0x7f090028;  //2131296296
        public static final int spinnerContainer = 0x7f090027;  //2131296295
        public static final int webViewsContainer = 0x7f090026;  //2131296294
        public static final int title = 0x7f090024;  //2131296292
        public static final int cancel_button = 0x7f090017;  //2131296279
        public static final int open_graph = 0x7f090000;  //2131296256
        public static final int page = 0x7f090001;  //2131296257
        public static final int unknown = 0x7f090002;  //2131296258
        public static final int imagesScrollView = 0x7f090033;  //2131296307
        public static final int attachmentLinkLayout = 0x7f090035;  //2131296309
        public static final int linkTitle = 0x7f090036;  //2131296310
        public static final int linkHost = 0x7f090037;  //2131296311
        public static final int imagesContainer = 0x7f090034;  //2131296308
        public static final int postSettingsLayout = 0x7f090038;  //2131296312
        public static final int postContentLayout = 0x7f090031;  //2131296305
        public static final int shareText = 0x7f090032;  //2131296306
        public static final int sendButton = 0x7f090030;  //2131296304
        public static final int sendProgress = 0x7f09002f;  //2131296303
        public static final int sendButtonLayout = 0x7f09002e;  //2131296302
        public static final int topBarLayout = 0x7f09002d;  //2131296301
    }
    public static final class layout {
        public static final int activity_login = 0x7f030000;  //2130903040
        public static final int com_facebook_activity_layout = 0x7f030001;  //2130903041
        public static final int com_facebook_device_auth_dialog_fragment = 0x7f030002;  //2130903042
        public static final int com_facebook_login_fragment = 0x7f030003;  //2130903043
        public static final int com_facebook_tooltip_bubble = 0x7f030004;  //2130903044
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_blue_large = 0x7f030005;  //2130903045
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_blue_round = 0x7f030006;  //2130903046
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_blue_small = 0x7f030007;  //2130903047
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_white_large = 0x7f030008;  //2130903048
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_white_round = 0x7f030009;  //2130903049
        /**  Send button for social sdk
         */
        public static final int messenger_button_send_white_small = 0x7f03000a;  //2130903050
        /**  Dialog with progress bar
         */
        public static final int progress_dialog = 0x7f03000b;  //2130903051
        /**  Layout containing SDK4Game UI
         */
        public static final int sdk4game_activity_signin = 0x7f03000c;  //2130903052
        /**  Dialog for the captcha check
         */
        public static final int vk_captcha_dialog = 0x7f03000d;  //2130903053
        /**  Dialog for the link send
         */
        public static final int vk_share_dialog = 0x7f03000e;  //2130903054
    }
    public static final class raw {
        public static final int sdk4game_no_internet_connection = 0x7f040000;  //2130968576
    }
    public static final class string {
        public static final int com_facebook_device_auth_instructions = 0x7f050002;  //2131034114
        public static final int com_facebook_image_download_unknown_error = 0x7f050003;  //2131034115
        public static final int com_facebook_internet_permission_error_message = 0x7f050004;  //2131034116
        public static final int com_facebook_internet_permission_error_title = 0x7f050005;  //2131034117
        public static final int com_facebook_like_button_liked = 0x7f050006;  //2131034118
        public static final int com_facebook_like_button_not_liked = 0x7f050007;  //2131034119
        public static final int com_facebook_loading = 0x7f050008;  //2131034120
        public static final int com_facebook_loginview_cancel_action = 0x7f050009;  //2131034121
        public static final int com_facebook_loginview_log_in_button = 0x7f05000a;  //2131034122
        public static final int com_facebook_loginview_log_in_button_long = 0x7f05000b;  //2131034123
        public static final int com_facebook_loginview_log_out_action = 0x7f05000c;  //2131034124
        public static final int com_facebook_loginview_log_out_button = 0x7f05000d;  //2131034125
        public static final int com_facebook_loginview_logged_in_as = 0x7f05000e;  //2131034126
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f05000f;  //2131034127
        public static final int com_facebook_send_button_text = 0x7f050010;  //2131034128
        public static final int com_facebook_share_button_text = 0x7f050011;  //2131034129
        public static final int com_facebook_tooltip_default = 0x7f050012;  //2131034130
        /**  Send button text for social sdk
         */
        public static final int messenger_send_button_text = 0x7f050013;  //2131034131
        /**  Text for a Enter Captcha view
         */
        public static final int vk_enter_captcha_text = 0x7f050014;  //2131034132
        /**  Text for a retry button
         */
        public static final int vk_retry = 0x7f050015;  //2131034133
        /**  Text for a send button
         */
        public static final int vk_send = 0x7f050016;  //2131034134
        /**  Text for a share button
         */
        public static final int vk_share = 0x7f050017;  //2131034135
        /**  Title for a new message
         */
        public static final int vk_new_message_text = 0x7f050018;  //2131034136
        /**  Title for a share settings
         */
        public static final int vk_new_post_settings = 0x7f050019;  //2131034137
        public static final int IDS_SAPPS_BODY_WAITING_ING = 0x7f05001a;  //2131034138
        public static final int IDS_SAPPS_HEADER_ITEM_PURCHASED = 0x7f05001b;  //2131034139
        public static final int IDS_SAPPS_POP_ALREADY_PURCHASED = 0x7f05001c;  //2131034140
        public static final int IDS_SAPPS_POP_NETWORK_UNAVAILABLE = 0x7f050021;  //2131034145
        public static final int IDS_SAPPS_POP_PAYMENT_CANCELLED = 0x7f050022;  //2131034146
        public static final int IDS_SAPPS_POP_PRODUCT_DOES_NOT_EXIST_IN_THIS_STORE = 0x7f050023;  //2131034147
        public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE = 0x7f050024;  //2131034148
        public static final int IDS_SAPPS_POP_SAMSUNG_IN_APP_PURCHASE_NEEDS_TO_BE_UPDATED = 0x7f050025;  //2131034149
        public static final int IDS_SAPPS_POP_TO_PURCHASE_ITEMS_YOU_NEED_TO_INSTALL_SAMSUNG_IN_APP_PURCHASE_INSTALL_Q = 0x7f050026;  //2131034150
        public static final int IDS_SAPPS_POP_YOUR_PURCHASE_VIA_SAMSUNG_IN_APP_PURCHASE_IS_INVALID_A_FAKE_APPLICATION_HAS_BEEN_DETECTED_CHECK_THE_APP_MSG = 0x7f050028;  //2131034152
        public static final int app_name = 0x7f05002a;  //2131034154
        public static final int dlg_msg_payment_success = 0x7f050029;  //2131034153
        public static final int IDS_SAPPS_POP_A_NEW_VERSION_OF_SAMSUNG_IN_APP_PURCHASE_IS_AVAILABLE_UPDATE_Q = 0x7f050020;  //2131034144
        public static final int IDS_SAPPS_POP_AN_ERROR_OCCURRED_WHILE_RESETTING_SAMSUNG_IN_APP_PURCHASE = 0x7f05001d;  //2131034141
        public static final int IDS_SAPPS_POP_AN_INVALID_VALUE_HAS_BEEN_PROVIDED_FOR_SAMSUNG_IN_APP_PURCHASE = 0x7f05001e;  //2131034142
        public static final int IDS_SAPPS_POP_AN_UNEXPECTED_ERROR_HAS_OCCURRED_SAMSUNG_ACCOUNT_AUTHENTICATION_HAS_BEEN_CANCELLED = 0x7f05001f;  //2131034143
        public static final int IDS_SAPPS_POP_UNKNOWN_ERROR_OCCURRED = 0x7f050027;  //2131034151
        public static final int title = 0x7f050000;  //2131034112
        public static final int try_again_later = 0x7f050001;  //2131034113
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f08001a;  //2131230746
        public static final int AppTheme = 0x7f08001b;  //2131230747
        public static final int com_facebook_auth_dialog = 0x7f08000e;  //2131230734
        public static final int com_facebook_button = 0x7f08000f;  //2131230735
        public static final int com_facebook_button_like = 0x7f080010;  //2131230736
        public static final int com_facebook_button_send = 0x7f080011;  //2131230737
        public static final int com_facebook_button_share = 0x7f080012;  //2131230738
        public static final int com_facebook_loginview_default_style = 0x7f080013;  //2131230739
        public static final int com_facebook_loginview_silver_style = 0x7f080014;  //2131230740
        public static final int MessengerButtonText_Blue_Large = 0x7f080009;  //2131230729
        public static final int MessengerButtonText_Blue_Small = 0x7f08000a;  //2131230730
        public static final int MessengerButtonText_White_Large = 0x7f08000c;  //2131230732
        public static final int MessengerButtonText_White_Small = 0x7f08000d;  //2131230733
        public static final int tooltip_bubble_text = 0x7f080015;  //2131230741
        public static final int Base_CardView = 0x7f080017;  //2131230743
        public static final int CardView = 0x7f080016;  //2131230742
        public static final int CardView_Dark = 0x7f080018;  //2131230744
        public static final int CardView_Light = 0x7f080019;  //2131230745
        public static final int IapProgressBar = 0x7f08001c;  //2131230748
        public static final int Theme_Empty = 0x7f08001d;  //2131230749
        public static final int UnityThemeSelector = 0x7f08001e;  //2131230750
        public static final int MessengerButtonText = 0x7f080007;  //2131230727
        public static final int MessengerButtonText_Blue = 0x7f080008;  //2131230728
        public static final int MessengerButtonText_White = 0x7f08000b;  //2131230731
        public static final int MessengerButton_Blue = 0x7f080001;  //2131230721
        public static final int MessengerButton_Blue_Large = 0x7f080002;  //2131230722
        public static final int MessengerButton_Blue_Small = 0x7f080003;  //2131230723
        public static final int MessengerButton_White = 0x7f080004;  //2131230724
        public static final int MessengerButton_White_Large = 0x7f080005;  //2131230725
        public static final int MessengerButton_White_Small = 0x7f080006;  //2131230726
        public static final int MessengerButton = 0x7f080000;  //2131230720
    }
    public static final class styleable {
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
            0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
            0x7f010016
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int[] com_facebook_like_view = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int[] com_facebook_login_view = {
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009
        };
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f01000a, 0x7f01000b
        };
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
    }
}

package me.simple.building;

public final class R {
    public static final class attr {
        public static int alpha = 2130968623;
        public static int fastScrollEnabled = 2130969235;
        public static int fastScrollHorizontalThumbDrawable = 2130969236;
        public static int fastScrollHorizontalTrackDrawable = 2130969237;
        public static int fastScrollVerticalThumbDrawable = 2130969238;
        public static int fastScrollVerticalTrackDrawable = 2130969239;
        public static int font = 2130969277;
        public static int fontProviderAuthority = 2130969279;
        public static int fontProviderCerts = 2130969280;
        public static int fontProviderFetchStrategy = 2130969282;
        public static int fontProviderFetchTimeout = 2130969283;
        public static int fontProviderPackage = 2130969284;
        public static int fontProviderQuery = 2130969285;
        public static int fontStyle = 2130969288;
        public static int fontVariationSettings = 2130969289;
        public static int fontWeight = 2130969290;
        public static int layoutManager = 2130969455;
        public static int recyclerViewStyle = 2130969821;
        public static int reverseLayout = 2130969833;
        public static int spanCount = 2130969944;
        public static int stackFromEnd = 2130970034;
        public static int ttcIndex = 2130970275;
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100446;
        public static int notification_icon_bg_color = 2131100447;
        public static int ripple_material_light = 2131100463;
        public static int secondary_text_default_material_light = 2131100465;
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165271;
        public static int compat_button_inset_vertical_material = 2131165272;
        public static int compat_button_padding_horizontal_material = 2131165273;
        public static int compat_button_padding_vertical_material = 2131165274;
        public static int compat_control_corner_material = 2131165275;
        public static int compat_notification_large_icon_max_height = 2131165276;
        public static int compat_notification_large_icon_max_width = 2131165277;
        public static int fastscroll_default_thickness = 2131165793;
        public static int fastscroll_margin = 2131165794;
        public static int fastscroll_minimum_range = 2131165795;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165803;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165804;
        public static int item_touch_helper_swipe_escape_velocity = 2131165805;
        public static int notification_action_icon_size = 2131166404;
        public static int notification_action_text_size = 2131166405;
        public static int notification_big_circle_margin = 2131166406;
        public static int notification_content_margin_start = 2131166407;
        public static int notification_large_icon_height = 2131166408;
        public static int notification_large_icon_width = 2131166409;
        public static int notification_main_column_padding_top = 2131166410;
        public static int notification_media_narrow_margin = 2131166411;
        public static int notification_right_icon_size = 2131166412;
        public static int notification_right_side_padding_top = 2131166413;
        public static int notification_small_icon_background_padding = 2131166414;
        public static int notification_small_icon_size_as_large = 2131166415;
        public static int notification_subtext_size = 2131166416;
        public static int notification_top_pad = 2131166417;
        public static int notification_top_pad_large_text = 2131166418;
    }

    public static final class drawable {
        public static int notification_action_background = 2131231449;
        public static int notification_bg = 2131231450;
        public static int notification_bg_low = 2131231451;
        public static int notification_bg_low_normal = 2131231452;
        public static int notification_bg_low_pressed = 2131231453;
        public static int notification_bg_normal = 2131231454;
        public static int notification_bg_normal_pressed = 2131231455;
        public static int notification_icon_background = 2131231456;
        public static int notification_template_icon_bg = 2131231458;
        public static int notification_template_icon_low_bg = 2131231459;
        public static int notification_tile_bg = 2131231460;
        public static int notify_panel_notification_icon_bg = 2131231461;
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361823;
        public static int accessibility_custom_action_0 = 2131361824;
        public static int accessibility_custom_action_1 = 2131361825;
        public static int accessibility_custom_action_10 = 2131361826;
        public static int accessibility_custom_action_11 = 2131361827;
        public static int accessibility_custom_action_12 = 2131361828;
        public static int accessibility_custom_action_13 = 2131361829;
        public static int accessibility_custom_action_14 = 2131361830;
        public static int accessibility_custom_action_15 = 2131361831;
        public static int accessibility_custom_action_16 = 2131361832;
        public static int accessibility_custom_action_17 = 2131361833;
        public static int accessibility_custom_action_18 = 2131361834;
        public static int accessibility_custom_action_19 = 2131361835;
        public static int accessibility_custom_action_2 = 2131361836;
        public static int accessibility_custom_action_20 = 2131361837;
        public static int accessibility_custom_action_21 = 2131361838;
        public static int accessibility_custom_action_22 = 2131361839;
        public static int accessibility_custom_action_23 = 2131361840;
        public static int accessibility_custom_action_24 = 2131361841;
        public static int accessibility_custom_action_25 = 2131361842;
        public static int accessibility_custom_action_26 = 2131361843;
        public static int accessibility_custom_action_27 = 2131361844;
        public static int accessibility_custom_action_28 = 2131361845;
        public static int accessibility_custom_action_29 = 2131361846;
        public static int accessibility_custom_action_3 = 2131361847;
        public static int accessibility_custom_action_30 = 2131361848;
        public static int accessibility_custom_action_31 = 2131361849;
        public static int accessibility_custom_action_4 = 2131361850;
        public static int accessibility_custom_action_5 = 2131361851;
        public static int accessibility_custom_action_6 = 2131361852;
        public static int accessibility_custom_action_7 = 2131361853;
        public static int accessibility_custom_action_8 = 2131361854;
        public static int accessibility_custom_action_9 = 2131361855;
        public static int action_container = 2131361868;
        public static int action_divider = 2131361870;
        public static int action_image = 2131361871;
        public static int action_text = 2131361877;
        public static int actions = 2131361878;
        public static int async = 2131361912;
        public static int blocking = 2131361936;
        public static int chronometer = 2131362040;
        public static int dialog_button = 2131362193;
        public static int forever = 2131362355;
        public static int icon = 2131362441;
        public static int icon_group = 2131362450;
        public static int info = 2131362466;
        public static int italic = 2131362480;
        public static int item_touch_helper_previous_elevation = 2131362481;
        public static int line1 = 2131362624;
        public static int line3 = 2131362625;
        public static int normal = 2131362792;
        public static int notification_background = 2131362796;
        public static int notification_main_column = 2131362797;
        public static int notification_main_column_container = 2131362798;
        public static int right_icon = 2131362910;
        public static int right_side = 2131362913;
        public static int tag_accessibility_actions = 2131363126;
        public static int tag_accessibility_clickable_spans = 2131363127;
        public static int tag_accessibility_heading = 2131363128;
        public static int tag_accessibility_pane_title = 2131363129;
        public static int tag_screen_reader_focusable = 2131363134;
        public static int tag_transition_group = 2131363137;
        public static int tag_unhandled_key_event_manager = 2131363138;
        public static int tag_unhandled_key_listeners = 2131363139;
        public static int text = 2131363144;
        public static int text2 = 2131363145;
        public static int time = 2131363195;
        public static int title = 2131363200;
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427400;
    }

    public static final class layout {
        public static int custom_dialog = 2131558486;
        public static int notification_action = 2131558694;
        public static int notification_action_tombstone = 2131558695;
        public static int notification_template_custom_big = 2131558702;
        public static int notification_template_icon_group = 2131558703;
        public static int notification_template_part_chronometer = 2131558707;
        public static int notification_template_part_time = 2131558708;
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131887045;
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131952117;
        public static int TextAppearance_Compat_Notification_Info = 2131952118;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952120;
        public static int TextAppearance_Compat_Notification_Time = 2131952123;
        public static int TextAppearance_Compat_Notification_Title = 2131952125;
        public static int Widget_Compat_NotificationActionContainer = 2131952487;
        public static int Widget_Compat_NotificationActionText = 2131952488;
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968623, 2130969446};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969277, 2130969288,
                2130969289, 2130969290, 2130970275};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] FontFamily = {2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
                2130969285, 2130969286};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130969235, 2130969236, 2130969237,
                2130969238, 2130969239, 2130969455, 2130969833, 2130969944, 2130970034};
    }
}

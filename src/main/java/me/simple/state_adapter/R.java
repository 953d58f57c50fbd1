package me.simple.state_adapter;

public final class R {
  public static final class attr {
    public static int alpha = 2130968623;

    public static int coordinatorLayoutStyle = 2130969057;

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

    public static int keylines = 2130969441;

    public static int layoutManager = 2130969455;

    public static int layout_anchor = 2130969456;

    public static int layout_anchorGravity = 2130969457;

    public static int layout_behavior = 2130969458;

    public static int layout_dodgeInsetEdges = 2130969507;

    public static int layout_insetEdge = 2130969520;

    public static int layout_keyline = 2130969521;

    public static int reverseLayout = 2130969833;

    public static int spanCount = 2130969944;

    public static int stackFromEnd = 2130970034;

    public static int statusBarBackground = 2130970052;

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
    public static int ic_empty_ac = 2131231028;

    public static int ic_error_ac = 2131231029;

    public static int ic_retry_ac = 2131231142;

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
    public static int action_container = 2131361868;

    public static int action_divider = 2131361870;

    public static int action_image = 2131361871;

    public static int action_text = 2131361877;

    public static int actions = 2131361878;

    public static int async = 2131361912;

    public static int blocking = 2131361936;

    public static int bottom = 2131361944;

    public static int btn_state_retry = 2131361985;

    public static int chronometer = 2131362040;

    public static int end = 2131362242;

    public static int forever = 2131362355;

    public static int icon = 2131362441;

    public static int icon_group = 2131362450;

    public static int info = 2131362466;

    public static int italic = 2131362480;

    public static int item_touch_helper_previous_elevation = 2131362481;

    public static int layout_empty = 2131362603;

    public static int layout_error = 2131362604;

    public static int layout_retry = 2131362605;

    public static int left = 2131362606;

    public static int line1 = 2131362624;

    public static int line3 = 2131362625;

    public static int none = 2131362791;

    public static int normal = 2131362792;

    public static int notification_background = 2131362796;

    public static int notification_main_column = 2131362797;

    public static int notification_main_column_container = 2131362798;

    public static int right = 2131362894;

    public static int right_icon = 2131362910;

    public static int right_side = 2131362913;

    public static int sa_empty = 2131362957;

    public static int sa_error = 2131362958;

    public static int sa_progressBar = 2131362959;

    public static int sa_retry = 2131362960;

    public static int start = 2131363086;

    public static int tag_transition_group = 2131363137;

    public static int tag_unhandled_key_event_manager = 2131363138;

    public static int tag_unhandled_key_listeners = 2131363139;

    public static int text = 2131363144;

    public static int text2 = 2131363145;

    public static int time = 2131363195;

    public static int title = 2131363200;

    public static int top = 2131363213;
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 2131427400;
  }

  public static final class layout {
    public static int base_state_view = 2131558481;

    public static int notification_action = 2131558694;

    public static int notification_action_tombstone = 2131558695;

    public static int notification_template_custom_big = 2131558702;

    public static int notification_template_icon_group = 2131558703;

    public static int notification_template_part_chronometer = 2131558707;

    public static int notification_template_part_time = 2131558708;

    public static int simple_empty_view = 2131558725;

    public static int simple_error_view = 2131558726;

    public static int simple_loading_view = 2131558727;

    public static int simple_retry_view = 2131558728;
  }

  public static final class string {
    public static int app_name = 2131886245;

    public static int sa_empty = 2131886967;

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

    public static int Widget_Support_CoordinatorLayout = 2131952787;
  }

  public static final class styleable {
    public static int[] ColorStateListItem = {
      16843173, 16843551, 16844359, 2130968623, 2130969446
    };

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_lStar = 4;

    public static int[] CoordinatorLayout = {
      2130969441, 2130970052
    };

    public static int CoordinatorLayout_keylines = 0;

    public static int CoordinatorLayout_statusBarBackground = 1;

    public static int[] CoordinatorLayout_Layout = {
      16842931, 2130969456, 2130969457, 2130969458, 2130969507, 2130969520, 2130969521
    };

    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;

    public static int CoordinatorLayout_Layout_layout_anchor = 1;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static int CoordinatorLayout_Layout_layout_behavior = 3;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static int CoordinatorLayout_Layout_layout_keyline = 6;

    public static int[] FontFamily = {
      2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286
    };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFallbackQuery = 2;

    public static int FontFamily_fontProviderFetchStrategy = 3;

    public static int FontFamily_fontProviderFetchTimeout = 4;

    public static int FontFamily_fontProviderPackage = 5;

    public static int FontFamily_fontProviderQuery = 6;

    public static int FontFamily_fontProviderSystemFontFamily = 7;

    public static int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969277, 2130969288, 2130969289, 2130969290, 2130970275
    };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] GradientColor = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
      16844048, 16844049, 16844050, 16844051
    };

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_type = 2;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int[] GradientColorItem = {
      16843173, 16844052
    };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int[] RecyclerView = {
      16842948, 16842987, 16842993, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969455, 2130969833, 2130969944, 2130970034
    };

    public static int RecyclerView_android_orientation = 0;

    public static int RecyclerView_android_clipToPadding = 1;

    public static int RecyclerView_android_descendantFocusability = 2;

    public static int RecyclerView_fastScrollEnabled = 3;

    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static int RecyclerView_layoutManager = 8;

    public static int RecyclerView_reverseLayout = 9;

    public static int RecyclerView_spanCount = 10;

    public static int RecyclerView_stackFromEnd = 11;
  }
}

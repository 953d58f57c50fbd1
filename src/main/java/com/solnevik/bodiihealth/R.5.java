package com.solnevik.bodiihealth;

public final class R {

    public static final class xml {
        public static int activity_bodii_skin_scene = 2132082688;
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int file_paths = 2132082691;
        public static int network_security_config = 2132082693;
        public static int widget_fasting_status_info = 2132082695;
        public static int widget_share_calories_info = 2132082696;
    }

    public static final class string {
        public static int vip_boss_ = 2131887179;
        public static int wait_drink_complete = 2131887180;
        public static int wait_drink_complete_confirm = 2131887181;
        public static int want_food_must_challenge = 2131887182;
        public static int wednesday_short = 2131887183;
        public static int weight_ = 2131887184;
        public static int weight_hint = 2131887185;
        public static int weight_unit_jin = 2131887186;
        public static int weight_unit_kg = 2131887187;
        public static int welcome_to = 2131887188;
        public static int who_am_i = 2131887189;
        public static int widget_fasting_status_description = 2131887190;
        public static int widget_fasting_status_distance_eating = 2131887191;
        public static int widget_fasting_status_distance_fasting = 2131887192;
        public static int widget_fasting_status_eating = 2131887193;
        public static int widget_fasting_status_fasting = 2131887194;
        public static int widget_fasting_status_name = 2131887195;
        public static int widget_fasting_status_no_data = 2131887196;
        public static int widget_fasting_status_no_time = 2131887197;
        public static int widget_fasting_status_reset = 2131887198;
        public static int widget_fasting_status_than_start = 2131887199;
        public static int widget_fasting_status_timeout = 2131887200;
        public static int yesterday_label = 2131887201;
        public static int zero_hot_value = 2131887202;
        public static int zhi_fang = 2131887203;
    }

    public static final class style {
        public static int AIChatRowReceivedContainer = 2131951616;
        public static int AIChatRowSentContainer = 2131951617;
        public static int AppTheme = 2131951628;
        public static int AppThemeTransition = 2131951629;
        public static int TransparentBottomSheetStyle = 2131952412;
        public static int animTheme = 2131952788;
        public static int mapTheme = 2131952790;
        public static int textBold = 2131952791;
        public static int textBold400 = 2131952792;
        public static int textBold500 = 2131952793;
        public static int textBold600 = 2131952794;
        public static int textBold700 = 2131952795;
        public static int textBold900 = 2131952796;
        public static int textExtraBold = 2131952797;
        public static int textSemiBold = 2131952798;
        public static int WeekText = 2131952413;
        public static int SlideTheme = 2131952066;
        public static int NiceBottomDialogAnim = 2131951971;
        public static int NiceCenterDialogAnim = 2131951972;
        public static int ScanFoodConfirmTheme = 2131952006;
        public static int Base_Theme_DaziPlan = 2131951708;
    }

    public static final class styleable {
        public static int AnimProgressBar_apb_active_color = 0;
        public static int AnimProgressBar_apb_bar_height = 1;
        public static int AnimProgressBar_apb_bg_color = 2;
        public static int AnimProgressBar_apb_inactive_color = 3;
        public static int AnimProgressBar_apb_node_height = 4;
        public static int AnimProgressBar_apb_progress_color = 5;
        public static int AnimProgressBar_apb_stroke_color = 6;
        public static int AnimProgressBar_apb_stroke_width = 7;
        public static int AnimProgressBar_apb_text_size = 8;
        public static int[] AnimProgressBar = new int[]{2130968633, 2130968634,
                2130968635, 2130968636, 2130968637, 2130968638,
                2130968639, 2130968640, 2130968641};
        public static int BlurView_blur_alpha = 0;
        public static int BlurView_blur_background_color = 1;
        public static int BlurView_blur_border_color = 2;
        public static int BlurView_blur_border_width = 3;
        public static int BlurView_blur_corner_radius = 4;
        public static int BlurView_blur_corner_radius_bottom_left = 5;
        public static int BlurView_blur_corner_radius_bottom_right = 6;
        public static int BlurView_blur_corner_radius_top_left = 7;
        public static int BlurView_blur_corner_radius_top_right = 8;
        public static int[] BlurView = new int[]{2130968709, 2130968710,
                2130968711, 2130968712, 2130968713, 2130968714,
                2130968715, 2130968716, 2130968717};
        public static int CircularProgressBar_cpb_background_color = 0;
        public static int CircularProgressBar_cpb_bg_stroke_width = 1;
        public static int CircularProgressBar_cpb_max = 2;
        public static int CircularProgressBar_cpb_progress = 3;
        public static int CircularProgressBar_cpb_progress_color = 4;
        public static int CircularProgressBar_cpb_progress_end_color = 5;
        public static int CircularProgressBar_cpb_progress_start_color = 6;
        public static int CircularProgressBar_cpb_round_cap = 7;
        public static int CircularProgressBar_cpb_start_angle = 8;
        public static int CircularProgressBar_cpb_stroke_width = 9;
        public static int[] CircularProgressBar = new int[]{2130969077,
                2130969078, 2130969079, 2130969080, 2130969081,
                2130969082, 2130969083, 2130969084, 2130969085,
                2130969086};
        public static int ContourImageView_contour_alpha_threshold = 0;
        public static int ContourImageView_contour_crop_expand_bitmap = 1;
        public static int ContourImageView_contour_first_stroke_enabled = 2;
        public static int ContourImageView_contour_outline_padding = 3;
        public static int ContourImageView_contour_second_stroke_color = 4;
        public static int ContourImageView_contour_second_stroke_dash_gap = 5;
        public static int ContourImageView_contour_second_stroke_dash_width = 6;
        public static int ContourImageView_contour_second_stroke_enabled = 7;
        public static int ContourImageView_contour_second_stroke_padding = 8;
        public static int ContourImageView_contour_second_stroke_width = 9;
        public static int ContourImageView_contour_shadow_color = 10;
        public static int ContourImageView_contour_shadow_dx = 11;
        public static int ContourImageView_contour_shadow_dy = 12;
        public static int ContourImageView_contour_shadow_enabled = 13;
        public static int ContourImageView_contour_shadow_radius = 14;
        public static int ContourImageView_contour_simplify_tolerance = 15;
        public static int ContourImageView_contour_stroke_color = 16;
        public static int ContourImageView_contour_stroke_width = 17;
        public static int[] ContourImageView = new int[]{2130969034,
                2130969035, 2130969036, 2130969037, 2130969039,
                2130969040, 2130969041, 2130969042, 2130969043,
                2130969044, 2130969045, 2130969046, 2130969047,
                2130969048, 2130969049, 2130969050, 2130969051,
                2130969053};
        public static int ContourShadowImageView_contour_alpha_threshold = 0;
        public static int ContourShadowImageView_contour_reserve_effect_padding = 1;
        public static int ContourShadowImageView_contour_shadow_color = 2;
        public static int ContourShadowImageView_contour_shadow_dx = 3;
        public static int ContourShadowImageView_contour_shadow_dy = 4;
        public static int ContourShadowImageView_contour_shadow_enabled = 5;
        public static int ContourShadowImageView_contour_shadow_radius = 6;
        public static int ContourShadowImageView_contour_simplify_tolerance = 7;
        public static int ContourShadowImageView_contour_stroke_color = 8;
        public static int ContourShadowImageView_contour_stroke_enabled = 9;
        public static int ContourShadowImageView_contour_stroke_width = 10;
        public static int[] ContourShadowImageView = new int[]{2130969034,
                2130969038, 2130969045, 2130969046, 2130969047,
                2130969048, 2130969049, 2130969050, 2130969051,
                2130969052, 2130969053};
        public static int CurveChartView_ccv_axisXHeight = 0;
        public static int CurveChartView_ccv_axisYFloat = 1;
        public static int CurveChartView_ccv_axisYWidth = 2;
        public static int CurveChartView_ccv_bubbleArrowSize = 3;
        public static int CurveChartView_ccv_bubbleColor = 4;
        public static int CurveChartView_ccv_bubbleRadius = 5;
        public static int CurveChartView_ccv_bubbleTextColor = 6;
        public static int CurveChartView_ccv_bubbleTextSize = 7;
        public static int CurveChartView_ccv_bubbleTouchRadius = 8;
        public static int CurveChartView_ccv_fillColorEnd = 9;
        public static int CurveChartView_ccv_fillColorStart = 10;
        public static int CurveChartView_ccv_gradientFill = 11;
        public static int CurveChartView_ccv_gridColor = 12;
        public static int CurveChartView_ccv_gridDashLine = 13;
        public static int CurveChartView_ccv_lineColor = 14;
        public static int CurveChartView_ccv_lineWidth = 15;
        public static int CurveChartView_ccv_pointCenterColor = 16;
        public static int CurveChartView_ccv_pointCenterRadius = 17;
        public static int CurveChartView_ccv_pointColor = 18;
        public static int CurveChartView_ccv_pointRadius = 19;
        public static int CurveChartView_ccv_targetBgColor = 20;
        public static int CurveChartView_ccv_targetLabel = 21;
        public static int CurveChartView_ccv_targetLabelColor = 22;
        public static int CurveChartView_ccv_targetLabelTextSize = 23;
        public static int CurveChartView_ccv_targetLineColor = 24;
        public static int CurveChartView_ccv_targetLineWidth = 25;
        public static int CurveChartView_ccv_targetUnit = 26;
        public static int CurveChartView_ccv_targetValueColor = 27;
        public static int CurveChartView_ccv_targetValueTextSize = 28;
        public static int CurveChartView_ccv_xLabelColor = 29;
        public static int CurveChartView_ccv_xLabelTextSize = 30;
        public static int CurveChartView_ccv_xLastLabelColor = 31;
        public static int CurveChartView_ccv_xLastLabelTextSize = 32;
        public static int CurveChartView_ccv_yLabelColor = 33;
        public static int CurveChartView_ccv_yLabelTextSize = 34;
        public static int[] CurveChartView = new int[]{2130968836,
                2130968837, 2130968838, 2130968839, 2130968840,
                2130968841, 2130968842, 2130968843, 2130968844,
                2130968845, 2130968846, 2130968847, 2130968848,
                2130968849, 2130968850, 2130968851, 2130968852,
                2130968853, 2130968854, 2130968855, 2130968856,
                2130968857, 2130968858, 2130968859, 2130968860,
                2130968861, 2130968862, 2130968863, 2130968864,
                2130968865, 2130968866, 2130968867, 2130968868,
                2130968869, 2130968870};
        public static int DashedUnderlineTextView_dutv_dash_gap = 0;
        public static int DashedUnderlineTextView_dutv_dash_length = 1;
        public static int DashedUnderlineTextView_dutv_underline_color = 2;
        public static int DashedUnderlineTextView_dutv_underline_is_full = 3;
        public static int DashedUnderlineTextView_dutv_underline_offset = 4;
        public static int DashedUnderlineTextView_dutv_underline_width = 5;
        public static int[] DashedUnderlineTextView = new int[]{2130969166,
                2130969167, 2130969168, 2130969169, 2130969170,
                2130969171};
        public static int DynamicTabView_dt_background_color = 0;
        public static int DynamicTabView_dt_icon_height = 1;
        public static int DynamicTabView_dt_icon_offset_y = 2;
        public static int DynamicTabView_dt_icon_text_gap = 3;
        public static int DynamicTabView_dt_icon_width = 4;
        public static int DynamicTabView_dt_item_bg_color = 5;
        public static int DynamicTabView_dt_item_height = 6;
        public static int DynamicTabView_dt_item_width = 7;
        public static int DynamicTabView_dt_shadow_color = 8;
        public static int DynamicTabView_dt_shadow_dx = 9;
        public static int DynamicTabView_dt_shadow_dy = 10;
        public static int DynamicTabView_dt_shadow_radius = 11;
        public static int DynamicTabView_dt_side_margin = 12;
        public static int DynamicTabView_dt_text_color = 13;
        public static int DynamicTabView_dt_text_size = 14;
        public static int[] DynamicTabView = new int[]{2130969150,
                2130969151, 2130969152, 2130969153, 2130969154,
                2130969155, 2130969156, 2130969157, 2130969158,
                2130969159, 2130969160, 2130969161, 2130969162,
                2130969163, 2130969164};
        public static int GradientTextView_gtv_center_color = 0;
        public static int GradientTextView_gtv_end_color = 1;
        public static int GradientTextView_gtv_orientation = 2;
        public static int GradientTextView_gtv_start_color = 3;
        public static int[] GradientTextView = new int[]{2130969303,
                2130969304, 2130969305, 2130969306};
        public static int HeaderImageView_riv_border_color = 0;
        public static int HeaderImageView_riv_border_width = 1;
        public static int HeaderImageView_riv_corner_radius = 2;
        public static int HeaderImageView_riv_corner_radius_bottom_left = 3;
        public static int HeaderImageView_riv_corner_radius_bottom_right = 4;
        public static int HeaderImageView_riv_corner_radius_top_left = 5;
        public static int HeaderImageView_riv_corner_radius_top_right = 6;
        public static int HeaderImageView_riv_oval = 7;
        public static int[] HeaderImageView = new int[]{2130969836,
                2130969837, 2130969838, 2130969839, 2130969840,
                2130969841, 2130969842, 2130969843};
        public static int HorizontalProgressBar_hp_background_color = 0;
        public static int HorizontalProgressBar_hp_draggable = 1;
        public static int HorizontalProgressBar_hp_max = 2;
        public static int HorizontalProgressBar_hp_progress = 3;
        public static int HorizontalProgressBar_hp_progress_color = 4;
        public static int HorizontalProgressBar_hp_progress_height = 5;
        public static int HorizontalProgressBar_hp_progress_radius = 6;
        public static int HorizontalProgressBar_hp_show_thumb = 7;
        public static int HorizontalProgressBar_hp_thumb_height = 8;
        public static int HorizontalProgressBar_hp_thumb_image = 9;
        public static int HorizontalProgressBar_hp_thumb_width = 10;
        public static int[] HorizontalProgressBar = new int[]{2130969365,
                2130969366, 2130969367, 2130969368, 2130969369,
                2130969370, 2130969371, 2130969372, 2130969373,
                2130969374, 2130969375};
        public static int LoadingProgressBarView_loadingAccentColor = 0;
        public static int LoadingProgressBarView_loadingCenterDecoHeight = 1;
        public static int LoadingProgressBarView_loadingCenterDecoSlant = 2;
        public static int LoadingProgressBarView_loadingCenterDecoWidth = 3;
        public static int LoadingProgressBarView_loadingFillColor = 4;
        public static int LoadingProgressBarView_loadingLabelText = 5;
        public static int LoadingProgressBarView_loadingLineMargin = 6;
        public static int LoadingProgressBarView_loadingOverlayColor = 7;
        public static int LoadingProgressBarView_loadingOverlayIcon = 8;
        public static int LoadingProgressBarView_loadingOverlayIconSize = 9;
        public static int LoadingProgressBarView_loadingProgress = 10;
        public static int LoadingProgressBarView_loadingShowOverlay = 11;
        public static int LoadingProgressBarView_loadingSlantWidth = 12;
        public static int LoadingProgressBarView_loadingSpacing = 13;
        public static int LoadingProgressBarView_loadingStripeWidth = 14;
        public static int LoadingProgressBarView_loadingTextColor = 15;
        public static int LoadingProgressBarView_loadingTextSideMargin = 16;
        public static int LoadingProgressBarView_loadingTextSize = 17;
        public static int LoadingProgressBarView_loadingTextToBorderMargin = 18;
        public static int LoadingProgressBarView_loadingTrackBgColor = 19;
        public static int LoadingProgressBarView_loadingTrackHeight = 20;
        public static int[] LoadingProgressBarView = new int[]{2130969553,
                2130969554, 2130969555, 2130969556, 2130969557,
                2130969558, 2130969559, 2130969560, 2130969561,
                2130969562, 2130969563, 2130969564, 2130969565,
                2130969566, 2130969567, 2130969568, 2130969569,
                2130969570, 2130969571, 2130969572, 2130969573};
        public static int OvalIndicator_oi_oval_interval = 0;
        public static int OvalIndicator_oi_radius = 1;
        public static int OvalIndicator_oi_select_color = 2;
        public static int OvalIndicator_oi_select_radius = 3;
        public static int OvalIndicator_oi_select_shape = 4;
        public static int OvalIndicator_oi_unselect_color = 5;
        public static int[] OvalIndicator = new int[]{2130969742,
                2130969743, 2130969744, 2130969745, 2130969746,
                2130969747};
        public static int RatioProgressBarView_rpb_content_padding = 0;
        public static int RatioProgressBarView_rpb_max = 1;
        public static int RatioProgressBarView_rpb_progress = 2;
        public static int RatioProgressBarView_rpb_progress_color = 3;
        public static int RatioProgressBarView_rpb_progress_min_visible_width = 4;
        public static int RatioProgressBarView_rpb_radius = 5;
        public static int RatioProgressBarView_rpb_track_color = 6;
        public static int[] RatioProgressBarView = new int[]{2130969847,
                2130969848, 2130969849, 2130969850, 2130969851,
                2130969852, 2130969853};
        public static int SliderModeView_bgColor = 0;
        public static int SliderModeView_bgRadius = 1;
        public static int SliderModeView_fontSize = 2;
        public static int SliderModeView_sliderColor = 3;
        public static int SliderModeView_sliderGap = 4;
        public static int SliderModeView_sliderRadius = 5;
        public static int SliderModeView_textNormalColor = 6;
        public static int SliderModeView_textSelectColor = 7;
        public static int[] SliderModeView = new int[]{2130968704,
                2130968705, 2130969287, 2130969928, 2130969929,
                2130969930, 2130970186, 2130970191};
        public static int StarRatingView_sr_fill_from_start = 0;
        public static int StarRatingView_sr_max_stars = 1;
        public static int StarRatingView_sr_rating = 2;
        public static int StarRatingView_sr_star_empty = 3;
        public static int StarRatingView_sr_star_filled = 4;
        public static int StarRatingView_sr_star_size = 5;
        public static int StarRatingView_sr_star_spacing = 6;
        public static int[] StarRatingView = new int[]{2130969955,
                2130969956, 2130969957, 2130969958, 2130969959,
                2130969960, 2130969961};
        public static int StrokeTextView_stv_strokeColor = 0;
        public static int StrokeTextView_stv_strokeWidth = 1;
        public static int[] StrokeTextView = new int[]{2130970057,
                2130970058};
        public static int SuperTextView_duration = 0;
        public static int SuperTextView_dynamicStyle = 1;
        public static int SuperTextView_dynamicText = 2;
        public static int SuperTextView_selectedColor = 3;
        public static int[] SuperTextView = new int[]{2130969165,
                2130969173, 2130969174, 2130969879};
        public static int SwipeMenuLayout_ios = 0;
        public static int SwipeMenuLayout_leftSwipe = 1;
        public static int SwipeMenuLayout_swipeEnable = 2;
        public static int[] SwipeMenuLayout = new int[]{2130969403,
                2130969530, 2130970077};
        public static int TimeDisplayView_td_colon_color = 0;
        public static int TimeDisplayView_td_decor_color = 1;
        public static int TimeDisplayView_td_digit_bg_color = 2;
        public static int TimeDisplayView_td_digit_bg_drawable = 3;
        public static int TimeDisplayView_td_digit_gap = 4;
        public static int TimeDisplayView_td_digit_height = 5;
        public static int TimeDisplayView_td_digit_radius = 6;
        public static int TimeDisplayView_td_digit_width = 7;
        public static int TimeDisplayView_td_display_mode = 8;
        public static int TimeDisplayView_td_fontFamily = 9;
        public static int TimeDisplayView_td_group_gap = 10;
        public static int TimeDisplayView_td_millis_digits = 11;
        public static int TimeDisplayView_td_textColor = 12;
        public static int TimeDisplayView_td_textSize = 13;
        public static int[] TimeDisplayView = new int[]{2130970112,
                2130970113, 2130970114, 2130970115, 2130970116,
                2130970117, 2130970118, 2130970119, 2130970120,
                2130970121, 2130970122, 2130970123, 2130970124,
                2130970125};
        public static int UnitTypeView_needThirdUnit = 0;
        public static int[] UnitTypeView = new int[]{2130969732};
        public static int WheelView_wv_autoFitTextSize = 0;
        public static int WheelView_wv_curved = 1;
        public static int WheelView_wv_curvedArcDirection = 2;
        public static int WheelView_wv_curvedArcDirectionFactor = 3;
        public static int WheelView_wv_curvedRefractRatio = 4;
        public static int WheelView_wv_cyclic = 5;
        public static int WheelView_wv_dividerColor = 6;
        public static int WheelView_wv_dividerHeight = 7;
        public static int WheelView_wv_dividerPaddingForWrap = 8;
        public static int WheelView_wv_dividerType = 9;
        public static int WheelView_wv_drawSelectedRect = 10;
        public static int WheelView_wv_integerFormat = 11;
        public static int WheelView_wv_integerNeedFormat = 12;
        public static int WheelView_wv_lineSpacing = 13;
        public static int WheelView_wv_normaRefractRatio = 14;
        public static int WheelView_wv_normalItemTextColor = 15;
        public static int WheelView_wv_selectedItemPosition = 16;
        public static int WheelView_wv_selectedItemTextColor = 17;
        public static int WheelView_wv_selectedRectColor = 18;
        public static int WheelView_wv_selectedRectLeftRadius = 19;
        public static int WheelView_wv_selectedRectRadius = 20;
        public static int WheelView_wv_selectedRectRightRadius = 21;
        public static int WheelView_wv_showDivider = 22;
        public static int WheelView_wv_textAlign = 23;
        public static int WheelView_wv_textBoundaryMargin = 24;
        public static int WheelView_wv_textSize = 25;
        public static int WheelView_wv_unitText = 26;
        public static int WheelView_wv_unitTextColor = 27;
        public static int WheelView_wv_unitTextMarginStart = 28;
        public static int WheelView_wv_unitTextSize = 29;
        public static int WheelView_wv_visibleItems = 30;
        public static int[] WheelView = new int[]{2130970328,
                2130970329, 2130970330, 2130970331, 2130970332,
                2130970333, 2130970334, 2130970335, 2130970336,
                2130970337, 2130970338, 2130970339, 2130970340,
                2130970341, 2130970342, 2130970343, 2130970344,
                2130970345, 2130970346, 2130970347, 2130970348,
                2130970349, 2130970350, 2130970351, 2130970352,
                2130970353, 2130970354, 2130970355, 2130970356,
                2130970357, 2130970358};
        public static int verify_EditText_cursor_color = 0;
        public static int verify_EditText_cursor_height = 1;
        public static int verify_EditText_cursor_width = 2;
        public static int verify_EditText_show_cursor = 3;
        public static int verify_EditText_verify_background_normal = 4;
        public static int verify_EditText_verify_background_selected = 5;
        public static int verify_EditText_verify_count = 6;
        public static int verify_EditText_verify_height = 7;
        public static int verify_EditText_verify_inputType = 8;
        public static int verify_EditText_verify_margin = 9;
        public static int verify_EditText_verify_password = 10;
        public static int verify_EditText_verify_password_visible_time = 11;
        public static int verify_EditText_verify_textColor = 12;
        public static int verify_EditText_verify_textSize = 13;
        public static int verify_EditText_verify_width = 14;
        public static int[] verify_EditText = new int[]{2130969093,
                2130969094, 2130969095, 2130969905, 2130970284,
                2130970285, 2130970286, 2130970287, 2130970288,
                2130970289, 2130970290, 2130970291, 2130970292,
                2130970293, 2130970294};
    }
}

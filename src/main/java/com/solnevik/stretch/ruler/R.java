package com.solnevik.stretch.ruler;

public final class R {

    public static final class attr {
        public static int bigScaleLength = 2130968706;
        public static int bigScaleWidth = 2130968707;
        public static int bottomText = 2130968728;
        public static int canEdgeEffect = 2130968817;
        public static int centerScaleLength = 2130968872;
        public static int centerScaleWidth = 2130968873;
        public static int count = 2130969070;
        public static int currentScale = 2130969088;
        public static int cursorDrawable = 2130969090;
        public static int cursorHeight = 2130969091;
        public static int cursorWidth = 2130969092;
        public static int edgeColor = 2130969175;
        public static int factor = 2130969234;
        public static int isFt = 2130969404;
        public static int kgIsFt = 2130969442;
        public static int kgTextColor = 2130969443;
        public static int kgTextSize = 2130969444;
        public static int kgUnitText = 2130969445;
        public static int maxScale = 2130969659;
        public static int minScale = 2130969669;
        public static int numberTextColor = 2130969738;
        public static int numberTextSize = 2130969739;
        public static int outlineWidth = 2130969755;
        public static int paddingStartAndEnd = 2130969764;
        public static int reverse = 2130969832;
        public static int rulerBackGround = 2130969854;
        public static int rulerStyle = 2130969855;
        public static int scaleColor = 2130969857;
        public static int scaleInterval = 2130969859;
        public static int scaleTextColor = 2130969860;
        public static int scaleTextSize = 2130969861;
        public static int selectTextSize = 2130969876;
        public static int smallScaleLength = 2130969938;
        public static int smallScaleWidth = 2130969939;
        public static int textMarginHead = 2130970185;
        public static int textSelectMarginHead = 2130970192;
        public static int vibration = 2130970297;
        public static int vibration_time = 2130970298;
    }

    public static final class color {
        public static int colorDirtyWithe = 2131099726;
        public static int colorForgiven = 2131099727;
        public static int colorGray = 2131099728;
        public static int colorLightBlack = 2131099729;
    }

    public static final class drawable {
        public static int cursor_shape = 2131230865;
    }

    public static final class font {
        public static int montserrat_semi_bold = 2131296260;
    }

    public static final class id {
        public static int BOTTOM_HEAD = 2131361794;
        public static int LEFT_HEAD = 2131361803;
        public static int RIGHT_HEAD = 2131361807;
        public static int TOP_HEAD = 2131361816;
        public static int tv_kg = 2131363477;
        public static int tv_scale = 2131363479;
    }

    public static final class layout {
        public static int layout_kg_number = 2131558630;
    }

    public static final class string {
        public static int app_name = 2131886245;
    }

    public static final class styleable {
        public static int BooheeRuler_bigScaleLength = 0;
        public static int BooheeRuler_bigScaleWidth = 1;
        public static int BooheeRuler_bottomText = 2;
        public static int BooheeRuler_canEdgeEffect = 3;
        public static int BooheeRuler_centerScaleLength = 4;
        public static int BooheeRuler_centerScaleWidth = 5;
        public static int BooheeRuler_count = 6;
        public static int BooheeRuler_currentScale = 7;
        public static int BooheeRuler_cursorDrawable = 8;
        public static int BooheeRuler_cursorHeight = 9;
        public static int BooheeRuler_cursorWidth = 10;
        public static int BooheeRuler_edgeColor = 11;
        public static int BooheeRuler_factor = 12;
        public static int BooheeRuler_isFt = 13;
        public static int BooheeRuler_maxScale = 14;
        public static int BooheeRuler_minScale = 15;
        public static int BooheeRuler_numberTextColor = 16;
        public static int BooheeRuler_numberTextSize = 17;
        public static int BooheeRuler_outlineWidth = 18;
        public static int BooheeRuler_paddingStartAndEnd = 19;
        public static int BooheeRuler_reverse = 20;
        public static int BooheeRuler_rulerBackGround = 21;
        public static int BooheeRuler_rulerStyle = 22;
        public static int BooheeRuler_scaleColor = 23;
        public static int BooheeRuler_scaleInterval = 24;
        public static int BooheeRuler_selectTextSize = 25;
        public static int BooheeRuler_smallScaleLength = 26;
        public static int BooheeRuler_smallScaleWidth = 27;
        public static int BooheeRuler_textMarginHead = 28;
        public static int BooheeRuler_textSelectMarginHead = 29;
        public static int BooheeRuler_vibration = 30;
        public static int BooheeRuler_vibration_time = 31;
        public static int KgNumberLayout_kgIsFt = 0;
        public static int KgNumberLayout_kgTextColor = 1;
        public static int KgNumberLayout_kgTextSize = 2;
        public static int KgNumberLayout_kgUnitText = 3;
        public static int KgNumberLayout_scaleTextColor = 4;
        public static int KgNumberLayout_scaleTextSize = 5;
        public static int[] BooheeRuler = {R.attr.bigScaleLength, R.attr.bigScaleWidth, R.attr.bottomText, R.attr.canEdgeEffect, R.attr.centerScaleLength, R.attr.centerScaleWidth, R.attr.count, R.attr.currentScale, R.attr.cursorDrawable, R.attr.cursorHeight, R.attr.cursorWidth, R.attr.edgeColor, R.attr.factor, R.attr.isFt, R.attr.maxScale, R.attr.minScale, R.attr.numberTextColor, R.attr.numberTextSize, R.attr.outlineWidth, R.attr.paddingStartAndEnd, R.attr.reverse, R.attr.rulerBackGround, R.attr.rulerStyle, R.attr.scaleColor, R.attr.scaleInterval, R.attr.selectTextSize, R.attr.smallScaleLength, R.attr.smallScaleWidth, R.attr.textMarginHead, R.attr.textSelectMarginHead, R.attr.vibration, R.attr.vibration_time};
        public static int[] KgNumberLayout = {R.attr.kgIsFt, R.attr.kgTextColor, R.attr.kgTextSize, R.attr.kgUnitText, R.attr.scaleTextColor, R.attr.scaleTextSize};
    }
}

package com.firebase.ui.common;

public final class R {

    public static final class attr {
        public static final int fastScrollEnabled = 2130968752;
        public static final int fastScrollHorizontalThumbDrawable = 2130968753;
        public static final int fastScrollHorizontalTrackDrawable = 2130968754;
        public static final int fastScrollVerticalThumbDrawable = 2130968755;
        public static final int fastScrollVerticalTrackDrawable = 2130968756;
        public static final int font = 2130968757;
        public static final int fontProviderAuthority = 2130968759;
        public static final int fontProviderCerts = 2130968760;
        public static final int fontProviderFetchStrategy = 2130968761;
        public static final int fontProviderFetchTimeout = 2130968762;
        public static final int fontProviderPackage = 2130968763;
        public static final int fontProviderQuery = 2130968764;
        public static final int fontStyle = 2130968765;
        public static final int fontWeight = 2130968766;
        public static final int layoutManager = 2130968808;
        public static final int reverseLayout = 2130968984;
        public static final int spanCount = 2130969015;
        public static final int stackFromEnd = 2130969021;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100119;
        public static final int notification_icon_bg_color = 2131100120;
        public static final int notification_material_background_media_default_color = 2131100121;
        public static final int primary_text_default_material_dark = 2131100132;
        public static final int ripple_material_light = 2131100138;
        public static final int secondary_text_default_material_dark = 2131100141;
        public static final int secondary_text_default_material_light = 2131100142;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165269;
        public static final int compat_button_inset_vertical_material = 2131165270;
        public static final int compat_button_padding_horizontal_material = 2131165271;
        public static final int compat_button_padding_vertical_material = 2131165272;
        public static final int compat_control_corner_material = 2131165273;
        public static final int fastscroll_default_thickness = 2131165316;
        public static final int fastscroll_margin = 2131165317;
        public static final int fastscroll_minimum_range = 2131165318;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165338;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165339;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165340;
        public static final int notification_action_icon_size = 2131165454;
        public static final int notification_action_text_size = 2131165455;
        public static final int notification_big_circle_margin = 2131165456;
        public static final int notification_content_margin_start = 2131165457;
        public static final int notification_large_icon_height = 2131165458;
        public static final int notification_large_icon_width = 2131165459;
        public static final int notification_main_column_padding_top = 2131165460;
        public static final int notification_media_narrow_margin = 2131165461;
        public static final int notification_right_icon_size = 2131165462;
        public static final int notification_right_side_padding_top = 2131165463;
        public static final int notification_small_icon_background_padding = 2131165464;
        public static final int notification_small_icon_size_as_large = 2131165465;
        public static final int notification_subtext_size = 2131165466;
        public static final int notification_top_pad = 2131165467;
        public static final int notification_top_pad_large_text = 2131165468;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230973;
        public static final int notification_bg = 2131230974;
        public static final int notification_bg_low = 2131230975;
        public static final int notification_bg_low_normal = 2131230976;
        public static final int notification_bg_low_pressed = 2131230977;
        public static final int notification_bg_normal = 2131230978;
        public static final int notification_bg_normal_pressed = 2131230979;
        public static final int notification_icon_background = 2131230980;
        public static final int notification_template_icon_bg = 2131230981;
        public static final int notification_template_icon_low_bg = 2131230982;
        public static final int notification_tile_bg = 2131230983;
        public static final int notify_panel_notification_icon_bg = 2131230984;
    }

    public static final class id {
        public static final int action0 = 2131361801;
        public static final int action_container = 2131361809;
        public static final int action_divider = 2131361811;
        public static final int action_image = 2131361812;
        public static final int action_text = 2131361820;
        public static final int actions = 2131361821;
        public static final int async = 2131361865;
        public static final int blocking = 2131361875;
        public static final int cancel_action = 2131361888;
        public static final int chronometer = 2131361897;
        public static final int end_padder = 2131361955;
        public static final int forever = 2131361987;
        public static final int icon = 2131362001;
        public static final int icon_group = 2131362002;
        public static final int info = 2131362012;
        public static final int italic = 2131362013;
        public static final int item_touch_helper_previous_elevation = 2131362015;
        public static final int line1 = 2131362025;
        public static final int line3 = 2131362026;
        public static final int media_actions = 2131362081;
        public static final int normal = 2131362132;
        public static final int notification_background = 2131362133;
        public static final int notification_main_column = 2131362134;
        public static final int notification_main_column_container = 2131362135;
        public static final int right_icon = 2131362178;
        public static final int right_side = 2131362179;
        public static final int status_bar_latest_event_content = 2131362223;
        public static final int text = 2131362242;
        public static final int text2 = 2131362243;
        public static final int time = 2131362252;
        public static final int title = 2131362254;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427340;
    }

    public static final class layout {
        public static final int notification_action = 2131492999;
        public static final int notification_action_tombstone = 2131493000;
        public static final int notification_media_action = 2131493001;
        public static final int notification_media_cancel_action = 2131493002;
        public static final int notification_template_big_media = 2131493003;
        public static final int notification_template_big_media_custom = 2131493004;
        public static final int notification_template_big_media_narrow = 2131493005;
        public static final int notification_template_big_media_narrow_custom = 2131493006;
        public static final int notification_template_custom_big = 2131493007;
        public static final int notification_template_icon_group = 2131493008;
        public static final int notification_template_lines_media = 2131493009;
        public static final int notification_template_media = 2131493010;
        public static final int notification_template_media_custom = 2131493011;
        public static final int notification_template_part_chronometer = 2131493012;
        public static final int notification_template_part_time = 2131493013;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131822506;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131886423;
        public static final int TextAppearance_Compat_Notification_Info = 2131886424;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886425;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886426;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886427;
        public static final int TextAppearance_Compat_Notification_Media = 2131886428;
        public static final int TextAppearance_Compat_Notification_Time = 2131886429;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886430;
        public static final int TextAppearance_Compat_Notification_Title = 2131886431;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886432;
        public static final int Widget_Compat_NotificationActionContainer = 2131886557;
        public static final int Widget_Compat_NotificationActionText = 2131886558;
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {2130968757, 2130968765, 2130968766};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {16842948, 16842993, 2130968752, 2130968753, 2130968754, 2130968755, 2130968756, 2130968808, 2130968984, 2130969015, 2130969021};
    }
}

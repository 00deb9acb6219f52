/*
 * Maps each style resource name to its int ID, for use wherever Android expects a style or theme
 * resource. The IDs carry package byte 0x7f, type byte 0x0c and a 16-bit index that runs from 0x00
 * to 0x4e. That gives 79 styles, listed in ASCII name order. The class holds constants only and no
 * behaviour.
 */
package com.quatavik.phone.android;

/**
 * The class is final and holds only constants. Every field is a compile-time constant that gets
 * inlined into the classes that read it, so a changed value needs those classes recompiled before
 * it takes effect.
 */
public final class R$style {
    /**
     * In ASCII, uppercase letters sort before lowercase ones. The capitalised names therefore take
     * indexes 0x00 through 0x0b, starting here.
     */
    public static final int Animation_Activity_SlidingBack_Style = 0x7f0c0000;
    public static final int Animation_Activity_Style = 0x7f0c0001;
    public static final int AppBaseTheme = 0x7f0c0002;
    public static final int AppStartTheme = 0x7f0c0003;
    public static final int AppTheme = 0x7f0c0004;
    public static final int No_Animation = 0x7f0c0005;
    public static final int SwipeBackLayout = 0x7f0c0006;
    public static final int TextAppearance_TabPageIndicator = 0x7f0c0007;
    public static final int Theme_PageIndicatorDefaults = 0x7f0c0008;
    /**
     * Widget is a prefix of the next two names, so it sorts first at 0x09.
     * Widget_IconPageIndicator (0x0a) and Widget_TabPageIndicator (0x0b) follow it.
     */
    public static final int Widget = 0x7f0c0009;
    public static final int Widget_IconPageIndicator = 0x7f0c000a;
    public static final int Widget_TabPageIndicator = 0x7f0c000b;
    /**
     * The first lowercase name lands at 0x0c, which is 12, immediately after the twelve
     * capitalised entries.
     */
    public static final int btn_circle_corner = 0x7f0c000c;
    public static final int btn_common = 0x7f0c000d;
    public static final int btn_indirector = 0x7f0c000e;
    public static final int btn_sign = 0x7f0c000f;
    public static final int btn_text_big = 0x7f0c0010;
    /**
     * The three btn_text_big_margins_ variants sort by suffix (all, lr, tb) to 0x11, 0x12 and
     * 0x13.
     */
    public static final int btn_text_big_margins_all = 0x7f0c0011;
    public static final int btn_text_big_margins_lr = 0x7f0c0012;
    public static final int btn_text_big_margins_tb = 0x7f0c0013;
    public static final int btn_text_mini = 0x7f0c0014;
    public static final int btn_text_small = 0x7f0c0015;
    public static final int btn_text_small_template = 0x7f0c0016;
    public static final int btn_text_small_yellow = 0x7f0c0017;
    public static final int button_icon = 0x7f0c0018;
    public static final int card_content_weight = 0x7f0c0019;
    public static final int card_list_title = 0x7f0c001a;
    public static final int card_title_weight = 0x7f0c001b;
    public static final int clean_listview = 0x7f0c001c;
    public static final int common_card_style = 0x7f0c001d;
    public static final int common_gridview = 0x7f0c001e;
    public static final int common_imageview = 0x7f0c001f;
    public static final int common_listview = 0x7f0c0020;
    public static final int common_rent_card_style = 0x7f0c0021;
    public static final int dialog_button = 0x7f0c0022;
    public static final int dialog_content = 0x7f0c0023;
    public static final int dialog_textview = 0x7f0c0024;
    public static final int dialog_title = 0x7f0c0025;
    public static final int et_bg = 0x7f0c0026;
    public static final int et_common = 0x7f0c0027;
    public static final int et_mutilline = 0x7f0c0028;
    public static final int et_password = 0x7f0c0029;
    public static final int et_singleline = 0x7f0c002a;
    public static final int et_tel = 0x7f0c002b;
    public static final int et_verify = 0x7f0c002c;
    public static final int fresco_common = 0x7f0c002d;
    public static final int horizon_listview_style = 0x7f0c002e;
    public static final int popwindow_anim_style = 0x7f0c002f;
    public static final int ptr_common = 0x7f0c0030;
    public static final int sb = 0x7f0c0031;
    public static final int search_title_textview = 0x7f0c0032;
    public static final int shardow_margin = 0x7f0c0033;
    public static final int textview_green_32_weight = 0x7f0c0034;
    public static final int textview_sliding_green_42 = 0x7f0c0035;
    public static final int title_bar_center = 0x7f0c0036;
    public static final int tv_block_title = 0x7f0c0037;
    public static final int tv_block_title_margins_l = 0x7f0c0038;
    public static final int tv_block_title_small = 0x7f0c0039;
    public static final int tv_bold = 0x7f0c003a;
    public static final int tv_common = 0x7f0c003b;
    public static final int tv_fly = 0x7f0c003c;
    public static final int tv_gray_c = 0x7f0c003d;
    public static final int tv_gray_hint = 0x7f0c003e;
    public static final int tv_green = 0x7f0c003f;
    public static final int tv_green_hint = 0x7f0c0040;
    public static final int tv_hd_block_title = 0x7f0c0041;
    public static final int tv_hd_icon = 0x7f0c0042;
    public static final int tv_icon = 0x7f0c0043;
    public static final int tv_icon_full = 0x7f0c0044;
    public static final int tv_icon_full_padding = 0x7f0c0045;
    public static final int tv_icon_full_white = 0x7f0c0046;
    public static final int tv_icon_half_white = 0x7f0c0047;
    public static final int tv_icon_title = 0x7f0c0048;
    public static final int tv_multiline = 0x7f0c0049;
    public static final int tv_resend_code = 0x7f0c004a;
    public static final int tv_white = 0x7f0c004b;
    public static final int tv_white_bg = 0x7f0c004c;
    public static final int tv_yellow = 0x7f0c004d;
    /**
     * This is the final index, 0x4e, which is 78; counting from 0 gives 79 style constants.
     */
    public static final int type_textview = 0x7f0c004e;
}

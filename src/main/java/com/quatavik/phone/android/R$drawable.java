/*
 * Holds one int constant per drawable resource, each an Android resource ID of the kind taken by
 * Resources.getDrawable or View.setBackgroundResource. The IDs share the prefix 0x7f02 and rise by
 * exactly one in alphabetical order of the names, from 0x7f020000 to 0x7f0200da, so the table has
 * 219 entries with no gaps. There are no methods and no mutable state: the class is only a fixed
 * map from names to numbers that callers read as compile-time constants.
 */
package com.quatavik.phone.android;

/**
 * 项目资源文件
 */
public final class R$drawable {
    /**
     * Under the Android resource ID layout, the top byte 0x7f marks the app's own package, the
     * next byte 0x02 marks the drawable type, and the low 16 bits are the entry index, so add at
     * 0x7f020000 is entry 0. Each field is a static final int set from a literal, so javac copies
     * the number into every class that reads it. A changed value here does not reach classes
     * compiled against the old one until they are recompiled.
     */
    public static final int add=0x7f020000;
    public static final int bg_detail_block_title=0x7f020001;
    /**
     * Worked example: 0x7f020002 minus the base 0x7f020000 leaves 2. That is bg_edittext's place
     * in the alphabetical run, after add at 0 and bg_detail_block_title at 1.
     */
    public static final int bg_edittext=0x7f020002;
    public static final int bg_house_state=0x7f020003;
    public static final int bg_main_tab=0x7f020004;
    public static final int bg_phone=0x7f020005;
    public static final int bg_shadow=0x7f020006;
    public static final int brief_bg=0x7f020007;
    public static final int card_shadow=0x7f020008;
    public static final int card_shadow_all=0x7f020009;
    /**
     * checkbox_bg and checkbox_bg_2 are separate entries, at indices 0x0a and 0x0b, so choosing
     * the wrong one gives a different image rather than an error.
     */
    public static final int checkbox_bg=0x7f02000a;
    public static final int checkbox_bg_2=0x7f02000b;
    public static final int circle_gray_c_4=0x7f02000c;
    public static final int common_card_bg_padding=0x7f02000d;
    public static final int contact_bg=0x7f02000e;
    public static final int cooperators=0x7f02000f;
    public static final int corner_toast_bg=0x7f020010;
    public static final int corners_bottom_only_pull_icon=0x7f020011;
    public static final int corners_front_4=0x7f020012;
    public static final int corners_gray_a_2=0x7f020013;
    public static final int corners_gray_b_10=0x7f020014;
    public static final int corners_gray_b_4=0x7f020015;
    public static final int corners_gray_c_1=0x7f020016;
    public static final int corners_gray_c_2=0x7f020017;
    public static final int corners_green_2=0x7f020018;
    public static final int corners_green_a_2=0x7f020019;
    public static final int corners_solid_green_a=0x7f02001a;
    public static final int corners_transparent_20=0x7f02001b;
    /**
     * The _selected, _selector and _unselected names sort so that the selector lands between its
     * two siblings, giving three consecutive indices, 0x1c, 0x1d and 0x1e. Because numbering
     * follows alphabetical order with no gaps, these numbers describe only this table and are not
     * stable keys to store.
     */
    public static final int corners_white_10_selected=0x7f02001c;
    public static final int corners_white_10_selector=0x7f02001d;
    public static final int corners_white_10_unselected=0x7f02001e;
    public static final int corners_white_2=0x7f02001f;
    public static final int corners_white_4=0x7f020020;
    public static final int corners_white_bottom_10=0x7f020021;
    /**
     * Same three-name pattern as the corners_white_10 entries above, here at indices 0x22, 0x23
     * and 0x24.
     */
    public static final int coupon_card_bg_selected=0x7f020022;
    public static final int coupon_card_bg_selector=0x7f020023;
    public static final int coupon_card_bg_unselected=0x7f020024;
    public static final int cursor_bg=0x7f020025;
    public static final int default_avatar=0x7f020026;
    public static final int default_house_bg=0x7f020027;
    public static final int default_upload=0x7f020028;
    public static final int detail_contact_selector=0x7f020029;
    public static final int detail_facility_selector=0x7f02002a;
    public static final int detail_share_selector=0x7f02002b;
    public static final int dialog_corner_white_bg=0x7f02002c;
    public static final int displaypics_room_name_bg=0x7f02002d;
    /**
     * The run dot_selected_bg, dot_selector, dot_unselected_bg crosses a hex carry: 0x2e, then
     * 0x2f, then 0x30. The step is still one.
     */
    public static final int dot_selected_bg=0x7f02002e;
    public static final int dot_selector=0x7f02002f;
    public static final int dot_unselected_bg=0x7f020030;
    public static final int drawee_gray_b_bg=0x7f020031;
    public static final int gradient_bg=0x7f020032;
    public static final int gradient_bg_bottom_corner=0x7f020033;
    public static final int gradient_bg_bottom_left_corner=0x7f020034;
    public static final int gradient_bg_light=0x7f020035;
    /**
     * home_card_selected, home_card_selector and home_card_unselected take indices 0x36 to 0x38,
     * just before the plain home_selected and home_unselected pair, which has no selector name
     * between them.
     */
    public static final int home_card_selected=0x7f020036;
    public static final int home_card_selector=0x7f020037;
    public static final int home_card_unselected=0x7f020038;
    public static final int home_selected=0x7f020039;
    public static final int home_unselected=0x7f02003a;
    /**
     * icon, at index 0x3b, is a different entry from icon_default at 0x4f. The bare name sorts
     * ahead of every icon_ name.
     */
    public static final int icon=0x7f02003b;
    public static final int icon_alipay=0x7f02003c;
    public static final int icon_alipay_gray=0x7f02003d;
    public static final int icon_anxinyu=0x7f02003e;
    public static final int icon_arc=0x7f02003f;
    public static final int icon_bag=0x7f020040;
    public static final int icon_balance=0x7f020041;
    public static final int icon_bank=0x7f020042;
    /**
     * Each full or half variant of the circle backgrounds has its own ID, five in all from 0x43 to
     * 0x47, so a colour and fill must be picked by exact name.
     */
    public static final int icon_bg_circle_green_full=0x7f020043;
    public static final int icon_bg_circle_red_full=0x7f020044;
    public static final int icon_bg_circle_red_half=0x7f020045;
    public static final int icon_bg_circle_yellow_full=0x7f020046;
    public static final int icon_bg_circle_yellow_half=0x7f020047;
    public static final int icon_bind_phone=0x7f020048;
    public static final int icon_car=0x7f020049;
    public static final int icon_circle=0x7f02004a;
    public static final int icon_circle_selector=0x7f02004b;
    public static final int icon_consult=0x7f02004c;
    public static final int icon_contact_phone_n=0x7f02004d;
    public static final int icon_covere_selected=0x7f02004e;
    public static final int icon_default=0x7f02004f;
    public static final int icon_dialog_watermark=0x7f020050;
    public static final int icon_flow=0x7f020051;
    public static final int icon_for_share=0x7f020052;
    public static final int icon_house=0x7f020053;
    public static final int icon_idcard=0x7f020054;
    public static final int icon_landlord=0x7f020055;
    public static final int icon_loc_g=0x7f020056;
    public static final int icon_loc_y=0x7f020057;
    public static final int icon_lock=0x7f020058;
    public static final int icon_map=0x7f020059;
    /**
     * The three icon_no_data_ entries sit together at 0x5a to 0x5c because they share a prefix.
     */
    public static final int icon_no_data_activitys=0x7f02005a;
    public static final int icon_no_data_sign=0x7f02005b;
    public static final int icon_no_data_system=0x7f02005c;
    public static final int icon_note=0x7f02005d;
    public static final int icon_online_sign=0x7f02005e;
    public static final int icon_paytype_selected=0x7f02005f;
    public static final int icon_paytype_unselected=0x7f020060;
    public static final int icon_pen=0x7f020061;
    public static final int icon_phone=0x7f020062;
    public static final int icon_promise_1=0x7f020063;
    public static final int icon_promise_2=0x7f020064;
    public static final int icon_repair=0x7f020065;
    public static final int icon_rmb=0x7f020066;
    public static final int icon_search=0x7f020067;
    public static final int icon_search_hint=0x7f020068;
    public static final int icon_share=0x7f020069;
    public static final int icon_shield=0x7f02006a;
    /**
     * The nine icon_showcase_ names run from 0x6b to 0x73 with nothing between them.
     */
    public static final int icon_showcase_known=0x7f02006b;
    public static final int icon_showcase_leftmenu=0x7f02006c;
    public static final int icon_showcase_menu=0x7f02006d;
    public static final int icon_showcase_publish=0x7f02006e;
    public static final int icon_showcase_search=0x7f02006f;
    public static final int icon_showcase_sign=0x7f020070;
    public static final int icon_showcase_start=0x7f020071;
    public static final int icon_showcase_useguide=0x7f020072;
    public static final int icon_showcase_wallet=0x7f020073;
    public static final int icon_skip=0x7f020074;
    public static final int icon_sleep=0x7f020075;
    public static final int icon_studentcard=0x7f020076;
    public static final int icon_tenant=0x7f020077;
    public static final int icon_wechat=0x7f020078;
    public static final int icon_workcard=0x7f020079;
    public static final int image_loadding=0x7f02007a;
    public static final int img_contract=0x7f02007b;
    public static final int img_permit=0x7f02007c;
    public static final int info_window_bg=0x7f02007d;
    public static final int item_facility_selected=0x7f02007e;
    public static final int item_facility_unselected=0x7f02007f;
    public static final int item_label_bg=0x7f020080;
    /**
     * like_selected, like_selector and like_unselected take 0x81, 0x82 and 0x83, again with the
     * selector in the middle by alphabet.
     */
    public static final int like_selected=0x7f020081;
    public static final int like_selector=0x7f020082;
    public static final int like_unselected=0x7f020083;
    public static final int loading=0x7f020084;
    public static final int loading_bg_selected=0x7f020085;
    public static final int loading_in_page=0x7f020086;
    /**
     * Five logo variants follow in a row, from logo at 0x87 to logo_with_title_white at 0x8b.
     */
    public static final int logo=0x7f020087;
    public static final int logo_transparent=0x7f020088;
    public static final int logo_white=0x7f020089;
    public static final int logo_with_title_green=0x7f02008a;
    public static final int logo_with_title_white=0x7f02008b;
    public static final int manage_selected=0x7f02008c;
    public static final int manage_unselected=0x7f02008d;
    public static final int map_overlay_bg=0x7f02008e;
    public static final int map_zoomer_selector=0x7f02008f;
    public static final int medias=0x7f020090;
    public static final int message_selected=0x7f020091;
    public static final int message_unselected=0x7f020092;
    public static final int my_selected=0x7f020093;
    public static final int my_unselected=0x7f020094;
    public static final int net_fail=0x7f020095;
    public static final int net_fail_h5=0x7f020096;
    public static final int none_bg=0x7f020097;
    /**
     * poi_item_bg has the usual three-name run at 0x98 to 0x9a. poi_textcolor_selector follows at
     * 0x9b and, despite its name, has an ID in this drawable table.
     */
    public static final int poi_item_bg_selected=0x7f020098;
    public static final int poi_item_bg_selector=0x7f020099;
    public static final int poi_item_bg_unselected=0x7f02009a;
    public static final int poi_textcolor_selector=0x7f02009b;
    public static final int ptr_rotate_arrow=0x7f02009c;
    public static final int publish_guide=0x7f02009d;
    public static final int read=0x7f02009e;
    public static final int recommond_house_icon=0x7f02009f;
    public static final int red_spot=0x7f0200a0;
    public static final int relocate=0x7f0200a1;
    public static final int request_state_bg_gray=0x7f0200a2;
    public static final int request_state_bg_green=0x7f0200a3;
    public static final int request_state_bg_yellow=0x7f0200a4;
    /**
     * Here the order is disable, enable, selector (0xa5, 0xa6, 0xa7), because alphabetical sorting
     * rather than state decides placement.
     */
    public static final int resend_code_bg_disable=0x7f0200a5;
    public static final int resend_code_bg_enable=0x7f0200a6;
    public static final int resend_code_bg_selector=0x7f0200a7;
    public static final int room_without_pic=0x7f0200a8;
    public static final int search_no_result=0x7f0200a9;
    public static final int search_selected=0x7f0200aa;
    public static final int search_text_selector=0x7f0200ab;
    public static final int search_unselected=0x7f0200ac;
    /**
     * The thirteen selector_-prefixed names cluster from 0xad to 0xb9. Several of them contain
     * color in the name, yet all carry drawable-type IDs with the 0x02 type byte.
     */
    public static final int selector_checkbox_color=0x7f0200ad;
    public static final int selector_grayc_grayd=0x7f0200ae;
    public static final int selector_grayc_graye=0x7f0200af;
    public static final int selector_green_gray_color=0x7f0200b0;
    public static final int selector_green_gray_drawable=0x7f0200b1;
    public static final int selector_metro_bgcolor=0x7f0200b2;
    public static final int selector_metro_textcolor=0x7f0200b3;
    public static final int selector_pay_type=0x7f0200b4;
    /**
     * The four selector_tab_ entries for home, me, message and search are consecutive at 0xb5 to
     * 0xb8, followed by selector_tab_text_color at 0xb9.
     */
    public static final int selector_tab_home=0x7f0200b5;
    public static final int selector_tab_me=0x7f0200b6;
    public static final int selector_tab_message=0x7f0200b7;
    public static final int selector_tab_search=0x7f0200b8;
    public static final int selector_tab_text_color=0x7f0200b9;
    public static final int selectpics_disable_bg=0x7f0200ba;
    public static final int selectpics_enable_bg=0x7f0200bb;
    public static final int selectpics_ok_selector=0x7f0200bc;
    public static final int server_problem=0x7f0200bd;
    public static final int shadow_bg=0x7f0200be;
    public static final int shadow_bottom=0x7f0200bf;
    public static final int shadow_left=0x7f0200c0;
    public static final int shadow_right=0x7f0200c1;
    public static final int share_bg=0x7f0200c2;
    /**
     * Four splash entries take 0xc3 to 0xc6. Digits sort before letters, so splash_2 and splash_3
     * come ahead of splash_360 and splash_hw.
     */
    public static final int splash_2=0x7f0200c3;
    public static final int splash_3=0x7f0200c4;
    public static final int splash_360=0x7f0200c5;
    public static final int splash_hw=0x7f0200c6;
    /**
     * The stagetab and stageview groups each follow the selected, selector, unselected order,
     * covering 0xc7 to 0xcc between them.
     */
    public static final int stagetab_selected_bg=0x7f0200c7;
    public static final int stagetab_selector=0x7f0200c8;
    public static final int stagetab_unselected_bg=0x7f0200c9;
    public static final int stageview_selected_bg=0x7f0200ca;
    public static final int stageview_selector=0x7f0200cb;
    public static final int stageview_unselected_bg=0x7f0200cc;
    public static final int start_bg=0x7f0200cd;
    public static final int tenant_intor=0x7f0200ce;
    public static final int title_bg=0x7f0200cf;
    public static final int upload_text_bg=0x7f0200d0;
    /**
     * The field is spelled verify_slected, unlike its verify_unselected neighbour, and any
     * reference must use that exact spelling to compile.
     */
    public static final int verify_slected=0x7f0200d1;
    public static final int verify_unselected=0x7f0200d2;
    /**
     * The seven vpi__ entries, each with a double underscore, run from 0xd3 to 0xd9.
     */
    public static final int vpi__tab_indicator=0x7f0200d3;
    public static final int vpi__tab_selected_focused_holo=0x7f0200d4;
    public static final int vpi__tab_selected_holo=0x7f0200d5;
    public static final int vpi__tab_selected_pressed_holo=0x7f0200d6;
    public static final int vpi__tab_unselected_focused_holo=0x7f0200d7;
    public static final int vpi__tab_unselected_holo=0x7f0200d8;
    public static final int vpi__tab_unselected_pressed_holo=0x7f0200d9;
    /**
     * Last entry: 0xda is 218, so indices 0 through 218 account for all 219 fields.
     */
    public static final int warning=0x7f0200da;
}

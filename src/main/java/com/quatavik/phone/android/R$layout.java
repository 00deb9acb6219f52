/*
 * Maps each layout resource name to the int ID that Android resource calls such as setContentView
 * or LayoutInflater.inflate take. There is one public static final int per layout. Each value
 * packs three fields: the top byte 0x7f marks the application's own package, the next byte 0x03 is
 * the layout type, and the low 16 bits are the entry index. Entries are listed in ASCII name
 * order, and their indexes climb by one from 0x0000 to 0x0115, so the class holds 278 layout IDs.
 * The class has no methods and no mutable state, so callers can only read these constants.
 */
package com.quatavik.phone.android;

/**
 * The class is final and holds only constants. Each field is a compile-time constant that javac
 * copies into every class that reads it. Editing a value here therefore does not reach callers
 * that are already compiled until they are rebuilt against the new value.
 */
public final class R$layout {
    /**
     * Entry 0: 0x7f030000 splits into package 0x7f, type 0x03 and index 0x0000. It is the first
     * name in sort order, and every later ID here is this value plus its position in the list.
     */
    public static final int activity_about=0x7f030000;
    public static final int activity_add_alipay=0x7f030001;
    public static final int activity_add_bank=0x7f030002;
    public static final int activity_advertise=0x7f030003;
    public static final int activity_balance=0x7f030004;
    public static final int activity_bind_phone=0x7f030005;
    public static final int activity_change_bind=0x7f030006;
    public static final int activity_contract_landlord_list=0x7f030007;
    public static final int activity_correct_location=0x7f030008;
    public static final int activity_coupon=0x7f030009;
    public static final int activity_detail=0x7f03000a;
    public static final int activity_displaypics=0x7f03000b;
    public static final int activity_feedback=0x7f03000c;
    public static final int activity_guide=0x7f03000d;
    public static final int activity_help=0x7f03000e;
    public static final int activity_interestlist=0x7f03000f;
    /**
     * Names compare character by character, and '_' (0x5F) sorts below every lowercase letter.
     * That is why activity_landlord_contract (0x10) and activity_landlord_manage_detail (0x11)
     * come ahead of activity_landlordmanage (0x12).
     */
    public static final int activity_landlord_contract=0x7f030010;
    public static final int activity_landlord_manage_detail=0x7f030011;
    public static final int activity_landlordmanage=0x7f030012;
    public static final int activity_mail=0x7f030013;
    public static final int activity_main_fragment=0x7f030014;
    public static final int activity_main_tab_activity=0x7f030015;
    public static final int activity_manage_house=0x7f030016;
    public static final int activity_map=0x7f030017;
    public static final int activity_map_search=0x7f030018;
    public static final int activity_message_detail=0x7f030019;
    public static final int activity_message_list=0x7f03001a;
    public static final int activity_message_sub_list=0x7f03001b;
    public static final int activity_metro_search=0x7f03001c;
    public static final int activity_my_account=0x7f03001d;
    public static final int activity_payment_history=0x7f03001e;
    public static final int activity_previewpics=0x7f03001f;
    public static final int activity_promise=0x7f030020;
    public static final int activity_publish=0x7f030021;
    public static final int activity_rentmanage=0x7f030022;
    public static final int activity_rentmanage_detail=0x7f030023;
    public static final int activity_report=0x7f030024;
    public static final int activity_reset_password=0x7f030025;
    public static final int activity_room_list=0x7f030026;
    public static final int activity_sample=0x7f030027;
    public static final int activity_selectpics=0x7f030028;
    public static final int activity_selectpics_preview=0x7f030029;
    public static final int activity_splash=0x7f03002a;
    public static final int activity_subscribe_edit=0x7f03002b;
    public static final int activity_subscribe_list=0x7f03002c;
    public static final int activity_subscribe_manage=0x7f03002d;
    public static final int activity_switchhost=0x7f03002e;
    public static final int activity_switchuser=0x7f03002f;
    public static final int activity_tenant_contract=0x7f030030;
    public static final int activity_tenant_intor=0x7f030031;
    public static final int activity_update_cover=0x7f030032;
    public static final int activity_update_price=0x7f030033;
    public static final int activity_upgrade=0x7f030034;
    public static final int activity_verify=0x7f030035;
    public static final int activity_wallet=0x7f030036;
    public static final int activity_webview=0x7f030037;
    public static final int activity_withdraw=0x7f030038;
    /**
     * The card_ names start at index 0x39, which is 57, right after the last activity_ name at
     * 0x38. Because of the name ordering, each prefix group fills one unbroken run of indexes.
     */
    public static final int card_group_one=0x7f030039;
    public static final int card_group_one_divider=0x7f03003a;
    public static final int card_group_one_header=0x7f03003b;
    public static final int card_group_title=0x7f03003c;
    public static final int card_group_two=0x7f03003d;
    public static final int card_group_two_divider=0x7f03003e;
    /**
     * Words inside a name sort as text, not as numbers. So card_image_one (0x3f) comes before
     * card_image_three (0x40) and card_image_two (0x41).
     */
    public static final int card_image_one=0x7f03003f;
    public static final int card_image_three=0x7f030040;
    public static final int card_image_two=0x7f030041;
    /**
     * The same text ordering puts card_list_five at 0x42 and card_list_four at 0x43, ahead of
     * card_list_one at 0x44.
     */
    public static final int card_list_five=0x7f030042;
    public static final int card_list_four=0x7f030043;
    public static final int card_list_one=0x7f030044;
    public static final int card_list_three=0x7f030045;
    public static final int card_list_two=0x7f030046;
    public static final int card_lv_info=0x7f030047;
    public static final int card_lv_pic=0x7f030048;
    public static final int card_lv_sign=0x7f030049;
    public static final int card_lv_tenant_manange=0x7f03004a;
    public static final int card_portal_one=0x7f03004b;
    public static final int card_portal_two=0x7f03004c;
    public static final int card_seperator_one=0x7f03004d;
    public static final int card_suite=0x7f03004e;
    public static final int card_suite_item=0x7f03004f;
    /**
     * The two cube_ptr_ entries take indexes 0x50 and 0x51, between the last card_ name
     * (card_suite_item, 0x4f) and the first dialog_ name.
     */
    public static final int cube_ptr_classic_default_header=0x7f030050;
    public static final int cube_ptr_simple_loading=0x7f030051;
    /**
     * The dialog_ group spans 0x52 to 0x57, six consecutive layout IDs.
     */
    public static final int dialog_confirm=0x7f030052;
    public static final int dialog_horizontal_listview=0x7f030053;
    public static final int dialog_image=0x7f030054;
    public static final int dialog_input=0x7f030055;
    public static final int dialog_loading=0x7f030056;
    public static final int dialog_text=0x7f030057;
    /**
     * The fragment_ group runs from 0x58 to 0x7f: 127 - 88 + 1 = 40 entries, ending at
     * fragment_verify_express.
     */
    public static final int fragment_alipay=0x7f030058;
    public static final int fragment_auditing=0x7f030059;
    public static final int fragment_bankcard=0x7f03005a;
    public static final int fragment_empty=0x7f03005b;
    public static final int fragment_guide=0x7f03005c;
    public static final int fragment_home=0x7f03005d;
    public static final int fragment_houseinfo=0x7f03005e;
    public static final int fragment_landlord_confirm=0x7f03005f;
    public static final int fragment_landlord_fillinfo=0x7f030060;
    public static final int fragment_landlord_income=0x7f030061;
    public static final int fragment_landlordmanage=0x7f030062;
    public static final int fragment_loading=0x7f030063;
    public static final int fragment_login=0x7f030064;
    public static final int fragment_manage_house=0x7f030065;
    public static final int fragment_manage_room_container=0x7f030066;
    public static final int fragment_manage_room_detail=0x7f030067;
    public static final int fragment_manage_room_list=0x7f030068;
    public static final int fragment_message_center=0x7f030069;
    public static final int fragment_offline_sign=0x7f03006a;
    public static final int fragment_online_sign=0x7f03006b;
    public static final int fragment_other_room=0x7f03006c;
    public static final int fragment_paying=0x7f03006d;
    public static final int fragment_personal=0x7f03006e;
    public static final int fragment_promise=0x7f03006f;
    public static final int fragment_register=0x7f030070;
    public static final int fragment_rentinfo=0x7f030071;
    public static final int fragment_room_list=0x7f030072;
    public static final int fragment_roominfo_detail=0x7f030073;
    public static final int fragment_roominfo_list=0x7f030074;
    public static final int fragment_sample=0x7f030075;
    public static final int fragment_tenant_confirm=0x7f030076;
    public static final int fragment_tenant_expense=0x7f030077;
    public static final int fragment_tenant_fillinfo=0x7f030078;
    public static final int fragment_tenant_income=0x7f030079;
    public static final int fragment_tenant_paysuccess=0x7f03007a;
    public static final int fragment_tenant_prepay=0x7f03007b;
    public static final int fragment_update_price=0x7f03007c;
    public static final int fragment_verify_card=0x7f03007d;
    public static final int fragment_verify_email=0x7f03007e;
    public static final int fragment_verify_express=0x7f03007f;
    /**
     * Index 0x80 is 128, so the entries past this point no longer fit in seven bits. The 16-bit
     * index field still leaves ample room.
     */
    public static final int header_search_result=0x7f030080;
    /**
     * The item_ group starts here at 0x81 (129) and ends with item_vp_detail_pics at 0xe7 (231):
     * 231 - 129 + 1 = 103 IDs, the largest prefix group in the class.
     */
    public static final int item_contract_req=0x7f030081;
    public static final int item_detail_basic = 0x7f030082;
    public static final int item_detail_card_padding=0x7f030083;
    public static final int item_detail_checkin=0x7f030084;
    public static final int item_detail_description=0x7f030085;
    public static final int item_detail_devider=0x7f030086;
    public static final int item_detail_facility = 0x7f030087;
    public static final int item_detail_foot_position=0x7f030088;
    public static final int item_detail_header_position=0x7f030089;
    public static final int item_detail_imoprtant=0x7f03008a;
    public static final int item_detail_include_cost=0x7f03008b;
    public static final int item_detail_map = 0x7f03008c;
    public static final int item_detail_other_rooms=0x7f03008d;
    public static final int item_detail_recommend_room=0x7f03008e;
    public static final int item_detail_share_house=0x7f03008f;
    public static final int item_detail_tags=0x7f030090;
    public static final int item_detail_warning=0x7f030091;
    public static final int item_detail_zoomview = 0x7f030092;
    public static final int item_dialog_hlv=0x7f030093;
    public static final int item_elv_detail=0x7f030094;
    public static final int item_elv_title=0x7f030095;
    public static final int item_gv_card_portal_one=0x7f030096;
    public static final int item_gv_card_portal_two=0x7f030097;
    public static final int item_gv_common=0x7f030098;
    public static final int item_gv_facility=0x7f030099;
    public static final int item_gv_guide=0x7f03009a;
    public static final int item_gv_other_room = 0x7f03009b;
    public static final int item_gv_rentcost=0x7f03009c;
    public static final int item_gv_room_list=0x7f03009d;
    public static final int item_gv_room_list_occupy=0x7f03009e;
    public static final int item_gv_room_list_offline=0x7f03009f;
    public static final int item_gv_room_list_text=0x7f0300a0;
    public static final int item_gv_select_picture=0x7f0300a1;
    /**
     * A name that is a prefix of another sorts first. That places item_gv_select_picture at 0xa1
     * directly before item_gv_select_picture_2 at 0xa2.
     */
    public static final int item_gv_select_picture_2=0x7f0300a2;
    public static final int item_gv_take_picture=0x7f0300a3;
    public static final int item_history_keyword=0x7f0300a4;
    public static final int item_hlv_add_pics=0x7f0300a5;
    public static final int item_hlv_display_pics=0x7f0300a6;
    public static final int item_hlv_poi_search=0x7f0300a7;
    public static final int item_hlv_share_house=0x7f0300a8;
    public static final int item_label=0x7f0300a9;
    public static final int item_list_menu=0x7f0300aa;
    public static final int item_location_address=0x7f0300ab;
    public static final int item_lv_ad=0x7f0300ac;
    public static final int item_lv_card_list=0x7f0300ad;
    public static final int item_lv_card_price=0x7f0300ae;
    public static final int item_lv_close_room_photo=0x7f0300af;
    public static final int item_lv_common=0x7f0300b0;
    public static final int item_lv_contract_landlord=0x7f0300b1;
    public static final int item_lv_contract_landlord_empty=0x7f0300b2;
    public static final int item_lv_contract_landlord_title=0x7f0300b3;
    public static final int item_lv_folder=0x7f0300b4;
    public static final int item_lv_footer=0x7f0300b5;
    public static final int item_lv_footer_ad=0x7f0300b6;
    public static final int item_lv_footer_landlord_manage=0x7f0300b7;
    public static final int item_lv_header=0x7f0300b8;
    public static final int item_lv_history=0x7f0300b9;
    public static final int item_lv_home_card=0x7f0300ba;
    public static final int item_lv_home_image=0x7f0300bb;
    public static final int item_lv_home_title=0x7f0300bc;
    public static final int item_lv_interest=0x7f0300bd;
    /**
     * item_lv_landlord_manage (0xbe) and item_lv_landlordmanage (0xbf) are separate constants with
     * different IDs. Passing one where the other is meant loads a different layout.
     */
    public static final int item_lv_landlord_manage=0x7f0300be;
    public static final int item_lv_landlordmanage = 0x7f0300bf;
    public static final int item_lv_leftmenu=0x7f0300c0;
    public static final int item_lv_leftmenu_title=0x7f0300c1;
    public static final int item_lv_listone=0x7f0300c2;
    public static final int item_lv_message=0x7f0300c3;
    public static final int item_lv_paid=0x7f0300c4;
    public static final int item_lv_pay=0x7f0300c5;
    public static final int item_lv_pay_more=0x7f0300c6;
    public static final int item_lv_pic=0x7f0300c7;
    public static final int item_lv_search_result=0x7f0300c8;
    public static final int item_lv_sign=0x7f0300c9;
    public static final int item_lv_subscribe_manage=0x7f0300ca;
    public static final int item_lv_subscribe_manage_add = 0x7f0300cb;
    public static final int item_lv_switchhost=0x7f0300cc;
    public static final int item_lv_tags=0x7f0300cd;
    public static final int item_lv_tenant=0x7f0300ce;
    public static final int item_lv_tenant_manage=0x7f0300cf;
    /**
     * The three item_lv_tenantmanage_ entries at 0xd0 to 0xd2 follow name order (ed, ing,
     * no_order), not any order of use.
     */
    public static final int item_lv_tenantmanage_ed=0x7f0300d0;
    public static final int item_lv_tenantmanage_ing=0x7f0300d1;
    public static final int item_lv_tenantmanage_no_order=0x7f0300d2;
    public static final int item_lv_update_price=0x7f0300d3;
    public static final int item_metro_line=0x7f0300d4;
    public static final int item_metro_position=0x7f0300d5;
    public static final int item_rent_basic=0x7f0300d6;
    public static final int item_rent_contractlist=0x7f0300d7;
    public static final int item_rent_detail_zoomview=0x7f0300d8;
    public static final int item_rent_divider=0x7f0300d9;
    public static final int item_rent_rentlist=0x7f0300da;
    public static final int item_rent_share=0x7f0300db;
    public static final int item_rent_status=0x7f0300dc;
    public static final int item_room_add=0x7f0300dd;
    public static final int item_room_by_house=0x7f0300de;
    public static final int item_room_by_room_close=0x7f0300df;
    public static final int item_room_by_room_open=0x7f0300e0;
    public static final int item_single_text_center=0x7f0300e1;
    public static final int item_stagetab=0x7f0300e2;
    public static final int item_stageview=0x7f0300e3;
    public static final int item_subscribe_list_header=0x7f0300e4;
    public static final int item_tagview = 0x7f0300e5;
    public static final int item_vp_adapter_pics=0x7f0300e6;
    public static final int item_vp_detail_pics=0x7f0300e7;
    /**
     * The layout_ group covers 0xe8 to 0xef, eight entries arranged as has_ and to_ pairs for
     * card, email and express.
     */
    public static final int layout_directory_list=0x7f0300e8;
    public static final int layout_leftmenu=0x7f0300e9;
    public static final int layout_verifycard_has_upload=0x7f0300ea;
    public static final int layout_verifycard_to_upload=0x7f0300eb;
    public static final int layout_verifyemail_has_send=0x7f0300ec;
    public static final int layout_verifyemail_to_send=0x7f0300ed;
    public static final int layout_verifyexpress_has_send=0x7f0300ee;
    public static final int layout_verifyexpress_to_send=0x7f0300ef;
    /**
     * These three names fall between the layout_ and view_ groups in ASCII order, taking 0xf0,
     * 0xf1 and 0xf2.
     */
    public static final int slidingmenumain=0x7f0300f0;
    public static final int swipeback_layout=0x7f0300f1;
    public static final int tab_item_view=0x7f0300f2;
    /**
     * The view_ group begins at 0xf3 (243) and runs to the final entry at 0x115 (277), which makes
     * 35 IDs.
     */
    public static final int view_card=0x7f0300f3;
    public static final int view_card_add=0x7f0300f4;
    public static final int view_card_left=0x7f0300f5;
    public static final int view_card_suite=0x7f0300f6;
    public static final int view_card_twoline=0x7f0300f7;
    public static final int view_clip_image=0x7f0300f8;
    public static final int view_date_picker=0x7f0300f9;
    public static final int view_devider=0x7f0300fa;
    public static final int view_filter=0x7f0300fb;
    public static final int view_footbar_detail=0x7f0300fc;
    public static final int view_home_net_error=0x7f0300fd;
    public static final int view_income_footer=0x7f0300fe;
    public static final int view_income_header=0x7f0300ff;
    /**
     * Index 0x100 is 256, the first entry whose index needs more than one byte. The type byte
     * stays 0x03, so the value remains 0x7f03xxxx.
     */
    public static final int view_location_overlay=0x7f030100;
    public static final int view_map_avatar=0x7f030101;
    public static final int view_map_center_overlay=0x7f030102;
    public static final int view_map_poi_info_window=0x7f030103;
    public static final int view_map_poi_overlay=0x7f030104;
    public static final int view_net_error=0x7f030105;
    public static final int view_no_data=0x7f030106;
    public static final int view_popup_menu=0x7f030107;
    public static final int view_prepay_footer=0x7f030108;
    public static final int view_prepay_header=0x7f030109;
    public static final int view_price_overlay=0x7f03010a;
    public static final int view_search=0x7f03010b;
    public static final int view_search_result_init=0x7f03010c;
    public static final int view_search_title_et=0x7f03010d;
    public static final int view_search_title_tv=0x7f03010e;
    public static final int view_submit=0x7f03010f;
    public static final int view_titlebar=0x7f030110;
    public static final int view_titlebar_detail=0x7f030111;
    public static final int view_toast=0x7f030112;
    public static final int view_togglebutton_item=0x7f030113;
    public static final int view_update_price_header=0x7f030114;
    /**
     * This is the last index, 0x115, which is 277; counting from 0 gives 278 layout constants in
     * all.
     */
    public static final int view_verify_explain=0x7f030115;
}

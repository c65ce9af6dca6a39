package cn.jaltevia.busman;

/**
 * Color resource IDs use type byte 0x08, with 121 fields covering entries 0x00 to 0x78 once each.
 * A field is an ID, not an ARGB color, so resolve it with Resources.getColor. If the ID goes
 * straight to setTextColor, 0x7f080034 is read as ARGB: alpha 0x7f with red 0x08, green 0x00 and
 * blue 0x34, a half-transparent dark color, and nothing fails.
 */
public final class R$color {
    /**
     * abc_search_url_text_holo is entry 0x76, while its normal, pressed and selected siblings are
     * 0x00 to 0x02. Related names do not sit at adjacent IDs, so never reach one from another by
     * adding an offset.
     */
    public static final int abc_search_url_text_holo=0x7f080076;
    public static final int abc_search_url_text_normal=0x7f080000;
    public static final int abc_search_url_text_pressed=0x7f080002;
    public static final int abc_search_url_text_selected=0x7f080001;
    public static final int awards_bg=0x7f080047;
    public static final int awards_pressed_bg=0x7f080043;
    public static final int baozhan_blue=0x7f08003d;
    public static final int baozhan_grey=0x7f08003c;
    public static final int baozhan_yellow=0x7f08003b;
    public static final int bg_color=0x7f080030;
    public static final int black_deep=0x7f080023;
    public static final int blue=0x7f08004e;
    public static final int blue_bg=0x7f08004b;
    public static final int blue_light=0x7f08004f;
    public static final int bottom_bar_normal_bg=0x7f080012;
    public static final int bottom_text_color_normal=0x7f080013;
    public static final int btn_answer_normal=0x7f080025;
    public static final int btn_answer_pressed=0x7f080024;
    public static final int btn_blue_normal=0x7f08001b;
    public static final int btn_blue_pressed=0x7f08001c;
    public static final int btn_gray_normal=0x7f080018;
    public static final int btn_gray_pressed=0x7f08001a;
    public static final int btn_gray_pressed_status=0x7f080019;
    public static final int btn_green_noraml=0x7f080016;
    public static final int btn_green_pressed=0x7f080017;
    public static final int btn_login_normal=0x7f080004;
    public static final int btn_login_pressed=0x7f080005;
    public static final int btn_logout_normal=0x7f080006;
    public static final int btn_logout_pressed=0x7f080007;
    public static final int btn_pressed_green_solid=0x7f08000e;
    public static final int btn_register_normal=0x7f080008;
    public static final int btn_register_pressed=0x7f080009;
    public static final int btn_white_normal=0x7f080014;
    public static final int btn_white_pressed=0x7f080015;
    public static final int center_title_color=0x7f08004a;
    public static final int common_bg=0x7f08000d;
    public static final int common_bottom_bar_normal_bg=0x7f08000a;
    public static final int common_bottom_bar_selected_bg=0x7f08000b;
    public static final int common_botton_bar_blue=0x7f08000c;
    public static final int common_top_bar_blue=0x7f080003;
    public static final int contents_text=0x7f08006b;
    public static final int dark_blue=0x7f08002f;
    public static final int dark_item_bg_color=0x7f08005d;
    public static final int default_text_color=0x7f080077;
    public static final int dg_red_bg=0x7f080049;
    public static final int dialog_bg=0x7f080050;
    public static final int dialog_trans=0x7f080051;
    public static final int div_color=0x7f080032;
    public static final int divider_list=0x7f08000f;
    public static final int emojicon_tab_nomal=0x7f08002d;
    public static final int emojicon_tab_selected=0x7f08002c;
    public static final int encode_view=0x7f08006c;
    public static final int error_item_color=0x7f080011;
    public static final int folder_text_color=0x7f080078;
    public static final int gray_normal=0x7f08001f;
    public static final int gray_pressed=0x7f08001e;
    public static final int green_btn=0x7f08003a;
    public static final int grey_theme=0x7f080036;
    public static final int grid_state_focused=0x7f080021;
    public static final int grid_state_pressed=0x7f080020;
    public static final int holo_blue_bright=0x7f080028;
    public static final int holo_green_light=0x7f080029;
    public static final int holo_orange_light=0x7f08002a;
    public static final int holo_red_light=0x7f08002b;
    public static final int it_bg_color=0x7f080031;
    public static final int item_bg_color=0x7f080033;
    public static final int light_black=0x7f080035;
    public static final int light_blue=0x7f08002e;
    public static final int light_grey=0x7f080037;
    public static final int light_red=0x7f08004d;
    public static final int light_yellow=0x7f080038;
    public static final int list_itease_primary_color=0x7f080027;
    public static final int list_itease_secondary_color=0x7f080026;
    public static final int long_click_bg=0x7f080059;
    public static final int main_bg=0x7f08005e;
    public static final int member_level_green=0x7f080040;
    public static final int member_level_green_bg=0x7f08003e;
    public static final int member_level_yellow=0x7f08003f;
    public static final int normal_text=0x7f080061;
    public static final int orange=0x7f08001d;
    public static final int possible_result_points=0x7f08006d;
    public static final int red=0x7f08005c;
    public static final int result_minor_text=0x7f08006e;
    public static final int result_points=0x7f08006f;
    public static final int result_text=0x7f080070;
    public static final int result_view=0x7f080071;
    public static final int robot_bg=0x7f080048;
    public static final int robot_pressed_bg=0x7f080044;
    public static final int social_bg=0x7f080046;
    public static final int social_pressed_bg=0x7f080042;
    public static final int status_text=0x7f080072;
    public static final int tab_text_blue=0x7f08005b;
    public static final int tab_text_grey=0x7f08005a;
    public static final int text_bad=0x7f080057;
    /**
     * Hex digits such as fffefe in a field name are only part of the name. The value 0x7f080065 is
     * the ID, and nothing here checks that the stored color matches the suffix.
     */
    public static final int text_color_baise_fffefe=0x7f080065;
    public static final int text_color_heise_504f4f=0x7f080064;
    public static final int text_color_hongse_ff4318=0x7f080066;
    public static final int text_color_huangse_ff8800=0x7f080069;
    public static final int text_color_qianhui_a3a4a4=0x7f080063;
    public static final int text_color_shenhui_677582=0x7f080062;
    public static final int text_color_shurukuang_aeb6bd=0x7f08006a;
    public static final int text_color_zhongheise_461bd4=0x7f080067;
    public static final int text_color_zhonghongse_461b04=0x7f080068;
    public static final int text_excellent=0x7f080054;
    public static final int text_good=0x7f080055;
    public static final int text_middle=0x7f080056;
    public static final int text_yellow=0x7f080058;
    public static final int title_trans=0x7f080052;
    public static final int top_bar_normal_bg=0x7f080010;
    public static final int transparent=0x7f080053;
    public static final int user_detail_public_bg=0x7f08005f;
    public static final int user_list_public_bg=0x7f080060;
    public static final int vehicle_bg=0x7f080045;
    public static final int vehicle_pressed_bg=0x7f080041;
    public static final int viewfinder_laser=0x7f080073;
    public static final int viewfinder_mask=0x7f080074;
    public static final int voip_interface_text_color=0x7f080022;
    public static final int wave_bg=0x7f080039;
    public static final int white=0x7f080034;
    public static final int yellow=0x7f08004c;
    public static final int yellow_bg=0x7f080075;
}

package cn.jaltevia.busman;

/**
 * Each constant is the integer id of one layout resource in the packaged resource table, and it
 * must equal the id that table assigns. A value that drifts from the table makes inflation either
 * fail or load a different layout. Ids follow the platform form 0xPPTTEEEE: package byte, type
 * byte, then a 16-bit entry index. Every layout here shares the prefix 0x7f03, so only the low
 * four hex digits differ. For example, 0x7f0300a1 has package 0x7f, type 0x03 and entry 0x00a1,
 * which is 161. These are compile-time constants, so Java copies the value into every class that
 * reads them. Changing a value therefore means recompiling every caller, or they keep the old
 * number.
 */
public final class R$layout {
    /**
     * Values must stay unique within this class. Two names with one value would both inflate the
     * same layout. The order of lines here has no effect; only the numbers matter.
     */
    public static final int list_item_camera = 0x7f0300a1;
    public static final int padding_header = 0x7f0300a9;
    public static final int splash = 0x7f0300ae;
    public static final int listview_header = 0x7f0300a5;
    public static final int activity_web_view = 0x7f03003f;
    public static final int main_robot = 0x7f0300a6;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300af;
    public static final int activity_caidan_web_view = 0x7f03001b;
    public static final int progress_loading = 0x7f0300aa;
    public static final int activity_video = 0x7f03003d;
    public static final int item_article = 0x7f030090;
    public static final int custom_dialog_comment_send = 0x7f030048;
    public static final int activity_rim_station = 0x7f030036;
    public static final int activity_game_web_view = 0x7f030023;
    public static final int activity_msg = 0x7f03002d;
    public static final int fragment_discover_news_common = 0x7f030085;
    public static final int activity_register = 0x7f030034;
    public static final int capture = 0x7f030041;
    public static final int custom_dialog_social = 0x7f03004d;
    public static final int layout_phone_validation = 0x7f03009f;
    public static final int custom_dialog = 0x7f030045;
    public static final int activity_find_password = 0x7f030021;
    public static final int ease_row_received_video_call = 0x7f03006b;
    public static final int custom_dialog_img_text_send = 0x7f03004a;
    public static final int fragment_discover_game_common = 0x7f030084;
    public static final int ease_conversation_item = 0x7f030059;
    /**
     * The ease_ layouts occupy one contiguous run of entries, from ease_activity_baidumap at 0x52
     * up to ease_widget_voice_recorder at 0x82.
     */
    public static final int ease_activity_baidumap = 0x7f030052;
    public static final int render_type_text = 0x7f0300ac;
    public static final int activity_me_about_busman = 0x7f030027;
    public static final int activity_me_coupons = 0x7f030029;
    public static final int ease_row_received_location = 0x7f030067;
    public static final int activity_setting = 0x7f030039;
    public static final int ease_widget_voice_recorder = 0x7f030082;
    public static final int activity_transit_map = 0x7f03003b;
    public static final int article_bottom = 0x7f030040;
    public static final int ease_commom_back_btn = 0x7f030058;
    public static final int ease_widget_chat_primary_menu = 0x7f03007c;
    public static final int ease_layout_emojicon_menu = 0x7f030060;
    public static final int ease_row_received_voice = 0x7f03006c;
    public static final int ease_row_received_file = 0x7f030066;
    public static final int ease_search_bar_with_padding = 0x7f030079;
    public static final int activity_video_web_view = 0x7f03003e;
    public static final int ease_search_bar = 0x7f030078;
    public static final int ease_row_chat_history = 0x7f030062;
    public static final int item_video = 0x7f03009b;
    /**
     * Entry indices follow the alphabetical order of the names. For example, activity_crop_head is
     * 0x1d, activity_default is 0x1e and activity_feed_back is 0x1f. Adding a layout whose name
     * sorts in the middle shifts every later index by one. That is why the whole class must be
     * regenerated together rather than edited one line at a time.
     */
    public static final int activity_default = 0x7f03001e;
    public static final int ease_row_expression = 0x7f030064;
    public static final int ease_activity_show_big_image = 0x7f030053;
    public static final int ease_fragment_conversation_list = 0x7f03005e;
    public static final int item_feed_back = 0x7f030093;
    public static final int activity_album = 0x7f030018;
    public static final int custom_wifi_dialog = 0x7f03004e;
    public static final int dialog_changeprofession = 0x7f030051;
    public static final int ease_widget_emojicon_tab_bar = 0x7f03007f;
    public static final int slider_layout = 0x7f0300ad;
    public static final int main_vehicle = 0x7f0300a7;
    public static final int ease_row_sent_video = 0x7f030073;
    public static final int comments_bottom = 0x7f030043;
    public static final int ease_fragment_chat = 0x7f03005c;
    public static final int ease_row_contact = 0x7f030063;
    public static final int ease_widget_contact_list = 0x7f03007d;
    public static final int ease_widget_chat_input_menu = 0x7f03007b;
    public static final int item_message_type = 0x7f030097;
    public static final int activity_register_user_info = 0x7f030035;
    public static final int ease_showvideo_activity = 0x7f03007a;
    public static final int custom_dialog_alert = 0x7f030046;
    public static final int cmp_customer_actionbar = 0x7f030042;
    public static final int ease_row_sent_video_call = 0x7f030074;
    public static final int fragment_user_info = 0x7f03008c;
    public static final int ease_fragment_contact_list = 0x7f03005d;
    public static final int ease_alert_dialog = 0x7f030055;
    public static final int nav_radiogroup_item = 0x7f0300a8;
    public static final int indicator_layout = 0x7f03008e;
    public static final int ease_row_big_expression = 0x7f030061;
    public static final int ease_chat_menu_item = 0x7f030056;
    public static final int ease_row_received_voice_call = 0x7f03006d;
    public static final int fragment_private_chat = 0x7f03008a;
    public static final int ease_widget_emojicon = 0x7f03007e;
    public static final int activity_social = 0x7f03003a;
    public static final int ease_row_received_video = 0x7f03006a;
    public static final int activity_location = 0x7f030024;
    public static final int ease_row_received_bigexpression = 0x7f030065;
    public static final int item_notice = 0x7f030099;
    public static final int activity_member_list = 0x7f03002c;
    public static final int item_message = 0x7f030096;
    public static final int ease_activity_show_file = 0x7f030054;
    public static final int ease_chat_message_list = 0x7f030057;
    public static final int ease_row_sent_location = 0x7f030070;
    public static final int dialog_changebirth = 0x7f030050;
    public static final int custom_dialog_delete = 0x7f030049;
    public static final int level_view = 0x7f0300a0;
    public static final int custom_dialog_road = 0x7f03004c;
    public static final int ease_widget_title_bar = 0x7f030081;
    public static final int ease_expression_gridview = 0x7f03005b;
    public static final int fragment_discover_original_common = 0x7f030086;
    public static final int activity_crop_head = 0x7f03001d;
    public static final int item_album = 0x7f03008f;
    public static final int list_item_folder = 0x7f0300a2;
    public static final int item_member_logo = 0x7f030095;
    public static final int activity_bind_phone = 0x7f03001a;
    public static final int ease_row_sent_file = 0x7f03006f;
    public static final int item_profession = 0x7f03009a;
    public static final int activity_chat = 0x7f03001c;
    public static final int activity_feed_back = 0x7f03001f;
    public static final int activity_robot = 0x7f030037;
    public static final int ease_layout_chat_primary_menu = 0x7f03005f;
    public static final int ease_row_received_picture = 0x7f030069;
    public static final int ease_row_sent_bigexpression = 0x7f03006e;
    public static final int fragment_multi_image = 0x7f030089;
    public static final int item_birth_year = 0x7f030092;
    public static final int activity_set_new_password = 0x7f030038;
    public static final int activity_photopreview = 0x7f030032;
    public static final int activity_photo_web_view = 0x7f030031;
    public static final int activity_original = 0x7f030030;
    public static final int ease_row_sent_message = 0x7f030071;
    public static final int fragment_discover_video_common = 0x7f030087;
    public static final int list_item_image = 0x7f0300a3;
    public static final int dialog_changeaddress = 0x7f03004f;
    public static final int ease_scroll_tab_item = 0x7f030077;
    public static final int ease_emojicon = 0x7f03005a;
    public static final int ease_widget_switch_button = 0x7f030080;
    public static final int fragment_social_photo_album = 0x7f03008b;
    public static final int activity_main = 0x7f030026;
    public static final int item_attention_fans = 0x7f030091;
    public static final int layout_map_maker = 0x7f03009d;
    public static final int ease_row_sent_voice = 0x7f030075;
    public static final int activity_me_update_password = 0x7f03002b;
    public static final int activity_oba = 0x7f03002f;
    public static final int item_game = 0x7f030094;
    public static final int activity_login = 0x7f030025;
    public static final int item_news = 0x7f030098;
    public static final int activity_article_web_view = 0x7f030019;
    public static final int layout_map_maker_info = 0x7f03009e;
    public static final int ease_row_sent_picture = 0x7f030072;
    public static final int activity_game = 0x7f030022;
    public static final int activity_user_center = 0x7f03003c;
    public static final int common_blue_title = 0x7f030044;
    /**
     * The appcompat layouts sort first and hold the lowest entries, 0x0000 through 0x0017.
     * activity_album follows directly at 0x0018.
     */
    public static final int abc_action_bar_decor = 0x7f030000;
    public static final int abc_action_bar_decor_include = 0x7f030001;
    public static final int abc_action_bar_decor_overlay = 0x7f030002;
    public static final int abc_action_bar_home = 0x7f030003;
    public static final int abc_action_bar_tab = 0x7f030004;
    public static final int abc_action_bar_tabbar = 0x7f030005;
    public static final int abc_action_bar_title_item = 0x7f030006;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static final int abc_action_menu_item_layout = 0x7f030008;
    public static final int abc_action_menu_layout = 0x7f030009;
    public static final int abc_action_mode_bar = 0x7f03000a;
    public static final int abc_action_mode_close_item = 0x7f03000b;
    public static final int abc_activity_chooser_view = 0x7f03000c;
    public static final int abc_activity_chooser_view_include = 0x7f03000d;
    public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static final int abc_expanded_menu_layout = 0x7f03000f;
    public static final int abc_list_menu_item_checkbox = 0x7f030010;
    public static final int abc_list_menu_item_icon = 0x7f030011;
    public static final int abc_list_menu_item_layout = 0x7f030012;
    public static final int abc_list_menu_item_radio = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_simple_decor = 0x7f030017;
    public static final int activity_film = 0x7f030020;
    public static final int activity_me_collection = 0x7f030028;
    public static final int activity_me_qr_code = 0x7f03002a;
    public static final int activity_msg_detail = 0x7f03002e;
    public static final int activity_play = 0x7f030033;
    public static final int custom_dialog_alert_main = 0x7f030047;
    public static final int custom_dialog_input = 0x7f03004b;
    public static final int ease_row_received_message = 0x7f030068;
    public static final int ease_row_sent_voice_call = 0x7f030076;
    public static final int fragment_attention_fans = 0x7f030083;
    public static final int fragment_msg = 0x7f030088;
    public static final int fragment_value_book = 0x7f03008d;
    public static final int layout_ad_head = 0x7f03009c;
    public static final int listview_footer = 0x7f0300a4;
    public static final int render_type_default = 0x7f0300ab;
    /**
     * These are the highest entries in the class, 0xb0 and 0xb1. A new layout sorting after
     * x5_refresh_layout would take 0xb2.
     */
    public static final int view_photopreview = 0x7f0300b0;
    public static final int x5_refresh_layout = 0x7f0300b1;
}

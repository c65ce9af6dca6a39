package cn.jaltevia.busman;

/**
 * Dimension resource IDs use type byte 0x09, with 60 fields covering entries 0x00 to 0x3b. Resolve
 * them with getDimension, which returns float pixels, or getDimensionPixelSize, which returns a
 * rounded int that is at least 1 for a nonzero size. The pixel result depends on screen density.
 */
public final class R$dimen {
    public static final int abc_action_bar_default_height=0x7f090002;
    public static final int abc_action_bar_icon_vertical_padding=0x7f090003;
    public static final int abc_action_bar_progress_bar_size=0x7f09000a;
    public static final int abc_action_bar_stacked_max_height=0x7f090009;
    public static final int abc_action_bar_stacked_tab_max_width=0x7f090001;
    public static final int abc_action_bar_subtitle_bottom_margin=0x7f090007;
    public static final int abc_action_bar_subtitle_text_size=0x7f090005;
    public static final int abc_action_bar_subtitle_top_margin=0x7f090006;
    public static final int abc_action_bar_title_text_size=0x7f090004;
    public static final int abc_action_button_min_width=0x7f090008;
    public static final int abc_config_prefDialogWidth=0x7f090000;
    public static final int abc_dropdownitem_icon_width=0x7f090010;
    public static final int abc_dropdownitem_text_padding_left=0x7f09000e;
    public static final int abc_dropdownitem_text_padding_right=0x7f09000f;
    public static final int abc_panel_menu_list_width=0x7f09000b;
    public static final int abc_search_view_preferred_width=0x7f09000d;
    public static final int abc_search_view_text_min_width=0x7f09000c;
    public static final int activity_horizontal_margin=0x7f090020;
    public static final int activity_vertical_margin=0x7f090021;
    public static final int btn_padding=0x7f09002f;
    public static final int btn_size=0x7f09002e;
    public static final int call_button_padding_left=0x7f09001d;
    public static final int call_button_padding_right=0x7f09001e;
    public static final int call_button_padding_vertical=0x7f09001c;
    public static final int chat_nick_margin_left=0x7f090024;
    public static final int chat_nick_text_size=0x7f090025;
    public static final int dialog_fixed_height_major=0x7f090013;
    public static final int dialog_fixed_height_minor=0x7f090014;
    public static final int dialog_fixed_width_major=0x7f090011;
    public static final int dialog_fixed_width_minor=0x7f090012;
    public static final int dividerHeight=0x7f090031;
    public static final int field_margin_right=0x7f09001b;
    public static final int field_textsize=0x7f09001a;
    public static final int folder_cover_size=0x7f090038;
    public static final int game_logo=0x7f090029;
    public static final int height_row_weixin=0x7f090017;
    public static final int height_top_bar=0x7f090015;
    public static final int im_logo=0x7f090028;
    public static final int image_size=0x7f090036;
    public static final int image_thumbnail_size=0x7f090022;
    public static final int image_thumbnail_spacing=0x7f090023;
    public static final int img_max_height=0x7f090032;
    public static final int img_max_width=0x7f090033;
    public static final int img_min_height=0x7f090034;
    public static final int img_min_width=0x7f090035;
    public static final int item_logo=0x7f090027;
    public static final int layout_title_content_heigh=0x7f09003a;
    public static final int layout_title_heigh=0x7f090039;
    public static final int layout_title_mini_textsize=0x7f09003b;
    public static final int margin_chat_activity=0x7f090019;
    public static final int padding_search_bar=0x7f090016;
    public static final int sidebar_text_size=0x7f09001f;
    public static final int size_avatar=0x7f090018;
    public static final int space_size=0x7f090037;
    /**
     * The 13 appears only in the name. The constant is the ID 0x7f09002c, entry 44, and the size
     * it resolves to comes from the resource and the screen density.
     */
    public static final int text_size_dimens13=0x7f09002c;
    public static final int text_size_dimens15=0x7f09002b;
    public static final int text_size_dimens16=0x7f09002a;
    public static final int title_height=0x7f090026;
    public static final int title_padding=0x7f090030;
    public static final int title_size=0x7f09002d;
}

package cn.jaltevia.busman;

/**
 * These are attribute IDs for the app package: package byte 0x7f, type byte 0x01, and the low 16
 * bits as the entry index. The 205 fields use entries 0x0000 to 0x00cc exactly once each, so a new
 * attribute needs an index not already taken. Two fields with the same value would make one
 * attribute indistinguishable from the other.
 */
public final class R$attr {
    /**
     * Fields are sorted by name, but IDs are not assigned in that order. PagerIndicatorStyle is
     * entry 0xb3 while SliderStyle below it is 0xb2. Compare attributes by value only, and never
     * infer an ID from a field's position or from a neighbouring field.
     */
    public static final int PagerIndicatorStyle=0x7f0100b3;
    public static final int SliderStyle=0x7f0100b2;
    /**
     * Each value is a static final int with a constant initializer, so Java inlines it into every
     * class that reads it. If a number here changes and a caller is not recompiled, that caller
     * keeps the old ID.
     */
    public static final int actionBarDivider=0x7f01000f;
    public static final int actionBarItemBackground=0x7f010010;
    public static final int actionBarSize=0x7f01000e;
    public static final int actionBarSplitStyle=0x7f01000c;
    public static final int actionBarStyle=0x7f01000b;
    public static final int actionBarTabBarStyle=0x7f010008;
    public static final int actionBarTabStyle=0x7f010007;
    public static final int actionBarTabTextStyle=0x7f010009;
    public static final int actionBarWidgetTheme=0x7f01000d;
    public static final int actionButtonStyle=0x7f010016;
    public static final int actionDropDownStyle=0x7f010047;
    public static final int actionLayout=0x7f01004e;
    public static final int actionMenuTextAppearance=0x7f010011;
    public static final int actionMenuTextColor=0x7f010012;
    public static final int actionModeBackground=0x7f01003c;
    public static final int actionModeCloseButtonStyle=0x7f01003b;
    public static final int actionModeCloseDrawable=0x7f01003e;
    public static final int actionModeCopyDrawable=0x7f010040;
    public static final int actionModeCutDrawable=0x7f01003f;
    public static final int actionModeFindDrawable=0x7f010044;
    public static final int actionModePasteDrawable=0x7f010041;
    public static final int actionModePopupWindowStyle=0x7f010046;
    public static final int actionModeSelectAllDrawable=0x7f010042;
    public static final int actionModeShareDrawable=0x7f010043;
    public static final int actionModeSplitBackground=0x7f01003d;
    public static final int actionModeStyle=0x7f01003a;
    public static final int actionModeWebSearchDrawable=0x7f010045;
    public static final int actionOverflowButtonStyle=0x7f01000a;
    public static final int actionProviderClass=0x7f010050;
    public static final int actionViewClass=0x7f01004f;
    public static final int activityChooserViewStyle=0x7f01006c;
    /**
     * These IDs must match the resource table packaged with the app. A stale or mismatched ID
     * makes obtainStyledAttributes read the wrong attribute or report it as absent. The code then
     * falls back to defaults with no error.
     */
    public static final int auto_cycle=0x7f010099;
    public static final int background=0x7f01002f;
    public static final int backgroundSplit=0x7f010031;
    public static final int backgroundStacked=0x7f010030;
    public static final int barColor=0x7f0100c1;
    public static final int barLength=0x7f0100c9;
    public static final int barWidth=0x7f0100c8;
    public static final int bigEmojiconRows=0x7f01007d;
    public static final int borderRadius=0x7f0100cb;
    public static final int buttonBarButtonStyle=0x7f010018;
    public static final int buttonBarStyle=0x7f010017;
    public static final int circleColor=0x7f0100c6;
    public static final int civ_border_color=0x7f0100b5;
    public static final int civ_border_overlay=0x7f0100b6;
    public static final int civ_border_width=0x7f0100b4;
    public static final int civ_fill_color=0x7f0100b7;
    public static final int ctsListInitialLetterBg=0x7f01007b;
    public static final int ctsListInitialLetterColor=0x7f01007c;
    public static final int ctsListPrimaryTextColor=0x7f010078;
    public static final int ctsListPrimaryTextSize=0x7f010079;
    public static final int ctsListShowSiderBar=0x7f01007a;
    public static final int customNavigationLayout=0x7f010032;
    public static final int cvsListPrimaryTextColor=0x7f010072;
    public static final int cvsListPrimaryTextSize=0x7f010075;
    public static final int cvsListSecondaryTextColor=0x7f010073;
    public static final int cvsListSecondaryTextSize=0x7f010076;
    public static final int cvsListTimeTextColor=0x7f010074;
    public static final int cvsListTimeTextSize=0x7f010077;
    public static final int delayMillis=0x7f0100c5;
    public static final int disableChildrenWhenDisabled=0x7f010054;
    public static final int displayOptions=0x7f010028;
    public static final int divider=0x7f01002e;
    public static final int dividerHorizontal=0x7f01001b;
    public static final int dividerPadding=0x7f010056;
    public static final int dividerVertical=0x7f01001a;
    public static final int dropDownListViewStyle=0x7f010021;
    public static final int dropdownListPreferredItemHeight=0x7f010048;
    public static final int ease_border_color=0x7f010087;
    public static final int ease_border_width=0x7f010088;
    public static final int ease_press_alpha=0x7f010089;
    public static final int ease_press_color=0x7f01008a;
    public static final int ease_radius=0x7f01008b;
    public static final int ease_shape_type=0x7f01008c;
    public static final int emojiconColumns=0x7f01007e;
    public static final int expandActivityOverflowButtonDrawable=0x7f01006b;
    /**
     * The names height, title, text, type, background, icon and logo also exist as platform
     * attributes in android.R.attr, whose IDs start with package byte 0x01. These fields are
     * separate app-package IDs, so mixing the two up reads a different attribute.
     */
    public static final int height=0x7f010026;
    public static final int homeAsUpIndicator=0x7f010013;
    public static final int homeLayout=0x7f010033;
    public static final int icon=0x7f01002c;
    public static final int iconifiedByDefault=0x7f01005a;
    public static final int indeterminateProgressStyle=0x7f010035;
    public static final int indicator_visibility=0x7f010098;
    public static final int initialActivityCount=0x7f01006a;
    public static final int isLightTheme=0x7f010059;
    public static final int itemPadding=0x7f010037;
    public static final int label_backgroundColor=0x7f010092;
    public static final int label_distance=0x7f010090;
    public static final int label_height=0x7f010091;
    public static final int label_orientation=0x7f010097;
    public static final int label_text=0x7f010093;
    public static final int label_textColor=0x7f010095;
    public static final int label_textSize=0x7f010094;
    public static final int label_visual=0x7f010096;
    public static final int listChoiceBackgroundIndicator=0x7f01004c;
    public static final int listPopupWindowStyle=0x7f010022;
    public static final int listPreferredItemHeight=0x7f01001c;
    public static final int listPreferredItemHeightLarge=0x7f01001e;
    public static final int listPreferredItemHeightSmall=0x7f01001d;
    public static final int listPreferredItemPaddingLeft=0x7f01001f;
    public static final int listPreferredItemPaddingRight=0x7f010020;
    public static final int logo=0x7f01002d;
    public static final int msgListMyBubbleBackground=0x7f01006e;
    public static final int msgListOtherBubbleBackground=0x7f01006f;
    public static final int msgListShowUserAvatar=0x7f010070;
    public static final int msgListShowUserNick=0x7f010071;
    public static final int navigationMode=0x7f010027;
    public static final int numColumns=0x7f01007f;
    public static final int paddingEnd=0x7f010039;
    public static final int paddingStart=0x7f010038;
    public static final int padding_bottom=0x7f0100a9;
    public static final int padding_left=0x7f0100a6;
    public static final int padding_right=0x7f0100a7;
    public static final int padding_top=0x7f0100a8;
    public static final int pager_animation=0x7f01009a;
    public static final int pager_animation_span=0x7f01009b;
    public static final int panelMenuListTheme=0x7f01004b;
    public static final int panelMenuListWidth=0x7f01004a;
    public static final int popupMenuStyle=0x7f010049;
    public static final int popupPromptView=0x7f010053;
    public static final int progressBarPadding=0x7f010036;
    public static final int progressBarStyle=0x7f010034;
    public static final int prompt=0x7f010051;
    public static final int queryHint=0x7f01005b;
    public static final int radius=0x7f0100c7;
    public static final int rect_color=0x7f0100ba;
    public static final int rect_height=0x7f0100b9;
    public static final int rect_num=0x7f0100bb;
    public static final int rect_total=0x7f0100bc;
    public static final int rect_width=0x7f0100b8;
    public static final int refreshColor=0x7f01008f;
    public static final int refreshColors=0x7f01008e;
    public static final int refreshType=0x7f01008d;
    public static final int rimColor=0x7f0100c2;
    public static final int rimWidth=0x7f0100c3;
    public static final int searchDropdownBackground=0x7f01005c;
    public static final int searchResultListItemHeight=0x7f010065;
    public static final int searchViewAutoCompleteTextView=0x7f010069;
    public static final int searchViewCloseIcon=0x7f01005d;
    public static final int searchViewEditQuery=0x7f010061;
    public static final int searchViewEditQueryBackground=0x7f010062;
    public static final int searchViewGoIcon=0x7f01005e;
    public static final int searchViewSearchIcon=0x7f01005f;
    public static final int searchViewTextField=0x7f010063;
    public static final int searchViewTextFieldRight=0x7f010064;
    public static final int searchViewVoiceIcon=0x7f010060;
    public static final int selectableItemBackground=0x7f010019;
    public static final int selected_color=0x7f01009e;
    public static final int selected_drawable=0x7f0100a0;
    public static final int selected_height=0x7f0100a3;
    public static final int selected_padding_bottom=0x7f0100ad;
    public static final int selected_padding_left=0x7f0100aa;
    public static final int selected_padding_right=0x7f0100ab;
    public static final int selected_padding_top=0x7f0100ac;
    public static final int selected_width=0x7f0100a2;
    public static final int shape=0x7f01009d;
    public static final int showAsAction=0x7f01004d;
    public static final int showDividers=0x7f010055;
    public static final int spinSpeed=0x7f0100c4;
    public static final int spinnerDropDownItemStyle=0x7f010058;
    public static final int spinnerMode=0x7f010052;
    public static final int spinnerStyle=0x7f010057;
    public static final int subtitle=0x7f010029;
    public static final int subtitleTextStyle=0x7f01002b;
    public static final int switchCloseImage=0x7f010085;
    public static final int switchOpenImage=0x7f010084;
    public static final int switchStatus=0x7f010086;
    public static final int text=0x7f0100bd;
    public static final int textAllCaps=0x7f01006d;
    public static final int textAppearanceLargePopupMenu=0x7f010014;
    public static final int textAppearanceListItem=0x7f010023;
    public static final int textAppearanceListItemSmall=0x7f010024;
    public static final int textAppearanceSearchResultSubtitle=0x7f010067;
    public static final int textAppearanceSearchResultTitle=0x7f010066;
    public static final int textAppearanceSmallPopupMenu=0x7f010015;
    public static final int textColor=0x7f0100be;
    public static final int textColorSearchUrl=0x7f010068;
    public static final int textSize=0x7f0100bf;
    public static final int title=0x7f010025;
    public static final int titleBarBackground=0x7f010083;
    public static final int titleBarLeftImage=0x7f010081;
    public static final int titleBarRightImage=0x7f010082;
    public static final int titleBarTitle=0x7f010080;
    public static final int titleSize=0x7f0100c0;
    public static final int titleTextStyle=0x7f01002a;
    /**
     * This is the highest entry in the class: 0x00cc, which is 204.
     */
    public static final int type=0x7f0100cc;
    public static final int unselected_color=0x7f01009f;
    public static final int unselected_drawable=0x7f0100a1;
    public static final int unselected_height=0x7f0100a5;
    public static final int unselected_padding_bottom=0x7f0100b1;
    public static final int unselected_padding_left=0x7f0100ae;
    public static final int unselected_padding_right=0x7f0100af;
    public static final int unselected_padding_top=0x7f0100b0;
    public static final int unselected_width=0x7f0100a4;
    public static final int visibility=0x7f01009c;
    public static final int wheelProgress=0x7f0100ca;
    /**
     * This is entry 0. The window* attributes fill the low block 0x00 to 0x06, although
     * alphabetically they sort last.
     */
    public static final int windowActionBar=0x7f010000;
    public static final int windowActionBarOverlay=0x7f010001;
    public static final int windowFixedHeightMajor=0x7f010006;
    public static final int windowFixedHeightMinor=0x7f010004;
    public static final int windowFixedWidthMajor=0x7f010003;
    public static final int windowFixedWidthMinor=0x7f010005;
    public static final int windowSplitActionBar=0x7f010002;
}

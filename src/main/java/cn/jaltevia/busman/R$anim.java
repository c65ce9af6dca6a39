package cn.jaltevia.busman;

/**
 * Animation resource IDs use the layout 0xPPTTEEEE: package 0x7f, type 0x04, then a 16-bit entry
 * index. For example, 0x7f040022 is entry 34, the last of 35 entries numbered 0x00 to 0x22 with no
 * gaps. Pass these IDs to AnimationUtils.loadAnimation or overridePendingTransition.
 */
public final class R$anim {
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    public static final int activity_alpha_action_in=0x7f040006;
    public static final int activity_down=0x7f040007;
    public static final int activity_up=0x7f040008;
    public static final int dialog_enter_anim=0x7f040009;
    public static final int dialog_exit_anim=0x7f04000a;
    public static final int fade_in=0x7f04000b;
    public static final int fade_out=0x7f04000c;
    public static final int head_in=0x7f04000d;
    public static final int head_out=0x7f04000e;
    public static final int hold=0x7f04000f;
    public static final int left_in=0x7f040010;
    public static final int pb_default=0x7f040011;
    public static final int progress_loading=0x7f040012;
    public static final int push_bottom_in=0x7f040013;
    public static final int push_bottom_out=0x7f040014;
    public static final int push_top_in=0x7f040015;
    public static final int push_top_in2=0x7f040016;
    public static final int push_top_out=0x7f040017;
    public static final int push_top_out2=0x7f040018;
    public static final int right_out=0x7f040019;
    public static final int slide_in_from_left=0x7f04001a;
    public static final int slide_in_from_right=0x7f04001b;
    public static final int slide_out_to_left=0x7f04001c;
    public static final int slide_out_to_right=0x7f04001d;
    public static final int translate_down_current=0x7f04001e;
    public static final int translate_up=0x7f04001f;
    public static final int voice_from_icon=0x7f040020;
    public static final int voice_to_icon=0x7f040021;
    public static final int wifi_connecting=0x7f040022;
}

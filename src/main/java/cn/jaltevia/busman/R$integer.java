package cn.jaltevia.busman;

/**
 * Integer resource ID with type byte 0x0a and entry 0. Read the number with Resources.getInteger.
 */
public final class R$integer {
    public static final int abc_max_action_buttons=0x7f0a0000;
}

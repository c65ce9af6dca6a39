package cn.jaltevia.busman;

/**
 * This is the only raw resource, so it holds type 0x05, entry 0.
 */
public final class R$raw {
	public static final int beep = 0x7f050000;
}

package cn.jaltevia.busman;

/**
 * Menu ids use type byte 0x0d. em_delete_message sorts before main, so it holds entry 0.
 */
public final class R$menu {
    public static final int main = 0x7f0d0001;
    public static final int em_delete_message = 0x7f0d0000;
}

package cn.jaltevia.busman;

public final class R {
}

package com.tencent.smtt.sdk;

/** Stand-in for the X5 SDK's download and install listener. No X5 core is fetched here, so it hears nothing. */
public interface TbsListener {
}

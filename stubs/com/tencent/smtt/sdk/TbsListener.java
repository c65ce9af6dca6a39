// Stand-in for the X5 SDK's download and install listener. No X5 core is fetched here, so it hears nothing.
package com.tencent.smtt.sdk;

public interface TbsListener {
}

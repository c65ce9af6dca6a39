// Stand-in for the chat UI kit's EaseBaseActivity: the support FragmentActivity that chat screens
// extend.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}

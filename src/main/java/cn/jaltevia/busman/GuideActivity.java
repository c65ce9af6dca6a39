/*
 * Activity that runs only the base class setup and sets no layout.
 */
package cn.jaltevia.busman;

import android.os.Bundle;

public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the valuable book list page as a fragment that only inflates its layout, with no data
 * loading or click handling.
 */
package cn.jaltevia.busman.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jaltevia.busman.BaseFragment;
import cn.jaltevia.busman.R;

/**
 * 优质书单
 */
public class ValuableBookFragment extends BaseFragment {


    private static final String TAG = ValuableBookFragment.class.getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the container's layout params are not applied.
        View view = inflater.inflate(R.layout.fragment_valuable, null);
        return view;
    }
}

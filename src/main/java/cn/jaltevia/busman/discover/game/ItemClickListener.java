/*
 * Opens the tapped game in GameWebViewActivity, passing its fields as intent extras, and swaps
 * screens with the platform fade animations.
 */
package cn.jaltevia.busman.discover.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GameActivity activity;

    ItemClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own adapter wraps GameAdapter because of the header, so position already
        // accounts for the header row.
        GameItem item = (GameItem) parent.getAdapter().getItem(position);
        // The extra keys match what GameWebViewActivity reads in onCreate; imageUrl carries the ad
        // image, used there as the share image, and horizontalScreen picks landscape when it is 1.
        Intent intent = new Intent(activity, GameWebViewActivity.class);
        intent.putExtra("itemId", item.getGameId());
        intent.putExtra("itemType", "game");
        intent.putExtra("url", item.getFileUrl());
        intent.putExtra("title", item.getName());
        intent.putExtra("imageUrl", item.getAdUrl());
        intent.putExtra("horizontalScreen", item.getHorizontalScreen());
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

/*
 * Opens the tapped album in AlbumWebViewActivity, passing the Album as the item extra, the type
 * relatedPic and the photo.html page under the app's HTML base URL, then fades between screens.
 */
package cn.jaltevia.busman;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.model.Album;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to return an Album at this position.
        Album album = (Album) parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, AlbumWebViewActivity.class);
        intent.putExtra("item", album);
        intent.putExtra("itemType", "relatedPic");
        intent.putExtra("url", MyApplication.getHtmlBaseUrl() + "photo.html");
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

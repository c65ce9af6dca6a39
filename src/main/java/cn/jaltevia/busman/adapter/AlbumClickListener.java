/*
 * Opens AlbumWebViewActivity for the tapped album, passing the album itself, the item type
 * relatedPic and a page address made by appending photo.html directly to baseUrl, so baseUrl must
 * already end with a slash. Putting an Album in the intent requires it to be Serializable or
 * Parcelable.
 */
package cn.jaltevia.busman.adapter;

import android.content.Intent;
import android.view.View;

import cn.jaltevia.busman.AlbumWebViewActivity;
import cn.jaltevia.busman.model.Album;

class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    private final int position;

    AlbumClickListener(AlbumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Album album = adapter.albums.get(position);
        Intent intent = new Intent(adapter.context,
                AlbumWebViewActivity.class);
        intent.putExtra("item", album);
        intent.putExtra("itemType", "relatedPic");
        intent.putExtra("url", adapter.baseUrl + "photo.html");
        adapter.context.startActivity(intent);
    }
}

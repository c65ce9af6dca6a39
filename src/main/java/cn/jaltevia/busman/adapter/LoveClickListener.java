/*
 * Forwards a love-button tap to AlbumAdapter.loveAlbum with the position and row holder captured
 * when the row was bound.
 */
package cn.jaltevia.busman.adapter;

import android.view.View;

class LoveClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    private final ViewHolder holder;
    private final int position;

    LoveClickListener(AlbumAdapter adapter, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.loveAlbum(position, holder);
    }
}

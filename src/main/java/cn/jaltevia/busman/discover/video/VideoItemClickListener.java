/*
 * Opens PlayActivity for the tapped entry with a fade transition. It passes the entry's URL, name,
 * thumbnail and id, and sets isVideo to true so the player does not load the thumbnail as its
 * background.
 */
package cn.jaltevia.busman.discover.video;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoActivity activity;

    VideoItemClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        Adapter adapter = listView.getAdapter();
        VideoItem item = (VideoItem) adapter.getItem(position);
        Intent play = new Intent(activity, PlayActivity.class);
        play.putExtra("fileUrl", item.getFileUrl());
        play.putExtra("title", item.getName());
        play.putExtra("imageUrl", item.getThumb());
        play.putExtra("itemId", item.getSourceId());
        play.putExtra("isVideo", true);
        activity.startActivity(play);
        // 渐变效果
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

/*
 * Toggles the controller's play/pause button. The tag "pause" means the video is playing, so a
 * click switches the tag and image to play and pauses through the listener. Any other tag resumes
 * playback and restores the pause image.
 */
package cn.jaltevia.busman.discover.video;

import android.view.View;

import cn.jaltevia.busman.R;

class PlayPauseClickListener implements View.OnClickListener {
    final MyMediaController controller;

    PlayPauseClickListener(MyMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.playPauseButton.getTag().equals("pause")) {
            controller.playPauseButton.setTag("play");
            controller.playPauseButton.setImageResource(R.drawable.play_button);
            controller.listener.pause();
        } else {
            controller.playPauseButton.setTag("pause");
            controller.playPauseButton.setImageResource(R.drawable.pause_button);
            controller.listener.play();
        }
    }
}

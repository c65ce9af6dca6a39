package cn.jaltevia.busman.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Applies a successful like on the handler's thread: it raises the visible count and plays the
 * hint animation.
 */
class LoveHandler extends Handler {
    final AlbumAdapter adapter;

    LoveHandler(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 1 carries the row holder in obj and the album index in arg1, as sent by
            // AddLoveCallback.
            case 1:
                ViewHolder holder = (ViewHolder) msg.obj;
                // The count is read from the liked album, since the row may show another by now.
                String lovesText = adapter.albums.get(msg.arg1).getLoves();
                // 以“万”“亿”显示的数量不再累加
                if (!lovesText.contains("万") && !lovesText.contains("亿")) {
                    // A plain count is parsed, incremented and written to the model, which the
                    // rows then show; for example, "41" becomes "42".
                    int loves = Integer.valueOf(lovesText);
                    loves++;
                    adapter.albums.get(msg.arg1).setLoves(
                            loves + "");
                    adapter.notifyDataSetChanged();
                }

                // Shrinks the hint from 1.5x to nothing around its centre over two seconds.
                ScaleAnimation scale = new ScaleAnimation(
                        1.5f, 0.0f, 1.5f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scale.setDuration(2000);
                holder.loveHintView.setAnimation(scale);
                holder.loveHintView.setVisibility(View.VISIBLE);
                // The listener hides the hint again when the animation ends.
                scale.setAnimationListener(new HideAnimationListener(this, holder));
                break;
            default:
                break;
        }
    }
}

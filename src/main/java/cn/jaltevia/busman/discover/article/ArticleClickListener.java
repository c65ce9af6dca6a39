/*
 * Opens the tapped article in ArticleWebViewActivity with a fade transition. It passes the id, the
 * type "article", a page URL built from the HTML base URL, the title and the image URL as intent
 * extras.
 */
package cn.jaltevia.busman.discover.article;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.jaltevia.busman.MyApplication;

class ArticleClickListener implements AdapterView.OnItemClickListener {
    final ArticleActivity activity;

    ArticleClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArticleItem item = (ArticleItem) parent.getAdapter().getItem(position);

        Intent intent = new Intent(activity, ArticleWebViewActivity.class);
        intent.putExtra("itemId", item.getContentId());
        // ArticleWebViewActivity skips setCommonTitle when itemType is "article", and it needs
        // this extra to be present.
        intent.putExtra("itemType", "article");
        intent.putExtra("url", MyApplication.getHtmlBaseUrl() + "article.html");
        intent.putExtra("title", item.getTitle());
        intent.putExtra("image", item.getImage());

        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}

/*
 * Caches one news row's image, title, date and tag views and fills them from a LauncherNews item.
 * NewsAdapter creates one holder for each inflated row, calls initView once, stores the holder in
 * the row's tag, and calls initData on every bind.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher.newsdk.model.LauncherNews;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.ContextUtil;

class NewsViewHolder {
    ImageView newsPic;
    TextView newsTitle;
    TextView newsPubDate;
    TextView newsTag;
    final NewsAdapter adapter;

    NewsViewHolder(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    public void initView(View view) {
        newsPic = (ImageView) view.findViewById(R.id.view_news_item_img);
        newsTitle = (TextView) view.findViewById(R.id.view_news_item_title);
        newsPubDate = (TextView) view.findViewById(R.id.view_news_item_date);
        newsTag = (TextView) view.findViewById(R.id.view_news_item_tag);
    }

    /**
     * Every field is reset on each bind because rows are recycled. The title first gets the unread
     * colour and then the read colour if hasRead. The tag view is hidden and shown again only for
     * a non-empty label; since parseCate2Tag falls back to the fixed tag, only a null category
     * hides it. show runs on every bind, including each redisplay of a row.
     */
    public void initData(LauncherNews news) {
        ImageLoadUtils.loadImage(adapter.mCtx, newsPic, news.getThumbUrl());
        newsTitle.setText(news.getTitle());
        newsTitle.setTextColor(adapter.helper.mLauncher.getResources().getColor(R.color.navigation_news_item_title));
        if (news.hasRead()) {
            newsTitle.setTextColor(adapter.helper.mLauncher.getResources().getColor(R.color.navigation_news_item_title_clicked));
        }
        newsPubDate.setText(ContextUtil.formatTime(news.getPublishTime()));
        newsTag.setVisibility(View.GONE);
        String tag = adapter.helper.parseCate2Tag(news.getCategory());
        if (!TextUtils.isEmpty(tag)) {
            newsTag.setText(tag);
            newsTag.setVisibility(View.VISIBLE);
        }
        try {
            news.show(adapter.mCtx);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}

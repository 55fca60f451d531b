/*
 * Makes one hot word inside a WidgetHotView's text clickable. A click opens SearchActivity as a
 * hot-key search for that word. Drawing takes the theme color while the span is highlighted, or
 * the owning view's itemColor otherwise.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

/**
 * click listener on hot word, jump to search result
 *
 * @see ClickableSpan
 *
 */
class HotWordSpan extends ClickableSpan {

    final WidgetHotView hotView;
    private PopularWordInfo wordInfo;
    private boolean highlighted;
    private int linkColor;

    public HotWordSpan(WidgetHotView WidgetHotView, PopularWordInfo wi) {
        hotView = WidgetHotView;
        wordInfo = wi;
        // Resolved once, so a span keeps this color until renderHotWords replaces the spans with
        // new ones.
        linkColor = hotView.getResources().getColor(R.color.launcher_default_theme_color);
    }

    @Override
    public void onClick(View widget) {
        // The extras mark the launch as a hot-key search and carry the word text and its key type;
        // WidgetClickListener launches with the same request code 11005.
        Intent itnt = new Intent(hotView.context, SearchActivity.class);
        itnt.putExtra("from", 1);
        itnt.putExtra("searchHotKey", true);
        itnt.putExtra("hotKey", wordInfo.getWordsText());
        itnt.putExtra("hotKey_type", wordInfo.getKeyType());
        IntentUtils.startActivityForResult(LauncherHolder.getLauncher(), itnt, 11005);
    }

    public void setHighlighted(boolean b) {
        highlighted = b;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // itemColor is read at every draw, so setItemColor followed by invalidate recolors
        // non-highlighted words without rebuilding the spans.
        ds.setColor(highlighted ? linkColor : hotView.itemColor);
        ds.setUnderlineText(false);
    }

}

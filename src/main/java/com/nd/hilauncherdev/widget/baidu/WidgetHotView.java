/*
 * A TextView showing the hot words as one line of clickable spans. While attached, it listens for
 * the hot-key batch update broadcast through HotKeyUpdateReceiver and asks
 * SearchWidgetHandleHelper for the initial batch. renderHotWords joins the words with two spaces
 * and puts a HotWordSpan over each one. animateHotWords fades a view and gives the new results to
 * its update and end listeners. Every span reads itemColor when it draws.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 搜索框热搜词控件
 *
 */
public class WidgetHotView extends TextView {

    WidgetHotView self;
    Context context;

    public WidgetHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.self = this;
    }

    public WidgetHotView(Context context) {
        super(context);
        this.context = context;
    }

    //热搜词颜色
    int itemColor;

    /**
     * 设置热搜词颜色
     * @param itemColor
     */
    public void setItemColor(int itemColor) {
        // Redrawing makes each HotWordSpan pick up the new color in updateDrawState.
        this.itemColor = itemColor;
        invalidate();
    }

    private TextView hotWordsText;

    /**
     * 设置热搜词文本
     * @param hotWordsText
     */
    public void setmHotWordsText(TextView hotWordsText) {
        this.hotWordsText = hotWordsText;
    }

    /**
     * 热搜词显示阴影
     * @param isHasShadow
     */
    public void setItemShadow(boolean isHasShadow) {
        // A radius of 0 turns the shadow off on this view's paint; with a shadow, the 1px offset
        // and radius use the theme shadow color.
        TextPaint tp = getPaint();
        if (isHasShadow) {
            tp.setShadowLayer(1.0f, 1.0f, 1.0f, getResources().getColor(R.color.widget_text_shadow_color));
        } else {
            tp.setShadowLayer(0.0f, 0.0f, 0.0f, getResources().getColor(R.color.widget_text_shadow_color));
        }
        invalidate();
    }

    private void registerHotKeyReceiver(Context context) {
        // A null filter means no registration is active, so attaching twice does not register a
        // second receiver.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction("search_hot_key_update_batch_action");
            receiver = new HotKeyUpdateReceiver(this);
            context.registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterHotKeyReceiver(Context context) {
        // A non-null receiver means the registration from registerHotKeyReceiver is still active.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // allow registering again on the next attach
            receiver = null;
            intentFilter = null;
        }
    }

    private BroadcastReceiver receiver;
    private IntentFilter intentFilter = null;

    /**
     * update click event on hot words
     *
     * @param hotKeys
     */
    void renderHotWords(ArrayList hotKeys) {
        // The text is cleared first, so a null or empty list leaves the view blank.
        self.setText("");
        if (hotKeys == null || hotKeys.size() == 0)
            return;

        String hotWords = "";
        // Words are joined with two spaces and no trailing separator, e.g. "A" and "BC" give "A
        // BC".
        for (int i = 0; i < hotKeys.size(); i++) {
            hotWords += ((PopularWordInfo) hotKeys.get(i)).getWordsText();
            if (i != hotKeys.size() - 1){
                hotWords += "  ";
            }
        }

        SpannableString ss = new SpannableString(hotWords);
        ArrayList wordList = hotKeys;

        Iterator iterator = wordList.iterator();
        int from = 0;
        while (iterator.hasNext()) {
            PopularWordInfo wi = (PopularWordInfo) iterator.next();
            // get word position
            int start = hotWords.indexOf(wi.getWordsText(), from);
            // Searching from the end of the previous word gives repeated words their own
            // occurrence. For "A  BC", A covers 0 to 1, from becomes 1, and BC is found at 3 and
            // ends at 5.
            int end = start + wi.getWordsText().length();
            from = end;
            ss.setSpan(new HotWordSpan(this, wi), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        self.setText(ss);
        self.setHighlightColor(0); // cancel highlighted spots in span
        // Clicks reach the ClickableSpans only when a movement method passes touches on to them.
        self.setMovementMethod(new LinkMovementHandler(this));
    }

    final void animateHotWords(TextView hotView, ArrayList results) {
        // Nothing animates while the search widget is hidden in settings.
        if (!AppSettings.getInstance().isSearchWidgetHidden()) {

            // Alpha goes 0.5 to 0 to 0.8 over 1000 ms linearly, so the view is fully transparent
            // at 500 ms and ends at 0.8.
            ObjectAnimator animator = ObjectAnimator.ofFloat(hotView, "alpha", 0.5f, 0.f, 0.8f);
            animator.addUpdateListener(new HotWordsFadeListener(this, results));
            animator.addListener(new HotWordsFadeEndListener(this, results, hotView));
            animator.setDuration(1000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }


    /**
     * register hot key receiver and request the initial hot keys
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerHotKeyReceiver(context);
        // The receiver is registered before the init request, so if the reply arrives as an update
        // broadcast, a receiver is already listening.
        SearchWidgetHandleHelper.getInstance().actionToUpdateHotKey(getContext(), "search_hot_key_init_batch_action");
    }

    /**
     * unregister hot key receiver
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow and resets the fields so the next
        // attach registers again.
        unregisterHotKeyReceiver(context);
    }


}

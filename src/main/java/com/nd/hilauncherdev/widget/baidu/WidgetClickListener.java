/*
 * Handles clicks on the search widget's controls. The QR button opens the scanner, and the search
 * input opens SearchActivity focused for typing. Every other view, meaning the search buttons,
 * opens SearchActivity either focused or as a hot-key search for the hint currently shown.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.content.Intent;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.search.SearchActivity;

/**
 * widget controller click events
 *
 * @see android.view.View.OnClickListener
 *
 */
class WidgetClickListener implements View.OnClickListener {

    final WidgetView widgetView;

    WidgetClickListener(WidgetView wView) {
        widgetView = wView;
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; WidgetView binds this one listener to the QR button, the input
        // and both search buttons, so any id other than these two reaches the last branch.
        if (R.id.btnQRCode == view.getId()) {
            // 扫一扫按钮
            SystemToggleUtils.openQrCodeScanner(widgetView.context);
        } else if (R.id.txtSearchInput == view.getId()) {
            Intent itnt = new Intent(widgetView.context, SearchActivity.class);
            itnt.putExtra("from", 1);
            itnt.putExtra("focusable", true);
            IntentUtils.startActivityForResult(LauncherHolder.getLauncher(), itnt, 11005);
        }
        //搜索按钮
        else {
            Intent itnt = new Intent(widgetView.context, SearchActivity.class);
            itnt.putExtra("from", 1);
            // A focused, empty search is used when no word has been picked yet or the hint is
            // null. Otherwise the visible hint text is searched, with the key type taken from
            // currentWord, which WidgetView sets together with the hint.
            if (widgetView.currentWord == null || widgetView.searchInput.getHint() == null) {
                itnt.putExtra("focusable", true);
            } else { //热词搜索
                itnt.putExtra("searchHotKey", true);
                itnt.putExtra("hotKey", widgetView.searchInput.getHint());
                itnt.putExtra("hotKey_type", widgetView.currentWord.getKeyType());
            }
            IntentUtils.startActivityForResult(LauncherHolder.getLauncher(), itnt, 11005);
        }
    }
}

/*
 * Listens for theme download and install broadcasts for one PersonalityGuideSlidingView and
 * rewrites that view's action button text. It shows a download percentage while progress arrives,
 * "apply" once an install reports a local theme path, and "download" with a failure toast when
 * installation fails. It reads and writes the owner's themeDetail, downloadedThemePath and
 * actionText directly. Progress and install broadcasts are ignored unless their theme id equals
 * the owner's themeDetail id.
 */
package com.nd.hilauncherdev.readme.personality;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.theme.db.ThemeDownloadDao;

class PersonalityGuideReceiver extends BroadcastReceiver {

    final PersonalityGuideSlidingView owner;

    PersonalityGuideReceiver(final PersonalityGuideSlidingView object) {
        this.owner = object;
    }

    /**
     * Set when a progress above 0 is first seen and cleared by any install result, so that a later
     * progress of 0 is read as a finished download.
     */
    private boolean downloadStarted = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("nd.pandahome.response.theme.apt.install.fail".equalsIgnoreCase(intent.getAction())) {
            downloadStarted = false;
            this.owner.actionText.setText(R.string.common_button_download);
            ToastUtils.show(this.owner.getContext(),
                    this.owner.getContext().getString(R.string.common_download_failed));
        } else if ("nd.pandahome.response.theme.apt.install".equalsIgnoreCase(intent.getAction())) {
            // A missing themeDetail means the detail request has not succeeded yet, so install
            // results are dropped until it has.
            final String serverThemeId = intent.getStringExtra("serverThemeID");
            if (this.owner.themeDetail == null || TextUtils.isEmpty(serverThemeId) || !serverThemeId.equals(this.owner.themeDetail.getId()))
                return;
            this.owner.downloadedThemePath = intent.getStringExtra("themeid");
            downloadStarted = false;
            if (!StringUtils.isEmpty(this.owner.downloadedThemePath)) {
                // Saving the path against the server id lets ThemeDownloadDao.getLocalThemeId find
                // it the next time the sliding view is set up.
                ThemeDownloadDao.getInstance(context).saveLocalThemeId(serverThemeId, this.owner.downloadedThemePath);
                this.owner.actionText.setText(R.string.common_button_apply);
            } else {
                this.owner.actionText.setText(R.string.common_button_download);
                ToastUtils.show(this.owner.getContext(),
                        this.owner.getContext().getString(R.string.common_download_failed));
            }
        } else {
            // Any other action is treated as a progress update, carried in the "identification"
            // and "progress" extras.
            final String themeId = intent.getStringExtra("identification");
            if (this.owner.themeDetail == null || TextUtils.isEmpty(themeId)
                    || !themeId.equals(this.owner.themeDetail.getId()))
                return;
            int progress = intent.getIntExtra("progress", 0);
            if (!downloadStarted && progress > 0)
                downloadStarted = true;
            // A value of 100 is shown as 99 until the install broadcast arrives. For example, the
            // sequence 40, 100, 0 displays 40%, 99% and then 100%.
            if (progress == 100)
                progress = 99;
            else if (downloadStarted && progress == 0)// 已开始下载后进度回到0时显示100%
                progress = 100;
            this.owner.actionText.setText(this.owner.getContext().getString(
                    R.string.common_downloading) + " " + progress + "%");
        }
    }
}

/*
 * Static helpers around two recommendation slots read from RecommendManager. The promo item is the
 * first entry of list 608 and drives a confirmation dialog tagged "icon" or "sz". The prime item
 * is the first entry of list 651, falling back to list 652, and drives the visibility checks,
 * click recording and market page launch. Two flags are kept in the "launcher_promo" shared
 * preferences.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;
import com.nd.android.launcherbussinesssdk.ad.recommend.stat.BusinessClickRecorder;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

import java.util.List;

public class LauncherPromoHelper {
    public static void showIconPrompt(final Context context) {
        showPrompt(context, "icon");
    }

    public static void showSizePrompt(final Context context) {
        showPrompt(context, "sz");
    }

    private static void showPrompt(final Context context, final String tag) {
        // With no promo item neither the dialog nor the analytics event happens.
        if (!hasPromoItem()) return;

        // The message format string receives the promo item's title; the install button is handled
        // by PromoDialogClickListener, which gets the same tag.
        DialogFactory.createDialog(context, -1, context.getString(R.string.wallpaper_delete_dialot_title), String.format(context.getString(R.string.settings_personal_gesture_double_click_tip), getPromoItem().title),
                context.getString(R.string.common_button_install),
                context.getString(R.string.common_button_cancel),
                new PromoDialogClickListener(context, tag), null).show();

        // The event is submitted right after show(), with the tag telling the two prompt kinds
        // apart.
        HiAnalytics.submitEvent(context, 67802401, tag);
    }

    public static RecommendItem getPromoItem() {
        RecommendItem promoItem = null;
        // The manager is queried on every call and nothing is cached; a null or empty list yields
        // null.
        List<RecommendItem> list = RecommendManager.getInstance().getItems(608);
        if (list != null && list.size() > 0) {
            promoItem = list.get(0);
        }
        return promoItem;
    }

    public static boolean hasPromoItem() {
        return getPromoItem() != null;
    }

    public static boolean isPromoInstalled(Context context) {
        if (!hasPromoItem()) return false;
        return AppUtil.isAppInstalled(context, getPromoItem().packageName);
    }

    public static RecommendItem getPrimeRecommendItem() {
        RecommendItem promoItem = null;
        // Example: an empty list 651 and a non-empty list 652 return the first entry of 652; both
        // empty or null give null.
        List<RecommendItem> list = RecommendManager.getInstance().getItems(651);
        if (list != null && list.size() > 0) {
            promoItem = list.get(0);
        } else {
            list = RecommendManager.getInstance().getItems(652);
            if (list != null && list.size() > 0) {
                promoItem = list.get(0);
            }
        }
        return promoItem;
    }

    public static boolean shouldShowPrimeRecommend(final Context context) {
        // True only when a prime item exists, the show_prime_recommend resource flag is on and its
        // package is not installed; the && order keeps the install check from running on a null
        // item.
        return (getPrimeRecommendItem() != null
                && context.getResources().getBoolean(R.bool.show_prime_recommend)
                && !AppUtil.isAppInstalled(context, getPrimeRecommendItem().packageName));
    }

    public static void showPrimeRecommend(final Context context) {
        // Records a click for the item only; no UI is shown here.
        if (shouldShowPrimeRecommend(context)) {
            BusinessClickRecorder.record(context, getPrimeRecommendItem());
        }
    }

    /**
     * Both setters use apply(), which updates the in-memory preferences at once and writes to disk
     * in the background.
     */
    public static void setLastPrimeRecommendCancelTime(Context context, long time) {
        context.getSharedPreferences("launcher_promo", Context.MODE_PRIVATE).edit()
                .putLong("prime_recommend_cancel_time", time).apply();
    }

    public static void setHasGoToPrimePage(Context context, boolean gone) {
        context.getSharedPreferences("launcher_promo", Context.MODE_PRIVATE).edit()
                .putBoolean("has_go_to_prime_page", gone).apply();
    }

    public static boolean isPrimeEnabled(Context context) {
        return getPrimeRecommendItem() != null && context.getResources().getBoolean(R.bool.show_prime_recommend);
    }

    /**
     * With no prime item this does nothing; otherwise it records the click, opens the package's
     * market details page and sets has_go_to_prime_page to true.
     */
    public static void openPrime(Context context) {
        RecommendItem item = getPrimeRecommendItem();
        if (item != null) {
            BusinessClickRecorder.record(context, item);
            IntentUtils.startActivitySafely(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)));
            setHasGoToPrimePage(context, true);
        }
    }
}

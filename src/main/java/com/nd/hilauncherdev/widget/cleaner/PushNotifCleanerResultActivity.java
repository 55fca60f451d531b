/*
 * Hosts the push-notification clean result as a full activity. It inflates the result page, turns
 * off the multiplied result, sizes a clickable bottom area below the card, and shows the saved
 * memory against the battery level. scheduleDelayed posts a shared delayed task on the activity's
 * Handler.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

public class PushNotifCleanerResultActivity extends Activity {
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushnotif_cleaner_result_activity);
        PushNotifCleanerResultView page = (PushNotifCleanerResultView) findViewById(R.id.push_notif_cleaner_result);
        page.setShowResultPersonal(false);//不显示加倍处理后的清理信息

        page.setCleanResultListener(new PushNotifResultActivityListener(this));

        int rlWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dipToPx(this, 40);
        int rlHeight = DisplayUtils.dipToPx(this, 125);
        // The page is measured at screen width minus 40dp, with an unconstrained height.
        page.measure(View.MeasureSpec.makeMeasureSpec(rlWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int bottomU = 4;// 下面发光部分
        int bottomH = DisplayUtils.dipToPx(this, 75) * bottomU;
        // The bottom area's height is the screen height minus four 75dp blocks minus two
        // fifteenths of the screen. At 1920px and density 3, this gives 1920 - 900 - 256 = 764.
        int mWy = (int) (DisplayUtils.getScreenSize()[1] - bottomH - DisplayUtils.getScreenSize()[1] * 2.0F / 15.0F);
        View makeBottomV = findViewById(R.id.bottom_view);
        makeBottomV.getLayoutParams().height = mWy;
        makeBottomV.setOnClickListener(new PushNotifBottomClickListener(this));

        int powerLevel = BatteryInfo.getInstance(this).getTotal();
        int savedMB = AppSettings.getInstance().getAccumulatedSavedMemory();//当前缓存的累积节约内存大小
        // Below 10 MB, a random figure from 20 up to just under 50 is shown instead.
        if (savedMB < 10) {
            savedMB = (int) (20 + Math.random() * 30);
        }
        page.showResult(savedMB, powerLevel);
    }

    private Runnable delayedRunnable = new PushNotifActivityDelayedTask(this);

    /**
     * The Handler is created with the activity on the main thread, so the delayed task runs there.
     */
    final void scheduleDelayed(int delay) {
        if (handler != null) {
            handler.postDelayed(delayedRunnable, delay);
        }
    }
}

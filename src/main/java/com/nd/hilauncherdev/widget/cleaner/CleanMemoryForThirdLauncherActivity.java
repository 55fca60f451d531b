/*
 * Shows a memory-cleaning card over whatever is on screen, but only when the activity is started
 * with an intent that carries source bounds. onCreate adds a full-screen transparent layer
 * straight to the WindowManager and inflates a CleanerForThirdLauncher into its centre. It hands
 * the card a weak reference to this activity so the card can finish it. onDestroy removes the
 * layer again.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

import java.lang.ref.WeakReference;

/**
 * 第三方桌面唤醒的内存清理显示
 *
 */
public class CleanMemoryForThirdLauncherActivity extends Activity {

    private WindowManager windowManager;

    private RelativeLayout overlayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Returning here builds nothing and leaves windowManager and overlayLayout null, which
        // onDestroy checks before removing anything.
        if (intent == null || intent.getSourceBounds() == null) {
            return;
        }

        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));

        overlayLayout = new RelativeLayout(this);
        overlayLayout.setBackgroundColor(Color.TRANSPARENT);
        overlayLayout.setOnClickListener(new DismissClickListener(this));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;
        // The layer never takes key focus, but being full-screen it still receives the taps that
        // its click listener handles.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // -1 is MATCH_PARENT, so the layer covers the whole window area.
        params.width = -1;
        params.height = -1;
        params.gravity = Gravity.CENTER;
        params.alpha = 1.0f;
        windowManager.addView(overlayLayout, params);

        CleanerForThirdLauncher cleanerForThirdLauncher = (CleanerForThirdLauncher) View.inflate(this, R.layout.clean_memory_for_third_launcher, null);
        // A weak reference lets the card finish this activity without keeping it alive.
        cleanerForThirdLauncher.setActivityWeakReference(new WeakReference<Activity>(this));
        RelativeLayout.LayoutParams cleanParams = new RelativeLayout.LayoutParams(DisplayUtils.dipToPx(getApplicationContext(), 300.0F),
                DisplayUtils.dipToPx(getApplicationContext(), 180.0F));
        cleanParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        overlayLayout.addView(cleanerForThirdLauncher, cleanParams);
    }

    @Override
    protected void onDestroy() {
        try {
            if (windowManager != null && overlayLayout != null) {
                // The layer was added outside the activity's own view tree, so it must be removed
                // explicitly here; any failure is only logged so that destruction still completes.
                windowManager.removeView(overlayLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


}

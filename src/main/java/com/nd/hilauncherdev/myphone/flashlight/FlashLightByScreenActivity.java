/*
 * Turns the screen into a white light: the window goes full screen with a white background, is
 * pushed to full brightness whenever the activity is resumed, and is set back to the brightness
 * read in onCreate when paused or destroyed. Registration with ScreenLightManager follows the same
 * resume/pause pairing.
 */
package com.nd.hilauncherdev.myphone.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorado.android.launcher91.R;

public class FlashLightByScreenActivity extends Activity {

    /**
     * Window brightness runs from 0 to 1, so 1 means full brightness.
     */
    private static final int MAX_BRIGHTNESS = 1;
    private View windowView;
    private int originalBrightness = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.flashlight_by_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        windowView = findViewById(R.id.window);
        // The int cast drops any fraction: the usual no-override value -1.0 stays -1, but 0.6
        // would become 0.
        originalBrightness = (int) getWindow().getAttributes().screenBrightness;
        windowView.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setWindowBrightness(MAX_BRIGHTNESS);
        ScreenLightManager.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenLightManager.getInstance().unregister(this);
        setWindowBrightness(originalBrightness);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the onPause steps, so on a normal exit both the unregister and the restore run
        // twice.
        ScreenLightManager.getInstance().unregister(this);
        setWindowBrightness(originalBrightness);
    }

    private void setWindowBrightness(int value) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = value;
        getWindow().setAttributes(params);
    }

}

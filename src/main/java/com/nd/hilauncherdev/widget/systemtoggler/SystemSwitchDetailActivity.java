/*
 * Activity with system toggles and four seek bars, for screen brightness and for ring, media and
 * alarm volume. While a bar is dragged, a popup shows its value as a percentage. onCreate sets up
 * the bars, then registers a toggle broadcast receiver, a preference listener and two brightness
 * content observers; onDestroy unregisters all of them. Changes made on a bar go to
 * SystemSwitchSeekBarListener. Changes from outside come back through the receiver, the preference
 * listener and the observers, which post to observerHandler. When a launcher exists, the activity
 * runs its show and hide animations and tells its overlay callback.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.ActivityHelper;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchMainView;

public class SystemSwitchDetailActivity extends HiActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnTouchListener {
    SystemSwitchMainView mainView;

    Context context;

    AudioManager audioManager;
    /**
     * Ring volume read when the activity was created; the seek bar listener passes it to
     * applyRingerVolume.
     */
    public int savedRingVolume;
    public int ringVolume;
    SeekBar ringSeekBar;
    SeekBar mediaSeekBar;
    SeekBar alarmSeekBar;

    /**
     * Used when the brightness setting can't be read, and as the stored value that the preference
     * listener shows as 0.
     */
    private static final int DEFAULT_BRIGHTNESS = 10;
    private PopupWindow popupWindow;
    private SeekBar brightnessSeekBar;
    private int popupOffsetX;
    private int popupOffsetY;
    TextView popupText;
    private BrightnessObserver brightnessValueObserver;
    private BrightnessModeObserver brightnessModeObserver;
    /**
     * Used for the delayed refresh after volume keys.
     */
    private Handler keyHandler = new Handler();
    /**
     * Reused on every touch so getLocationOnScreen needs no new array.
     */
    private int[] location = new int[2];

    /**
     * Recorded in onCreate and passed to the closing animation in onDestroy, so closing mirrors
     * opening.
     */
    boolean wasLauncherVisible = false;

    /**
     * The views must exist before the preference listener is registered, because
     * onSharedPreferenceChanged uses mainView and brightnessSeekBar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_switch_detail_activity);
        context = this;
        initSeekBars();
        // 注册监听系统开关数据变化事件
        context.registerReceiver(toggleReceiver, toggleReceiver.getIntentFilter());
        // 注册监听系统开关数据变化事件
        SystemToggleUtils.getPreferences(context).registerOnSharedPreferenceChangeListener(this);
        // 初始化popupWindow
        initPopupWindow();
        Resources resources = getResources();
        popupOffsetX = resources.getDimensionPixelSize(R.dimen.label_popup_x);
        popupOffsetY = resources.getDimensionPixelSize(R.dimen.label_popup_y);
        // Both observers report through observerHandler and must be created before
        // registerBrightnessObservers uses them.
        brightnessValueObserver = new BrightnessObserver(observerHandler);
        brightnessModeObserver = new BrightnessModeObserver(observerHandler);
        registerBrightnessObservers(context);

        if (LauncherHolder.getLauncher() != null) {
            wasLauncherVisible = false;
            // The flag is true only if the launcher's main view was visible at this moment.
            if (LauncherHolder.getLauncher().getMainView().getVisibility() == View.VISIBLE) {
                wasLauncherVisible = true;
            }
            LauncherAnimationHelp.displayAnimation(LauncherHolder.getLauncher(), wasLauncherVisible, false);
            // Starts a second step of the launcher animation 200 ms later.
            new Handler().postDelayed(new DelayedAnimationStarter(this), 200);
        }

        // Paired with onHide in onDestroy.
        if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().overlayCallback != null) {
            LauncherHolder.getLauncher().overlayCallback.onShow();
        }
    }

    /**
     * 创建SeekBar拖动时显示数值的弹出窗口
     * */
    public void initPopupWindow() {
        Resources resources = getResources();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_seekbar, null);
        popupText = (TextView) popupView.findViewById(R.id.popup_show);
        popupWindow = new PopupWindow(popupView);

        int popupWidth = resources.getDimensionPixelSize(R.dimen.label_popup_width);
        int popupHeight = resources.getDimensionPixelSize(R.dimen.label_popup_heigh);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
    }

    protected void onResume() {
        super.onResume();
        // Makes the window translucent again each time the activity resumes.
        ActivityHelper.setWindowTranslucent(this, true);
    }

    @Override
    protected void onPause() {
        if (LauncherHolder.getLauncher() != null) {
            // Records when this screen paused on the launcher.
            LauncherHolder.getLauncher().lastPauseTime = System.currentTimeMillis();
        }
        super.onPause();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Each unregister here matches a register in onCreate, and unregisterReceiver throws if
        // the receiver was never registered.
        context.unregisterReceiver(toggleReceiver);
        SystemToggleUtils.getPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
        unregisterBrightnessObservers(context);
        if (LauncherHolder.getLauncher() != null) {
            // Uses the same visibility flag as the opening animation.
            LauncherAnimationHelp.blankAnimation(LauncherHolder.getLauncher(), wasLauncherVisible, false);
            if (LauncherHolder.getLauncher() != null && LauncherHolder.getLauncher().overlayCallback != null) {
                LauncherHolder.getLauncher().overlayCallback.onHide();
            }
            LauncherHolder.getLauncher().onOverlayClosed();
        }
    }

    private void initSeekBars() {

        // The default of 10 stays if the system has no brightness setting; the exception is only
        // printed.
        int brightness = DEFAULT_BRIGHTNESS;
        try {
            brightness = Settings.System.getInt(this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        mainView = (SystemSwitchMainView) findViewById(R.id.switch_main);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //获取最大音量值
        int ringMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int mediaMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        //获取当前音量
        savedRingVolume = ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        ringSeekBar = (SeekBar) findViewById(R.id.volume_ring_seekbar);
        mediaSeekBar = (SeekBar) findViewById(R.id.volume_media_seekbar);
        alarmSeekBar = (SeekBar) findViewById(R.id.volume_alarm_seekbar);

        // 255 matches the range of the system brightness setting. The volume bars use each
        // stream's own maximum.
        brightnessSeekBar.setMax(255);
        ringSeekBar.setMax(ringMaxVolume);
        mediaSeekBar.setMax(mediaMaxVolume);
        alarmSeekBar.setMax(alarmMaxVolume);

        brightnessSeekBar.setProgress(brightness);
        ringSeekBar.setProgress(ringVolume);
        mediaSeekBar.setProgress(mediaVolume);
        alarmSeekBar.setProgress(alarmVolume);

        brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
        ringSeekBar.setOnSeekBarChangeListener(seekBarListener);
        mediaSeekBar.setOnSeekBarChangeListener(seekBarListener);
        alarmSeekBar.setOnSeekBarChangeListener(seekBarListener);

        brightnessSeekBar.setOnTouchListener(this);
        ringSeekBar.setOnTouchListener(this);
        mediaSeekBar.setOnTouchListener(this);
        alarmSeekBar.setOnTouchListener(this);

        // The ring row is hidden on machine names containing "MI" and below API 11, the same cases
        // in which applyRingerVolume does not set the ring volume.
        if (NetworkUtils.getMachineName().contains("MI") || Build.VERSION.SDK_INT < 11) {
            findViewById(R.id.switcher_ring_layout).setVisibility(View.GONE);

        }
    }

    /**
     * One listener serves all four bars and tells them apart by view id.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SystemSwitchSeekBarListener(this);

    // 硬件按键音量键盘时 延时200MS刷新滑动条
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //音量调节键
            case 	KeyEvent.KEYCODE_VOLUME_UP:
            case    KeyEvent.KEYCODE_VOLUME_DOWN:
                // The event still goes to super, so the system changes the volume; the bars are
                // read again after the delay.
                keyHandler.postDelayed(new VolumeKeyRunnable(this), 200);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Compares the view id against string resource ids, so the clicked views must have those ids.
     * Airplane, Bluetooth and data fall through to wireless settings, and brightness and rotation
     * share display settings. Always returns false.
     */
    public boolean openSettingPage(@SuppressWarnings("rawtypes") AdapterView parent,
                                   android.view.View view, int position, long id) {
        switch (view.getId()) {
            case R.string.sys_airplane_mode:
                // 飞行模式
            case R.string.sys_bluetooth:
                // 蓝牙
            case R.string.sys_data_connection:
                // 无线和网络
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                break;
            case R.string.sys_wifi:
                // 无线Wlan设置
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            case R.string.sys_gps:
                // 定位服务
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.string.sys_auto_sync:
                // 自动同步设置
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_SYNC_SETTINGS));
                break;
            case R.string.sys_brightness_dock:
            case R.string.sys_autorotate:
                // 屏幕显示设置
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
                break;
            case R.string.sys_ring_mode:
                // 声音设置
                IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The listed keys only refresh the main view, brightness also moves its bar, and any other
        // key is ignored.
        if (key.equals("isGPSOn")
                || key.equals("autoLockScreen")
                || key.equals("autoRotate")
                || key.equals("mountSdcard")
                || key.equals("screenOvertime")
                || key.equals("tactilityReaction")
                || key.equals("widgetFlashLight")
                || key.equals("largeCapacity")
                || key.equals("ringer_mode")) {
            mainView.refresh();
        } else if (key.equals("brightness")) {
            // A stored 10 is the default and the floor that the listener writes, and it is shown
            // as 0. For example, stored 10 gives progress 0, while stored 128 gives 128.
            int value = SystemToggleUtils.getPreferences(context).getInt(
                    "brightness", DEFAULT_BRIGHTNESS);
            brightnessSeekBar.setProgress(value == DEFAULT_BRIGHTNESS ? 0
                    : value);
            mainView.refresh();
        }
    }

    private SystemSwitchToggleReceiver toggleReceiver = new SwitchStateReceiver(this);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SeekBar tempSeekBar = (SeekBar) view;
        // Nothing happens unless the bar is pressed.
        if (tempSeekBar.isPressed()) {
            view.getLocationOnScreen(location);
            // The popup's x follows the finger and its y sits popupOffsetY above the bar's top on
            // screen.
            int popupX = (int) event.getX() + popupOffsetX;
            int popupY = location[1] - popupOffsetY;
            // Integer percent; for example, progress 128 of 255 gives 12800 / 255 = 50. The touch
            // listener runs before the bar handles the event, so this is the progress before this
            // event.
            int progressValue = tempSeekBar.getProgress() * 100
                    / tempSeekBar.getMax();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                popupText.setText(progressValue + "%");
                popupWindow.showAtLocation(tempSeekBar, Gravity.NO_GRAVITY,
                        popupX, popupY);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The brightness bar at 10 or below, and any bar at 0 or 255, skips the position
                // update. For example, brightness at 8 or volume at 0 keeps the popup where it
                // was.
                popupWindow.showAtLocation(tempSeekBar, Gravity.NO_GRAVITY,
                        popupX, popupY);
                if (tempSeekBar.getId() != R.id.brightness_seekbar
                        || (tempSeekBar.getId() == R.id.brightness_seekbar && tempSeekBar.getProgress() > 10)) {
                    if (tempSeekBar.getProgress() != 0
                            && tempSeekBar.getProgress() != 255) {
                        // -1 表示保持原有宽高
                        popupWindow.update(popupX, popupY, -1, -1);
                    }
                }
                // The text update is posted rather than applied inline.
                seekBarHandler.post(new PopupTextUpdater(this, progressValue));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                popupWindow.dismiss();
            }
        }
        return false;
    }

    Handler seekBarHandler = new Handler();

    /**
     * Receives the messages from both brightness observers.
     */
    private Handler observerHandler = new SwitchMessageHandler(this);

    /**
     * Watches brightness mode and brightness value separately, without descendant URIs.
     */
    private void registerBrightnessObservers(Context context) {
        Uri brightnessModeUri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessModeUri,
                false, brightnessModeObserver);

        Uri brightnessUri = Settings.System
                .getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(brightnessUri,
                false, brightnessValueObserver);
    }

    private void unregisterBrightnessObservers(Context context) {
        context.getContentResolver().unregisterContentObserver(
                brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(
                brightnessValueObserver);
    }

}

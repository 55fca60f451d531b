/*
 * Displays the battery widget: a level bar and icon, a four-digit hours-and-minutes readout of
 * time left on battery or time to full charge, and a power-saving button. After inflation,
 * bindViews wires the child views, then applyTheme loads theme drawables and colours and ends by
 * calling refreshTimeText and refreshBatteryView. Attaching registers a broadcast receiver, four
 * settings observers, theme listeners and a BatteryService binding, and detaching undoes each of
 * them. The static batteryLevel and charging are shared by every instance, and the refresh methods
 * clear the needsTimeRefresh and needsLevelRefresh flags. Package-private fields are reachable by
 * the helper listener, receiver, handler and callback classes, which each get this view.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.theme.refresh.ThemeAwareView;
import com.nd.hilauncherdev.theme.refresh.ThemeManagerHolder;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryDataSource;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryInfoProvider;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryServiceConnection;
import com.nd.hilauncherdev.observer.AirplaneModeObserver;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.observer.MobileDataObserver;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.launcher.ThemeChangeListener;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

/**
 * 电池显示控件 电池状态栏、时间、一键省电
 */
public class PowerWidgetView extends LinearLayout implements View.OnLongClickListener, ThemeAwareView, ThemeChangeListener {

    /**
     * Percent bounds for the icon choice. In the default theme, 20 or less is low, 21 to 45 is
     * mid, 46 to 70 uses the mid bar with the high icon, and above 70 is full. Other themes use
     * only LOW and HIGH, so 21 to 69 is mid and 70 or more is high.
     */
    private static final int LOW_THRESHOLD = 20;    // 电池电量上下限
    private static final int MID_THRESHOLD = 45;
    private static final int HIGH_THRESHOLD = 70;

    private Launcher launcher;

    /**
     * Holds a level-coloured background in the default theme; other themes set its background
     * alpha to 0 to hide it.
     */
    private View batteryBar;                // 背景
    private ImageView batteryIcon;        // 电池图标
    /**
     * This class only sets the text colour of this view; it never sets its text.
     */
    TextView batteryText;                    // 电池状态文字 21%（可用 255分）

    private TextView timeTipText;            //显示充满/可用
    /**
     * Tapping this or the battery bar fires the same clickListener.
     */
    View timeInfo;
    private TextView hourText1;            //小时
    private TextView hourText2;
    private TextView minuteText1;            //分钟
    private TextView minuteText2;

    private ImageView savingBtn;            // 一键省电按钮
    ImageView savingBtnBg;                // 一键省电按钮背景

    private Drawable levelLowDrawable;        // 电池电量（低、中、高）图标资源
    private Drawable levelMidDrawable;
    private Drawable levelHighDrawable;

    /**
     * Rebuilt on every applyTheme call from the normal and pressed drawables loaded in that call.
     */
    private StateListDrawable savingBtnState;
    private Drawable savingBtnNormalDrawable;
    private Drawable savingBtnPressedDrawable;
    Drawable savingBtnTranslucentDrawable;

    /**
     * Non-null only between bindBatteryService and unbindBatteryService; refreshTimeText reads the
     * service state through it only while it reports isBound.
     */
    BatteryServiceConnection batteryServiceConnection;

    /**
     * Static, so every instance reads the same level. The only write in this class is the clamp to
     * 100 in refreshBatteryView.
     */
    static int batteryLevel;

    int cachedLevel = 0;

    /**
     * Starts at the service's default charge time converted to milliseconds (minutes times millis
     * per minute). While the service is bound, refreshTimeText replaces it with the service's
     * value.
     */
    long timeLeftMillis = BatteryService.CHARGE_MINUTES_DEFAULT * BatteryService.MILLIS_PER_MINUTE;

    /**
     * Static, so a refreshTimeText call on one instance changes the charging icon and readout that
     * every other instance shows.
     */
    static boolean charging;

    /**
     * Gets its actions in onAttachedToWindow, just before the receiver is registered with it.
     */
    private IntentFilter statusFilter = new IntentFilter();

    boolean pendingUpdate = false;

    /**
     * Both start true. refreshBatteryView always clears needsLevelRefresh, but refreshTimeText
     * clears needsTimeRefresh only when it got digits to show.
     */
    boolean needsTimeRefresh = true;
    boolean needsLevelRefresh = true;

    /**
     * Field initialisers run before the constructor body, so these helpers receive this view while
     * the context field is still null.
     */
    OnClickListener clickListener = new PowerWidgetTimeClickListener(this);
    OnClickListener saveClickListener = new PowerWidgetClickListener(this);

    private BroadcastReceiver batteryReceiver = new PowerWidgetReceiver(this);

    /**
     * Built as a field so it already exists when the constructor hands it to the four settings
     * observers.
     */
    Handler handler = new PowerWidgetHandler(this);

    Context context;

    private BatteryInfoProvider batteryInfoProvider;

    private BrightnessObserver brightnessObserver;
    private BrightnessModeObserver brightnessModeObserver;
    private MobileDataObserver mobileDataObserver;
    private AirplaneModeObserver airplaneModeObserver;

    PowerSaveResultPresenter powerSaveController;

    public PowerWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The provider gives the remaining-time estimate used for the discharge readout.
        this.batteryInfoProvider = new BatteryInfoProvider(new BatteryDataSource(this.context));

        // All four observers share the view's handler, so settings changes are delivered through
        // the same handler.
        this.brightnessObserver = new BrightnessObserver(this.handler);
        this.brightnessModeObserver = new BrightnessModeObserver(this.handler);
        this.mobileDataObserver = new MobileDataObserver(this.handler);
        this.airplaneModeObserver = new AirplaneModeObserver(this.handler);

        // Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
        this.powerSaveController = new PowerSaveResultPresenter(context, 6);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run before applyTheme, which writes to the text views and the saving button that
        // bindViews looks up.
        bindViews();
        applyTheme();
    }

    /**
     * Two click targets share each listener: the bar and time area open the time action, and the
     * button and its background trigger saving. Long presses on any of the four children go to
     * onLongClick, which forwards them to this widget.
     */
    private void bindViews() {
        this.batteryBar = findViewById(R.id.battery_widget_bar);
        this.batteryIcon = ((ImageView) findViewById(R.id.battery_widget_icon));
        this.batteryText = ((TextView) findViewById(R.id.battery_widget_txt));

        this.timeTipText = ((TextView) findViewById(R.id.battery_widget_time_tip_tv));
        this.timeInfo = findViewById(R.id.battery_widget_time_info);
        this.hourText1 = ((TextView) findViewById(R.id.battery_widget_hour_1));
        this.hourText2 = ((TextView) findViewById(R.id.battery_widget_hour_2));
        this.minuteText1 = ((TextView) findViewById(R.id.battery_widget_minute_1));
        this.minuteText2 = ((TextView) findViewById(R.id.battery_widget_minute_2));

        this.savingBtn = ((ImageView) findViewById(R.id.battery_widget_saving_btn));
        this.savingBtnBg = ((ImageView) findViewById(R.id.battery_widget_saving_btn_bg));

        this.batteryBar.setOnClickListener(this.clickListener);
        this.timeInfo.setOnClickListener(this.clickListener);
        this.savingBtn.setOnClickListener(this.saveClickListener);
        this.savingBtnBg.setOnClickListener(this.saveClickListener);

        this.batteryBar.setOnLongClickListener(this);
        this.timeInfo.setOnLongClickListener(this);
        this.savingBtn.setOnLongClickListener(this);
        this.savingBtnBg.setOnLongClickListener(this);

        ContextUtil.refreshPaint(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // These actions all reach the same receiver, which receives this view.
        this.statusFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        this.statusFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        this.statusFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.statusFilter.addAction("com.nd.hilauncherdev.myphone.battery.patternChangeBroadcast");
        this.statusFilter.addAction("Filter_Battery_Change");
        this.statusFilter.addAction("com.nd.android.pandahome.external.spring.off");
        // Paired with unregisterReceiver in onDetachedFromWindow; the platform throws when
        // unregistering a receiver that is not registered.
        this.context.registerReceiver(this.batteryReceiver, this.statusFilter);
        // The observers are registered only after the receiver, and onDetachedFromWindow removes
        // them in the same order.
        registerObservers(this.context);

        ThemeManager.getInstance().addListener(this);
        // Binding is asynchronous, so refreshTimeText keeps using the default or the last time and
        // charging values until the connection reports isBound.
        this.bindBatteryService();
        ThemeManagerHolder.getInstance().register(this);
    }

    /**
     * The null check makes repeated attaches bind only once. If bindService throws, the exception
     * is printed but the connection object is kept, so a later unbind attempt also runs inside a
     * catch.
     */
    private void bindBatteryService() {
        if (this.batteryServiceConnection == null) {
            try {
                this.batteryServiceConnection = new BatteryServiceConnection(
                        new PowerWidgetServiceCallback(this));
                this.context.bindService(new Intent(this.context, BatteryService.class),
                        this.batteryServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the field lets the next attach bind again; any unbind failure is printed and not
     * rethrown.
     */
    private void unbindBatteryService() {
        if (this.batteryServiceConnection != null) {
            try {
                this.context.unbindService(this.batteryServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.batteryServiceConnection = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every registration made in onAttachedToWindow is reversed here. The theme drawables are
        // also released and any result view from the saving presenter is dismissed.
        this.context.unregisterReceiver(this.batteryReceiver);
        unregisterObservers(this.context);
        ThemeManager.getInstance().removeListener(this);

        this.releaseDrawables();
        this.unbindBatteryService();
        ThemeManagerHolder.getInstance().unregister(this);

        if (this.powerSaveController != null) {
            this.powerSaveController.dismissResultView();
        }
    }

    /**
     * setCallback(null) removes each drawable's reference back to the view that drew it. Fields
     * still null because applyTheme never set them are skipped.
     */
    private void releaseDrawables() {
        if (this.levelLowDrawable != null) {
            this.levelLowDrawable.setCallback(null);
        }
        if (this.levelMidDrawable != null) {
            this.levelMidDrawable.setCallback(null);
        }
        if (this.levelHighDrawable != null) {
            this.levelHighDrawable.setCallback(null);
        }
        if (this.savingBtnNormalDrawable != null) {
            this.savingBtnNormalDrawable.setCallback(null);
        }
        if (this.savingBtnPressedDrawable != null) {
            this.savingBtnPressedDrawable.setCallback(null);
        }
        if (this.savingBtnTranslucentDrawable != null) {
            this.savingBtnTranslucentDrawable.setCallback(null);
        }
        if (this.savingBtnState != null) {
            this.savingBtnState.setCallback(null);
        }
    }

    /**
     * Writes the clamped level back into the shared static field before choosing images. Trace for
     * the default theme: 45 gives mid bar and mid icon, 46 gives mid bar and high icon, and 71
     * gives full. With the charging flag set, only the icon changes to the charging image; the bar
     * keeps its level colour.
     */
    final void refreshBatteryView() {
        if (batteryLevel > 100) {
            batteryLevel = 100;
        }

        if (ThemeSettings.getInstance(getContext()).isDefaultTheme()) {
            // getBackground() must be non-null, so the bar needs a background in the layout. The
            // default theme restores full opacity that the themed branch set to 0.
            this.batteryBar.getBackground().setAlpha(255);
            if (batteryLevel <= LOW_THRESHOLD) {
                this.batteryBar.setBackgroundResource(R.drawable.battery_bar_low);
                this.batteryIcon.setImageResource(R.drawable.battery_icon_low);
            } else if (batteryLevel <= MID_THRESHOLD && batteryLevel > LOW_THRESHOLD) {
                this.batteryBar.setBackgroundResource(R.drawable.battery_bar_mid);
                this.batteryIcon.setImageResource(R.drawable.battery_icon_mid);
            } else if (batteryLevel <= HIGH_THRESHOLD && batteryLevel > MID_THRESHOLD) {
                this.batteryBar.setBackgroundResource(R.drawable.battery_bar_mid);
                this.batteryIcon.setImageResource(R.drawable.battery_icon_high);
            } else {
                this.batteryBar.setBackgroundResource(R.drawable.battery_bar_full);
                this.batteryIcon.setImageResource(R.drawable.battery_icon_full);
            }
            if (charging) {
                this.batteryIcon.setImageResource(R.drawable.battery_charging);
            }
        } else {
            this.batteryBar.getBackground().setAlpha(0);
            // Themed branch: 20 gives the low drawable, 45 and 69 give mid, and 70 or 100 give
            // high.
            if (batteryLevel <= LOW_THRESHOLD) {
                this.batteryIcon.setImageDrawable(this.levelLowDrawable);
            } else if (batteryLevel < HIGH_THRESHOLD && batteryLevel > LOW_THRESHOLD) {
                this.batteryIcon.setImageDrawable(this.levelMidDrawable);
            } else {
                this.batteryIcon.setImageDrawable(this.levelHighDrawable);
            }
            if (charging) {
                this.batteryIcon.setImageResource(R.drawable.battery_charging_other_theme);
            }
        }

        // Cleared on every call, whatever branch ran.
        this.needsLevelRefresh = false;
    }

    /**
     * Turns the provider's remaining milliseconds at this level into the digit array shown by
     * refreshTimeText.
     */
    private int[] getDischargeTimeDigits(int level) {
        long l = this.batteryInfoProvider.getRemainingMillis(level);
        int[] digits = DeviceControl.splitDuration(l);
        return digits;
    }

    private int[] getChargeTimeDigits(int level, long chargeMillis) {
        // While charging, the shown time is the time to charge the missing percent (3.4 hours for
        // the whole range, getDischargeMillisLeft) plus the service's trickle time.
        long l = DeviceControl.getDischargeMillisLeft(level) + chargeMillis;
        int[] digits = DeviceControl.splitDuration(l);
        return digits;
    }

    /**
     * A bound service overrides both the shared charging flag and timeLeftMillis. Otherwise the
     * last values stay: the default charge time, or whatever an earlier call stored. The tip text
     * is chosen before the digits, so it changes even when no digits come back.
     */
    final void refreshTimeText() {
        if (this.batteryServiceConnection != null && this.batteryServiceConnection.isBound()) {
            charging = this.batteryServiceConnection.isCharging();
            timeLeftMillis = this.batteryServiceConnection.getTimeLeftMillis();
        }

        int[] digits;
        if (charging) {
            timeTipText.setText(R.string.charging_time);
            digits = getChargeTimeDigits(batteryLevel, timeLeftMillis);
        } else {
            timeTipText.setText(R.string.can_use_time);
            digits = getDischargeTimeDigits(batteryLevel);
        }

        // With a null array, the old digits stay on screen and needsTimeRefresh stays true.
        if (digits != null) {
            // Clamps the array in place before display. Entries 0 and 1 go to the hour digits, and
            // 2 and 3 go to the minute digits.
            DeviceControl.clampDigits(digits);
            this.hourText1.setText(digits[0] + "");
            this.hourText2.setText(digits[1] + "");
            this.minuteText1.setText(digits[2] + "");
            this.minuteText2.setText(digits[3] + "");
            this.needsTimeRefresh = false;
        }
    }

    private void registerObservers(Context context) {
        // The false flag watches only these exact setting URIs, not their descendants. Mobile data
        // is watched under Settings.Global, and the other three under Settings.System.
        Uri brightnessModeUri = Settings.System.getUriFor("screen_brightness_mode");
        context.getContentResolver().registerContentObserver(brightnessModeUri, false, this.brightnessModeObserver);
        Uri brightnessUri = Settings.System.getUriFor("screen_brightness");
        context.getContentResolver().registerContentObserver(brightnessUri, false, this.brightnessObserver);
        Uri mobileDataUri = Settings.Global.getUriFor("mobile_data");
        context.getContentResolver().registerContentObserver(mobileDataUri, false, this.mobileDataObserver);
        Uri airplaneModeUri = Settings.System.getUriFor("airplane_mode_on");
        context.getContentResolver().registerContentObserver(airplaneModeUri, false, this.airplaneModeObserver);
    }

    /**
     * Unregisters the same four observer objects registered in registerObservers.
     */
    private void unregisterObservers(Context context) {
        context.getContentResolver().unregisterContentObserver(this.brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(this.brightnessObserver);
        context.getContentResolver().unregisterContentObserver(this.mobileDataObserver);
        context.getContentResolver().unregisterContentObserver(this.airplaneModeObserver);
    }

    @Override
    public boolean onLongClick(View view) {
        // Child long presses are forwarded to this whole view, so the host gets one long press for
        // the widget whichever child was held.
        return performLongClick();
    }

    @Override
    public void applyTheme() {
        this.levelLowDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_power_level_low");
        this.levelMidDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_power_level_mid");
        this.levelHighDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_power_level_high");

        if (ThemeSettings.getInstance(this.getContext()).isDefaultTheme()) {
            this.batteryText.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
            this.timeTipText.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
            this.hourText1.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
            this.hourText2.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
            this.minuteText1.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
            this.minuteText2.setTextColor(this.context.getResources().getColor(R.color.widget_text_color));
        } else {
            this.batteryText.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            this.timeTipText.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            this.hourText1.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            this.hourText2.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            this.minuteText1.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
            this.minuteText2.setTextColor(ColorUtils.parseColor(ThemeManager.getInstance().getThemeValue("panda_widget_text_color")));
        }
        this.savingBtnNormalDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_4x2_power_saving_btn_normal");
        this.savingBtnPressedDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_4x2_power_saving_btn_pressed");
        this.savingBtnTranslucentDrawable = ThemeManager.getInstance().getThemeDrawable("battery_widget_4x2_power_saving_btn_translote_blue");
        this.savingBtnState = new StateListDrawable();
        // The two entries are exclusive: the first matches when not pressed and the second when
        // pressed.
        this.savingBtnState.addState(new int[]{-android.R.attr.state_pressed}, this.savingBtnNormalDrawable);
        this.savingBtnState.addState(new int[]{android.R.attr.state_pressed}, this.savingBtnPressedDrawable);
        this.savingBtn.setImageDrawable(savingBtnState);

        // The time refresh runs first because it may update the charging flag from the service,
        // and refreshBatteryView reads that flag to pick the charging icon.
        refreshTimeText();
        refreshBatteryView();
    }

    @Override
    public void refreshPaintAndView() {
        // Also runs at the end of bindViews; here it reapplies the paint settings when the theme
        // refresh asks.
        ContextUtil.refreshPaint(this);
    }

}

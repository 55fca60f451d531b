/*
 * Runs as a long-lived Android service that tracks battery level and charging state. onCreate
 * initialises BatteryUtil, optionally goes foreground, starts a ChargeMonitorTask thread and
 * registers receivers for screen off, battery changes, and time ticks or clock changes; each
 * receiver and the binder is constructed with this service. The final package-level helpers take a
 * level and a charging flag and keep their memory in BatteryConfig and BatteryPrefs keys. They
 * cover low-battery mode switching, low-battery notification, charge-session rows in
 * BatteryModeDatabase, and a full-charge countdown held in the static fields sChargeStartTime,
 * sChargeEndTime and sLeftMillis. onDestroy unregisters the receivers and starts the service
 * again.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.IBatteryService$Stub;
import com.nd.hilauncherdev.framework.view.common.CommonView;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.config.base.LauncherConfig;
import com.nd.hilauncherdev.myphone.battery.device.BatteryModeDatabase;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryFullTipActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryFullIconUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BatteryService extends Service {

    public static final String BATTERY_ACTION_PREFIX="com.nd.android.launcher.battery";

    public static final String EXTRA_LEVEL="level";
    public static final String EXTRA_SCALE="scale";
    public static final String ACTION_BATTERY_FILTER = "Filter_Battery_Change";
    /**
     * Minimum gap between checks used by isCheckIntervalElapsed: 10 * 60 * 1000 = 600,000 ms.
     */
    public static final long TEN_MINUTES_MS = 10*60*1000;

    public static final long ONE_HOUR_MS = 60*60*1000;
    public static int CHARGE_MINUTES_DEFAULT = 25;
    public static int MILLIS_PER_MINUTE = 60*1000;
    /**
     * Remaining full-charge countdown in ms, starting at 25 * 60,000 = 1,500,000. onBatteryChanged
     * resets it to this value below 100 and counts it down at 100.
     */
    static long sLeftMillis = CHARGE_MINUTES_DEFAULT * MILLIS_PER_MINUTE;
    static boolean sFlag = false;
    /**
     * These are static, so every instance shares them and they outlive a service restart within
     * the same process; 0 means not set.
     */
    private static long sChargeStartTime;
    private static long sChargeEndTime;

    double[] mRates;
    long[] mTimes;
    double mRate;
    CommonView mCommonView;

    Context mContext = null;
    /**
     * Charging flag seen on the previous onBatteryChanged call; it starts as false.
     */
    private boolean mCharging;
    private IntentFilter mBatteryChangedFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    BatteryUtil mBatteryUtil = null;
    private IntentFilter mScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    private IntentFilter mTimeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);

    /**
     * Start of the current check interval, set by startCheckThread.
     */
    long mLastCheckTime = 0;

    private IBatteryService$Stub mBinder = new BatteryBinder(this);
    private BroadcastReceiver mScreenOffReceiver = new ScreenOffReceiver(this);
    private BroadcastReceiver mTimeTickReceiver = new TimeChangeReceiver(this);
    private BroadcastReceiver mBatteryChangedReceiver = new BatteryChangeReceiver(this);

    /**
     * Reads the persisted is_trikle flag, which is false when unset. The method is static, so it
     * works without a running service.
     */
    public static boolean isTrickleCharging(Context context){
        return BatteryConfig.getInstance(context).getBoolean("is_trikle", false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns the same binder instance, created along with the service.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;

        mBatteryUtil = BatteryUtil.getInstance(mContext);
        // When BatteryUtil is null, everything below is skipped, including receiver registration.
        // onDestroy checks the same condition, so it never unregisters receivers that were not
        // registered.
        if(mBatteryUtil != null){
            if (needsForegroundService()){
                try{
                    // Runs only when needsForegroundService holds, using id 0xffff and an empty
                    // Notification. A failure is printed and startup continues.
                    startForeground(0xffff, new Notification());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // BatteryUtil is initialised and attached before the receivers are registered.
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so its receiver can fire right after
            // registration, and by then BatteryUtil is already set up.
            mBatteryUtil.init(mContext);

            DeviceControl.saveScreenLevel(mContext);
            mBatteryUtil.attach(this);

            //检测充电的线程mCheckThread
            startCheckThread();

            registerReceiver(mScreenOffReceiver, mScreenOffFilter);
            registerReceiver(mBatteryChangedReceiver, mBatteryChangedFilter);
            // ACTION_TIME_CHANGED is added to the same filter, so one receiver handles both minute
            // ticks and manual clock changes.
            mTimeTickFilter.addAction(Intent.ACTION_TIME_CHANGED);
            registerReceiver(mTimeTickReceiver, mTimeTickFilter);
        }
    }


    private boolean needsForegroundService(){
        // Used in both onCreate and onDestroy so that startForeground and stopForeground stay
        // paired. It is true only on SDK levels below 18 with a launcher version code of at least
        // 5330.
        return Build.VERSION.SDK_INT < 18 && LauncherConfig.getInstance().getVersionCode() >= 5330;
    }

    /**
     * 启动一个线程, 用以检测状态的变化情况
     */
    final void startCheckThread() {
        // Resetting the timestamp here means the first interval check after start passes only ten
        // minutes later.
        mLastCheckTime = System.currentTimeMillis();
        Thread thread = new Thread(mCheckRunnable);
        thread.start();
    }

    /**
     * 线程
     */
    Runnable mCheckRunnable = new ChargeMonitorTask(this);

    /**
     * 是否应当检测电池状态的变化
     * @return
     */
    final boolean isCheckIntervalElapsed() {
        long time = System.currentTimeMillis();
        // With mLastCheckTime at 1,000 ms, a call at 600,999 returns false and a call at 601,000
        // returns true. This method does not move mLastCheckTime.
        return time - mLastCheckTime >= TEN_MINUTES_MS;
    }

    /**
     * battery是否发生改变
     * @param level
     * @param isCharging
     * @return
     */
    final boolean hasBatteryStateChanged(int level, boolean isCharging) {

        // The stored values default to the arguments, so with nothing saved the method reports no
        // change. It only reads and never saves the new level or state.
        int lastLevel = BatteryConfig.getInstance(mContext).getInt("current_capacity", level);
        boolean lastChargingState = BatteryConfig.getInstance(mContext).getBoolean("charging_status", isCharging);

        // On booleans, ^ is true when the two charging flags differ. For example, level 50 both
        // times with charging newly on gives true.
        return level != lastLevel || lastChargingState ^ isCharging;
    }

    /**
     * 电池低电切换电池设置模式
     * @param context
     * @param level
     * @param isCharging
     */
    final void applyLowBatterySwitch(Context context, int level, boolean isCharging) {
        // Applies the chosen pattern once, when discharging at or below the threshold (default
        // 20). Charging above the threshold later restores the earlier pattern. The
        // isLowBatteryChangeModeAction flag blocks a repeat switch.
        if(BatteryPrefs.getInstance(mContext).getBoolean("LowhitSwitch", false)){
            int batteryLWValue = BatteryPrefs.getInstance(mContext).getInt("LowhitSwitchValue", 20);
            int mode = BatteryPrefs.getInstance(mContext).getInt("lowhitSwitchMode", 1);
            if(!isCharging){
                if(batteryLWValue >= level){
                    boolean isLowBatterChangeModeAction = BatteryConfig.getInstance(context).getBoolean("isLowBatteryChangeModeAction", false);
                    if(!isCharging && !isLowBatterChangeModeAction){
                        Cursor cursor = null;
                        BatteryModeDatabase db = null;
                        // Pattern id kept as the one to restore when the used-modes query returns
                        // no row or fails.
                        int id = 3;
                        try {
                            db = new BatteryModeDatabase(context);
                            cursor = db.queryUsedModes();
                            if (cursor != null && cursor.moveToFirst()) {
                                id = cursor.getInt(cursor.getColumnIndex("patternid"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally{
                            if(cursor != null){
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if(db != null){
                                try {
                                    db.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The pattern in use before the switch is saved so the charging branch can
                        // restore it, and the action flag is set before the new mode is applied.
                        BatteryConfig.getInstance(mContext).putInt("lowhitSwitchModeBefore", id);
                        BatteryConfig.getInstance(context).putBoolean("isLowBatteryChangeModeAction", true);
                        PatternManager.getInstance(context).applyPattern(mode);
                    }
                }
            }else{
                // Restore happens only while charging and strictly above the threshold. With
                // threshold 20, level 20 while charging does nothing and level 21 restores. The
                // saved id is reset to -1 first, so a later call does not apply it twice.
                if(batteryLWValue < level){
                    BatteryConfig.getInstance(context).putBoolean("isLowBatteryChangeModeAction", false);
                    int idBefore = BatteryConfig.getInstance(mContext).getInt("lowhitSwitchModeBefore", -1);
                    if(idBefore != -1){
                        BatteryConfig.getInstance(mContext).putInt("lowhitSwitchModeBefore", -1);
                        PatternManager.getInstance(context).applyPattern(idBefore);
                    }
                }
            }
        }
    }

    /**
     * 电池低电提示
     * @param context
     * @param level
     * @param isCharging
     */
    final void notifyLowBattery(Context context, final int level, final boolean isCharging) {
        boolean isBatteryLW = BatteryPrefs.getInstance(mContext).getSharedPreferences(mContext).getBoolean("SettingLowhit", true);
        int batteryLWValue = BatteryPrefs.getInstance(mContext).getInt("SettingLowhitValue", 30);
        // Hysteresis: with the default threshold of 30, the notified flag clears only above 32, so
        // a level wavering at 31 or 32 cannot raise the notification again.
        if(level > batteryLWValue + 2){
            BatteryConfig.getInstance(context).putBoolean("isLowBatteryNotifyAction", false);
        }
        boolean isLowBatterNotifyAction = BatteryConfig.getInstance(context).getBoolean("isLowBatteryNotifyAction", false);
        // Notifies once per drop. The switch must be on, the level at or below the threshold and
        // the device not charging, with no earlier notification since the flag was last cleared.
        if(isBatteryLW && batteryLWValue >= level && !isCharging && !isLowBatterNotifyAction){
            BatteryConfig.getInstance(context).putBoolean("isLowBatteryNotifyAction", true);
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent(mContext, MyBatteryActivity.class);
            intent.putExtra("from_notify", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, 1, intent, 0);

            Notification.Builder builder = new Notification.Builder(mContext);
            builder.setContentTitle(mContext.getResources().getString(R.string.mybattery_power_setting_lowhit_title));
            builder.setContentText(String.format(mContext.getString(R.string.mybattery_lowhit_notify_tip), batteryLWValue + "%"));
            builder.setSmallIcon(R.drawable.logo_mini);
            builder.setContentIntent(contentIntent);
            builder.setTicker(mContext.getResources().getString(R.string.mybattery_power_setting_lowhit_title));

            Notification nf = builder.getNotification();
            nf.flags = Notification.FLAG_AUTO_CANCEL;
            // The string resource id doubles as the notification id, and onBatteryChanged cancels
            // this same id before posting its full-charge notification.
            notificationManager.notify(R.string.frame_viewfactory_dialog_title, nf);
        }
    }

    /**
     * 充电的记录到数据库
     */
    final void recordChargeSession(Context context, Intent intent, int level, boolean isCharging, int plugged) {

        BatteryModeDatabase db = new BatteryModeDatabase(context);

        // 电池状态不是充电、放电或未充电时，只处理最后一条记录并返回
        if (isNotCharging(intent)) {
            // Any status other than charging, discharging or not-charging (for example full or
            // unknown) only marks the latest record and returns, without adding or updating rows.
            db.markLatestRecordOk();
            db.close();
            return;
        }

        Cursor cursor = db.queryLatestBatteryRecord();
        // When a latest row exists, a change in charging state closes it and starts a new session,
        // while the same state extends its end_time and end_capacity. An empty table starts the
        // first session.
        if (cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int isChargeColumnIndex = cursor.getColumnIndex("is_charge");
            boolean lastCharging = cursor.getInt(isChargeColumnIndex) == 1 ? true : false;
            if (isCharging != lastCharging) {
                db.finishLatestRecord();
                ContentValues values = buildSessionValues(isCharging, plugged, level);
                db.addBatteryRecord(values);
            } else {
                //再次充电的时候，需要更新最新的充电记录的level
                ContentValues values = new ContentValues();
                values.put("end_time", System.currentTimeMillis());
                values.put("end_capacity", level);
                db.updateBatteryRecordById(id, values);
            }
        } else {
            ContentValues values = buildSessionValues(isCharging, plugged, level);
            db.addBatteryRecord(values);
        }

        if (cursor != null) {
            cursor.close();
        }
        db.close();
    }


    private ContentValues buildSessionValues(boolean isCharging, int plugged,
                                             int level) {
        // A new row has equal start and end times and capacities; recordChargeSession later moves
        // only the end fields.
        ContentValues values = new ContentValues();
        values.put("is_charge", isCharging ? 1 : 0);
        values.put("charge_type", plugged);
        values.put("start_time", System.currentTimeMillis());
        values.put("end_time", System.currentTimeMillis());
        values.put("start_capacity", level);
        values.put("end_capacity", level);

        java.util.Date today = new java.util.Date();
        // log_date holds the local calendar date in yyyy-MM-dd form, using the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(today);
        values.put("log_date", dateStr);
        values.put("mobile_type", android.os.Build.MODEL);
        // Stored as the SDK string, a dash and the release name.
        values.put("mobile_version", (android.os.Build.VERSION.SDK + "-" + android.os.Build.VERSION.RELEASE));

        return values;
    }


    private boolean isNotCharging(Intent intent) {
        // A missing status reads as UNKNOWN, so such an intent counts as not charging;
        // BATTERY_STATUS_FULL also returns true.
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status != BatteryManager.BATTERY_STATUS_CHARGING
                && status != BatteryManager.BATTERY_STATUS_DISCHARGING
                && status != BatteryManager.BATTERY_STATUS_NOT_CHARGING;
    }


    /**
     * Static values last written by onBatteryChanged. They are 0 when unset or after a reset below
     * 100.
     */
    public static long getChargeStartTime(){
        return sChargeStartTime;
    }

    public static long getChargeEndTime(){
        return sChargeEndTime;
    }

    public static long getSavedLeftTime(Context context){
        // Returns the last countdown persisted by onBatteryChanged, in ms, defaulting to
        // 1,500,000.
        return BatteryConfig.getInstance(context).getLong("intLeftMin", CHARGE_MINUTES_DEFAULT * MILLIS_PER_MINUTE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mBatteryUtil != null){
            unregisterReceiver(mScreenOffReceiver);
            unregisterReceiver(mBatteryChangedReceiver);
            unregisterReceiver(mTimeTickReceiver);

            if (needsForegroundService()){
                try{
                    stopForeground(true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The service starts itself again right after being destroyed, and START_STICKY in
            // onStartCommand asks the system to recreate it after it is killed.
            startService(new Intent(this, this.getClass()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }


    final void onBatteryChanged(Context context, int state, boolean isCharging, Intent intent) {

        // Any value other than 100 resets the countdown: the start and end times go to 0 and
        // sLeftMillis goes back to 1,500,000.
        if (100 != state) {
            sChargeStartTime = 0;
            sChargeEndTime = 0;
            sLeftMillis = CHARGE_MINUTES_DEFAULT * MILLIS_PER_MINUTE;
            mCharging = isCharging;

        } else if (100 == state) {

            int[] beforeTime = null;
            int[] nextTime = null;
            long nextLeftTime = sLeftMillis;
            // At 100, the four combinations of previous and current charging flags set the window.
            // Still charging keeps or sets the start, newly charging starts now, unplugged sets
            // the end, and not charging on either call gives an empty window.
            if (mCharging && isCharging) {
                sChargeEndTime = 0;
                if (0 == sChargeStartTime) {
                    sChargeStartTime = System.currentTimeMillis();
                }
            }

            if (!mCharging && isCharging) {
                sChargeStartTime = System.currentTimeMillis();
                sChargeEndTime = 0;
            }

            if (mCharging && !isCharging) {
                sChargeEndTime = System.currentTimeMillis();
                if (0 == sChargeStartTime) {
                    sChargeStartTime = sChargeEndTime;
                }

            }
            if (!mCharging && !isCharging) {
                sChargeEndTime = sChargeStartTime = System.currentTimeMillis();
            }

            // An open window (end 0) is measured up to now. For example, sLeftMillis of 1,500,000
            // and a start 600,000 ms ago leave 900,000. The result is clamped to 0..1,500,000, and
            // the start moves to now so the next call subtracts only new time.
            long nextEndTime = sChargeEndTime == 0 ? System.currentTimeMillis()
                    : sChargeEndTime;

            int nextInterval = (int) (nextEndTime - sChargeStartTime);

            if (nextInterval < 0) nextInterval = 0;

            sLeftMillis -= nextInterval;

            sChargeStartTime = System.currentTimeMillis();
            sLeftMillis = sLeftMillis < 0 ? 0 : sLeftMillis;

            //剩余时间不超过默认时间
            sLeftMillis = sLeftMillis > CHARGE_MINUTES_DEFAULT * MILLIS_PER_MINUTE ? CHARGE_MINUTES_DEFAULT * MILLIS_PER_MINUTE : sLeftMillis;
            boolean isMain = BatteryPrefs.getInstance(mContext).getSharedPreferences(mContext).getBoolean("SettingBatteryFullNotificationSwitch", true);
            if (isMain) {
                // nextLeftTime holds the countdown from before this update. The notification posts
                // only on the single call where elements 2 and 3 of DeviceControl.splitDuration
                // change from a nonzero sum to zero.
                beforeTime = DeviceControl.splitDuration(nextLeftTime);
                nextTime = DeviceControl.splitDuration(sLeftMillis);
                if (beforeTime != null && nextTime != null) {
                    if (beforeTime.length >= 4 && nextTime.length >= 4) {
                        if ((beforeTime[2] + beforeTime[3]) != 0 && (nextTime[2] + nextTime[3]) == 0) {
                            try {
                                NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                                nm.cancel(R.string.frame_viewfactory_dialog_title);
                                ToastUtils.showNotification(mContext, R.drawable.logo_mini, R.string.frame_viewfactory_dialog_title,
                                        R.string.mybattery_battery_isfull_notifi, buildFullTipIntent(), (isDaytime() ? BatteryFullIconUtil.getIcon(mContext) : null));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

        }

        // Persisted for getSavedLeftTime. mCharging is updated after both branches, so the next
        // call compares against this one.
        BatteryConfig.getInstance(mContext).putLong("intLeftMin", sLeftMillis);
        mCharging = isCharging;

        Intent batteryIntent = new Intent(ACTION_BATTERY_FILTER);
        // Scale defaults to 100 and level to 0 when the source intent lacks them. setPackage
        // limits delivery to receivers in this app's package, and the is_trikle extra carries the
        // current charging flag.
        batteryIntent.putExtra(EXTRA_SCALE, intent.getIntExtra(EXTRA_SCALE, 100));
        batteryIntent.putExtra(EXTRA_LEVEL, intent.getIntExtra(EXTRA_LEVEL, 0));
        batteryIntent.putExtra("intLeftMin", sLeftMillis);
        batteryIntent.putExtra("is_trikle", isCharging);
        batteryIntent.setPackage(context.getPackageName());
        context.sendBroadcast(batteryIntent);

    }

    private boolean isDaytime(){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        int hour = c.get(Calendar.HOUR_OF_DAY);
        // For example, 7:59 gives hour 7 and false, 8:00 gives true, 21:59 gives true and 22:00
        // gives false.
        return hour<22 && hour>7;
    }

    private Intent buildFullTipIntent(){
        AppSettings settings = AppSettings.getInstance();
        Intent intent;
        // The pending flag is consumed, so only the first full-charge notification after it is set
        // opens MyBatteryFullTipActivity; later ones get an empty intent.
        if(settings.isFullTipPending()){
            settings.setFullTipPending(false);
            intent = new Intent(this, MyBatteryFullTipActivity.class);
        }else{
            intent = new Intent();
        }

        return  intent;
    }

    private boolean isAppOnTop(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // True only when the top activity of the first running task belongs to this app's package;
        // a null list or a null top activity gives false.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo != null) {
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (componentName == null) {
                return false;
            }
            String packageName = componentName.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}

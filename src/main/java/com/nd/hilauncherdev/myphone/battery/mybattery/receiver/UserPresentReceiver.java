/*
 * Handles a static broadcast through HiBroadcastStaticReceiver and applies two optional
 * screen-lock features driven by BatteryPrefs flags. With LockMemory on, it shows a toast with the
 * number of items cleaned, taken from BatteryUtil's current result or else from a count saved in
 * BatteryConfig, and then sends the cleaner broadcast. With LockWifi on, it turns wifi and master
 * sync back on when their BatteryConfig settings allow it and they are currently off. Any
 * exception is printed and swallowed, so the handler never propagates an error.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

public class UserPresentReceiver extends HiBroadcastStaticReceiver {

    @Override
    public void onReceiveHandler(Context ctx, Intent intent) {
        try {
            Context context = ctx;
            //锁屏释放内存
            if(BatteryPrefs.getInstance(context).getBoolean("LockMemory", false)){
                // Only element 0 of the clean result is used, and a value above 0 takes priority
                // over the stored count.
                int[] iCleanResult = BatteryUtil.getInstance(context).getCleanResult();
                if(iCleanResult[0] > 0){
                    String sCleanFormat = context.getString(R.string.mybatter_clean_at_screen_lock);
                    Toast.makeText(context, String.format(sCleanFormat, iCleanResult[0]), Toast.LENGTH_SHORT).show();
                }else{
                    // Falls back to the count saved under LockMemoryClean. The default of 0 means
                    // no toast appears when nothing was stored.
                    int iLockMemoryClean = BatteryConfig.getInstance(context).getInt("LockMemoryClean", 0);
                    if(iLockMemoryClean > 0){
                        String sCleanFormat = context.getString(R.string.mybatter_clean_at_screen_lock);
                        Toast.makeText(context, String.format(sCleanFormat, iLockMemoryClean), Toast.LENGTH_SHORT).show();
                        // Both stored counters are zeroed after the toast, so the same count is
                        // not shown again on the next broadcast.
                        BatteryConfig.getInstance(context).putInt("LockMemoryClean", 0);
                        BatteryConfig.getInstance(context).putInt("LockAppClean", 0);
                    }
                }
                // Sent whenever LockMemory is on, whether or not a toast was shown.
                context.sendBroadcast(new Intent("com.nd.pandahome.cleaner"));
            }
            //锁屏控制wifi
            if(BatteryPrefs.getInstance(context).getBoolean("LockWifi", false)){
                // Only a wifi state of exactly 1 counts as on; any other value lets wifi be
                // enabled.
                boolean wifiOn = (DeviceControl.getWifiState(context) == 1);
                boolean syncOn = DeviceControl.isMasterSyncEnabled();
                // Both settings default to true, so with nothing stored, wifi and sync are turned
                // on whenever they are off.
                boolean lockWifiSetValue = BatteryConfig.getInstance(context).getBoolean("SettingLockWifiState", true);
                boolean lockAutoSyncSetValue = BatteryConfig.getInstance(context).getBoolean("SettingLockAutoSyncState", true);
                if(lockWifiSetValue){
                    if(!wifiOn){
                        DeviceControl.setWifiEnabled(context, true);
                    }
                }
                if(lockAutoSyncSetValue){
                    if(!syncOn){
                        DeviceControl.setMasterSync(context, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

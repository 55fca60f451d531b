/*
 * Frees memory when invoked and returns a one-line message about the result, reporting itself as
 * not asynchronous.
 */
package com.nd.hilauncherdev.widget.clean;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.louterlib.router.BaseAction;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;

import java.util.HashMap;

public class CleanResultTipAction extends BaseAction {
    @Override
    public boolean isAsyn(Context context) {
        return false;
    }

    @Override
    public String invoke(Context context, HashMap hashMap) {

        // 获取内存数据
        BatteryInfo batteryInfo = BatteryInfo.getInstance(context);
        int[] memoryUseAge = batteryInfo.getMemoryInfo(context);
        int beforeUseMemory = memoryUseAge[0];
        batteryInfo.cleanMemory(false);
        int maxMemory = batteryInfo.getTotalMemory();
        int afterUseMemory = batteryInfo.getMemoryInfo(context)[0];
        // Difference of the first getMemoryInfo value after and before cleanMemory; the message
        // labels it MB.
        int clearMemory = afterUseMemory - beforeUseMemory;


        // 随机选取一条清理结果提示
        String size = "";
        String[] fileSizeStrings = context.getResources().getStringArray(R.array.cleaner_widget_clean_result_tip_array);
        int random = (int) (Math.random() * fileSizeStrings.length);
        // Widened to long before multiplying to avoid int overflow; 150 of 3000 gives 5%, and
        // anything under 1%, negative included, shows as 1%.
        int memoryPer = (int) (clearMemory * 100L / maxMemory);
        if (memoryPer < 1) memoryPer = 1;
        String percent = memoryPer + "%";
        size = String.format(fileSizeStrings[random], percent);

        StringBuffer buffer = new StringBuffer();
        // The freed amount is prefixed only when positive.
        if (clearMemory > 0) {
            buffer.append(String.format(context.getString(R.string.onekey_cleaner_release_tip), clearMemory + "MB")).append(",");
        }
        buffer.append(size);
        return buffer.toString();
    }
}

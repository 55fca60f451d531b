/*
 * Lists estimated remaining battery durations for one battery level passed in the intent. For each
 * TimeEnum value it gets a duration for that level, splits it with DeviceControl.splitDuration,
 * and formats an hours-and-minutes string. The resulting TimeItems go into a TimeAdapter attached
 * to the list.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池剩余时间详情页面
 */
public class MyBatteryAvailableTimeActivity extends HiActivity {
    private String TAG = "MyBatteryAvailableTimeActivity";
    private MyphoneContainer container;
    ListView timeList;
    int batteryLevel;
    private TimeAdapter timeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new MyphoneContainer(this);
        setContentView(container);
        container.initContainer(getString(R.string.mybattery_bs_cd_usefultime), LayoutInflater.from(this).inflate(
                R.layout.mybattery_bs_available_time_list, null), 0);
        container.setGoBackListener(new BackListener(this));
        setContentView(container);

        Bundle b = getIntent().getExtras();
        // If the extra is missing, batteryLevel keeps its default of 0 and the estimates are
        // computed for level 0.
        if (b != null && b.containsKey("intLevel")) {
            batteryLevel = b.getInt("intLevel");
        }
        initTimeList();
    }

    /**
     * 加载剩余时间数据源
     */
    private void initTimeList() {
        timeList = (ListView) findViewById(R.id.available_time_list);
        timeAdapter = new TimeAdapter(this);
        List<TimeItem> datas = new ArrayList<TimeItem>();

        BatteryUtil.TimeEnum[] enums = BatteryUtil.TimeEnum.values();
        // Rows follow the enum's declaration order. A row whose computation throws is logged and
        // skipped, so the list can be shorter than the enum.
        for (int i = 0; i < enums.length; i++) {
            try {
                BatteryUtil.TimeEnum timeEnum = enums[i];
                String state = "";
                String time = "";
                final int[] split = DeviceControl
                        .splitDuration(timeEnum.getTime(this, batteryLevel));
                // The parts are concatenated as text. For example, a split of {0, 2, 3, 5} gives
                // "02" plus the hour label, then "35" plus the minute label.
                time = "" + split[0] + split[1]
                        + getString(R.string.notification_time_hour);
                time += "" + split[2] + split[3]
                        + getString(R.string.notification_time_min);
                state += timeEnum.getName(this);
                datas.add(new TimeItem(timeAdapter, state, time, true));
            } catch (Exception e) {
                Log.e(TAG, e.toString());
                e.printStackTrace();
            }
        }
        // The data is set before setAdapter, so the list shows every row on its first draw.
        timeAdapter.setData(datas);
        timeList.setAdapter(timeAdapter);
    }
}

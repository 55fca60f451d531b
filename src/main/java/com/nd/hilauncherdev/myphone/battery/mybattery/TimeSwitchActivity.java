/*
 * Creates or edits one timed battery-mode switch: name, on/off flag, the mode to switch to and the
 * mode to return to, start and end times, and repeat days. The intent's extras choose the mode:
 * with extras the serialized TimeSwitch is loaded and the delete button shown, without them a
 * numbered default name is used. The views double as the form's state, since saving reads name,
 * times and repeat from their text and mode ids from tags on the two mode views. A save checks the
 * name and time conflicts, stores through PatternManager and hands open switches to
 * TimeSwitchScheduler.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.timepicker.TimePickerUtil;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeSwitchActivity extends HiActivity {

    /**
     * Extras key under which a serialized TimeSwitch is passed in for editing.
     */
    public static final String TIME_SWITCH_EXTRA = "time_switch";

    Context context;
    private HeaderView header;
    private FooterView footer;
    TextView nameText;//名称
    ImageView checkImage;//是否开启
    TextView switchModeText,returnModeText,startTimeText,endTimeText,repeatText;

    /**
     * The switch being edited, loaded only when extras are present; saving builds a new object and
     * leaves this one with its old values.
     */
    TimeSwitch timeSwitch;
    /**
     * True when the intent carried extras; it decides the title, initial field values, delete
     * button visibility, and whether saving updates or adds.
     */
    private boolean editing;
    /**
     * Current on/off choice, taken from the edited switch and written into the saved one.
     */
    boolean open = false;
    private String[] modeNames = null;

    /**
     * Loaded on the first mode pick and reused for later picks.
     */
    private List patterns;

    /**
     * Number appended to the default name, read from BatteryConfig; only saving a new switch
     * advances the stored value.
     */
    private long customTimeId;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.mybattery_time_switch_detail_view);
        // Order matters: bindData needs the views found by initViews, and initListeners needs the
        // editing flag set by bindData.
        initViews();
        bindData();
        initListeners();
    }

    private void initViews() {
        context = this;
        header = (HeaderView) findViewById(R.id.head_view);
        nameText = (TextView) findViewById(R.id.time_switch_name);
        checkImage = (ImageView) findViewById(R.id.start_task_image);
        switchModeText = (TextView) findViewById(R.id.switch_mode_name);
        returnModeText = (TextView) findViewById(R.id.return_mode_name);
        startTimeText = (TextView) findViewById(R.id.start_time_text);
        endTimeText = (TextView) findViewById(R.id.end_time_text);
        repeatText = (TextView) findViewById(R.id.repeat_text);
        footer = (FooterView) findViewById(R.id.time_swtich_down);
    }

    private void bindData() {
        header.setTitle(getString(R.string.mybattery_time_bottom_text));
        Bundle bundle = getIntent().getExtras();
        // Any extras at all switch to edit mode; the switch is then read from TIME_SWITCH_EXTRA.
        if (bundle != null) {
            editing = true;
            timeSwitch = (TimeSwitch) bundle.getSerializable(TIME_SWITCH_EXTRA);
            header.setTitle(getString(R.string.mybattery_time_edit_text));
            nameText.setText(timeSwitch.name);
        } else {
            initDefaultName();
        }
        initCheckbox();
        initModes();
        initTimes();
        initRepeat();
    }

    private void initDefaultName()
    {
        String nameDef = context.getString(R.string.mybattery_custom_time_name);
        // Example: with no stored value the id is 1 and the name is the base string followed by 1;
        // after a new switch is saved the next default ends in 2.
        customTimeId = BatteryConfig.getInstance(context).getLong("CustomTimeDefId", 1L);
        nameText.setText(nameDef + customTimeId);
    }

    private void initCheckbox()
    {
        if (!editing) {
            checkImage.setImageResource(R.drawable.checkbox_unchecked);
        } else {
            open = timeSwitch.isOpen;
            if (timeSwitch.isOpen) {
                checkImage.setImageResource(R.drawable.checkbox_checked);
            } else {
                checkImage.setImageResource(R.drawable.checkbox_unchecked);
            }
        }
    }

    private void initModes()
    {
        int[] idl;
        if (editing) {
            idl = new int[] { timeSwitch.startModeId, timeSwitch.endModeId };
        } else {
            // New switches start with pattern ids 1 and 2.
            idl = new int[] { 1, 2 };
        }
        modeNames = PatternManager.getInstance(context).getPatternNames(idl);
        switchModeText.setText(modeNames[0]);
        // Ids are kept in the view tags because pickMode and saveTimeSwitch read the current
        // choice back from there.
        switchModeText.setTag(Integer.valueOf(idl[0]));
        returnModeText.setText(modeNames[1]);
        returnModeText.setTag(Integer.valueOf(idl[1]));
    }

    private void initTimes()
    {
        // New switches keep the times the layout supplies.
        if(editing) {
            startTimeText.setText(timeSwitch.startTime);
            endTimeText.setText(timeSwitch.endTime);
        }
    }

    private void initRepeat()
    {
        if(editing) {
            repeatText.setText(timeSwitch.getRepeatDisplay(context));
        }
    }

    private void initListeners()
    {
        findViewById(R.id.clearbtn).setOnClickListener(new ClearClickListener(this));
        findViewById(R.id.start_task).setOnClickListener(new StartTaskClickListener(this));
        findViewById(R.id.switch_mode).setOnClickListener(new SwitchModeClickListener(this));
        findViewById(R.id.return_mode).setOnClickListener(new ReturnModeClickListener(this));
        findViewById(R.id.start_time).setOnClickListener(new StartTimeClickListener(this));
        findViewById(R.id.end_time).setOnClickListener(new EndTimeClickListener(this));
        findViewById(R.id.repeat).setOnClickListener(new RepeatClickListener(this));
        footer.setButtons(new String[] {
                getString(R.string.common_button_save),
                getString(R.string.common_button_delete),
                getString(R.string.common_button_cancel)
        },new int[] {
                R.drawable.myphone_battery_save_btn,
                R.drawable.myphone_common_delete,
                R.drawable.appinfo_ununitall_btn_text_icon
        },new View.OnClickListener[] {
                new SaveClickListener(this),
                new DeleteClickListener(this),
                new CancelClickListener(this)
        });
        header.setGoBackListener(new GoBackListener(this));
        if(editing){
            footer.setBottomVisibility(1, View.VISIBLE);
        } else {
            footer.setBottomVisibility(1, View.GONE);
        }
    }

    final void pickTime(TextView tt)
    {
        // The shown text is parsed into the two values the picker opens at, so it starts from the
        // time now displayed.
        int[] ii = TimePickerUtil.parseTime(tt.getText().toString());
        TimePickerUtil.show(context, ii[0],  ii[1], new TimePickedListener(this, tt));
    }

    final void pickMode(TextView tv)
    {
        if(patterns == null) {
            patterns =  PatternManager.getInstance(context).getPatterns();
        }

        Object tag = tv.getTag();
        // With no tag the id is 0, so no pattern is pre-checked unless one has id 0.
        int currentId = tag != null ? Integer.valueOf(tag.toString()) : 0;
        List siList = new ArrayList();
        Iterator it = patterns.iterator();
        SelectableItem si;
        Pattern x;
        while (it.hasNext())
        {
            si = new SelectableItem();
            x = (Pattern)it.next();
            si.name  = x.locName;
            si.value  = String.valueOf(x.id);
            // Each pattern becomes an item whose value is its id as text, checked when it matches
            // the view's current id.
            if(currentId == x.id) {
                si.checked = true;
            }
            siList.add(si);
        }
        ItemPickerDialog.show(context, R.string.mybattery_mode_picker_title,
                siList, false, new ModePickedListener(this, tv));
    }

    final void pickRepeat()
    {
        String[] timeLabels = context.getResources().getStringArray(R.array.myphone_battery_intelligent_week);
        List siList = new ArrayList();
        SelectableItem si;
        // The shown repeat text is turned back into a repeat string whose character i stands for
        // week label i; a character of code 1 or the digit '1' marks a checked day.
        char[] repeatChars = TimeSwitch.toRepeat(context, repeatText.getText().toString()).toCharArray();
        for(int i = 0; i < timeLabels.length; i++)
        {
            si = new SelectableItem();
            si.name = timeLabels[i];
            if(repeatChars != null) {
                if(repeatChars[i] == '\001' || repeatChars[i] == '1') {
                    si.checked = true;
                }
            }
            siList.add(si);
        }
        ItemPickerDialog.show(context, R.string.battery_repeat, siList,
                true, new RepeatPickedListener(this));
    }

    final void validateAndSave()
    {
        // A name of only spaces counts as empty and blocks saving with a toast.
        if (nameText.getText().toString().trim().equals("")) {
            Toast.makeText(context, R.string.mybattery_time_swtich_no_name, Toast.LENGTH_SHORT).show();
        } else {
            // A new switch passes -1 to the conflict check, an edited one its own timeId.
            int id = -1;
            if (editing) {
                id = timeSwitch.timeId;
            }
            // On a time conflict a confirm dialog is shown instead of saving, and its listener
            // handles what follows.
            if (PatternManager.getInstance(context)
                    .hasTimeConflict(startTimeText.getText().toString(), endTimeText.getText().toString(), id)) {
                DialogFactory.createConfirmDialog(context, context.getString(R.string.common_tip),context.getString(R.string.mybattery_time_the_same_text),
                        new DuplicateNameDialogListener(this)).show();
            } else {
                saveTimeSwitch();
            }
        }
    }

    final void saveTimeSwitch()
    {
        // A fresh TimeSwitch is built from the views; the loaded one keeps its old values, which
        // the scheduler receives below when editing.
        TimeSwitch ts = new TimeSwitch();
        ts.name = nameText.getText().toString();
        ts.startTime = startTimeText.getText().toString();
        ts.endTime = endTimeText.getText().toString();
        // Mode ids come from the tags set in initModes, parsed back from their text form.
        ts.startModeId = Integer.valueOf(switchModeText.getTag().toString()).intValue();
        ts.endModeId = Integer.valueOf(returnModeText.getTag().toString()).intValue();
        ts.isOpen = open;
        ts.repeat = TimeSwitch.toRepeat(context, repeatText.getText().toString());
        if(editing)
        {
            ts.timeId = timeSwitch.timeId;
            PatternManager.getInstance(context).updateTimeSwitch(timeSwitch.timeId, ts);
        }
        else
        {
            // New switches take the next id from PatternManager, and the default-name counter
            // advances only here, so editing does not use up a number.
            ts.timeId = PatternManager.getInstance(context).nextTimeSwitchId();
            PatternManager.getInstance(context).addTimeSwitch(ts);
            BatteryConfig.getInstance(context).putLong("CustomTimeDefId", customTimeId + 1L);
        }
        if(ts.isOpen)
        {
            // When editing, the previous switch object goes to the scheduler before the new one.
            if(editing){
                TimeSwitchScheduler.apply(context, timeSwitch);
            }
            TimeSwitchScheduler.apply(this, ts);
        } else {
            // The activity finishes here only when the switch is closed.
            finish();
        }
        // The change notice is sent after storing and scheduling, on both the open and the closed
        // path.
        PatternManager.getInstance(context).notifyChange("com.mybattery.TIME_SWITCH_DATA_CHANGE");
    }

}

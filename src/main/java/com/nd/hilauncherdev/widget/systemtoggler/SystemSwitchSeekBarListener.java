/*
 * Applies seek bar changes for SystemSwitchDetailActivity. Brightness changes this window's
 * brightness live while dragging. On release it writes the system setting and the "brightness"
 * preference. Media and alarm volume are set on every change. Ring volume is applied only on
 * release through applyRingerVolume. A failure in onProgressChanged prints the error and shows a
 * "volume set failed" toast, for brightness too.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

class SystemSwitchSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SystemSwitchDetailActivity activity;

    SystemSwitchSeekBarListener(SystemSwitchDetailActivity seekBarListener) {
        activity = seekBarListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean flag) {
        try {
            switch (seekBar.getId()) {
                case R.id.brightness_seekbar:
                    seekBar.setProgress(progress);
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    // Progress below 10 is raised to 10 for the window. For example, 3 becomes 10,
                    // which gives 1000 / 255 = 3 and a brightness of 0.03. Progress 128 gives 50
                    // and a brightness of 0.5.
                    if (progress < 10) {
                        progress = 10;
                    }
                    if (progress >= 0 && progress <= 255) {
                        int temp = progress * 100 / 255;
                        // Taking the integer percent first makes window brightness move in steps
                        // of 0.01.
                        attributes.screenBrightness = (float) temp / 100;
                    }
                    activity.getWindow().setAttributes(attributes);
                    break;
                case R.id.volume_ring_seekbar:
                    if (!SystemToggleUtils.ringChangeEnabled) {
                    }
                    break;
                case R.id.volume_media_seekbar:
                    // Runs on every change, so media volume follows the drag and the flags show
                    // the system UI and play a sound.
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, AudioManager.FLAG_SHOW_UI
                            | AudioManager.FLAG_PLAY_SOUND);
                    break;
                case R.id.volume_alarm_seekbar:
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, progress, AudioManager.FLAG_SHOW_UI
                            | AudioManager.FLAG_PLAY_SOUND);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.context, R.string.switcher_volume_set_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The shared static flag is cleared at the start of a drag on any bar.
        SystemToggleUtils.ringChangeEnabled = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int defaultBrightness = 10;
        switch (seekBar.getId()) {
            case R.id.brightness_seekbar:
                // A missing mode setting counts as automatic, and 1 is the automatic value.
                // Automatic mode is switched to manual before the brightness is written.
                if (1 == Settings.System.getInt(activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)) {
                    // 当前如果为自动调节，则将亮度模式改变为手动调节
                    // 亮度调节前，首先禁止自动调节，
                    Settings.System.putInt(activity.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
                // The same floor of 10 is used as for the window.
                Settings.System.putInt(
                        activity.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS,
                        seekBar.getProgress() < 10 ? 10 : seekBar.getProgress());

                // The preference is also floored at 10, and commit writes it at once. For example,
                // releasing at 5 stores 10, and the activity's preference listener then shows the
                // bar at 0.
                SystemToggleUtils
                        .getPreferences(activity.context)
                        .edit()
                        .putInt("brightness",
                                seekBar.getProgress() >= 10 ? seekBar.getProgress() : defaultBrightness)
                        .commit();
                break;
            case R.id.volume_ring_seekbar:
                applyRingerVolume(activity.savedRingVolume, seekBar.getProgress(), 1);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing on machine names containing "MI". Volume 0 first switches to vibrate and sets
     * the ring stream to 0. On API 11 and up, the method sleeps 700 ms on the calling thread, sets
     * the ring volume, and then picks silent mode for 0 or normal mode otherwise. For example, 0
     * gives vibrate, stream 0, a wait, stream 0 again and then silent; 5 gives a wait, stream 5
     * and then normal.
     */
    public void applyRingerVolume(int savedVolume, int volume, int mode) {
        if (!NetworkUtils.getMachineName().contains("MI")) {
            if (volume == 0) {
                activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, AudioManager.FLAG_VIBRATE
                        | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
            }

            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    Thread.sleep(700L);
                    activity.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, AudioManager.FLAG_VIBRATE
                            | AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);

                    if (volume == 0) {
                        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    } else {
                        activity.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    }
                } catch (InterruptedException interruptedexception) {
                    interruptedexception.printStackTrace();
                }
            }
        }
    }
}

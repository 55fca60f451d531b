/*
 * Re-reads the ring, media and alarm volumes from the audio manager and moves the detail
 * activity's three seek bars to them.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.media.AudioManager;

/**
 * After a volume key changed a volume, the bars show the streams' volumes again.
 */
class VolumeKeyRunnable implements Runnable {
    private final SystemSwitchDetailActivity activity;

    VolumeKeyRunnable(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AudioManager audio = activity.audioManager;
        // Ring volume goes into both the current and the saved field, so the two agree after a key
        // press.
        activity.savedRingVolume = activity.ringVolume = audio.getStreamVolume(AudioManager.STREAM_RING);
        activity.ringSeekBar.setProgress(activity.ringVolume);
        activity.mediaSeekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.alarmSeekBar.setProgress(audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }
}

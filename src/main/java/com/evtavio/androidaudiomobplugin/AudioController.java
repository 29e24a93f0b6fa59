/*
 * Exposes the device's music-stream volume and headphone state to Unity through Android's
 * AudioManager. setAudioManager must run first: it fetches the audio service, caches the stream's
 * maximum volume, and registers both a device callback and a settings observer. Device changes and
 * settings changes both go through notifyVolumeChanged, which posts the shared Runnable onto the
 * Unity activity's UI thread. Volume is read and written as a fraction of the cached maximum.
 * Transient audio focus can be requested and abandoned, and focus changes are ignored.
 */
package com.evtavio.androidaudiomobplugin;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.Executor;

class AudioController extends ContentObserver {
    /**
     * Static, so every instance shares it and the last setCallbacks call wins.
     */
    private static Runnable volumeChangedCallback = null;

    private AudioManager audioManager = null;
    private AudioFocusRequest audioFocusRequest = null;
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = null;
    private boolean areHeadphonesConnected = false;
    private AudioDeviceCallback audioDeviceCallback;
    /**
     * Stays zero until setAudioManager caches it; both volume conversions scale by it.
     */
    private int maxVolume = 0;

    /**
     * Creates a new AudioController.
     */
    public AudioController() {
        // No Handler is given to ContentObserver, but notifyVolumeChanged moves the callback onto
        // the UI thread anyway.
        super(null);
    }


    private void setupAudioDeviceCallback() {
        try {
            audioDeviceCallback = new AudioDeviceCallback() {
                @Override
                public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices)
                {
                    try {
                        for (AudioDeviceInfo device : addedDevices) {
                            // Only wired headphones and Bluetooth A2DP count. Other added devices
                            // never clear the flag, so a true value from an earlier device
                            // survives.
                            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                                    || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                areHeadphonesConnected = true;
                            }
                        }

                        // Fires even when the volume is unchanged, so the same callback also
                        // signals headphone changes.
                        notifyVolumeChanged();
                    } catch (Exception e) {
                        Log.i("Evtavio", "Failed to add an audio device: " + e.getMessage());
                    }
                }

                @Override
                public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices)
                {
                    try {
                        // The removed devices are no longer listed, so this says whether another
                        // headphone device stays connected.
                        areHeadphonesConnected = false;
                        // Needs audioManager, which setAudioManager sets before registering this
                        // callback.
                        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                                    || device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                                areHeadphonesConnected = true;
                            }
                        }

                        notifyVolumeChanged();
                    } catch (Exception e) {
                        Log.i("Evtavio", "Failed to remove an audio device: " + e.getMessage());
                    }
                }
            };
        } catch (Exception e) {
            Log.i("Evtavio", "Failed to find an audio device: " + e.getMessage());
        }
    }

    private void onAudioFocusChange(int focusChange) {
        // Focus changes are ignored.
    }

    /**
     * Abandon the previously requested audio focus.
     */
    public void abandonAudioFocus() {
        if (audioFocusRequest == null) return;
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * Get device volume.
     *
     * @return Current volume value (in range of [0,1])
     */
    public float getDeviceVolume() {
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // For example, a stream volume of 7 with a maximum of 15 gives about 0.467.
        return (float) volume / maxVolume;
    }

    /**
     * Get headphones connected state.
     *
     * @return Current headphones connected state
     */
    public boolean getHeadphonesConnectedState() {
        return areHeadphonesConnected;
    }

    @Override
    public void onChange(boolean selfChange) {
        notifyVolumeChanged();
    }

    private void notifyVolumeChanged() {
        Activity activity = UnityPlayer.currentActivity;
        Executor executor = activity::runOnUiThread;
        if (volumeChangedCallback == null) return;
        executor.execute(volumeChangedCallback);
    }

    /**
     * Request transient audio focus for playback.
     */
    public void requestAudioFocus() {
        // The listener is assigned only at the end of setAudioManager, so this silently does
        // nothing before setup.
        if (audioFocusChangeListener == null) return;
        // Each call replaces the stored request, so abandonAudioFocus releases only the most
        // recent one.
        audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build();
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    /**
     * Set AudioManager and other required data.
     *
     * @param context The context used to obtain the audio service
     */
    public void setAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        setupAudioDeviceCallback();
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.registerAudioDeviceCallback(audioDeviceCallback, null);
        // Watches every system setting and its descendants, so any settings change, not only
        // volume, triggers the callback.
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);

        this.audioFocusChangeListener = this::onAudioFocusChange;
    }

    /**
     * Set callback functions.
     *
     * @param volumeChangedCallback Callback for when device volume state changes
     */
    public void setCallbacks(Runnable volumeChangedCallback) {
        AudioController.volumeChangedCallback = volumeChangedCallback;
    }

    /**
     * Set device volume.
     *
     * @param volume Volume value in range of [0,1]
     */
    public void setDeviceVolume(float volume) {
        // Out-of-range values are ignored silently. NaN fails both comparisons, gets through, and
        // casts to 0.
        if (volume < 0 || volume > 1)
            return;
        // Rounds up, so any positive fraction sets at least level 1. With a maximum of 15, 0.4
        // gives exactly 6, while 0.41 gives 6.15, which becomes 7.
        int volumeInt = (int) Math.ceil((double) volume * maxVolume);
        // FLAG_SHOW_UI also shows the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeInt, AudioManager.FLAG_SHOW_UI);
    }
}

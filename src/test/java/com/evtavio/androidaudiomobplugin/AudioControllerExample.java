/*
 * Runs AudioController against a Robolectric activity and prints what it reports: the volume read
 * back after each of three settings, the headphones state, and the focus gain. The Unity activity
 * is set first, and setCallbacks and setAudioManager run before any volume or focus call, the same
 * order AudioControllerTest uses; that test shows focus requests record nothing before
 * setAudioManager.
 */
package com.evtavio.androidaudiomobplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plug-in's example: does Unity's part. Run by the README's command, not by the tests. */
@RunWith(RobolectricTestRunner.class)
public class AudioControllerExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        AudioController controller = new AudioController();
        controller.setCallbacks(() -> System.out.println("Unity callback: volume changed"));
        controller.setAudioManager(activity);
        // 1.5f lies outside 0 to 1; AudioControllerTest expects such a value to leave the volume
        // unchanged, so the last reading repeats the one before.
        for (float volume : new float[] {0.5f, 0.25f, 1.5f}) {
            controller.setDeviceVolume(volume);
            System.out.println("setDeviceVolume(" + volume + "), getDeviceVolume(): " + controller.getDeviceVolume());
        }
        System.out.println("getHeadphonesConnectedState(): " + controller.getHeadphonesConnectedState());
        controller.requestAudioFocus();
        controller.abandonAudioFocus();
        // The shadow keeps the last abandoned request, so its gain is the one requestAudioFocus
        // asked for.
        System.out.println("audio focus requested with gain "
                + shadowOf(activity.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusRequest().getFocusGain()
                + " (transient: " + AudioManager.AUDIOFOCUS_GAIN_TRANSIENT + ") and abandoned");
    }
}

/*
 * Checks AudioController under Robolectric with a 15-step music stream. Volume is read live as a
 * fraction of that maximum and set by rounding up to a step, focus requests record nothing before
 * setAudioManager, a settings change from another thread calls back only once the main looper
 * runs, and headphones follow added and removed output devices. Each callback checks it is on the
 * main looper and records the headphones state it sees.
 */
package com.evtavio.androidaudiomobplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioControllerTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own controller and list.
     */
    private final AudioController controller = new AudioController();
    /** The headphones state that each volume callback saw, on the UI thread. */
    private final List<Boolean> callbacks = new ArrayList<>();
    private Activity activity;
    private AudioManager audioManager;
    private ShadowAudioManager shadowAudio;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        audioManager = activity.getSystemService(AudioManager.class);
        shadowAudio = shadowOf(audioManager);
        shadowAudio.setStreamMaxVolume(15);
        controller.setCallbacks(() -> {
            // Fails the test if any callback arrives off the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            callbacks.add(controller.getHeadphonesConnectedState());
        });
    }

    private static AudioDeviceInfo device(int type) {
        return AudioDeviceInfoBuilder.newBuilder().setType(type).build();
    }

    @Test
    public void setupReadsVolumeAndAllowsAudioFocus() {
        controller.requestAudioFocus();
        assertNull(shadowAudio.getLastAudioFocusRequest());

        controller.setAudioManager(activity);
        shadowAudio.setStreamVolume(7);
        // Read live from the stream: 7 of 15 steps gives 7/15, about 0.467.
        assertEquals(7 / 15f, controller.getDeviceVolume(), 1e-6);

        controller.requestAudioFocus();
        ShadowAudioManager.AudioFocusRequest request = shadowAudio.getLastAudioFocusRequest();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, request.audioFocusRequest.getFocusGain());
        controller.abandonAudioFocus();
        // Abandoning hands back the very request that was granted, not a new one.
        assertSame(request.audioFocusRequest, shadowAudio.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void setDeviceVolumeRoundsUpToAStepAndIgnoresValuesOutsideTheRange() {
        controller.setAudioManager(activity);
        controller.setDeviceVolume(0.5f);
        // 0.5 × 15 = 7.5, rounded up to step 8.
        assertEquals(8, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.setDeviceVolume(0.01f);
        // 0.01 × 15 = 0.15, rounded up to 1 rather than down to silence.
        assertEquals(1, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        controller.setDeviceVolume(1.5f);
        controller.setDeviceVolume(-0.1f);
        // 1.5 and -0.1 fall outside 0 to 1 and leave step 1 in place.
        assertEquals(1, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void settingChangeCallsBackOnTheUnityActivityUiThread() throws InterruptedException {
        controller.setAudioManager(activity);
        // Cleared so only callbacks caused by the change below are counted.
        callbacks.clear();
        // A brightness change, not a volume one, notified from a second thread, still yields one
        // callback.
        Thread binder = new Thread(() -> activity.getContentResolver()
                .notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null));
        binder.start();
        binder.join();
        // Nothing yet: the callback is posted to the main looper, not run on the notifying thread.
        assertTrue(callbacks.isEmpty());
        // Running the paused main looper delivers exactly one callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, callbacks.size());
    }

    @Test
    public void headphonesFollowTheDevicesBeforeEachCallback() {
        AudioDeviceInfo wired = device(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        AudioDeviceInfo bluetooth = device(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        // The boolean says whether to notify device callbacks; false adds the wired set quietly
        // before setup.
        shadowAudio.addOutputDevice(wired, false);
        controller.setAudioManager(activity);
        assertTrue(controller.getHeadphonesConnectedState());

        shadowAudio.addOutputDevice(bluetooth, true);
        // Bluetooth is added before wired is removed, so headphones stay connected across both
        // steps.
        shadowAudio.removeOutputDevice(wired, true);
        assertTrue(controller.getHeadphonesConnectedState());
        shadowAudio.removeOutputDevice(bluetooth, true);
        assertFalse(controller.getHeadphonesConnectedState());
        // Three notified changes yield four entries, so one callback also runs apart from them;
        // the final false shows the state was already updated when the callback read it.
        assertEquals(List.of(true, true, true, false), callbacks);
    }
}

/*
 * Walks through the SDK as a caller would and prints each observation: the init-config repository
 * before and after SdkInjector.initialize, a repository read twice, then a video player and a 3000
 * ms countdown composed in one activity while the main looper's clock is advanced through
 * foreground, background, return and destroy. The prepared listener is fired by hand with a fresh
 * MediaPlayer so the mute can be seen on it.
 */
package io.adn.sdk.internal

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import io.adn.sdk.internal.data.repository.StreamingVideoPlayerImpl
import io.adn.sdk.internal.di.SdkInjector
import io.adn.sdk.internal.di.modules.remoteInitConfigRepository
import io.adn.sdk.internal.ui.common.design.compose.StreamingVideoPlayer
import io.adn.sdk.internal.ui.common.lifecycle.LifecycleCountdown
import io.adn.sdk.internal.ui.common.lifecycle.LifecycleCountdownState
import io.adn.sdk.internal.ui.common.lifecycle.rememberLifecycleCountdownState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView
import java.time.Duration

/** The SDK's example: does the caller's part. Run by the README's command, not by the tests. */
@RunWith(RobolectricTestRunner::class)
class SdkExample {
    @Test
    fun run() {
        // Before initialize this prints the no-op repository, as SdkInjectorTest expects.
        println("before the start: ${remoteInitConfigRepository()}")
        SdkInjector.initialize(RuntimeEnvironment.getApplication())
        println("after the start: ${remoteInitConfigRepository()}")
        // Printed twice to show the module returns the same instance.
        with(SdkInjector.sdkModule) { println("bid fetcher: $bidFetcherRepository, again: $bidFetcherRepository") }

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val player = StreamingVideoPlayerImpl(controller.get(), Uri.parse("https://ads.test/video.mp4"))
        lateinit var countdown: LifecycleCountdownState
        controller.get().setContent {
            // The factory returns the player built above, so the example can inspect it
            // afterwards.
            StreamingVideoPlayer(playerFactory = { player }, uuid = "video", playAutomatically = true, seekToMillis = 3000, isMute = true)
            countdown = rememberLifecycleCountdownState(initialTimeLeft = 3000, timeInterval = 1000)
            LifecycleCountdown(countdown)
        }
        val video = shadowOf(player.playerView)
        val states = mapOf(ShadowVideoView.START to "playing", ShadowVideoView.PAUSE to "paused", ShadowVideoView.STOP to "released")
        fun report(step: String, millis: Long = 0) {
            // idleFor advances the paused main looper's clock, running whatever countdown ticks
            // fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            println("$step: ${video.videoURIString} ${states[video.currentVideoState]} at " +
                "${player.playerView.currentPosition} ms, countdown ${countdown.timeLeft} ms left")
        }
        report("shown")
        val mediaPlayer = MediaPlayer()
        // Fires the listener the VideoView holds, so applyVolume finally reaches a player; with
        // isMute true the volume reads 0.
        video.onPreparedListener.onPrepared(mediaPlayer)
        println("prepared: volume ${shadowOf(mediaPlayer).leftVolume}")
        // The countdown reads 3000 when shown and 2000 here, one 1000 ms tick later.
        report("1 s later", 1000)
        controller.pause().stop()
        // Not resumed, so the countdown holds at 2000 and the video stays paused.
        report("in the background for 5 s", 5000)
        controller.start().resume()
        report("back in the foreground")
        report("1 s later", 1000)
        // A full interval after the resume each: 1000, then 0.
        report("1 s later", 1000)
        controller.pause().stop().destroy()
        // destroy ends in release, which calls stopPlayback, printed as released.
        report("destroyed")
    }
}

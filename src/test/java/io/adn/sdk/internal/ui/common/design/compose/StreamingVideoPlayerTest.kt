/*
 * Drives the StreamingVideoPlayer composable through argument and lifecycle changes and checks the
 * VideoView through its shadow after each. The arguments are Compose state, so changing one
 * recomposes; the factory records every player it builds, so a second entry proves a new player
 * was made. step runs a change and then idles the main looper so effects settle before the
 * asserts, and state reads the newest player.
 */
package io.adn.sdk.internal.ui.common.design.compose

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.adn.sdk.internal.data.repository.StreamingVideoPlayerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class StreamingVideoPlayerTest {
    @Test
    fun playerFollowsItsArgumentsAndTheLifecycle() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val players = mutableListOf<StreamingVideoPlayerImpl>()
        var uuid by mutableStateOf("first")
        var playAutomatically by mutableStateOf(true)
        var seekToMillis by mutableStateOf(0L)
        controller.get().setContent {
            StreamingVideoPlayer(
                playerFactory = { StreamingVideoPlayerImpl(controller.get(), Uri.parse("https://ads.test/$uuid.mp4")).also(players::add) },
                uuid = uuid,
                playAutomatically = playAutomatically,
                seekToMillis = seekToMillis,
                isMute = true,
            )
        }
        fun step(change: () -> Unit) = change().also { shadowOf(Looper.getMainLooper()).idle() }
        fun state() = shadowOf(players.last().playerView).currentVideoState

        // First composition: one player, its view attached and, with playAutomatically true,
        // started.
        step {}
        val view = players.single().playerView
        assertTrue(view.isAttachedToWindow)
        assertEquals("https://ads.test/first.mp4", shadowOf(view).videoURIString)
        assertEquals(ShadowVideoView.START, state())
        val mediaPlayer = MediaPlayer()
        shadowOf(view).onPreparedListener.onPrepared(mediaPlayer)
        // Mute was requested before preparation, and the prepared listener applies it: volume 0.
        assertEquals(0f, shadowOf(mediaPlayer).leftVolume)

        step { seekToMillis = 5000 }
        step { seekToMillis = 0 }
        // Moving to 5000 seeks, but going back to 0 does not: the position stays 5000.
        assertEquals(5000, view.currentPosition)
        // The background pauses the player, and a return to started resumes it while
        // playAutomatically is true.
        step { controller.pause().stop() }
        assertEquals(ShadowVideoView.PAUSE, state())
        step { controller.start() }
        assertEquals(ShadowVideoView.START, state())
        // Once playAutomatically is false the player pauses and stays paused, even across a stop
        // and start.
        step { playAutomatically = false }
        assertEquals(ShadowVideoView.PAUSE, state())
        step { controller.stop().start() }
        assertEquals(ShadowVideoView.PAUSE, state())

        step { seekToMillis = 3000; playAutomatically = true }
        // New uuid, new player: the old view stops and detaches, and the new one attaches, starts
        // and seeks to the current seekToMillis, 3000.
        step { uuid = "second" }
        assertEquals(2, players.size)
        val next = players.last().playerView
        assertEquals(ShadowVideoView.STOP, shadowOf(view).currentVideoState)
        assertTrue(!view.isAttachedToWindow && next.isAttachedToWindow)
        assertEquals(ShadowVideoView.START, state())
        assertEquals(3000, next.currentPosition)
        val nextMediaPlayer = MediaPlayer()
        shadowOf(next).onPreparedListener.onPrepared(nextMediaPlayer)
        // The replacement is muted once prepared as well.
        assertEquals(0f, shadowOf(nextMediaPlayer).leftVolume)
        step { controller.stop().destroy() }
        // Destroying the activity stops the current player.
        assertEquals(ShadowVideoView.STOP, state())
    }
}

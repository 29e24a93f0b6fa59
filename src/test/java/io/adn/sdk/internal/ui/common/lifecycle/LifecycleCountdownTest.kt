/*
 * Checks LifecycleCountdownState: it ticks down by its interval only while the activity is
 * resumed, needs a full interval after each resume, stops at zero and keeps its time left across
 * recreation. content is shared by every activity instance and reassigns state on each
 * composition, so state always points at the current one.
 */
package io.adn.sdk.internal.ui.common.lifecycle

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LifecycleCountdownTest {
    private lateinit var state: LifecycleCountdownState
    private val content: @Composable () -> Unit = {
        state = rememberLifecycleCountdownState(initialTimeLeft = 5000, timeInterval = 2000)
        LifecycleCountdown(state)
    }

    /**
     * Robolectric's main looper is paused, so ticks happen only as idleFor advances its clock.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun countsDownWhileResumedAndGoesOnFromItsSavedTimeLeft() {
        var controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent(content = content)
        advance(2000)
        assertEquals(3000, state.timeLeft)

        // Paused for 5000 ms with no tick; after resuming, 1999 ms still gives none and the 2000th
        // gives 3000 − 2000 = 1000.
        controller.pause()
        advance(5000)
        controller.resume()
        advance(1999)
        assertEquals(3000, state.timeLeft)
        advance(1)
        assertEquals(1000, state.timeLeft)

        repeat(2) {
            // Each recreation restores the saved time left: 1000 less 2000 gives 0, not −1000, and
            // 0 then stays 0.
            controller = controller.recreate()
            controller.get().setContent(content = content)
            advance(2000)
            assertEquals(0, state.timeLeft)
        }
    }

    @Test
    fun refusesANegativeTimeLeftOrANonPositiveInterval() {
        assertThrows(IllegalArgumentException::class.java) { LifecycleCountdownState(-1, 1000) }
        assertThrows(IllegalArgumentException::class.java) { LifecycleCountdownState(1000, 0) }
    }
}

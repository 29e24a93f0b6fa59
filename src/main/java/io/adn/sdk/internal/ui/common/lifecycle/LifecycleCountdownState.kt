package io.adn.sdk.internal.ui.common.lifecycle

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

/**
 * Manages the state of a lifecycle countdown.
 *
 * @property timeLeft The remaining time left in the countdown.
 * @property timeInterval The time interval between each decrement.
 * @property isCountdownFinished Whether the countdown has finished.
 */
internal class LifecycleCountdownState(
    initialTimeLeft: Long,
    val timeInterval: Long
) {
    init {
        // A time left of zero is allowed and counts as already finished.
        require(initialTimeLeft >= 0 && timeInterval > 0) {
            "Time left and interval must be non-negative and interval must be greater than zero."
        }
    }

    var timeLeft by mutableLongStateOf(initialTimeLeft)
        private set

    fun decrementTimeLeft() {
        if (timeLeft > 0) timeLeft = maxOf(0, timeLeft - timeInterval)
    }

    val isCountdownFinished: Boolean
        get() = timeLeft <= 0

    companion object {
        val saver = listSaver<LifecycleCountdownState, Any>(
            save = { listOf(it.timeLeft, it.timeInterval) },
            restore = { LifecycleCountdownState((it[0] as Number).toLong(), (it[1] as Number).toLong()) }
        )
    }
}

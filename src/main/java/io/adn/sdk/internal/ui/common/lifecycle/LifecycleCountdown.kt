/*
 * Counts down a shared state in fixed steps: the onResume callback starts a loop that waits one
 * interval and then decrements until the countdown finishes, while onPause and onDestroy cancel
 * that loop. The state is remembered with its saver, so the remaining time survives recreation.
 */
package io.adn.sdk.internal.ui.common.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun LifecycleCountdown(
    state: LifecycleCountdownState
) {
    val coroutineScope = rememberCoroutineScope()
    val countdownJob = remember { mutableStateOf<Job?>(null) }

    fun startCountdownJob() {
        // Cancelling first leaves only one loop running, so repeated resumes don't speed up the
        // countdown.
        countdownJob.value?.cancel()
        countdownJob.value = coroutineScope.launch {
            while (!state.isCountdownFinished) {
                // Example: with 5000 left and an interval of 1000, the loop reaches zero after
                // five ticks.
                delay(state.timeInterval)
                state.decrementTimeLeft()
            }
        }
    }

    ObserveLifecycle(
        onResume = { startCountdownJob() },
        onPause = { countdownJob.value?.cancel() },
        onDestroy = { countdownJob.value?.cancel() }
    )
}

@Composable
internal fun rememberLifecycleCountdownState(
    initialTimeLeft: Long,
    timeInterval: Long
): LifecycleCountdownState = rememberSaveable(
    saver = LifecycleCountdownState.saver
) {
    LifecycleCountdownState(initialTimeLeft, timeInterval)
}

/*
 * Bridges a composable to its host's Lifecycle: an effect keyed on the current owner adds one
 * observer that looks each event up in a map, and removes it on leaving composition or when the
 * owner changes. rememberUpdatedState keeps the map current, so new lambdas apply without
 * re-registering.
 */
package io.adn.sdk.internal.ui.common.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls the latest composition's callbacks on the host's lifecycle events: start, resume, pause, stop, destroy. */
@Composable
internal fun ObserveLifecycle(
    onForeground: () -> Unit = {},
    onResume: () -> Unit = {},
    onPause: () -> Unit = {},
    onBackground: () -> Unit = {},
    onDestroy: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val callbacks by rememberUpdatedState(
        mapOf(
            Lifecycle.Event.ON_START to onForeground,
            Lifecycle.Event.ON_RESUME to onResume,
            Lifecycle.Event.ON_PAUSE to onPause,
            Lifecycle.Event.ON_STOP to onBackground,
            Lifecycle.Event.ON_DESTROY to onDestroy,
        )
    )
    DisposableEffect(lifecycleOwner) {
        // Events outside the map, such as ON_CREATE, find no entry and are ignored.
        val observer = LifecycleEventObserver { _, event -> callbacks[event]?.invoke() }
        // addObserver replays the events up to the current state, so on an already resumed host
        // onForeground and onResume run at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

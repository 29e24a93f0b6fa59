package io.adn.sdk.internal.ui.common.design.compose

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import io.adn.sdk.internal.domain.repository.StreamingVideoPlayer
import io.adn.sdk.internal.ui.common.lifecycle.ObserveLifecycle

@Composable
internal fun StreamingVideoPlayer(
    modifier: Modifier = Modifier,
    playerFactory: () -> StreamingVideoPlayer,
    uuid: String,
    playAutomatically : Boolean,
    seekToMillis : Long,
    isMute : Boolean
) {
    // The player is rebuilt only when uuid changes, so a new playerFactory alone keeps the old
    // player. A replaced player is released.
    val player = remember(uuid){ playerFactory() }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // This cast throws if playerView is not an Android View.
    val playerView : View = remember(player){ player.playerView as View }

    LaunchedEffect(player, seekToMillis) {
        // Zero or negative offsets never seek, and the same value is not re-applied until it or
        // the player changes.
        if(seekToMillis > 0){
            player.seekTo(seekToMillis)
        }
    }

    LaunchedEffect(player, isMute) {
        player.setMute(isMute)
    }

    LaunchedEffect(player, playAutomatically) {
        if(playAutomatically) player.play()
        else player.pause()
    }

    ObserveLifecycle(
        onForeground = {
            if(playAutomatically) player.play() else player.pause()
        },
        onBackground = {
            player.pause()
        },
        onDestroy = {
            player.release()
        }
    )

    key(playerView) {
        AndroidView(
            modifier = modifier.fillMaxSize(),
            factory = { playerView },
        )
    }
}

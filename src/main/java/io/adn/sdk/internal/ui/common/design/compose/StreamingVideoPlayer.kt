package io.adn.sdk.internal.ui.common.design.compose

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
    // player.
    val player = remember(uuid){ playerFactory() }
    // This cast throws if playerView is not an Android View.
    val playerView : View = remember(player){ player.playerView as View }

    LaunchedEffect(seekToMillis) {
        // Zero or negative offsets never seek, and the same value is not re-applied until it
        // changes.
        if(seekToMillis > 0){
            player.seekTo(seekToMillis)
        }
    }

    LaunchedEffect(isMute) {
        player.setMute(isMute)
    }

    LaunchedEffect(playAutomatically) {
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

    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { playerView },
    )
}

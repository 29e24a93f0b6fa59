/*
 * Adapts a VideoView to StreamingVideoPlayer: seek, play, pause and release call the view
 * directly, while mute lives in isMute and reaches the MediaPlayer captured by the prepared
 * listener. Both setMute and that listener end in applyVolume, so whichever runs last sets the
 * volume.
 */
package io.adn.sdk.internal.data.repository

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import io.adn.sdk.internal.domain.repository.StreamingVideoPlayer

/**
 * Plays the video at [uri] in a [VideoView]. Mute is applied to the media player once the video
 * is prepared, since the view has no player before that.
 */
internal class StreamingVideoPlayerImpl(
    context: Context,
    uri: Uri,
) : StreamingVideoPlayer {
    /**
     * Null until the view is prepared, so applyVolume does nothing before then.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var isMute = false

    override val playerView = VideoView(context).apply {
        setVideoURI(uri)
        setOnPreparedListener {
            mediaPlayer = it
            applyVolume()
        }
    }

    /**
     * VideoView.seekTo takes Int milliseconds, so the Long is narrowed.
     */
    override fun seekTo(millis: Long) = playerView.seekTo(millis.toInt())

    override fun setMute(isMute: Boolean) {
        this.isMute = isMute
        applyVolume()
    }

    override fun play() = playerView.start()

    override fun pause() = playerView.pause()

    override fun release() = playerView.stopPlayback()

    private fun applyVolume() {
        val volume = if (isMute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }
}

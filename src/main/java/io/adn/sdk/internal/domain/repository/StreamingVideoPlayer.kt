/*
 * Controls one video; StreamingVideoPlayerImpl backs it with a VideoView as playerView.
 */
package io.adn.sdk.internal.domain.repository

internal interface StreamingVideoPlayer {
    /** The view that shows the video: an Android View. */
    val playerView: Any

    fun seekTo(millis: Long)

    fun setMute(isMute: Boolean)

    fun play()

    fun pause()

    fun release()
}

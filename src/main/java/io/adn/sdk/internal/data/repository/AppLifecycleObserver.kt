/*
 * Keeps an SdkSessionRepository as its only state and declares no members.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.domain.repository.SdkSessionRepository

internal class AppLifecycleObserver(
    private val sdkSessionRepository: SdkSessionRepository,
)

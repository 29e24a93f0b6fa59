/*
 * The two services a module exposes; SdkModule gets both by delegating to ServicesModuleImpl.
 */
package io.adn.sdk.internal.di.modules

import io.adn.sdk.internal.data.service.AudioService
import io.adn.sdk.internal.data.service.NetworkStatusService

internal interface ServicesModule {
    val networkStatusService: NetworkStatusService
    val audioService: AudioService
}

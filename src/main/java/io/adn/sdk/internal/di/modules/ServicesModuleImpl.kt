/*
 * Lazily creates the network status and audio services, each from the application context read
 * through SdkInjector.sdkModule on first access, so the injector must be ready before either
 * service is used.
 */
package io.adn.sdk.internal.di.modules

import io.adn.sdk.internal.data.service.AudioService
import io.adn.sdk.internal.data.service.AudioServiceImpl
import io.adn.sdk.internal.data.service.NetworkStatusService
import io.adn.sdk.internal.data.service.NetworkStatusServiceImpl
import io.adn.sdk.internal.di.SdkInjector.sdkModule

internal class ServicesModuleImpl : ServicesModule {
    override val networkStatusService: NetworkStatusService by lazy {
        NetworkStatusServiceImpl(sdkModule.appContext)
    }

    override val audioService: AudioService by lazy {
        AudioServiceImpl(sdkModule.appContext)
    }
}

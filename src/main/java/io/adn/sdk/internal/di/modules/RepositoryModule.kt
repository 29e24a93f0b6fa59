package io.adn.sdk.internal.di.modules

import io.adn.sdk.internal.data.repository.PublisherSignalsRepositoryImpl
import io.adn.sdk.internal.data.repository.SdkConfigRepositoryImpl
import io.adn.sdk.internal.di.SdkInjector
import io.adn.sdk.internal.domain.repository.NoOpRemoteInitConfigRepository
import io.adn.sdk.internal.domain.repository.RemoteInitConfigRepository

/**
 * File-level singletons are created once per process on first access. They are shared by every
 * module instance and never rebuilt.
 */
internal val publisherSignalsRepository: PublisherSignalsRepositoryImpl by lazy {
    PublisherSignalsRepositoryImpl(publisherSignalDataSource)
}

internal val sdkConfigsRepository: SdkConfigRepositoryImpl by lazy {
    SdkConfigRepositoryImpl(
        sdkConfigsDataSource = sdkConfigsDataSource,
    )
}

/**
 * Resolves the repository through the active [SdkInjector] module. Returns
 * [NoOpRemoteInitConfigRepository] while [SdkInjector] is uninitialized.
 */
internal fun remoteInitConfigRepository(): RemoteInitConfigRepository =
    if (SdkInjector.isModuleInitialized()) {
        // The initialization check comes first, so callers can use this before setup without
        // touching sdkModule.
        SdkInjector.sdkModule.remoteInitConfigRepository
    } else {
        NoOpRemoteInitConfigRepository
    }

/*
 * Declares what a DI module must expose: repositories and parsers. It also holds process-wide lazy
 * singletons for publisher signals and SDK configs, which live outside any module instance.
 * Repository implementations receive these same data source objects, so state held in one is seen
 * wherever that object is passed. remoteInitConfigRepository() lets callers reach the remote init
 * config before the injector is ready by falling back to a no-op object.
 */
package io.adn.sdk.internal.di.modules

import adn.analytics.AdnDataConverter
import io.adn.sdk.internal.data.datasource.PublisherSignalDataSource
import io.adn.sdk.internal.data.datasource.SdkConfigsDataSource
import io.adn.sdk.internal.data.parser.AdJsonParser
import io.adn.sdk.internal.data.parser.GppDoNotSellParser
import io.adn.sdk.internal.data.repository.AppLifecycleObserver
import io.adn.sdk.internal.data.repository.PublisherSignalsRepositoryImpl
import io.adn.sdk.internal.data.repository.SdkConfigRepositoryImpl
import io.adn.sdk.internal.di.SdkInjector
import io.adn.sdk.internal.domain.repository.AssetDownloadMetricsRepository
import io.adn.sdk.internal.domain.repository.BidFetcherRepository
import io.adn.sdk.internal.domain.repository.BidTokenRepository
import io.adn.sdk.internal.domain.repository.DeviceMetricsRepository
import io.adn.sdk.internal.domain.repository.InstallReferrerRepository
import io.adn.sdk.internal.domain.repository.InstallReferrerStorage
import io.adn.sdk.internal.domain.repository.NoOpRemoteInitConfigRepository
import io.adn.sdk.internal.domain.repository.PrivacyRepository
import io.adn.sdk.internal.domain.repository.RemoteDataRepository
import io.adn.sdk.internal.domain.repository.RemoteInitConfigRepository
import io.adn.sdk.internal.domain.repository.SdkSessionRepository
import io.adn.sdk.internal.domain.repository.StorageRepository

/**
 * RepositoryModuleImpl supplies every member as a lazy property, so nothing behind this interface
 * is constructed until it is first read.
 */
internal interface RepositoryModule {
    val tokenDataConverter: AdnDataConverter
    val assetDownloadMetricsRepository: AssetDownloadMetricsRepository
    val bidTokenRepository: BidTokenRepository
    val installReferrerRepository: InstallReferrerRepository
    val installReferrerStorage: InstallReferrerStorage
    val privacyRepository: PrivacyRepository
    val storageRepository: StorageRepository
    val remoteDataRepository: RemoteDataRepository
    val deviceMetricsRepository: DeviceMetricsRepository
    val adJsonParser: AdJsonParser
    val gppDoNotSellParser: GppDoNotSellParser
    val bidFetcherRepository: BidFetcherRepository
    val sdkSessionRepository: SdkSessionRepository
    val remoteInitConfigRepository: RemoteInitConfigRepository
    val appLifecycleObserver: AppLifecycleObserver
}

/**
 * Being top-level, there is one instance per process no matter how many module objects exist. lazy
 * runs in its default synchronized mode, so concurrent first reads still yield a single instance.
 * BidTokenRepositoryImpl receives this same object.
 */
internal val publisherSignalDataSource: PublisherSignalDataSource by lazy { PublisherSignalDataSource() }

internal val sdkConfigsDataSource: SdkConfigsDataSource by lazy { SdkConfigsDataSource() }

/**
 * Wraps the shared data source above, so signals stored through this repository sit in the same
 * object handed to BidTokenRepositoryImpl.
 */
internal val publisherSignalsRepository: PublisherSignalsRepositoryImpl by lazy {
    PublisherSignalsRepositoryImpl(publisherSignalDataSource)
}

/**
 * SdkSessionRepositoryImpl receives this repository, while PrivacyRepositoryImpl gets
 * sdkConfigsDataSource directly, so both work on one config store.
 */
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
        // The repository is resolved on every call rather than cached here, so a caller that
        // stores the result it got before initialization keeps the no-op object.
        SdkInjector.sdkModule.remoteInitConfigRepository
    } else {
        NoOpRemoteInitConfigRepository
    }

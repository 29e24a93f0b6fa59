/*
 * Builds the concrete repositories and parsers behind RepositoryModule, each created once on first
 * read through Kotlin's lazy. Dependencies are fetched through SdkInjector.sdkModule rather than
 * from this instance, so whichever module the injector holds supplies them. The injector must
 * therefore be set up before any property here is first read, although constructing this class
 * touches nothing. Graphs chain: bidFetcherRepository pulls bidTokenRepository, which pulls
 * sdkSessionRepository, which uses the top-level sdkConfigsRepository. The first bid fetch can
 * therefore build that whole chain.
 */
package io.adn.sdk.internal.di.modules

import adn.analytics.AdnDataConverter

import io.adn.sdk.internal.data.mapper.AdRequestBodyBuilder
import io.adn.sdk.internal.data.parser.AdJsonParser
import io.adn.sdk.internal.data.parser.GppDoNotSellParser
import io.adn.sdk.internal.data.parser.GppDoNotSellParserImpl
import io.adn.sdk.internal.data.repository.AppLifecycleObserver
import io.adn.sdk.internal.data.repository.AssetDownloadMetricsRepositoryImpl
import io.adn.sdk.internal.data.repository.BidFetcherRepositoryImpl
import io.adn.sdk.internal.data.repository.BidTokenRepositoryImpl
import io.adn.sdk.internal.data.repository.DeviceMetricsRepositoryImpl
import io.adn.sdk.internal.data.repository.InstallReferrerRepositoryImpl
import io.adn.sdk.internal.data.repository.InstallReferrerStorageImpl
import io.adn.sdk.internal.data.repository.PrivacyRepositoryImpl
import io.adn.sdk.internal.data.repository.RemoteDataRepositoryImpl
import io.adn.sdk.internal.data.repository.RemoteInitConfigRepositoryImpl
import io.adn.sdk.internal.data.repository.SdkSessionRepositoryImpl
import io.adn.sdk.internal.data.repository.StorageRepositoryImpl
import io.adn.sdk.internal.di.SdkInjector.sdkModule
import io.adn.sdk.internal.domain.repository.AssetDownloadMetricsRepository
import io.adn.sdk.internal.domain.repository.BidFetcherRepository
import io.adn.sdk.internal.domain.repository.BidTokenRepository
import io.adn.sdk.internal.domain.repository.DeviceMetricsRepository
import io.adn.sdk.internal.domain.repository.InstallReferrerRepository
import io.adn.sdk.internal.domain.repository.InstallReferrerStorage
import io.adn.sdk.internal.domain.repository.PrivacyRepository
import io.adn.sdk.internal.domain.repository.RemoteDataRepository
import io.adn.sdk.internal.domain.repository.RemoteInitConfigRepository
import io.adn.sdk.internal.domain.repository.SdkSessionRepository
import io.adn.sdk.internal.domain.repository.StorageRepository

internal class RepositoryModuleImpl : RepositoryModule {
    /**
     * A single converter instance, which bidTokenRepository takes back through
     * sdkModule.tokenDataConverter.
     */
    override val tokenDataConverter: AdnDataConverter by lazy { AdnDataConverter() }

    override val assetDownloadMetricsRepository: AssetDownloadMetricsRepository by lazy {
        AssetDownloadMetricsRepositoryImpl()
    }

    /**
     * Combines device, app, privacy, publisher signal, session, asset metrics and network inputs.
     * createDiagnosticReporter() runs only once, at first read, so this repository keeps one
     * reporter for its lifetime.
     */
    override val bidTokenRepository: BidTokenRepository by lazy {
        BidTokenRepositoryImpl(
            advertisingIdsDataSource = sdkModule.advertisingIdsDataSource,
            systemInfoDataSource = sdkModule.systemInfoDataSource,
            appInfoDataSource = sdkModule.appInfoDataSource,
            publisherSignalDataSource = publisherSignalDataSource,
            privacyDataSource = sdkModule.privacyDataSource,
            sdkSessionRepository = sdkModule.sdkSessionRepository,
            assetDownloadMetricsRepository = sdkModule.assetDownloadMetricsRepository,
            networkStatusService = sdkModule.networkStatusService,
            dataConverter = sdkModule.tokenDataConverter,
            reporter = sdkModule.createDiagnosticReporter(),
        )
    }

    override val installReferrerRepository: InstallReferrerRepository by lazy {
        InstallReferrerRepositoryImpl(sdkModule.appContext)
    }

    override val installReferrerStorage: InstallReferrerStorage by lazy {
        InstallReferrerStorageImpl(sdkModule.sharedPreferencesDataSource)
    }

    /**
     * Receives the same top-level sdkConfigsDataSource that sdkConfigsRepository wraps, so privacy
     * decisions and session handling work on one config store.
     */
    override val privacyRepository: PrivacyRepository by lazy {
        PrivacyRepositoryImpl(
            privacyDataSource = sdkModule.privacyDataSource,
            sdkConfigsDataSource = sdkConfigsDataSource,
            gppDoNotSellParser = sdkModule.gppDoNotSellParser,
        )
    }

    override val storageRepository: StorageRepository by lazy {
        StorageRepositoryImpl(sdkModule.appContext)
    }

    override val remoteDataRepository: RemoteDataRepository by lazy {
        RemoteDataRepositoryImpl(sdkModule.remoteDataSource)
    }

    override val deviceMetricsRepository: DeviceMetricsRepository by lazy {
        DeviceMetricsRepositoryImpl(sdkModule.appContext)
    }

    override val adJsonParser: AdJsonParser by lazy {
        AdJsonParser(sdkModule.json)
    }

    override val gppDoNotSellParser: GppDoNotSellParser by lazy {
        GppDoNotSellParserImpl()
    }

    /**
     * The AdRequestBodyBuilder is created inline and shared with nothing else. Because the
     * property is lazy, only one builder is made per module instance.
     */
    override val bidFetcherRepository: BidFetcherRepository by lazy {
        BidFetcherRepositoryImpl(
            remoteDataSource = sdkModule.remoteDataSource,
            adRequestBodyBuilder =
                AdRequestBodyBuilder(
                    sdkModule.systemInfoDataSource,
                    sdkModule.appInfoDataSource,
                    sdkModule.privacyDataSource,
                ),
            adJsonParser = sdkModule.adJsonParser,
            bidTokenRepository = sdkModule.bidTokenRepository,
        )
    }

    /**
     * Takes the top-level sdkConfigsRepository rather than one from sdkModule, so every module
     * instance shares that config repository.
     */
    override val sdkSessionRepository: SdkSessionRepository by lazy {
        SdkSessionRepositoryImpl(
            sharedPreferencesDataSource = sdkModule.sharedPreferencesDataSource,
            sdkConfigRepository = sdkConfigsRepository,
        )
    }

    /**
     * Reads privacyRepository through sdkModule, so the first access here may also trigger
     * creation of the privacy repository and the GPP parser it depends on.
     */
    override val remoteInitConfigRepository: RemoteInitConfigRepository by lazy {
        RemoteInitConfigRepositoryImpl(
            remoteDataSource = sdkModule.remoteDataSource,
            cache = sdkModule.remoteInitConfigCacheDataSource,
            appInfoDataSource = sdkModule.appInfoDataSource,
            systemInfoDataSource = sdkModule.systemInfoDataSource,
            advertisingIdsDataSource = sdkModule.advertisingIdsDataSource,
            privacyRepository = sdkModule.privacyRepository,
        )
    }

    /**
     * Unlike the other properties, this reads sdkSessionRepository from this instance instead of
     * sdkModule. The observer is therefore bound to this module's session repository even if the
     * injector holds a different module.
     */
    override val appLifecycleObserver: AppLifecycleObserver by lazy {
        AppLifecycleObserver(sdkSessionRepository)
    }
}

/*
 * Implements the memberless BidTokenRepository and only stores its ten collaborators: five data
 * sources (advertising ids, system info, app info, publisher signals, privacy), the session and
 * asset-download-metrics repositories, the network status service, an AdnDataConverter and a
 * DiagnosticReporter. It declares no members, so constructing it does nothing beyond keeping these
 * references; BidFetcherRepositoryImpl reaches it only through the interface.
 */
package io.adn.sdk.internal.data.repository

import adn.analytics.AdnDataConverter
import io.adn.sdk.internal.data.datasource.AdvertisingIdsDataSource
import io.adn.sdk.internal.data.datasource.AppInfoDataSource
import io.adn.sdk.internal.data.datasource.PrivacyDataSource
import io.adn.sdk.internal.data.datasource.PublisherSignalDataSource
import io.adn.sdk.internal.data.datasource.SystemInfoDataSource
import io.adn.sdk.internal.data.reporter.DiagnosticReporter
import io.adn.sdk.internal.data.service.NetworkStatusService
import io.adn.sdk.internal.domain.repository.AssetDownloadMetricsRepository
import io.adn.sdk.internal.domain.repository.BidTokenRepository
import io.adn.sdk.internal.domain.repository.SdkSessionRepository

internal class BidTokenRepositoryImpl(
    private val advertisingIdsDataSource: AdvertisingIdsDataSource,
    private val systemInfoDataSource: SystemInfoDataSource,
    private val appInfoDataSource: AppInfoDataSource,
    private val publisherSignalDataSource: PublisherSignalDataSource,
    private val privacyDataSource: PrivacyDataSource,
    private val sdkSessionRepository: SdkSessionRepository,
    private val assetDownloadMetricsRepository: AssetDownloadMetricsRepository,
    private val networkStatusService: NetworkStatusService,
    private val dataConverter: AdnDataConverter,
    private val reporter: DiagnosticReporter,
) : BidTokenRepository

/*
 * The RemoteInitConfigRepository that SdkInjectorTest expects remoteInitConfigRepository() to
 * return once SdkInjector is initialized, in place of NoOpRemoteInitConfigRepository. It holds the
 * remote source, its cache, the app-info, system-info and advertising-id sources and a
 * PrivacyRepository, and declares no members, so it only keeps these references.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.AdvertisingIdsDataSource
import io.adn.sdk.internal.data.datasource.AppInfoDataSource
import io.adn.sdk.internal.data.datasource.RemoteDataSource
import io.adn.sdk.internal.data.datasource.RemoteInitConfigCacheDataSource
import io.adn.sdk.internal.data.datasource.SystemInfoDataSource
import io.adn.sdk.internal.domain.repository.PrivacyRepository
import io.adn.sdk.internal.domain.repository.RemoteInitConfigRepository

internal class RemoteInitConfigRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val cache: RemoteInitConfigCacheDataSource,
    private val appInfoDataSource: AppInfoDataSource,
    private val systemInfoDataSource: SystemInfoDataSource,
    private val advertisingIdsDataSource: AdvertisingIdsDataSource,
    private val privacyRepository: PrivacyRepository,
) : RemoteInitConfigRepository

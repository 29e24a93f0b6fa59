/*
 * The SDK's object graph: repository and service members come from RepositoryModuleImpl and
 * ServicesModuleImpl, which Kotlin's by-delegation creates once, when the module is constructed,
 * while the data sources are lazy, built on first read and then reused. SdkInjector.initialize
 * builds one module from the application context, and a second call builds a fresh graph.
 */
package io.adn.sdk.internal.di

import android.content.Context
import io.adn.sdk.internal.data.datasource.AdvertisingIdsDataSource
import io.adn.sdk.internal.data.datasource.AppInfoDataSource
import io.adn.sdk.internal.data.datasource.PrivacyDataSource
import io.adn.sdk.internal.data.datasource.RemoteDataSource
import io.adn.sdk.internal.data.datasource.RemoteInitConfigCacheDataSource
import io.adn.sdk.internal.data.datasource.SharedPreferencesDataSource
import io.adn.sdk.internal.data.datasource.SystemInfoDataSource
import io.adn.sdk.internal.data.reporter.DiagnosticReporter
import io.adn.sdk.internal.di.modules.RepositoryModule
import io.adn.sdk.internal.di.modules.RepositoryModuleImpl
import io.adn.sdk.internal.di.modules.ServicesModule
import io.adn.sdk.internal.di.modules.ServicesModuleImpl
import kotlinx.serialization.json.Json

/**
 * Joins one repository module and one services module and builds the data sources that they
 * share, each on first access.
 */
internal class SdkModule(
    val appContext: Context,
) : RepositoryModule by RepositoryModuleImpl(),
    ServicesModule by ServicesModuleImpl() {
    /**
     * Json's companion object, kotlinx.serialization's default configuration.
     */
    val json: Json = Json
    /**
     * lazy is synchronized by default, so concurrent first reads still create a single instance.
     */
    val advertisingIdsDataSource by lazy { AdvertisingIdsDataSource() }
    val systemInfoDataSource by lazy { SystemInfoDataSource() }
    val appInfoDataSource by lazy { AppInfoDataSource() }
    val privacyDataSource by lazy { PrivacyDataSource() }
    val sharedPreferencesDataSource by lazy { SharedPreferencesDataSource() }
    val remoteDataSource by lazy { RemoteDataSource() }
    val remoteInitConfigCacheDataSource by lazy { RemoteInitConfigCacheDataSource() }

    /**
     * Unlike the lazy properties, this gives a new reporter on every call.
     */
    fun createDiagnosticReporter() = DiagnosticReporter()
}

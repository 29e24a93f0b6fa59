/*
 * Keeps the system-info, app-info and privacy data sources as private properties and declares
 * nothing else, so building one only stores them.
 */
package io.adn.sdk.internal.data.mapper

import io.adn.sdk.internal.data.datasource.AppInfoDataSource
import io.adn.sdk.internal.data.datasource.PrivacyDataSource
import io.adn.sdk.internal.data.datasource.SystemInfoDataSource

internal class AdRequestBodyBuilder(
    private val systemInfoDataSource: SystemInfoDataSource,
    private val appInfoDataSource: AppInfoDataSource,
    private val privacyDataSource: PrivacyDataSource,
)

/*
 * Implements SdkSessionRepository over a SharedPreferencesDataSource and the concrete
 * SdkConfigRepositoryImpl; SdkInjectorTest expects one instance per module.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.SharedPreferencesDataSource
import io.adn.sdk.internal.domain.repository.SdkSessionRepository

internal class SdkSessionRepositoryImpl(
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
    private val sdkConfigRepository: SdkConfigRepositoryImpl,
) : SdkSessionRepository

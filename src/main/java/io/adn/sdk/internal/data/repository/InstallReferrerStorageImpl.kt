/*
 * Implements InstallReferrerStorage over a SharedPreferencesDataSource, a type SdkModule builds
 * lazily; it declares no members of its own.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.SharedPreferencesDataSource
import io.adn.sdk.internal.domain.repository.InstallReferrerStorage

internal class InstallReferrerStorageImpl(
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
) : InstallReferrerStorage

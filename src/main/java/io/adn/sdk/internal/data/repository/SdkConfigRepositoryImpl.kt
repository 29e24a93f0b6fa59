/*
 * Keeps an SdkConfigsDataSource; SdkSessionRepositoryImpl takes this concrete class, not an
 * interface.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.SdkConfigsDataSource

internal class SdkConfigRepositoryImpl(
    private val sdkConfigsDataSource: SdkConfigsDataSource,
)

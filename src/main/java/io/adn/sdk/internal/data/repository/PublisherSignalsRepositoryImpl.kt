/*
 * Keeps a PublisherSignalDataSource; unlike most classes here it implements no interface.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.PublisherSignalDataSource

internal class PublisherSignalsRepositoryImpl(
    private val publisherSignalDataSource: PublisherSignalDataSource,
)

/*
 * Implements the memberless BidFetcherRepository by keeping four collaborators: a
 * RemoteDataSource, an AdRequestBodyBuilder, an AdJsonParser and a BidTokenRepository.
 * SdkInjectorTest expects the module to return the same instance of it on every read.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.RemoteDataSource
import io.adn.sdk.internal.data.mapper.AdRequestBodyBuilder
import io.adn.sdk.internal.data.parser.AdJsonParser
import io.adn.sdk.internal.domain.repository.BidFetcherRepository
import io.adn.sdk.internal.domain.repository.BidTokenRepository

internal class BidFetcherRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val adRequestBodyBuilder: AdRequestBodyBuilder,
    private val adJsonParser: AdJsonParser,
    private val bidTokenRepository: BidTokenRepository,
) : BidFetcherRepository

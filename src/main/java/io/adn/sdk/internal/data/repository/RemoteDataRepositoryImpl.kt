/*
 * Implements RemoteDataRepository by holding a RemoteDataSource, with no members of its own.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.RemoteDataSource
import io.adn.sdk.internal.domain.repository.RemoteDataRepository

internal class RemoteDataRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
) : RemoteDataRepository

/*
 * Implements the memberless AssetDownloadMetricsRepository, adding no members or state.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.domain.repository.AssetDownloadMetricsRepository

internal class AssetDownloadMetricsRepositoryImpl : AssetDownloadMetricsRepository

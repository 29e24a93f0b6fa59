/*
 * Implements DeviceMetricsRepository by holding an Android Context; it has no members.
 */
package io.adn.sdk.internal.data.repository

import android.content.Context
import io.adn.sdk.internal.domain.repository.DeviceMetricsRepository

internal class DeviceMetricsRepositoryImpl(
    private val context: Context,
) : DeviceMetricsRepository

/*
 * Implements NetworkStatusService, keeping an Android Context and declaring no members.
 */
package io.adn.sdk.internal.data.service

import android.content.Context

internal class NetworkStatusServiceImpl(
    private val context: Context,
) : NetworkStatusService

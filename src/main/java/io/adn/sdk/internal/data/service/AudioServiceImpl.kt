/*
 * Implements AudioService, keeping an Android Context and declaring no members.
 */
package io.adn.sdk.internal.data.service

import android.content.Context

internal class AudioServiceImpl(
    private val context: Context,
) : AudioService

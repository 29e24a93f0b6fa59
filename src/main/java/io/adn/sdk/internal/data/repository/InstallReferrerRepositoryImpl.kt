/*
 * Implements InstallReferrerRepository, keeping an Android Context and declaring no members.
 */
package io.adn.sdk.internal.data.repository

import android.content.Context
import io.adn.sdk.internal.domain.repository.InstallReferrerRepository

internal class InstallReferrerRepositoryImpl(
    private val context: Context,
) : InstallReferrerRepository

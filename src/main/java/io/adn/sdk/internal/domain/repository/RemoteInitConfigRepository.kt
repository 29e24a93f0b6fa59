/*
 * A memberless interface, implemented by the no-op object and by RemoteInitConfigRepositoryImpl.
 */
package io.adn.sdk.internal.domain.repository

internal interface RemoteInitConfigRepository

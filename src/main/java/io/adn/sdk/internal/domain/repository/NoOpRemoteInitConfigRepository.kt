/*
 * A singleton RemoteInitConfigRepository; SdkInjectorTest expects it until SdkInjector is
 * initialized.
 */
package io.adn.sdk.internal.domain.repository

internal object NoOpRemoteInitConfigRepository : RemoteInitConfigRepository

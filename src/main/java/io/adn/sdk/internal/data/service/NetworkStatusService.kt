/*
 * A memberless interface; ServicesModule exposes it and BidTokenRepositoryImpl holds one.
 */
package io.adn.sdk.internal.data.service

internal interface NetworkStatusService

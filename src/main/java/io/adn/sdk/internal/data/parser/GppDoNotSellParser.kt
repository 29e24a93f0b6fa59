/*
 * A memberless interface; PrivacyRepositoryImpl depends on it, not on its implementation.
 */
package io.adn.sdk.internal.data.parser

internal interface GppDoNotSellParser

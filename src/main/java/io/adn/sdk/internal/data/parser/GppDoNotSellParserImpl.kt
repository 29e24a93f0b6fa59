/*
 * Implements the memberless GppDoNotSellParser interface, adding no members.
 */
package io.adn.sdk.internal.data.parser

internal class GppDoNotSellParserImpl : GppDoNotSellParser

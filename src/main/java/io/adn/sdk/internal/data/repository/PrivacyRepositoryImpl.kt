/*
 * Implements PrivacyRepository from three held collaborators: the PrivacyDataSource, the
 * SdkConfigsDataSource and the GppDoNotSellParser interface, so any implementation of that parser,
 * such as GppDoNotSellParserImpl, can be passed in.
 */
package io.adn.sdk.internal.data.repository

import io.adn.sdk.internal.data.datasource.PrivacyDataSource
import io.adn.sdk.internal.data.datasource.SdkConfigsDataSource
import io.adn.sdk.internal.data.parser.GppDoNotSellParser
import io.adn.sdk.internal.domain.repository.PrivacyRepository

internal class PrivacyRepositoryImpl(
    private val privacyDataSource: PrivacyDataSource,
    private val sdkConfigsDataSource: SdkConfigsDataSource,
    private val gppDoNotSellParser: GppDoNotSellParser,
) : PrivacyRepository

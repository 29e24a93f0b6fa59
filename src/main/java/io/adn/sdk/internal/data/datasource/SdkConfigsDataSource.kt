/*
 * An empty class held by PrivacyRepositoryImpl and SdkConfigRepositoryImpl.
 */
package io.adn.sdk.internal.data.datasource

internal class SdkConfigsDataSource

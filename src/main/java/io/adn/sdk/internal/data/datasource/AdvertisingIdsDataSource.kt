/*
 * A memberless class that SdkModule builds lazily, once per module.
 */
package io.adn.sdk.internal.data.datasource

internal class AdvertisingIdsDataSource

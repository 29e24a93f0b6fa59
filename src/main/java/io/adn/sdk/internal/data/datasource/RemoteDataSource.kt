/*
 * An empty class; SdkModule keeps one lazily built instance of it.
 */
package io.adn.sdk.internal.data.datasource

internal class RemoteDataSource

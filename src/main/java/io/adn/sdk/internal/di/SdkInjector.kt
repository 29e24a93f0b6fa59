/*
 * Reading sdkModule before initialize throws, as with any unset lateinit, so check
 * isModuleInitialized first; each initialize call replaces the module.
 */
package io.adn.sdk.internal.di

import android.content.Context

/**
 * Holds the SDK's module once the SDK is started.
 */
internal object SdkInjector {
    lateinit var sdkModule: SdkModule
        private set

    fun isModuleInitialized(): Boolean = ::sdkModule.isInitialized

    /** Starts the SDK: builds its module from the application context. */
    fun initialize(context: Context) {
        sdkModule = SdkModule(context.applicationContext)
    }
}

/*
 * Checks that remoteInitConfigRepository() gives NoOpRemoteInitConfigRepository until
 * SdkInjector.initialize runs and then one RemoteInitConfigRepositoryImpl on every call, and that
 * the started module returns the same bid-fetcher and session repositories on repeated reads.
 */
package io.adn.sdk.internal.di

import io.adn.sdk.internal.data.repository.RemoteInitConfigRepositoryImpl
import io.adn.sdk.internal.di.modules.remoteInitConfigRepository
import io.adn.sdk.internal.domain.repository.NoOpRemoteInitConfigRepository
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SdkInjectorTest {
    @Test
    fun startedSdkHandsOutItsModulesRepositoriesEachBuiltOnce() {
        // Checked first, since initialize below replaces this answer for the rest of the test.
        assertSame(NoOpRemoteInitConfigRepository, remoteInitConfigRepository())

        SdkInjector.initialize(RuntimeEnvironment.getApplication())

        assertTrue(remoteInitConfigRepository() is RemoteInitConfigRepositoryImpl)
        assertSame(remoteInitConfigRepository(), remoteInitConfigRepository())
        val module = SdkInjector.sdkModule
        assertSame(module.bidFetcherRepository, module.bidFetcherRepository)
        assertSame(module.sdkSessionRepository, module.sdkSessionRepository)
    }
}

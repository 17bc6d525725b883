/*
 * Checks that SdkGatedProvider().create() yields a ModernProduct at the SDK level Robolectric runs
 * with.
 */
package compat

import modern.ModernProduct
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SdkGatedProviderTest {
    @Test
    fun sdk35GetsTheModernProduct() {
        assertTrue(SdkGatedProvider().create() is ModernProduct)
    }
}

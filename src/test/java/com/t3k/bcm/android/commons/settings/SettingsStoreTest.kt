/*
 * Checks that `SettingsStore` values survive rereading, and that reset-to-default and
 * `Migration.migrate` each touch only the settings they should. `resetSettingsStore` runs before
 * each test and again inside the first one to force a fresh read from preferences.
 */
package com.t3k.bcm.android.commons.settings

import android.app.Application
import android.preference.PreferenceManager
import bcm.core.runner.dtos.Finger
import bcm.core.runner.dtos.Hand
import com.t3k.bcm.android.commons.Migration
import com.t3k.bcm.android.resetSettingsStore
import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerHand
import com.t3k.bcm.android.utils.sharedpreferences.SharedPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = resetSettingsStore()

    @Test
    fun settingsPersistAndResetRestoresDefaults() {
        val store = SettingsStore.getInstance(app)
        assertNull(store.cameraDpi)
        assertTrue(store.vibrationOn)
        store.cameraDpi = 512.5f
        store.vibrationOn = false
        store.licenseKey = "KEY-1"
        store.enrollmentNames = mutableSetOf("alice")
        store.defaultFingerSelection = listOf(BcmFingerHand(Hand.RIGHT, Finger.INDEX))
        store.migrationRevision = 5

        // After the reset, `getInstance` has to read the values back from storage, so the
        // assertions that follow test persistence, not values held in memory.
        resetSettingsStore()
        val reread = SettingsStore.getInstance(app)
        assertEquals(512.5f, reread.cameraDpi)
        assertFalse(reread.vibrationOn)
        assertEquals(listOf(BcmFingerHand(Hand.RIGHT, Finger.INDEX)), reread.defaultFingerSelection)
        // The test requires that adding to the returned set leaves the stored names unchanged.
        reread.enrollmentNames.add("not stored")
        assertEquals(setOf("alice"), reread.enrollmentNames)

        // A reset restores defaults but must keep the migration revision and the enrollment names,
        // as the last two assertions show.
        reread.resetSettingsToDefault()
        assertNull(reread.cameraDpi)
        assertTrue(reread.vibrationOn)
        assertEquals("", reread.licenseKey)
        assertEquals(emptyList<BcmFingerHand>(), reread.defaultFingerSelection)
        assertEquals(5, reread.migrationRevision)
        assertEquals(setOf("alice"), reread.enrollmentNames)
    }

    @Test
    fun settingNullRemovesTheValue() {
        val store = SettingsStore.getInstance(app)
        store.fingerScoreThreshold = 0.3f
        store.fingerScoreThreshold = null
        // Assigning null must remove the key from the default shared preferences, not store a
        // placeholder.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("fingerScoreThreshold"))
        assertNull(store.fingerScoreThreshold)
    }

    @Test
    fun anAbsentStringSetGivesTheDefault() {
        // When the key is absent, the helper hands back the default set it was given.
        assertEquals(setOf("alice"), SharedPreferenceHelper.get(app, "absent", hashSetOf("alice")))
    }

    @Test
    fun migrationBringsAFreshStoreFromRevisionZeroToFive() {
        val store = SettingsStore.getInstance(app)
        store.settingsExpertModeOn = true
        // On a fresh store, migration switches expert mode off, leaves the threshold unset and
        // fills in the license key.
        Migration.migrate(app)
        assertEquals(Migration.MIGRATION_REVISION, store.migrationRevision)
        assertNull(store.fingerScoreThreshold)
        assertFalse(store.settingsExpertModeOn)
        assertEquals("XXXXXX-XXXXXX-XXXXXX-XXXXXX-XXXXXX-XXXXXX", store.licenseKey)
    }

    @Test
    fun migrationFromRevisionTwoClearsTheLegacyDpiOnly() {
        val store = SettingsStore.getInstance(app)
        // Starting at revision 2 skips earlier steps. Only the -1 DPI is cleared, and the
        // threshold is untouched.
        store.migrationRevision = 2
        store.cameraDpi = -1.0f
        store.fingerScoreThreshold = 0.2f
        Migration.migrate(app)
        assertNull(store.cameraDpi)
        assertEquals(0.2f, store.fingerScoreThreshold)

        store.licenseKey = "mine"
        // A second migration does nothing, because the revision is already current, so the key set
        // in between survives.
        Migration.migrate(app)
        assertEquals("mine", store.licenseKey)
    }
}

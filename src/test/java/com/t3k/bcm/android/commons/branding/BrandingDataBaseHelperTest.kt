/*
 * Runs BrandingDataBaseHelper against the Robolectric application's database, reading
 * lastDataFromDB back after each insert, update and delete of a row for one app name.
 */
package com.t3k.bcm.android.commons.branding

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BrandingDataBaseHelperTest {
    @Test
    fun aBrandingRowIsStoredUpdatedReadBackAndDeleted() {
        val helper = BrandingDataBaseHelper(RuntimeEnvironment.getApplication())
        // A width of 8, taken from the 8x4 bitmap, shows that the logo survives storage.
        helper.insertIntoDB(Branding("BCM", Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), "#112233"))
        assertEquals(8, helper.lastDataFromDB.logo!!.width)

        helper.updateRow(Branding("BCM", null, "#445566"))
        // The whole read-back object must equal the update, so the null logo and the new colour
        // both replace the stored ones.
        assertEquals(Branding("BCM", null, "#445566"), helper.lastDataFromDB)

        helper.deleteARow(Branding("BCM"))
        assertNull(helper.lastDataFromDB)
    }

    @Test
    fun theLastDataIsTheNewestRow() {
        val helper = BrandingDataBaseHelper(RuntimeEnvironment.getApplication())
        helper.insertIntoDB(Branding("first", null, "#112233"))
        // With two rows stored, the one inserted last must be returned.
        helper.insertIntoDB(Branding("second", null, "#445566"))
        assertEquals("second", helper.lastDataFromDB.appName)
    }
}

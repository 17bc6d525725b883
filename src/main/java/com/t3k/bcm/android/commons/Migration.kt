/*
 * Brings stored settings up to MIGRATION_REVISION one step at a time. migrate reads the stored
 * revision and runs the matching step. increaseRevisionAndMigrate then stores revision + 1 and
 * calls migrate again. A stored revision of 0 therefore runs steps 0 through 4 in order and stops
 * at 5 with an up-to-date log.
 */
package com.t3k.bcm.android.commons

import android.content.Context
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.utils.log.Log

/**
 * Migration object
 */
object Migration {

    /**
     * Must be one more than the last numbered step. A stored revision outside 0..5 matches no
     * branch, and nothing runs.
     */
    const val MIGRATION_REVISION = 5

    /**
     * Increase migration revision and migrate
     *
     * @param context Application context
     */
    private fun increaseRevisionAndMigrate(context: Context) {
        val targetRevision = SettingsStore.getInstance(context).migrationRevision + 1
        Log.d(Migration::class.java, "increaseRevisionAndMigrate() to:$targetRevision")

        // The revision is saved only after its step has run. A step that throws leaves the
        // revision unchanged, so that step runs again on the next migrate call.
        SettingsStore.getInstance(context).migrationRevision = targetRevision
        migrate(context)
    }

    /**
     * Migrate revision 0
     *
     * @param context Application context
     */
    private fun migrate0(context: Context) {
        // When the chain starts from 0, migrate1 clears this value again in the same run.
        SettingsStore.getInstance(context).fingerScoreThreshold = 0.15f
    }

    /**
     * Migrate revision 1
     *
     * @param context Application context
     */
    private fun migrate1(context: Context) {
        SettingsStore.getInstance(context).fingerScoreThreshold = null
        SettingsStore.getInstance(context).settingsExpertModeOn = false
    }

    /**
     * Migrate revision 2
     *
     * @param context Application context
     */
    private fun migrate2(context: Context) {
        // Only a stored value exactly equal to -1.0f is cleared to null; any other dpi is kept.
        if (SettingsStore.getInstance(context).cameraDpi == -1.0f) {
            SettingsStore.getInstance(context).cameraDpi = null
        }
    }

    /**
     * Migrate revision 3
     *
     * @param context Application context
     */
    private fun migrate3(context: Context) {
        SettingsStore.getInstance(context).settingsExpertModeOn = false
    }

    /**
     * Migrate revision 4
     *
     * @param context Application context
     */
    private fun migrate4(context: Context) {
        // Overwrites whatever license key is stored with this fixed string.
        SettingsStore.getInstance(context).licenseKey = "XXXXXX-XXXXXX-XXXXXX-XXXXXX-XXXXXX-XXXXXX"
    }

    /**
     * Migration function
     *
     * @param context Application context
     */
    fun migrate(context: Context) {
        val revision = SettingsStore.getInstance(context).migrationRevision
        Log.d(Migration::class.java, "Revision: $revision")

        // Reads the revision again instead of reusing revision; both hold the same value at this
        // point.
        when (SettingsStore.getInstance(context).migrationRevision) {
            0 -> {
                migrate0(context)
                increaseRevisionAndMigrate(context)
            }

            1 -> {
                migrate1(context)
                increaseRevisionAndMigrate(context)
            }

            2 -> {
                migrate2(context)
                increaseRevisionAndMigrate(context)
            }

            3 -> {
                migrate3(context)
                increaseRevisionAndMigrate(context)
            }

            4 -> {
                migrate4(context)
                increaseRevisionAndMigrate(context)
            }

            MIGRATION_REVISION -> Log.d(Migration::class.java, "Up-to-date")
        }
    }
}

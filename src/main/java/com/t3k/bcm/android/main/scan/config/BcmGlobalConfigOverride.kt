package com.t3k.bcm.android.main.scan.config

import android.content.Context
import com.t3k.bcm.android.commons.branding.BcmBrandingOverride
import com.t3k.bcm.android.commons.settings.SettingsStore
import com.t3k.bcm.android.sdk.integration.configs.BcmBranding
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig

/**
 * The app's branding, and the licence key from the settings: online with the key, or the trial
 * when there is none.
 */
class BcmGlobalConfigOverride(@Transient private val context: Context) : BcmGlobalConfig() {

    override fun licensing(): BcmLicensing =
        SettingsStore.getInstance(context).licenseKey.takeIf { it.isNotBlank() }?.let { Online(it) } ?: Trial

    override fun branding(): BcmBranding = BcmBrandingOverride()
}

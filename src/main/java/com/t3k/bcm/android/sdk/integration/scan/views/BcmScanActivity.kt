/*
 * Subclasses the scan activity only to override its required permissions with camera, flashlight
 * and internet.
 */
package com.t3k.bcm.android.sdk.integration.scan.views

import android.Manifest

import com.t3k.bcm.android.sdk.scan.ScanActivity

open class BcmScanActivity : ScanActivity() {
    override val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.FLASHLIGHT,
        Manifest.permission.INTERNET
        )
}

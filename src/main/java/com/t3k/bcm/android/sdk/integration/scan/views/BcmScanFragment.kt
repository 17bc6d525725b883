/*
 * Scan fragment that insists its host activity implements IBcmFlowDelegate and stores that host as
 * flowDelegate when attached. A companion factory delegates creation to ScanFragment.newInstance
 * with global and scan configs.
 */
package com.t3k.bcm.android.sdk.integration.scan.views

import android.Manifest
import android.content.Context

import com.t3k.bcm.android.sdk.integration.scan.IBcmFlowDelegate
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmGlobalConfig
import com.t3k.bcm.android.sdk.integration.scan.configs.BcmScanConfig
import com.t3k.bcm.android.sdk.scan.ScanFragment

open class BcmScanFragment : ScanFragment() {
    companion object {
        fun newInstance(
            globalConfig: BcmGlobalConfig,
            scanConfig: BcmScanConfig
        ): BcmScanFragment = ScanFragment.newInstance(globalConfig, scanConfig)

        /**
         * Kept in the companion, so callers can read these before any fragment exists.
         */
        val requiredPermissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.FLASHLIGHT,
            Manifest.permission.INTERNET,
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Rethrows a failed cast with the host named, so the missing interface is obvious.
        try {
            flowDelegate = activity as IBcmFlowDelegate
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement IBcmFlowDelegate")
        }
    }

}

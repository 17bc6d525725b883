/*
 * Groups the scanned images and per-finger results for one match, with optional user name and
 * overall score.
 */
package com.t3k.bcm.android.main.scan.result.dto

import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage

data class MatchDetails(

    var userName: String?,

    var overallMatchScore: Int?,

    var fingerImagesScan: Set<BcmFingerImage>,

    var details: Set<FingerMatchDetails>,

)

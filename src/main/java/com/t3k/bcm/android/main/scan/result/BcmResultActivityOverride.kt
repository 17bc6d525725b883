package com.t3k.bcm.android.main.scan.result

import com.t3k.bcm.android.sdk.integration.scan.dtos.BcmFingerImage

/**
 * The capture result screen: the captured fingers per hand.
 */
class BcmResultActivityOverride : ResultActivity() {

    companion object {
        /**
         * The fingers to show, handed over by the capture scan before it starts this screen.
         */
        var fingerImages: Set<BcmFingerImage>?
            get() = ResultActivity.fingerImages
            set(value) {
                ResultActivity.fingerImages = value
            }
    }
}

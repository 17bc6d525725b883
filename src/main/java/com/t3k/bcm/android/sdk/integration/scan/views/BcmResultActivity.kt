/*
 * Makes the SDK result screen available as an open, unchanged activity subclass.
 */
package com.t3k.bcm.android.sdk.integration.scan.views

import com.t3k.bcm.android.sdk.result.ResultActivity

open class BcmResultActivity : ResultActivity() {
}

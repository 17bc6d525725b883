/*
 * An open, empty subclass of the SDK's BcmBranding that other classes can extend.
 */
package com.t3k.bcm.android.commons.branding

import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

open class BcmBrandingOverride : BcmBranding()

/*
 * Serializable global settings whose licensing and branding subclasses may override, defaulting to
 * trial licensing and default branding.
 */
package com.t3k.bcm.android.sdk.integration.scan.configs

import com.t3k.bcm.android.sdk.integration.configs.BcmBranding

import java.io.Serializable

open class BcmGlobalConfig : Serializable {

  open fun licensing(): BcmLicensing = Trial

  open fun branding(): BcmBranding = BcmBranding()

  /**
   * Sealed, so licensing is always one of the four subtypes below.
   */
  sealed class BcmLicensing

  object Trial : BcmLicensing()
  class Online(val key: String) : BcmLicensing()
  class Offline(val key: String) : BcmLicensing()
  class FloatingServer(val serverURL: String) : BcmLicensing()
}

/*
 * Receives core lifecycle, processing and license callbacks through ICoreDelegate and only writes
 * one log line per callback, tagged with this class; no event payload is read. Heartbeat and
 * ignored-event callbacks go to the interface's default implementations instead.
 */
package com.t3k.bcm.android.sdk.integration.core

import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.SourceImage
import com.t3k.bcm.android.sdk.commons.core.ICoreDelegate
import logging.Logger

class BcmCoreDelegate : ICoreDelegate {
  /*
      CORE EVENTS
   */

  // States
  override fun coreActivated() {
    // Each message uses the callback name without its core prefix, e.g. coreActivated logs
    // activated(), which matters when searching logs.
    Logger.log(BcmCoreDelegate::class.java, "activated() callback.")
  }

  override fun coreDeactivated() {
    Logger.log(BcmCoreDelegate::class.java, "deactivated() callback.")
  }

  override fun coreStarting() {
    Logger.log(BcmCoreDelegate::class.java, "starting() callback.")
  }

  override fun coreTerminating() {
    Logger.log(BcmCoreDelegate::class.java, "terminating() callback.")
  }

  // Processing events
  override fun coreBoundingBoxesAssigned(assignedBoundingBoxes: AssignedBoundingBoxList) {
    // The bounding boxes are not used; only the callback name is logged.
    Logger.log(BcmCoreDelegate::class.java, "boundingBoxesAssigned() callback.")
  }

  override fun coreBoundingBoxesFound(ratedBoundingBoxes: RatedBoundingBoxList) {
    Logger.log(BcmCoreDelegate::class.java, "boundingBoxesFound() callback.")
  }

  override fun coreFingerImagesCached(fingerImages: FingerImageList) {
    Logger.log(BcmCoreDelegate::class.java, "fingerImagesCached() callback.")
  }

  override fun coreFingerImagesExtracted(fingerImages: FingerImageList) {
    Logger.log(BcmCoreDelegate::class.java, "fingerImagesExtracted() callback.")
  }

  override fun coreFingerImagesResult(fingerImages: FingerImageList) {
    Logger.log(BcmCoreDelegate::class.java, "fingerImagesResult() callback.")
  }

  override fun coreImagePrepared(sourceImage: SourceImage) {
    Logger.log(BcmCoreDelegate::class.java, "imagePrepared() callback.")
  }

  override fun coreImageReceived(inputImage: InputImage) {
    Logger.log(BcmCoreDelegate::class.java, "imageReceived() callback.")
  }

  // Heartbeat
  override fun coreHeartbeat() {
    // Passes through to the ICoreDelegate default, whose behaviour is defined in the interface.
    super.coreHeartbeat()
  }

  // Not mapped core events
  override fun coreIgnoredEvent(event: String?) {
    // The event name may be null, as the String? type allows, and is handed unchanged to the
    // interface default.
    super.coreIgnoredEvent(event)
  }

  /*
      LICENSE EVENTS
   */

  override fun licenseCheckSuccess(licenseTokenJson: String?) {
    // The license token JSON is neither logged nor stored here.
    Logger.log(BcmCoreDelegate::class.java, "licenseCheckSuccess() callback.")
  }

  override fun licenseCheckError(errorMessage: String?) {
    // errorMessage is not written to the log, so the log records only that the check failed.
    Logger.log(BcmCoreDelegate::class.java, "licenseCheck() callback.")
  }
}

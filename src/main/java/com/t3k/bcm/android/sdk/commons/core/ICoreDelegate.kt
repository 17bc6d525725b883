/*
 * Adapts the core runner's IEmitter for SDK use: lifecycle and diagnostic events get empty default
 * bodies. Implementers must therefore handle only license results, received images, finger image
 * extraction, results and caching, and bounding box detection and assignment.
 */
package com.t3k.bcm.android.sdk.commons.core

import bcm.core.runner.IEmitter
import bcm.core.runner.dtos.AssignedBoundingBoxList
import bcm.core.runner.dtos.FingerImageList
import bcm.core.runner.dtos.InputImage
import bcm.core.runner.dtos.RatedBoundingBoxList
import bcm.core.runner.dtos.SourceImage

interface ICoreDelegate: IEmitter {
    override fun licenseCheckSuccess(licenseTokenJson: String?)

    override fun licenseCheckError(errorMessage: String?)

    /**
     * Empty bodies make these lifecycle notifications optional to override.
     */
    override fun coreActivated() {}

    override fun coreStarting() {}

    override fun coreHeartbeat() {}

    override fun coreTerminating() {}

    override fun coreImageReceived(inputImage: InputImage)

    override fun coreImagePrepared(sourceImage: SourceImage) {}

    override fun coreFingerImagesExtracted(fingerImages: FingerImageList)

    override fun coreFingerImagesResult(fingerImages: FingerImageList)

    override fun coreBoundingBoxesFound(ratedBoundingBoxes: RatedBoundingBoxList)

    override fun coreBoundingBoxesAssigned(assignedBoundingBoxes: AssignedBoundingBoxList)

    override fun coreFingerImagesCached(fingerImages: FingerImageList)

    override fun coreDeactivated() {}

    override fun coreIgnoredEvent(eventName: String?) {}
}

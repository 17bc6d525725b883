/*
 * Callback interface that Runner receives in its constructor and passes to native code. Its
 * methods carry lifecycle signals, each pipeline stage's data objects (input image, source image,
 * rated and assigned boxes, finger image lists), ignored-event names and license-check messages.
 */
package bcm.core.runner;

import bcm.core.runner.dtos.AssignedBoundingBoxList;
import bcm.core.runner.dtos.FingerImageList;
import bcm.core.runner.dtos.InputImage;
import bcm.core.runner.dtos.RatedBoundingBoxList;
import bcm.core.runner.dtos.SourceImage;

public interface IEmitter {

    void coreStarting();
    void coreActivated();
    void coreImageReceived(InputImage inputImage);
    void coreImagePrepared(SourceImage sourceImage);
    void coreBoundingBoxesFound(RatedBoundingBoxList ratedBoundingBoxList);
    void coreBoundingBoxesAssigned(AssignedBoundingBoxList assignedBoundingBoxList);
    /**
     * Extracted, cached and result stages all deliver the same FingerImageList type, so an
     * implementation tells them apart only by which method is called.
     */
    void coreFingerImagesExtracted(FingerImageList fingerImageList);
    void coreFingerImagesCached(FingerImageList fingerImageList);
    void coreFingerImagesResult(FingerImageList fingerImageList);
    void coreIgnoredEvent(String event);
    void coreHeartbeat();
    void coreDeactivated();
    void coreTerminating();

    void licenseCheckSuccess(String message);
    void licenseCheckError(String message);
}

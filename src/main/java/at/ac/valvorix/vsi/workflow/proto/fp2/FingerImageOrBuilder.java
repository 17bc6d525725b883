/*
 * Read accessors for a finger image's info, image data and metadata.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FingerImageOrBuilder extends MessageLiteOrBuilder {

	FingerInfo getFingerInfo();

	ImageData getImageData();

	ImageMetadata getImageMetadata();
}

/*
 * Read-only view of three integer resolution values, implemented by message and builder.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public interface ImageMetadataOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getXResolution();

  int getYResolution();

  int getTargetResolution();
}

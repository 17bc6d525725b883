/*
 * Read-only view of an image message's buffer, format, height and width, implemented by message
 * and builder alike.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public interface ImageDataOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  com.google.protobuf.ByteString getBuffer();

  int getFormatValue();
  at.ac.valvorix.vsi.workflow.proto.fp2.ImageFormat getFormat();

  int getHeight();

  int getWidth();
}

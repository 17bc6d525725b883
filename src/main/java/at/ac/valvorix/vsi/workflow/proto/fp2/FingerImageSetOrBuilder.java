/*
 * Read-only view shared by FingerImageSet and its Builder: an optional person record with a
 * presence check, plus an indexed list of finger images.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public interface FingerImageSetOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  boolean hasPersonInfo();
  at.ac.valvorix.vsi.workflow.proto.fp2.PersonInfo getPersonInfo();

  java.util.List<at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage> 
      getFingerImageList();
  at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage getFingerImage(int index);
  int getFingerImageCount();

}

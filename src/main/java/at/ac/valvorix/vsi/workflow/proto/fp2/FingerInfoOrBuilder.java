/*
 * Read access to hand and finger, each as a raw enum number or as its enum constant.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

public interface FingerInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  int getHandValue();
  at.ac.valvorix.vsi.workflow.proto.fp2.Hand getHand();

  int getFingerValue();
  at.ac.valvorix.vsi.workflow.proto.fp2.Finger getFinger();

}

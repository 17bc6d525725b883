/*
 * Read access to an enroll info message's one int field.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EnrollInfoOrBuilder extends MessageLiteOrBuilder {

    int getDummy();
}

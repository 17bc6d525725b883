/*
 * Read-only access to a single byte-string buffer, implemented by both Chunk and its Builder.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChunkOrBuilder extends MessageLiteOrBuilder {
    ByteString getBuffer();
}

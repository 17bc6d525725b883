/*
 * Describes a gRPC service with two calls, a unary connection check and a bidirectional stream of
 * chunks answered with verification responses, and gives clients an asynchronous stub for both.
 * Each call's method descriptor is built once, on first use, under a lock on the class, and then
 * cached in a volatile field. Both descriptors use protobuf-lite marshallers made from the
 * messages' default instances. The stub fetches the descriptor on every call and opens a new call
 * on its channel with its own call options.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

import static io.grpc.MethodDescriptor.generateFullMethodName;

import com.google.protobuf.Empty;

public final class VerificationGrpc {

  /**
   * generateFullMethodName joins this with a method name as "service/method", e.g.
   * ".../fp2.Verification/CheckConnection", which is the path the server must register.
   */
  public static final String SERVICE_NAME = "at.ac.valvorix.vsi.workflow.proto.fp2.Verification";

  private VerificationGrpc() {}

  /**
   * Stays null until the getter first runs. Being volatile, a thread that reads it without the
   * lock sees either null or a fully built descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<Empty, Empty> getCheckConnectionMethod;

  public static io.grpc.MethodDescriptor<Empty, Empty> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<Empty, Empty> method;
    // The unlocked read is the fast path. The second check inside the lock keeps two racing
    // threads from each building a descriptor. The local variable lets the method return without
    // reading the volatile field again.
    if ((method = getCheckConnectionMethod) == null) {
      synchronized (VerificationGrpc.class) {
        if ((method = getCheckConnectionMethod) == null) {
          getCheckConnectionMethod = method = io.grpc.MethodDescriptor.<Empty, Empty>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckConnection"))
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Empty.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Empty.getDefaultInstance()))
              .build();
        }
      }
    }
    return method;
  }

  /**
   * Same lazy, double-checked pattern as above. Here the type is BIDI_STREAMING, so either side
   * may send any number of messages until it completes its half.
   */
  private static volatile io.grpc.MethodDescriptor<Chunk, VerifyResponse> getVerifyChunkedMethod;

  public static io.grpc.MethodDescriptor<Chunk, VerifyResponse> getVerifyChunkedMethod() {
    io.grpc.MethodDescriptor<Chunk, VerifyResponse> method;
    if ((method = getVerifyChunkedMethod) == null) {
      synchronized (VerificationGrpc.class) {
        if ((method = getVerifyChunkedMethod) == null) {
          getVerifyChunkedMethod = method = io.grpc.MethodDescriptor.<Chunk, VerifyResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "VerifyChunked"))
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Chunk.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(VerifyResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return method;
  }

  /**
   * The stub starts with the default call options. Copies with a deadline or other options come
   * from build below.
   */
  public static VerificationStub newStub(io.grpc.Channel channel) {
    return VerificationStub.newStub(VerificationStub::new, channel);
  }

  public static final class VerificationStub extends io.grpc.stub.AbstractAsyncStub<VerificationStub> {
    private VerificationStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this from its with... methods to make a copy on the same channel with
     * changed call options.
     */
    @java.lang.Override
    protected VerificationStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VerificationStub(channel, callOptions);
    }

    /**
     * Returns at once; the answer or the error arrives on responseObserver. Both messages are
     * Empty, so a completed call only shows that the server answered.
     */
    public void checkConnection(Empty request, io.grpc.stub.StreamObserver<Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /** The request is sent as a stream of chunks of its bytes; the server joins them before parsing. */
    public io.grpc.stub.StreamObserver<Chunk> verifyChunked(io.grpc.stub.StreamObserver<VerifyResponse> responseObserver) {
      // The caller writes chunks to the returned observer and must call onCompleted to end its
      // half of the stream. Responses and errors arrive on responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getVerifyChunkedMethod(), getCallOptions()), responseObserver);
    }
  }
}

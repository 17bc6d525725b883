/*
 * Describes the client side of the Enrollment gRPC service: two method descriptors built on first
 * use, and an async stub that starts calls with them. CheckConnection is a unary call from Empty
 * to Empty. EnrollChunked is a bidirectional stream that sends Chunk messages and receives
 * EnrollResponse messages, both marshalled with the protobuf-lite marshallers. newStub wraps a
 * Channel, and each stub call opens a new call on that channel with the stub's call options.
 */
package at.ac.valvorix.vsi.workflow.proto.fp2;

import static io.grpc.MethodDescriptor.generateFullMethodName;

import com.google.protobuf.Empty;

public final class EnrollmentGrpc {

  public static final String SERVICE_NAME = "at.ac.valvorix.vsi.workflow.proto.fp2.Enrollment";

  private EnrollmentGrpc() {}

  private static volatile io.grpc.MethodDescriptor<Empty, Empty> getCheckConnectionMethod;

  public static io.grpc.MethodDescriptor<Empty, Empty> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<Empty, Empty> method;
    // The volatile field and the second check inside the lock let concurrent first callers build
    // and publish a single descriptor; later calls skip the lock.
    if ((method = getCheckConnectionMethod) == null) {
      synchronized (EnrollmentGrpc.class) {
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

  private static volatile io.grpc.MethodDescriptor<Chunk, EnrollResponse> getEnrollChunkedMethod;

  public static io.grpc.MethodDescriptor<Chunk, EnrollResponse> getEnrollChunkedMethod() {
    io.grpc.MethodDescriptor<Chunk, EnrollResponse> method;
    if ((method = getEnrollChunkedMethod) == null) {
      synchronized (EnrollmentGrpc.class) {
        if ((method = getEnrollChunkedMethod) == null) {
          getEnrollChunkedMethod = method = io.grpc.MethodDescriptor.<Chunk, EnrollResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EnrollChunked"))
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(Chunk.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(EnrollResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return method;
  }

  public static EnrollmentStub newStub(io.grpc.Channel channel) {
    // The factory lets the base stub make copies, each sharing the channel and carrying changed
    // call options.
    return EnrollmentStub.newStub(EnrollmentStub::new, channel);
  }

  public static final class EnrollmentStub extends io.grpc.stub.AbstractAsyncStub<EnrollmentStub> {
    private EnrollmentStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called when options such as a deadline are applied, so those calls return a new stub on the
     * same channel.
     */
    @java.lang.Override
    protected EnrollmentStub build(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new EnrollmentStub(channel, callOptions);
    }

    /**
     * Returns at once; the single reply or the error arrives later on responseObserver.
     */
    public void checkConnection(Empty request, io.grpc.stub.StreamObserver<Empty> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    /** The request is sent as a stream of chunks of its bytes; the server joins them before parsing. */
    public io.grpc.stub.StreamObserver<Chunk> enrollChunked(io.grpc.stub.StreamObserver<EnrollResponse> responseObserver) {
      // The caller sends Chunks through the returned observer and must call onCompleted on it to
      // end the request side; replies come to responseObserver.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getEnrollChunkedMethod(), getCallOptions()), responseObserver);
    }
  }
}

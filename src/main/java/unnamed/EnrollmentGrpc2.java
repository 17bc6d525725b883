/*
 * Client-side gRPC bindings for the Enrollment service. Two method descriptors are built lazily
 * and cached, and an async stub opens calls with them. CheckConnection is unary and both sends and
 * receives a CheckRequest. Enroll is client-streaming: many BiometricRequest messages go up and
 * one EnrollmentRequest comes back. Callers get an EnrollmentStub from newStub(channel); each stub
 * call fetches the cached descriptor and opens a new call on the stub's channel with its current
 * call options.
 */
package unnamed;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public abstract class EnrollmentGrpc2 {

  /**
   * generateFullMethodName joins this with each method name using a slash, giving names such as
   * Enrollment/CheckConnection.
   */
  public static final String SERVICE_NAME = "Enrollment";

  private static volatile io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod;

  public static io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<CheckRequest, CheckRequest> getCheckConnectionMethod;
    // Double-checked locking. The volatile field is read once without a lock, and only if it is
    // null does the thread lock the class and read again. Concurrent first callers therefore build
    // a single descriptor, and later callers skip the lock entirely.
    if ((getCheckConnectionMethod = EnrollmentGrpc2.getCheckConnectionMethod) == null) {
      synchronized (EnrollmentGrpc2.class) {
        if ((getCheckConnectionMethod = EnrollmentGrpc2.getCheckConnectionMethod) == null) {
          // Both marshallers use the CheckRequest default instance, so the reply is parsed as a
          // CheckRequest as well.
          EnrollmentGrpc2.getCheckConnectionMethod = getCheckConnectionMethod =
              io.grpc.MethodDescriptor.<CheckRequest, CheckRequest>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CheckConnection"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  CheckRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  CheckRequest.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCheckConnectionMethod;
  }

  private static volatile io.grpc.MethodDescriptor<BiometricRequest,
      EnrollmentRequest> getEnrollMethod;

  public static io.grpc.MethodDescriptor<BiometricRequest,
      EnrollmentRequest> getEnrollMethod() {
    io.grpc.MethodDescriptor<BiometricRequest, EnrollmentRequest> getEnrollMethod;
    // Uses the same lazy, double-checked setup as getCheckConnectionMethod, under the same class
    // lock.
    if ((getEnrollMethod = EnrollmentGrpc2.getEnrollMethod) == null) {
      synchronized (EnrollmentGrpc2.class) {
        if ((getEnrollMethod = EnrollmentGrpc2.getEnrollMethod) == null) {
          EnrollmentGrpc2.getEnrollMethod = getEnrollMethod =
              io.grpc.MethodDescriptor.<BiometricRequest, EnrollmentRequest>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "Enroll"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  BiometricRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  EnrollmentRequest.getDefaultInstance()))
              .build();
        }
      }
    }
    return getEnrollMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static EnrollmentStub newStub(io.grpc.Channel channel) {
    // The factory lets AbstractStub create the first stub with default call options.
    io.grpc.stub.AbstractStub.StubFactory<EnrollmentStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<EnrollmentStub>() {
        @java.lang.Override
        public EnrollmentStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new EnrollmentStub(channel, options);
        }
      };
    return EnrollmentStub.newStub(factory, channel);
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Enrollment.
   */
  public static final class EnrollmentStub extends io.grpc.stub.AbstractAsyncStub<EnrollmentStub> {
    private EnrollmentStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with* methods, such as withDeadline, to copy the stub with changed
     * call options on the same channel.
     */
    @java.lang.Override
    protected EnrollmentStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new EnrollmentStub(channel, callOptions);
    }

    public void checkConnection(CheckRequest request,
        io.grpc.stub.StreamObserver<CheckRequest> responseObserver) {
      // Returns at once; the single reply or an error is delivered to responseObserver later.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public io.grpc.stub.StreamObserver<BiometricRequest> enroll(
        io.grpc.stub.StreamObserver<EnrollmentRequest> responseObserver) {
      // The returned observer sends BiometricRequest messages. The caller ends the request stream
      // with onCompleted, and the single EnrollmentRequest or an error reaches responseObserver.
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getEnrollMethod(), getCallOptions()), responseObserver);
    }
  }
}

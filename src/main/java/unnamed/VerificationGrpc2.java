/*
 * Client-side gRPC bindings for the Verification service: three lazily built method descriptors
 * and an async stub that opens calls with them. CheckConnection is unary over CheckRequest.
 * VerifyPlusStream is bidirectional, while VerifyStream is client-streaming; both send
 * FingerVerification messages and receive FingerVerificationResult. Callers get a VerificationStub
 * from newStub(channel). Each stub method fetches its cached descriptor and opens a new call on
 * the stub's channel with the stub's call options, so the descriptor type and the ClientCalls
 * helper must agree.
 */
package unnamed;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public abstract class VerificationGrpc2 {

  /**
   * generateFullMethodName prefixes each method name with this plus a slash, for example
   * Verification/VerifyStream.
   */
  public static final String SERVICE_NAME = "Verification";

  private static volatile io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod;

  public static io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<CheckRequest, CheckRequest> getCheckConnectionMethod;
    // Double-checked locking: the volatile field is read without a lock first. Only a null result
    // leads to locking the class and checking again, so a single descriptor is built and published
    // even under concurrent first calls.
    if ((getCheckConnectionMethod = VerificationGrpc2.getCheckConnectionMethod) == null) {
      synchronized (VerificationGrpc2.class) {
        if ((getCheckConnectionMethod = VerificationGrpc2.getCheckConnectionMethod) == null) {
          // Both marshallers are built from the CheckRequest default instance, so the reply is
          // decoded as a CheckRequest too.
          VerificationGrpc2.getCheckConnectionMethod = getCheckConnectionMethod =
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

  private static volatile io.grpc.MethodDescriptor<FingerVerification,
      FingerVerificationResult> getVerifyPlusStreamMethod;

  public static io.grpc.MethodDescriptor<FingerVerification,
      FingerVerificationResult> getVerifyPlusStreamMethod() {
    io.grpc.MethodDescriptor<FingerVerification, FingerVerificationResult> getVerifyPlusStreamMethod;
    // Same lazy, locked pattern; all three descriptors share the class lock.
    if ((getVerifyPlusStreamMethod = VerificationGrpc2.getVerifyPlusStreamMethod) == null) {
      synchronized (VerificationGrpc2.class) {
        if ((getVerifyPlusStreamMethod = VerificationGrpc2.getVerifyPlusStreamMethod) == null) {
          // BIDI_STREAMING here pairs with asyncBidiStreamingCall in verifyPlus; changing either
          // one alone breaks the call.
          VerificationGrpc2.getVerifyPlusStreamMethod = getVerifyPlusStreamMethod =
              io.grpc.MethodDescriptor.<FingerVerification, FingerVerificationResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "VerifyPlusStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerVerification.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerVerificationResult.getDefaultInstance()))
              .build();
        }
      }
    }
    return getVerifyPlusStreamMethod;
  }

  private static volatile io.grpc.MethodDescriptor<FingerVerification,
      FingerVerificationResult> getVerifyStreamMethod;

  public static io.grpc.MethodDescriptor<FingerVerification,
      FingerVerificationResult> getVerifyStreamMethod() {
    io.grpc.MethodDescriptor<FingerVerification, FingerVerificationResult> getVerifyStreamMethod;
    if ((getVerifyStreamMethod = VerificationGrpc2.getVerifyStreamMethod) == null) {
      synchronized (VerificationGrpc2.class) {
        if ((getVerifyStreamMethod = VerificationGrpc2.getVerifyStreamMethod) == null) {
          // CLIENT_STREAMING here pairs with asyncClientStreamingCall in verify: many requests go
          // up and exactly one result comes back, unlike the bidi variant.
          VerificationGrpc2.getVerifyStreamMethod = getVerifyStreamMethod =
              io.grpc.MethodDescriptor.<FingerVerification, FingerVerificationResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.CLIENT_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "VerifyStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerVerification.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerVerificationResult.getDefaultInstance()))
              .build();
        }
      }
    }
    return getVerifyStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static VerificationStub newStub(io.grpc.Channel channel) {
    // The factory gives AbstractStub a way to build the first VerificationStub with default call
    // options.
    io.grpc.stub.AbstractStub.StubFactory<VerificationStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<VerificationStub>() {
        @java.lang.Override
        public VerificationStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new VerificationStub(channel, options);
        }
      };
    return VerificationStub.newStub(factory, channel);
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Verification.
   */
  public static final class VerificationStub extends io.grpc.stub.AbstractAsyncStub<VerificationStub> {
    private VerificationStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with* methods to copy the stub with new call options while keeping the
     * channel.
     */
    @java.lang.Override
    protected VerificationStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new VerificationStub(channel, callOptions);
    }

    public void checkConnection(CheckRequest request,
        io.grpc.stub.StreamObserver<CheckRequest> responseObserver) {
      // Returns without waiting; the single reply or an error is delivered to responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public io.grpc.stub.StreamObserver<FingerVerification> verifyPlus(
        io.grpc.stub.StreamObserver<FingerVerificationResult> responseObserver) {
      // The returned observer sends FingerVerification messages, and each FingerVerificationResult
      // the server streams back reaches responseObserver; the caller ends its side with
      // onCompleted.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getVerifyPlusStreamMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<FingerVerification> verify(
        io.grpc.stub.StreamObserver<FingerVerificationResult> responseObserver) {
      // Backed by the VerifyStream RPC. After the caller calls onCompleted on the returned
      // observer, responseObserver receives one FingerVerificationResult or an error.
      return io.grpc.stub.ClientCalls.asyncClientStreamingCall(
          getChannel().newCall(getVerifyStreamMethod(), getCallOptions()), responseObserver);
    }
  }
}

/*
 * Client-side gRPC bindings for the Identification service: three lazily built method descriptors
 * and an async stub that opens calls with them. CheckConnection is unary and echoes the
 * CheckRequest type. IdentifyPlusStream and IdentifyStream are both bidirectional streams that
 * send FingerSummary messages and receive VerifyResult messages. Callers get an IdentificationStub
 * from newStub(channel). Each stub call fetches its cached descriptor and opens a new call on the
 * stub's channel with the stub's current call options.
 */
package unnamed;

import static io.grpc.MethodDescriptor.generateFullMethodName;

public abstract class IdentificationGrpc {

  /**
   * Joined to each method name with a slash by generateFullMethodName, for example
   * Identification/IdentifyStream.
   */
  public static final String SERVICE_NAME = "Identification";

  private static volatile io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod;

  public static io.grpc.MethodDescriptor<CheckRequest,
      CheckRequest> getCheckConnectionMethod() {
    io.grpc.MethodDescriptor<CheckRequest, CheckRequest> getCheckConnectionMethod;
    // Double-checked locking on a volatile field. The unlocked read is fast once the field is set.
    // The second read inside the class lock makes sure only one descriptor is ever built, even if
    // several threads arrive first together.
    if ((getCheckConnectionMethod = IdentificationGrpc.getCheckConnectionMethod) == null) {
      synchronized (IdentificationGrpc.class) {
        if ((getCheckConnectionMethod = IdentificationGrpc.getCheckConnectionMethod) == null) {
          // The request and response marshallers both come from the CheckRequest default instance,
          // so replies are parsed as CheckRequest.
          IdentificationGrpc.getCheckConnectionMethod = getCheckConnectionMethod =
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

  private static volatile io.grpc.MethodDescriptor<FingerSummary,
      VerifyResult> getIdentifyPlusStreamMethod;

  public static io.grpc.MethodDescriptor<FingerSummary,
      VerifyResult> getIdentifyPlusStreamMethod() {
    io.grpc.MethodDescriptor<FingerSummary, VerifyResult> getIdentifyPlusStreamMethod;
    // Same lazy, locked setup as above. All three descriptors share the class lock, so building
    // one briefly blocks first-time builders of the others.
    if ((getIdentifyPlusStreamMethod = IdentificationGrpc.getIdentifyPlusStreamMethod) == null) {
      synchronized (IdentificationGrpc.class) {
        if ((getIdentifyPlusStreamMethod = IdentificationGrpc.getIdentifyPlusStreamMethod) == null) {
          // BIDI_STREAMING must match the asyncBidiStreamingCall used by identifyPlus; a
          // mismatched call helper is rejected at call time.
          IdentificationGrpc.getIdentifyPlusStreamMethod = getIdentifyPlusStreamMethod =
              io.grpc.MethodDescriptor.<FingerSummary, VerifyResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IdentifyPlusStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerSummary.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  VerifyResult.getDefaultInstance()))
              .build();
        }
      }
    }
    return getIdentifyPlusStreamMethod;
  }

  private static volatile io.grpc.MethodDescriptor<FingerSummary,
      VerifyResult> getIdentifyStreamMethod;

  public static io.grpc.MethodDescriptor<FingerSummary,
      VerifyResult> getIdentifyStreamMethod() {
    io.grpc.MethodDescriptor<FingerSummary, VerifyResult> getIdentifyStreamMethod;
    // Lazy, double-checked initialization like the other two descriptors, cached in its own
    // volatile field.
    if ((getIdentifyStreamMethod = IdentificationGrpc.getIdentifyStreamMethod) == null) {
      synchronized (IdentificationGrpc.class) {
        if ((getIdentifyStreamMethod = IdentificationGrpc.getIdentifyStreamMethod) == null) {
          IdentificationGrpc.getIdentifyStreamMethod = getIdentifyStreamMethod =
              io.grpc.MethodDescriptor.<FingerSummary, VerifyResult>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IdentifyStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  FingerSummary.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  VerifyResult.getDefaultInstance()))
              .build();
        }
      }
    }
    return getIdentifyStreamMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static IdentificationStub newStub(io.grpc.Channel channel) {
    // The anonymous factory gives AbstractStub a way to construct the first IdentificationStub
    // with default call options.
    io.grpc.stub.AbstractStub.StubFactory<IdentificationStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<IdentificationStub>() {
        @java.lang.Override
        public IdentificationStub newStub(io.grpc.Channel channel, io.grpc.CallOptions options) {
          return new IdentificationStub(channel, options);
        }
      };
    return IdentificationStub.newStub(factory, channel);
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Identification.
   */
  public static final class IdentificationStub extends io.grpc.stub.AbstractAsyncStub<IdentificationStub> {
    private IdentificationStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by the inherited with* methods to return a copy carrying new call options on the same
     * channel.
     */
    @java.lang.Override
    protected IdentificationStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new IdentificationStub(channel, callOptions);
    }

    public void checkConnection(CheckRequest request,
        io.grpc.stub.StreamObserver<CheckRequest> responseObserver) {
      // Non-blocking; the one reply or an error arrives later through responseObserver.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCheckConnectionMethod(), getCallOptions()), request, responseObserver);
    }

    public io.grpc.stub.StreamObserver<FingerSummary> identifyPlus(
        io.grpc.stub.StreamObserver<VerifyResult> responseObserver) {
      // The returned observer sends FingerSummary messages while VerifyResult replies stream into
      // responseObserver; the caller closes the sending side with onCompleted.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getIdentifyPlusStreamMethod(), getCallOptions()), responseObserver);
    }

    public io.grpc.stub.StreamObserver<FingerSummary> identify(
        io.grpc.stub.StreamObserver<VerifyResult> responseObserver) {
      // Backed by the IdentifyStream RPC even though the stub method is named identify, so the
      // stub name and the RPC name differ.
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getIdentifyStreamMethod(), getCallOptions()), responseObserver);
    }
  }
}

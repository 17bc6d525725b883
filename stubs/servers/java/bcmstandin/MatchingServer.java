/*
 * Stand-in for the matching server the app talks to over gRPC (stubs/servers): TLS with the
 * project's stand-in certificates and a required client certificate, on loopback. It serves the
 * V2 services the app's GrpcConnection calls (Verification and Identification: CheckConnection,
 * VerifyStream, VerifyPlusStream, IdentifyStream, IdentifyPlusStream) and compares the probe fingers
 * with the fingers the enrollment stand-in keeps, for real, through SourceAFIS. Neither NFIQ nor
 * fingerprint quality is computed: nfiq_score and fingerprint_score are 0. It also serves the V1 services of GrpcConnectionV1 (fp2 Enrollment and
 * Verification: CheckConnection, EnrollChunked, VerifyChunked), whose requests come as raw slices of
 * one serialized EnrollRequest or VerifyRequest; V1 persons are kept under the id the app sends.
 */
package bcmstandin;

import at.ac.valvorix.vsi.workflow.proto.fp2.Chunk;
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollRequest;
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollResponse;
import at.ac.valvorix.vsi.workflow.proto.fp2.EnrollmentGrpc;
import at.ac.valvorix.vsi.workflow.proto.fp2.FingerImageSet;
import at.ac.valvorix.vsi.workflow.proto.fp2.MatchResult;
import at.ac.valvorix.vsi.workflow.proto.fp2.ResultStatus;
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyRequest;
import at.ac.valvorix.vsi.workflow.proto.fp2.VerifyResponse;

import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;

import io.grpc.Server;
import io.grpc.ServerServiceDefinition;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import unnamed.CheckRequest;
import unnamed.FingerImage2;
import unnamed.FingerIndex;
import unnamed.FingerVerification;
import unnamed.FingerVerificationResult;
import unnamed.IdentificationGrpc;
import unnamed.Match;
import unnamed.PersonInfo2;
import unnamed.VerificationGrpc2;
import unnamed.VerifyResult;

public final class MatchingServer {

    static final String ENROLLMENT_ID = "ENROLLMENTID";

    private final Server server;

    public MatchingServer(int port, File certs) throws IOException {
        TlsServerCredentials credentials = (TlsServerCredentials) TlsServerCredentials.newBuilder()
                .keyManager(new File(certs, "server.pem"), new File(certs, "server-key.pem"))
                .trustManager(new File(certs, "ca.pem"))
                .clientAuth(TlsServerCredentials.ClientAuth.REQUIRE)
                .build();
        server = OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), credentials)
                .addService(verification())
                .addService(identification())
                .addService(enrollmentV1())
                .addService(verificationV1())
                .build();
    }

    public void start() throws IOException {
        server.start();
    }

    public void stop() {
        server.shutdownNow();
    }

    private static ServerServiceDefinition verification() {
        return ServerServiceDefinition.builder(VerificationGrpc2.SERVICE_NAME)
                .addMethod(VerificationGrpc2.getCheckConnectionMethod(), ServerCalls.asyncUnaryCall(MatchingServer::checked))
                .addMethod(VerificationGrpc2.getVerifyPlusStreamMethod(), ServerCalls.asyncBidiStreamingCall(
                        out -> collect(FingerVerification::getVerifyInfo, FingerVerification::hasVerifyInfo, FingerVerification::getFinger,
                                FingerVerification::hasFinger, (name, fingers) -> verify(name, fingers).forEach(out::onNext), out)))
                .addMethod(VerificationGrpc2.getVerifyStreamMethod(), ServerCalls.asyncClientStreamingCall(
                        out -> collect(FingerVerification::getVerifyInfo, FingerVerification::hasVerifyInfo, FingerVerification::getFinger,
                                FingerVerification::hasFinger, (name, fingers) -> verify(name, fingers).stream()
                                        .max(Comparator.comparingDouble(r -> r.getMatch().getScore())).ifPresent(out::onNext), out)))
                .build();
    }

    private static ServerServiceDefinition identification() {
        return ServerServiceDefinition.builder(IdentificationGrpc.SERVICE_NAME)
                .addMethod(IdentificationGrpc.getCheckConnectionMethod(), ServerCalls.asyncUnaryCall(MatchingServer::checked))
                .addMethod(IdentificationGrpc.getIdentifyPlusStreamMethod(), ServerCalls.asyncBidiStreamingCall(
                        out -> collect(s -> PersonInfo2.getDefaultInstance(), s -> false, unnamed.FingerSummary::getFinger,
                                unnamed.FingerSummary::hasFinger, (name, fingers) -> identify(fingers).forEach(out::onNext), out)))
                .addMethod(IdentificationGrpc.getIdentifyStreamMethod(), ServerCalls.asyncBidiStreamingCall(
                        out -> collect(s -> PersonInfo2.getDefaultInstance(), s -> false, unnamed.FingerSummary::getFinger,
                                unnamed.FingerSummary::hasFinger, (name, fingers) -> identify(fingers).forEach(out::onNext), out)))
                .build();
    }

    private static ServerServiceDefinition enrollmentV1() {
        return ServerServiceDefinition.builder(EnrollmentGrpc.SERVICE_NAME)
                .addMethod(EnrollmentGrpc.getCheckConnectionMethod(), ServerCalls.asyncUnaryCall(MatchingServer::checkedV1))
                .addMethod(EnrollmentGrpc.getEnrollChunkedMethod(), ServerCalls.asyncClientStreamingCall(out -> joined(bytes -> {
                    FingerImageSet set = EnrollRequest.getDefaultInstance().getParserForType().parseFrom(bytes).getFingerImageSet();
                    Map<Integer, Fingerprints.Finger> person = Fingerprints.enrolled.computeIfAbsent(set.getPersonInfo().getId(),
                            id -> new java.util.concurrent.ConcurrentHashMap<>());
                    for (at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage finger : set.getFingerImageList()) {
                        person.put(positionV1(finger), fingerV1(finger));
                    }
                    out.onNext(EnrollResponse.newBuilder().setResultStatus(ResultStatus.newBuilder().setDetails("enrolled")).build());
                }, out)))
                .build();
    }

    private static ServerServiceDefinition verificationV1() {
        return ServerServiceDefinition.builder(at.ac.valvorix.vsi.workflow.proto.fp2.VerificationGrpc.SERVICE_NAME)
                .addMethod(at.ac.valvorix.vsi.workflow.proto.fp2.VerificationGrpc.getCheckConnectionMethod(),
                        ServerCalls.asyncUnaryCall(MatchingServer::checkedV1))
                .addMethod(at.ac.valvorix.vsi.workflow.proto.fp2.VerificationGrpc.getVerifyChunkedMethod(),
                        ServerCalls.asyncClientStreamingCall(out -> joined(bytes -> out.onNext(verifyV1(
                                VerifyRequest.getDefaultInstance().getParserForType().parseFrom(bytes).getFingerImageSet())), out)))
                .build();
    }

    private static void checkedV1(Empty request, StreamObserver<Empty> out) {
        out.onNext(Empty.getDefaultInstance());
        out.onCompleted();
    }

    private interface Joined {
        void send(ByteString bytes) throws IOException;
    }

    /** Joins the chunks of one serialized request and answers once the client has sent them all. */
    private static StreamObserver<Chunk> joined(Joined answer, StreamObserver<?> out) {
        ByteString.Output bytes = ByteString.newOutput();
        return new StreamObserver<Chunk>() {
            @Override
            public void onNext(Chunk chunk) {
                bytes.write(chunk.getBuffer().toByteArray(), 0, chunk.getBuffer().size());
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                complete(out, () -> answer.send(bytes.toByteString()));
            }
        };
    }

    /** The finger's position, 1..10 with the right thumb first, as the V2 services count. */
    private static int positionV1(at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage finger) {
        boolean right = finger.getFingerInfo().getHandValue() == at.ac.valvorix.vsi.workflow.proto.fp2.Hand.HAND_RIGHT_VALUE;
        return (right ? 0 : 5) + finger.getFingerInfo().getFingerValue();
    }

    private static Fingerprints.Finger fingerV1(at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage finger) throws IOException {
        return new Fingerprints.Finger(Fingerprints.decode(finger.getImageData().getBuffer().toByteArray()), 500);
    }

    /** The best score of any probe finger against the same finger of the person: a match from 40 on. */
    static VerifyResponse verifyV1(FingerImageSet set) throws IOException {
        Map<Integer, Fingerprints.Finger> person = Fingerprints.enrolled.get(set.getPersonInfo().getId());
        if (person == null) {
            return VerifyResponse.newBuilder().setMatch(MatchResult.newBuilder().setOk(false).setScore(0))
                    .setResultStatus(ResultStatus.newBuilder().setDetails("Person not enrolled.")).build();
        }
        double best = 0;
        for (at.ac.valvorix.vsi.workflow.proto.fp2.FingerImage finger : set.getFingerImageList()) {
            Fingerprints.Finger candidate = person.get(positionV1(finger));
            if (candidate != null) {
                best = Math.max(best, Fingerprints.score(fingerV1(finger), candidate));
            }
        }
        boolean ok = best >= 40;
        return VerifyResponse.newBuilder().setMatch(MatchResult.newBuilder().setOk(ok).setScore(best))
                .setResultStatus(ResultStatus.newBuilder().setDetails(ok ? "Match." : "No match.")).build();
    }

    private static void checked(CheckRequest request, StreamObserver<CheckRequest> out) {
        out.onNext(CheckRequest.getDefaultInstance());
        out.onCompleted();
    }

    private interface Reply {
        void send() throws IOException;
    }

    /** Sends the reply and closes the call, or closes it with INVALID_ARGUMENT when the request can't be answered. */
    private static void complete(StreamObserver<?> out, Reply reply) {
        try {
            reply.send();
            out.onCompleted();
        } catch (IOException | RuntimeException e) {
            out.onError(io.grpc.Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
        }
    }

    private interface Answer {
        void send(String name, List<FingerImage2> fingers) throws IOException;
    }

    /** Reads the stream to its end (a person message, then finger messages) and answers. */
    private static <T> StreamObserver<T> collect(Function<T, PersonInfo2> person, Function<T, Boolean> hasPerson,
                                                 Function<T, FingerImage2> finger, Function<T, Boolean> hasFinger,
                                                 Answer answer, StreamObserver<?> out) {
        List<FingerImage2> fingers = new ArrayList<>();
        String[] name = {""};
        return new StreamObserver<T>() {
            @Override
            public void onNext(T message) {
                if (hasPerson.apply(message)) {
                    name[0] = person.apply(message).getTagsOrDefault(ENROLLMENT_ID, "");
                }
                if (hasFinger.apply(message)) {
                    fingers.add(finger.apply(message));
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
                complete(out, () -> answer.send(name[0], fingers));
            }
        };
    }

    /** One result per probe finger, against the same finger of the named person. */
    static List<FingerVerificationResult> verify(String name, List<FingerImage2> fingers) throws IOException {
        List<FingerVerificationResult> results = new ArrayList<>();
        Map<Integer, Fingerprints.Finger> person = Fingerprints.enrolled.get(name);
        if (person == null) {
            return results;
        }
        for (FingerImage2 finger : fingers) {
            Fingerprints.Finger probe = new Fingerprints.Finger(Fingerprints.decode(finger.getFingerImage().toByteArray()), 500);
            Fingerprints.Finger candidate = person.get(finger.getIndexValue());
            double score = candidate == null ? 0 : Fingerprints.score(probe, candidate);
            results.add(FingerVerificationResult.newBuilder()
                    .setFingerIndex(finger.getIndex() == FingerIndex.UNRECOGNIZED ? FingerIndex.FINGER_UNKNOWN : finger.getIndex())
                    .setMatch(Match.newBuilder().setScore(score).build())
                    .setDbImage(ByteString.copyFrom(Fingerprints.png(candidate == null ? probe.image : candidate.image)))
                    .setMinutiaeImage(ByteString.copyFrom(probe.minutiaePng()))
                    .setFingerprintScore(0)
                    .setMatchingMinutiae(candidate == null ? 0 : Fingerprints.matchingMinutiae(probe, candidate))
                    .setMinutiaeAmount(probe.minutiae.size())
                    .setNfiqScore(0)
                    .build());
        }
        return results;
    }

    /** Every enrolled person with a score above 0, best first: the best score of any probe finger against the same finger. */
    static List<VerifyResult> identify(List<FingerImage2> fingers) throws IOException {
        List<Fingerprints.Finger> probes = new ArrayList<>();
        for (FingerImage2 finger : fingers) {
            probes.add(new Fingerprints.Finger(Fingerprints.decode(finger.getFingerImage().toByteArray()), 500));
        }
        List<VerifyResult> results = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Fingerprints.Finger>> person : Fingerprints.enrolled.entrySet()) {
            double best = 0;
            for (int i = 0; i < fingers.size(); i++) {
                Fingerprints.Finger candidate = person.getValue().get(fingers.get(i).getIndexValue());
                if (candidate != null) {
                    best = Math.max(best, Fingerprints.score(probes.get(i), candidate));
                }
            }
            if (best > 0) {
                results.add(VerifyResult.newBuilder()
                        .setPersonInfo(PersonInfo2.newBuilder().putTags(ENROLLMENT_ID, person.getKey()).build())
                        .setScore((int) Math.round(best))
                        .build());
            }
        }
        results.sort(Comparator.comparingInt(VerifyResult::getScore).reversed());
        return results;
    }
}

/*
 * Starts the stand-in servers (stubs/servers) on loopback: the enrollment server on port 9002 and
 * the matching server on port 2301, the app's LAN endpoint, and on port 443, where the app's V1
 * calls go (binding it needs root or a lowered net.ipv4.ip_unprivileged_port_start). The app's server host names resolve to
 * loopback through the JVM's hosts file (stubs/servers/hosts, -Djdk.net.hosts.file).
 */
package bcmstandin;

import java.io.File;
import java.io.IOException;

public final class StandInServers {

    public static final int ENROLLMENT_PORT = 9002;
    public static final int MATCHING_PORT = 2301;
    public static final int MATCHING_V1_PORT = 443;
    public static final String ENROLLMENT_URL = "http://127.0.0.1:" + ENROLLMENT_PORT;

    private static EnrollmentServer enrollment;
    private static MatchingServer matching;
    private static MatchingServer matchingV1;

    private StandInServers() {
    }

    /** Starts the servers that are not running, and forgets what was enrolled. */
    public static synchronized void start() throws IOException {
        Fingerprints.enrolled.clear();
        if (enrollment == null) {
            enrollment = new EnrollmentServer(ENROLLMENT_PORT);
            enrollment.start();
        }
        if (matching == null) {
            matching = new MatchingServer(MATCHING_PORT, new File("stubs/servers/certs"));
            matching.start();
        }
        if (matchingV1 == null) {
            matchingV1 = new MatchingServer(MATCHING_V1_PORT, new File("stubs/servers/certs"));
            matchingV1.start();
        }
    }

    /** Stops both servers, so that neither answers until start is called again. */
    public static synchronized void stop() {
        if (enrollment != null) {
            enrollment.stop();
            enrollment = null;
        }
        if (matching != null) {
            matching.stop();
            matching = null;
        }
        if (matchingV1 != null) {
            matchingV1.stop();
            matchingV1 = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Enrollment stand-in on " + ENROLLMENT_URL + ", matching stand-in on ports " + MATCHING_PORT + " and " + MATCHING_V1_PORT);
        Thread.currentThread().join();
    }
}

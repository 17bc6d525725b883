/*
 * Starts the stand-in servers (stubs/servers) on loopback: the enrollment server on port 9002 and
 * the matching server on port 2301, the app's LAN endpoint. The app's server host names resolve to
 * loopback through the JVM's hosts file (stubs/servers/hosts, -Djdk.net.hosts.file).
 */
package bcmstandin;

import java.io.File;
import java.io.IOException;

public final class StandInServers {

    public static final int ENROLLMENT_PORT = 9002;
    public static final int MATCHING_PORT = 2301;
    public static final String ENROLLMENT_URL = "http://127.0.0.1:" + ENROLLMENT_PORT;

    private static EnrollmentServer enrollment;
    private static MatchingServer matching;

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
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Enrollment stand-in on " + ENROLLMENT_URL + ", matching stand-in on port " + MATCHING_PORT);
        Thread.currentThread().join();
    }
}

/*
 * Stand-in for the OpenAFIS enrollment server the app uploads fingerprints to (stubs/servers).
 * Plain HTTP on loopback: GET /api/v1/utils/health-check/ answers 200; POST /api/v1/fingerprints/
 * takes one multipart upload per finger (criminal_id, finger, scan_date, note = the person's name,
 * upload_file = the app's ISO 19794-4 style record, whose image the WSQ stand-in wrote as 8-bit gray
 * pixels) and keeps the finger under the person's name for the matching server.
 */
package bcmstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EnrollmentServer {

    private static final int ISO_HEADER = 41;

    private final HttpServer server;

    public EnrollmentServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/utils/health-check/", exchange -> answer(exchange, 200, "{\"status\":\"ok\"}"));
        server.createContext("/api/v1/fingerprints/", this::enroll);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void enroll(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"detail\":\"POST only\"}");
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            answer(exchange, 400, "{\"detail\":\"multipart body expected\"}");
            return;
        }
        Map<String, byte[]> parts = parts(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
        byte[] record = parts.get("upload_file");
        byte[] note = parts.get("note");
        if (record == null || note == null || record.length < ISO_HEADER) {
            answer(exchange, 400, "{\"detail\":\"note and upload_file are required\"}");
            return;
        }
        ByteBuffer header = ByteBuffer.wrap(record);
        int ppi = header.getShort(19) & 0xffff;
        int width = header.getShort(23) & 0xffff;
        int height = header.getShort(25) & 0xffff;
        int position = record[33];
        if (record.length < ISO_HEADER + width * height) {
            answer(exchange, 400, "{\"detail\":\"image data too short\"}");
            return;
        }
        byte[] pixels = new byte[width * height];
        System.arraycopy(record, ISO_HEADER, pixels, 0, pixels.length);
        String name = new String(note, StandardCharsets.UTF_8);
        Fingerprints.enrolled.computeIfAbsent(name, n -> new ConcurrentHashMap<>())
                .put(position, new Fingerprints.Finger(Fingerprints.gray(width, height, pixels), ppi));
        answer(exchange, 201, "{\"note\":\"" + name.replace("\"", "") + "\",\"finger\":\"" + new String(parts.getOrDefault("finger", new byte[0]), StandardCharsets.UTF_8) + "\"}");
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Part of the stand-in servers (stubs/servers): what the matching server keeps of each enrolled
 * finger, and the comparison itself, done for real by SourceAFIS.
 */
package bcmstandin;

import com.fasterxml.jackson.dataformat.cbor.databind.CBORMapper;
import com.machinezoo.sourceafis.FingerprintImage;
import com.machinezoo.sourceafis.FingerprintImageOptions;
import com.machinezoo.sourceafis.FingerprintMatcher;
import com.machinezoo.sourceafis.FingerprintTemplate;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

final class Fingerprints {

    /** One finger: its SourceAFIS template, its minutiae and its picture. */
    static final class Finger {
        final FingerprintTemplate template;
        final List<int[]> minutiae;
        final BufferedImage image;

        Finger(BufferedImage image, double dpi) {
            this.image = image;
            byte[] gray = new byte[image.getWidth() * image.getHeight()];
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    gray[y * image.getWidth() + x] = (byte) ((((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3);
                }
            }
            template = new FingerprintTemplate(new FingerprintImage(image.getWidth(), image.getHeight(), gray,
                    new FingerprintImageOptions().dpi(dpi > 0 ? dpi : 500)));
            minutiae = minutiaeOf(template);
        }

        /** The picture with each minutia marked in red. */
        byte[] minutiaePng() {
            BufferedImage marked = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = marked.createGraphics();
            g.drawImage(image, 0, 0, null);
            g.setColor(Color.RED);
            for (int[] m : minutiae) {
                g.drawOval(m[0] - 4, m[1] - 4, 8, 8);
            }
            g.dispose();
            return png(marked);
        }
    }

    /** Enrolled fingers: person name to finger position (1..10, right thumb first) to finger. */
    static final Map<String, Map<Integer, Finger>> enrolled = new ConcurrentHashMap<>();

    private Fingerprints() {
    }

    static BufferedImage decode(byte[] encoded) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(encoded));
        if (image == null) {
            throw new IOException("not an image");
        }
        return image;
    }

    static BufferedImage gray(int width, int height, byte[] pixels) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        image.getRaster().setDataElements(0, 0, width, height, pixels);
        return image;
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** SourceAFIS's similarity score: about 40 and more for the same finger. */
    static double score(Finger probe, Finger candidate) {
        return new FingerprintMatcher(probe.template).match(candidate.template);
    }

    /** The probe's minutiae that have one of the candidate's within 12 pixels. */
    static int matchingMinutiae(Finger probe, Finger candidate) {
        int count = 0;
        for (int[] p : probe.minutiae) {
            for (int[] c : candidate.minutiae) {
                if (Math.hypot(p[0] - c[0], p[1] - c[1]) <= 12) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    private static List<int[]> minutiaeOf(FingerprintTemplate template) {
        List<int[]> minutiae = new ArrayList<>();
        try {
            Map<?, ?> persistent = new CBORMapper().readValue(template.toByteArray(), Map.class);
            List<?> xs = (List<?>) persistent.get("positionsX");
            List<?> ys = (List<?>) persistent.get("positionsY");
            for (int i = 0; i < xs.size(); i++) {
                minutiae.add(new int[] {((Number) xs.get(i)).intValue(), ((Number) ys.get(i)).intValue()});
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return minutiae;
    }
}

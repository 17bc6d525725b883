package jwtapi;

/**
 * A JSON Web Token split into its three base64url parts: header, payload and signature.
 */
public final class DecodedJwt {
    private final String header;
    private final String payload;
    private final String signature;

    public DecodedJwt(String token) {
        String[] parts = token.split("\\.", -1);
        if (parts.length != 3) {
            throw new IllegalArgumentException("A JWT has three parts, this one has " + parts.length);
        }
        header = parts[0];
        payload = parts[1];
        signature = parts[2];
    }

    public String getHeader() {
        return header;
    }

    public String getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }
}

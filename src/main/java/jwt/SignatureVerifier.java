/*
 * Checks a JWT-style signature over the header and payload joined by one '.' byte, using a
 * java.security Signature for the given algorithm and public key. The String overload encodes both
 * parts as UTF-8 and delegates to the byte overload.
 */
package jwt;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

class SignatureVerifier {

    boolean verifyStrings(String signatureAlgorithm,
                          PublicKey publicKey,
                          String headerString,
                          String payloadString,
                          byte[] signature) throws InvalidKeyException,
            NoSuchAlgorithmException,
            SignatureException {
        return verifyBytes(signatureAlgorithm, publicKey,
                headerString.getBytes(StandardCharsets.UTF_8),
                payloadString.getBytes(StandardCharsets.UTF_8),
                signature);
    }

    boolean verifyBytes(String signatureAlgorithm,
                        PublicKey publicKey,
                        byte[] headerBytes,
                        byte[] payloadBytes,
                        byte[] signature) throws InvalidKeyException,
            NoSuchAlgorithmException,
            SignatureException {
        // A fresh Signature is made per call, so calls share no state; an unknown algorithm name
        // throws NoSuchAlgorithmException here.
        Signature verifier = Signature.getInstance(signatureAlgorithm);
        verifier.initVerify(publicKey);
        verifier.update(headerBytes);
        // The dot must be fed between the two parts, because the signed input is header.payload;
        // leaving it out makes valid signatures fail.
        verifier.update((byte) '.');
        verifier.update(payloadBytes);
        return verifier.verify(signature);
    }

}

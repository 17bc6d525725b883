/*
 * Base for a JWT signing algorithm that pairs a header name with a java.security Signature
 * algorithm string. Both static factories produce an RsaAlgorithm fixed to RS256 with
 * SHA256withRSA, either from an RSA key pair or from a ready signer. Subclasses decide how a
 * decoded token is verified.
 */
package jwt;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import jwtapi.DecodedJwt;
import jwtapi.RsaSigner;

public abstract class JwtAlgorithm {
    private final String name;
    private final String signatureAlgorithm;

    protected JwtAlgorithm(String name, String signatureAlgorithm) {
        this.name = name;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public abstract void verify(DecodedJwt decodedJwt);

    public static JwtAlgorithm create(RSAPublicKey publicKey,
                                      RSAPrivateKey privateKey) {
        return createWithSigner(RsaAlgorithm.signerFor(publicKey, privateKey));
    }

    public static JwtAlgorithm createWithSigner(RsaSigner signer) {
        return new RsaAlgorithm("RS256", "SHA256withRSA", signer);
    }

    /**
     * Package-private. toString returns this same value, not the header name.
     */
    String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return signatureAlgorithm;
    }
}

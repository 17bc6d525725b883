package jwt;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;

import jwtapi.DecodedJwt;
import jwtapi.RsaSigner;

class RsaAlgorithm extends JwtAlgorithm {
    private final RsaSigner signer;
    private final SignatureVerifier verifier = new SignatureVerifier();

    RsaAlgorithm(String name, String signatureAlgorithm, RsaSigner signer) {
        super(name, signatureAlgorithm);
        this.signer = signer;
    }

    static RsaSigner signerFor(RSAPublicKey publicKey, RSAPrivateKey privateKey) {
        return new RsaSigner() {
            @Override
            public RSAPublicKey getPublicKey() {
                return publicKey;
            }

            @Override
            public RSAPrivateKey getPrivateKey() {
                return privateKey;
            }
        };
    }

    /**
     * Throws a SecurityException when the token's signature does not match its header and payload.
     */
    @Override
    public void verify(DecodedJwt decodedJwt) {
        boolean valid;
        try {
            valid = verifier.verifyStrings(getSignatureAlgorithm(), signer.getPublicKey(), decodedJwt.getHeader(),
                    decodedJwt.getPayload(), Base64.getUrlDecoder().decode(decodedJwt.getSignature()));
        } catch (Exception e) {
            throw new SecurityException("The token's signature could not be checked with " + getName(), e);
        }
        if (!valid) {
            throw new SecurityException("The token's signature is not valid for " + getName());
        }
    }
}

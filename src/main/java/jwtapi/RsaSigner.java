package jwtapi;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

/**
 * The RSA key pair that an algorithm signs with and verifies against.
 */
public interface RsaSigner {
    RSAPublicKey getPublicKey();

    RSAPrivateKey getPrivateKey();
}

/*
 * Builds RS256 tokens by hand from a fresh 2048-bit RSA key pair. Each token is base64url header
 * and payload without padding, plus a SHA256withRSA signature over "header.payload". The test
 * checks that JwtAlgorithm names itself RS256, accepts a genuine token, and rejects one whose
 * payload was swapped under the old signature.
 */
package jwt

import java.security.KeyPairGenerator
import java.security.Signature
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import jwtapi.DecodedJwt
import org.junit.Assert.assertEquals
import org.junit.Test

class JwtAlgorithmTest {

    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val algorithm = JwtAlgorithm.create(keys.public as RSAPublicKey, keys.private as RSAPrivateKey)

    private fun part(json: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    private fun token(payload: String): String {
        val input = part("""{"alg":"RS256","typ":"JWT"}""") + "." + part(payload)
        val signature = Signature.getInstance("SHA256withRSA").apply { initSign(keys.private); update(input.toByteArray()) }.sign()
        return input + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(signature)
    }

    @Test
    fun anRs256SignatureIsCheckedAgainstHeaderAndPayload() {
        assertEquals("RS256", algorithm.name)
        algorithm.verify(DecodedJwt(token("""{"sub":"alice"}""")))

        // The forged token keeps a genuine header and signature but carries a different payload,
        // so the signature no longer covers header.payload.
        val (header, _, signature) = token("""{"sub":"alice"}""").split('.')
        val forged = listOf(header, part("""{"sub":"mallory"}"""), signature).joinToString(".")
        val refused = runCatching { algorithm.verify(DecodedJwt(forged)) }.exceptionOrNull()
        // The comparison is on the exact class. No exception (null) fails the test, and so would a
        // subclass of SecurityException.
        assertEquals(SecurityException::class.java, refused?.javaClass)
    }
}

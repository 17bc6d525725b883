/*
 * Builds an SSLSocketFactory for mutual TLS. Server certificates are checked against one root CA
 * bundled as a raw resource, and the client presents a key from a bundled PKCS12 store. The CA
 * goes into an empty in-memory KeyStore that feeds a TrustManagerFactory. Its only
 * X509TrustManager is wrapped so client-chain checks tolerate expired or not-yet-valid
 * certificates, while server checks pass straight through. The PKCS12 store feeds a
 * KeyManagerFactory, and both managers initialise a TLS SSLContext whose socket factory is
 * returned.
 */
package com.t3k.bcm.android.commons.grpc;

import android.content.Context;
import android.util.Log;

import com.t3k.bcm.android.R;
import com.t3k.bcm.android.commons.Converter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslInitializer {

    static public SSLSocketFactory initSslCertificatePinning(Context appContext) throws Exception {

        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so the bundled CA is the only trust anchor and
        // the system CAs are not included.
        keyStore.load(null, null);

        InputStream caInputStream = appContext.getResources().openRawResource(R.raw.t3k_rootca);
        // The resource is read as text line by line and turned back into UTF-8 bytes for the
        // certificate parser.
        String caElement = Converter.convertStreamToString(caInputStream);
        InputStream caInputStream2 = new ByteArrayInputStream(caElement.getBytes(StandardCharsets.UTF_8));

        CertificateFactory localCertificateFactory = CertificateFactory.getInstance("X.509");

        Certificate cert;
        try {
            cert = localCertificateFactory.generateCertificate(caInputStream2);
        } finally {
            caInputStream.close();
        }

        // The CA is stored under this alias as the store's single entry.
        keyStore.setCertificateEntry("t3k-ca", cert);

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] defaultTm = trustManagerFactory.getTrustManagers();
        // This check guards the cast below: exactly one X509TrustManager is required, and any
        // other result fails setup with IllegalStateException instead of picking one.
        if (defaultTm.length != 1 || !(defaultTm[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(defaultTm));
        }

        final X509TrustManager systemTm = (X509TrustManager) defaultTm[0];

        // Create an X509TrustManager that ignores expired or not-yet-valid client certificates and
        // checks server certificates in full
        X509TrustManager customTm = new X509TrustManager() {
            // Walks the exception and its whole cause chain, so a validity-period error wrapped in
            // another exception is still recognised. Any other failure, such as an unknown issuer,
            // returns false.
            private boolean shouldIgnoreCertificateException(CertificateException ce) {
                // Check if the exception is instance of CertificateExpiredException
                if (ce instanceof CertificateExpiredException ||
                    ce instanceof CertificateNotYetValidException) {
                    return true;
                }

                // Also check if CertificateExpiredException is in the cause chain
                Throwable cause = ce.getCause();
                while (cause != null) {
                    if (cause instanceof CertificateExpiredException ||
                        cause instanceof CertificateNotYetValidException) {
                        return true;
                    }
                    cause = cause.getCause();
                }
                return false;
            }

            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                try {
                    // Only validity-period errors are logged and swallowed; every other
                    // CertificateException is rethrown to the caller.
                    systemTm.checkClientTrusted(chain, authType);
                } catch (CertificateException ce) {
                    if (shouldIgnoreCertificateException(ce)) {
                        Log.w("SslInitializer", "Ignoring expired client certificate: " + ce.getMessage());
                    } else {
                        throw ce;
                    }
                }
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Server chains get the full platform check against the bundled CA, dates
                // included.
                systemTm.checkServerTrusted(chain, authType);
            }

            public X509Certificate[] getAcceptedIssuers() {
                return systemTm.getAcceptedIssuers();
            }
        };

        final InputStream pkcs12Stream = appContext.getResources().openRawResource(R.raw.t3k_bcm_mobile_client_unencrypted);
        // The same password opens the PKCS12 store and unlocks its private keys in
        // keyManagerFactory.init.
        final char[] keystorePassword = "PKCS12_PASSWORD_PLACEHOLDER".toCharArray();
        KeyStore pkcs12Store = KeyStore.getInstance("PKCS12");
        try {
            pkcs12Store.load(pkcs12Stream, keystorePassword);
        } catch (IOException e) {
            Log.e("SslInitializer", "IOException while loading PKCS12: " + e.getMessage(), e);
        } catch (Exception e) {
            Log.e("SslInitializer", "Exception while loading PKCS12: " + e.getMessage(), e);
        }
        pkcs12Stream.close();

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
        keyManagerFactory.init(pkcs12Store, keystorePassword);
        KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

        SSLContext context = SSLContext.getInstance("TLS");
        // Only customTm is installed, so every trust decision goes through the wrapper. A null
        // SecureRandom selects the default randomness source.
        context.init(keyManagers, new TrustManager[] {customTm}, null);

        return context.getSocketFactory();
    }
}

/*
 * Builds a TLS SSLSocketFactory together with the X509TrustManager it was initialised with.
 * createSslContext turns optional X.509 certificate streams into trust managers and an optional
 * BKS key store into client key managers. With certificates, trust goes through ChainTrustManager,
 * which tries the platform trust store first and the supplied certificates second. Without them,
 * only the platform store is used. Certificate and key loading errors are printed and treated as
 * absent input. Missing algorithms and key store errors abort with AssertionError.
 */
package com.rensarix.lib_net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 创建ssl context
 */
public class SslContexts {
    /**
     * Both fields are set before createSslContext returns, because any failure throws instead of
     * returning a partial result.
     */
    public static class SslResult {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * 创建{@link SSLSocketFactory}
     *
     * @param certificates    用户配置的证书
     * @param inputStream     BKS证书
     * @param password        BKS证书密码
     * @return {@link SslResult}
     */
    public static SslResult createSslContext(InputStream[] certificates,
            InputStream inputStream, String password) {
        SslResult result = new SslResult();
        try {
            TrustManager[] trustManagers = loadTrustManagers(certificates);
            KeyManager[] keyManagers = loadKeyManagers(inputStream, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager trustManager;
            // trustManagers is null when no certificates were given or when any certificate failed
            // to load. Both cases lead to the platform-only branch.
            if (trustManagers != null) {
                trustManager = new ChainTrustManager(
                        findX509TrustManager(trustManagers));
            } else {
                // 未配置证书时使用系统证书验证
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            }

            // keyManagers may be null, and then no client certificate is offered. A null
            // SecureRandom lets the provider pick its default.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            result.socketFactory = new Tls12SocketFactory(sslContext);
            result.trustManager = trustManager;
        } catch (NoSuchAlgorithmException e) {
            // These are treated as platform errors rather than bad input, so they end the call
            // instead of yielding a result.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return result;
    }

    /**
     * 加载{@link InputStream}证书
     */
    private static TrustManager[] loadTrustManagers(InputStream... inputStreams) {
        // A null return here is what createSslContext reads as "use platform trust only".
        if (inputStreams == null || inputStreams.length <= 0)
            return null;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory key store to hold the parsed
            // certificates.
            keyStore.load(null);

            int index = 0;
            for (InputStream inputStream : inputStreams) {
                Certificate certificate = certificateFactory.generateCertificate(inputStream);
                // Aliases are the array positions "0", "1" and so on. Each stream is closed right
                // after it is parsed.
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 关闭失败不影响证书加载
                    }
                }
            }

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            // Any exception below is printed, and the method then falls through to return null.
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams left open by a failed parse are closed here as well.
            for (InputStream inputStream : inputStreams) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // 关闭失败不影响证书加载
                    }
                }
            }
        }

        return null;
    }

    /**
     * 加载{@link InputStream}密钥
     */
    private static KeyManager[] loadKeyManagers(InputStream inputStream, String password) {
        // Client keys need both a stream and a password. If either is null, they are skipped.
        if (inputStream == null || password == null)
            return null;

        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // The same password opens the BKS store and recovers its private keys, so the key
            // entries must share the store password.
            keyStore.load(inputStream, password.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());

            return keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 查找证书管理器
     *
     * @return 返回{@link X509TrustManager}
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in the array, or null if there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager)
                return (X509TrustManager) trustManager;
        }

        return null;
    }

    /**
     * {@link X509TrustManager}链式调用
     */
    private static class ChainTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        /**
         * Initialising the factory with a null KeyStore loads the platform's default trust store.
         * The given manager is consulted only when the platform one rejects a chain.
         */
        public ChainTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            systemTrustManager = findX509TrustManager(
                    trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        /**
         * A server chain passes if either the platform store or the supplied certificates accept
         * it. If both reject it, the caller sees the fallback's CertificateException.
         */
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            try {
                // 先使用系统证书验证
                systemTrustManager.checkServerTrusted(x509Certificates, authType);
            } catch (CertificateException e) {
                // 系统证书验证无法通过, 进行第二步预留证书验证
                fallbackTrustManager.checkServerTrusted(x509Certificates, authType);
            }
        }

        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}

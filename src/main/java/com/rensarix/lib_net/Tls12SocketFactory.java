/*
 * SSLSocketFactory wrapper around an SSLContext's factory: every createSocket overload creates the
 * socket through the delegate and then passes it through enableTls12 before returning it. Cipher
 * suite queries go straight to the delegate.
 */
package com.rensarix.lib_net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * 在创建的SSLSocket上额外启用TLSv1.1与TLSv1.2
 */
public class Tls12SocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public Tls12SocketFactory(SSLContext sslContext) throws KeyManagementException, NoSuchAlgorithmException {
        // Taken from the context once; all sockets and cipher suite lists come from this delegate.
        delegate = sslContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return enableTls12(delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls12(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls12(delegate.createSocket(host, port, localHost, localPort));
    }

    /**
     * 加入TLSv1.1与TLSv1.2协议
     */
    private Socket enableTls12(Socket socket) {
        // Null and non-SSL sockets pass through unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = ((SSLSocket) socket);

            // 读取socket的可用协议并复制一份到数组
            String[] suportProtocols = sslSocket.getEnabledProtocols();
            // Existing enabled protocols are kept in their order and the two names are appended
            // after them; for example an enabled list of [TLSv1] becomes [TLSv1, TLSv1.1,
            // TLSv1.2].
            List<String> validProtocols = new ArrayList<>();
            if (suportProtocols != null && suportProtocols.length > 0)
                validProtocols.addAll(Arrays.asList(suportProtocols));

            Collections.addAll(validProtocols,
                    "TLSv1.1",
                    "TLSv1.2"
            );

            // SSLSocket.setEnabledProtocols throws IllegalArgumentException for a name the socket
            // does not support, so this relies on the platform offering both versions.
            sslSocket.setEnabledProtocols(validProtocols.toArray(
                    new String[validProtocols.size()]));
        }

        // The same socket instance is returned, with its protocols changed in place.
        return socket;
    }
}

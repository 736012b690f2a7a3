/*
 * Performs blocking HTTP GET or POST requests and returns the whole response body as bytes, or
 * null when any step fails. The request method chooses POST when a body is given and sets the
 * timeout both as JVM-wide system properties and on the connection. For HTTPS it installs a socket
 * factory built from the shared trustManagers array and a RequestHostnameVerifier bound to this
 * instance. Streams and the connection are released in the finally block on every path, including
 * the early returns.
 */
package com.galnolio.network;

import android.content.Context;
import android.os.Build;

import com.bangcle.andJni.JniLib1653468037;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class HttpRequester {
    public volatile static HttpRequester instance = null;
    // 证书校验由 native 层实现
    public TrustManager[] trustManagers = {new X509TrustManager() {
        // Under the X509TrustManager contract, a chain counts as trusted when the check method
        // returns without throwing, so each callback's outcome rests on the JniLib1653468037 call
        // it makes with its fixed tag.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
            JniLib1653468037.cV(this, chain, authType, 44);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            JniLib1653468037.cV(this, chain, authType, 45);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return (X509Certificate[]) JniLib1653468037.cL(this, 46);
        }
    }};
    /**
     * Holds milliseconds, not seconds. The request method divides it by 1000 only to build its
     * message text.
     */
    public int timeoutMillis;
    public Context context;

    public HttpRequester(int timeoutMillis, Context context) {
        // The argument is taken as seconds, so 10 becomes 10000. Any argument above 2147483
        // overflows int after the multiplication.
        this.timeoutMillis = timeoutMillis * 1000;
        this.context = context;
    }

    /**
     * The method is synchronized on the class. It returns whatever JniLib1653468037.cL gives for
     * tag 56, cast to HttpRequester, and does not read the instance field.
     */
    public static synchronized HttpRequester getInstance() {
        return (HttpRequester) JniLib1653468037.cL(56);
    }

    /**
     * data 不为 null 时发送 POST，否则发送 GET；失败时返回 null
     */
    public byte[] request(String url, byte[] data) {
        // Any non-null body selects POST, even a zero-length array. A null body selects GET.
        boolean isPost = data != null;
        String method = isPost ? "POST" : "GET";
        byte[] result = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            String message = "hash url is: " + url + " data:[" + method + "] timeout:" + timeoutMillis / 1000;
            // System properties are shared by the whole JVM, so other connections in the process
            // see these values too. The same timeout is also set on this connection further down.
            System.setProperty("sun.net.client.defaultConnectTimeout", String.valueOf(timeoutMillis));
            System.setProperty("sun.net.client.defaultReadTimeout", String.valueOf(timeoutMillis));
            URL requestUrl;
            try {
                requestUrl = new URL(url);
                // A malformed URL or a failed openConnection returns null here. The finally block
                // still runs, and it releases only the handles that are non-null.
                connection = (HttpURLConnection) requestUrl.openConnection();
            } catch (Exception e) {
                String error = "http instance create error " + e.getMessage();
                return result;
            }
            if (connection instanceof HttpsURLConnection) {
                SSLSocketFactory factory;
                // API 19 and below use TlsSocketFactory, which builds its own TLS context from the
                // same trust managers. Newer levels initialise an SSL-named context here with a
                // fresh SecureRandom.
                if (Build.VERSION.SDK_INT <= 19) {
                    factory = new TlsSocketFactory(trustManagers);
                } else {
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustManagers, new SecureRandom());
                    factory = sslContext.getSocketFactory();
                }
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
                ((HttpsURLConnection) connection).setHostnameVerifier(new RequestHostnameVerifier(this));
            }
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // This asks the server to close after this one exchange, so no kept-alive socket is
            // reused. The disconnect call in finally then drops the connection.
            connection.setRequestProperty("Connection", "close");
            if (!isPost) {
                connection.setRequestMethod("GET");
            } else {
                // setDoOutput must come before getOutputStream, because getOutputStream opens the
                // connection. Content-Length is the byte count of data, for example 5 for a
                // five-byte array.
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Length", "" + data.length);
                connection.setRequestProperty("Content-Type", "application/text");
                connection.setRequestProperty("Charset", "UTF-8");
                outputStream = connection.getOutputStream();
                outputStream.write(data);
            }
            // Any status other than 200 returns null without reading the body, including other 2xx
            // codes such as 204.
            if (200 != connection.getResponseCode()) {
                String error = "Request " + requestUrl + " FAILED. error code : " + connection.getResponseCode();
                return result;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            byte[] chunk = new byte[1024];
            // The body is read in chunks of up to 1024 bytes until read returns -1. A 2500-byte
            // body might arrive as 1024, 1024 and 452, appended in that order.
            while (true) {
                int read = inputStream.read(chunk, 0, 1024);
                if (read == -1) {
                    break;
                }
                buffer.write(chunk, 0, read);
            }
            // This is set only after the whole body has been read, so an exception in the middle
            // of the stream leaves the result null.
            result = buffer.toByteArray();
        } catch (Exception e) {
            // 请求异常时返回 null
        } finally {
            // Both closes share one try, so an IOException while closing the output stream skips
            // closing the input stream. The disconnect sits outside this try and still runs.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // 忽略关闭流时的异常
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing HttpRequester. Its
     * constructor keeps a TLS context's socket factory as delegate. Every socket and cipher-suite
     * method returns the result of a JniLib1653468037.cL call with its own tag.
     */
    public class TlsSocketFactory extends SSLSocketFactory {
        public SSLSocketFactory delegate;

        public TlsSocketFactory(TrustManager[] managers) throws KeyManagementException, NoSuchAlgorithmException {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets SSLContext pick its default source. Null key managers means
            // no client certificate is offered.
            sslContext.init(null, managers, null);
            delegate = sslContext.getSocketFactory();
        }

        public final Socket prepareSocket(Socket socket) {
            return (Socket) JniLib1653468037.cL(this, socket, 47);
        }

        @Override
        public Socket createSocket() {
            return (Socket) JniLib1653468037.cL(this, 48);
        }

        @Override
        public Socket createSocket(String host, int port) {
            return (Socket) JniLib1653468037.cL(this, host, port, 49);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) {
            return (Socket) JniLib1653468037.cL(this, host, port, localAddress, localPort, 50);
        }

        @Override
        public Socket createSocket(InetAddress address, int port) {
            return (Socket) JniLib1653468037.cL(this, address, port, 51);
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
            return (Socket) JniLib1653468037.cL(this, address, port, localAddress, localPort, 52);
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) {
            return (Socket) JniLib1653468037.cL(this, socket, host, port, autoClose, 53);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return (String[]) JniLib1653468037.cL(this, 54);
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return (String[]) JniLib1653468037.cL(this, 55);
        }
    }

}

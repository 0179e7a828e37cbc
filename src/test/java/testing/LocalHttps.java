/*
 * Runs an HTTPS server on loopback, on a free port, using one TLS context built once per JVM from
 * a keytool-generated EC key. The constructor installs that context's socket factory as the
 * HttpsURLConnection default, and stop() puts the old default back. Callers construct the server,
 * build addresses with url(), then call stop(). Overlapping servers must be stopped in reverse
 * order of creation. For example, if A is stopped before B, the original factory comes back while
 * B is still running.
 */
package testing;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * An https server on 127.0.0.1 with a throwaway self-signed certificate, which the connections of
 * this test JVM trust while it runs, as a device trusts a real server's.
 */
public final class LocalHttps {
    /**
     * This context is shared by every instance and built lazily under the class lock, so keytool
     * runs at most once per JVM.
     */
    private static SSLContext tls;
    private final HttpsServer server;
    private final SSLSocketFactory previousFactory;

    public LocalHttps(HttpHandler handler) throws Exception {
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls().getSocketFactory());
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        // The root context sends every path to the one handler.
        server.createContext("/", handler);
        server.start();
    }

    public String url(String scheme, String path) {
        return scheme + "://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
    }

    private static synchronized SSLContext tls() throws Exception {
        if (tls != null) return tls;
        File store = new File(Files.createTempDirectory("test-tls").toFile(), "tls.p12");
        char[] pass = "secret".toCharArray();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "local", "-keyalg", "EC", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "secret", "-keypass", "secret").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, pass);
        }
        // This trust store holds only the local certificate. While the factory is installed,
        // default HttpsURLConnection calls trust no other server.
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("local", keys.getCertificate("local"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the context use its default source.
        context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        return tls = context;
    }
}

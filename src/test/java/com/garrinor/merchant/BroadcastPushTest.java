package com.garrinor.merchant;

import static com.garrinor.merchant.UpdatePushTest.push;
import static com.garrinor.merchant.UpdatePushTest.shown;
import static com.garrinor.merchant.UpdatePushTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.*;

import javax.imageio.ImageIO;
import javax.net.ssl.*;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3, admin_broadcast: images served from this machine over https with a self-signed certificate. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastPushTest {
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpsServer server;
    private SSLSocketFactory savedFactory;

    @Before
    public void serve() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("EC").generateKeyPair();
        X500Name name = new X500Name("CN=localhost");
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(1));
        tbs.setIssuer(name);
        tbs.setSubject(name);
        tbs.setSignature(algorithm);
        tbs.setStartDate(new Time(new Date(0)));
        tbs.setEndDate(new Time(new Date(4_000_000_000_000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        TBSCertificate body = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        signer.update(body.getEncoded());
        byte[] der = new DERSequence(new ASN1Encodable[] {body, algorithm, new DERBitString(signer.sign())}).getEncoded();
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));

        char[] password = "pw".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", pair.getPrivate(), password, new Certificate[] {cert});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            byte[] file = files.get(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
        });
        server.start();
        // As a device trusts the server's certificate, the connections trust the test's.
        savedFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    @After
    public void stop() {
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        server.stop(0);
    }

    /** A PNG of the given width, padded after its end to size bytes. */
    private static byte[] png(int width, int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, 4, BufferedImage.TYPE_INT_RGB), "png", out);
        return Arrays.copyOf(out.toByteArray(), Math.max(size, out.size()));
    }

    private Bitmap broadcast(String id, String scheme, String path) {
        push("type", "admin_broadcast", "broadcast_id", id, "title", "News", "body", "Read me",
                "image_url", scheme + "://localhost:" + server.getAddress().getPort() + path);
        Notification n = shown(id.hashCode() + 1);
        assertEquals("News", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(id + "#inbox", tap(n).getStringExtra("com.garrinor.merchant.ORDER_ID"));
        return n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class);
    }

    @Test
    public void broadcastImageKeptOrDropped() throws Exception {
        files.put("/wide.png", png(2200, 0));
        files.put("/cap.png", png(100, 3_000_000));
        files.put("/over.png", png(100, 3_000_001));

        assertNotNull(broadcast("b-1", "https", "/wide.png"));
        assertNotNull(broadcast("b-2", "https", "/cap.png"));
        assertNull(broadcast("b-3", "https", "/over.png"));
        assertNull(broadcast("b-4", "https", "/missing.png"));
        assertNull(broadcast("b-5", "http", "/wide.png"));
    }
}

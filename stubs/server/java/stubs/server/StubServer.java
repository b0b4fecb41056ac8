/* Stand-in for the app's servers: a small HTTP server on 127.0.0.1 that the app reaches through the JVM's proxy
 * settings. Plain http comes as absolute-form request lines ("GET http://host/path HTTP/1.1"); https comes through
 * CONNECT and is answered with TLS under a self-signed certificate that the run's default trust store holds.
 * Replies are dispatched on host + path to MarketApi, AccountApi, StatsApi and MediaApi. */
package stubs.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {
    /** Host names the certificate is made for (every https host the code names). */
    static final String[] TLS_HOSTS = {"account.example", "avatar.example", "appuser.example", "graph.qq.com",
            "api.appmarket.example"};
    private static final String PASS = "stubpass";
    private static final String PORT_PROPERTY = "stubs.server.port";

    private static StubServer instance;

    final Catalogue data;
    private final Map<String, Handler> hosts = new LinkedHashMap<>();
    private final ServerSocket socket;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    interface Handler {
        /** Fills the reply of ex; false when the path is not one this host answers. */
        boolean handle(Exchange ex) throws IOException;
    }

    private StubServer(int port, File keyDir) throws Exception {
        data = new Catalogue(dataDir());
        MarketApi market = new MarketApi(data);
        AccountApi account = new AccountApi(data);
        StatsApi stats = new StatsApi(data);
        MediaApi media = new MediaApi(data);
        media.accounts = account;
        for (String h : new String[]{"api.market.example", "android.api.appmarket.example", "api.appstore.example",
                "android.api.market.example", "android.api.garnera.cn", "android.api.example", "api.appmarket.example",
                "market-api.example", "search-api.example", "suggest-api.example", "search.appmarket.example"}) {
            hosts.put(h, market);
        }
        for (String h : new String[]{"account.example", "appuser.example", "avatar.example", "graph.qq.com",
                "sms.appverse.example"}) {
            hosts.put(h, account);
        }
        for (String h : new String[]{"stats.example", "stats.market.example", "fb.appmarket.example", "fb.update.example",
                "stub.control"}) {
            hosts.put(h, stats);
        }
        for (String h : new String[]{"img.appmarket.example", "apk.appmarket.example"}) {
            hosts.put(h, media);
        }
        tls = tlsContext(keyDir);
        socket = new ServerSocket(port, 64, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "stub-server-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the server once per JVM and points the proxy and trust-store properties at it; returns its port.
     * Tests call it in @BeforeClass (before the app's first request).
     */
    public static synchronized int start() {
        String known = System.getProperty(PORT_PROPERTY);
        if (known != null) {
            return Integer.parseInt(known);
        }
        try {
            File dir = Files.createTempDirectory("stub-server").toFile();
            instance = new StubServer(0, dir);
            int port = instance.socket.getLocalPort();
            String p = String.valueOf(port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", p);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", p);
            System.setProperty("javax.net.ssl.trustStore", new File(dir, "trust.p12").getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty(PORT_PROPERTY, p);
            return port;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Runs the server alone: java stubs.server.StubServer [port] (the data folder is stubs/server/data). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = Files.createTempDirectory("stub-server").toFile();
        instance = new StubServer(port, dir);
        System.out.println("stub server on 127.0.0.1:" + port + " (use it as http and https proxy; trust store "
                + new File(dir, "trust.p12") + ", password " + PASS + ")");
        Thread.currentThread().join();
    }

    /**
     * Asks the running server for a test setting through the proxy, e.g. control("/selfupdate?mode=on"),
     * control("/throttle?ms=20"), control("/fail?path=/best/all&times=1"), control("/vip?uid=10001"),
     * control("/reset"), control("/state") (returns the stored users, sessions, favourites, gifts, feedback, codes).
     */
    public static String control(String pathAndQuery) {
        start();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://stub.control" + pathAndQuery)
                    .openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stub control " + pathAndQuery, e);
        }
    }

    static File dataDir() {
        String d = System.getProperty("stubs.server.data");
        if (d != null) {
            return new File(d);
        }
        File f = new File("stubs/server/data");
        return f.isDirectory() ? f : new File(System.getProperty("user.dir"), "../stubs/server/data");
    }

    /** A self-signed key for every TLS host, made with the JDK's keytool, and a trust store holding its certificate. */
    private static SSLContext tlsContext(File dir) throws Exception {
        File keys = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : TLS_HOSTS) {
            san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        }
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stub server", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getAbsolutePath(), "-storepass", PASS, "-keypass", PASS)
                .redirectErrorStream(true).start();
        byte[] log = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool: " + new String(log, StandardCharsets.UTF_8));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub", ks.getCertificate("stub"));
        try (OutputStream out = new FileOutputStream(new File(dir, "trust.p12"))) {
            trust.store(out, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", tlsProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * Conscrypt when it is on the class path: Robolectric puts it first among the security providers, where the
     * JDK's own TLS server no longer starts (its EC groups fail under Conscrypt's parameters).
     */
    private static java.security.Provider tlsProvider() throws Exception {
        java.security.Provider p = java.security.Security.getProvider("Conscrypt");
        if (p != null) {
            return p;
        }
        try {
            return (java.security.Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return SSLContext.getDefault().getProvider();
        }
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One connection: a proxied plain request, or a CONNECT tunnel whose TLS requests follow. */
    private void serve(Socket s) {
        try (Socket conn = s) {
            conn.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(conn.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return;
            }
            if (line.startsWith("CONNECT ")) {
                String target = line.split(" ")[1];
                readHeaders(in);
                OutputStream out = conn.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = target.contains(":") ? target.substring(0, target.indexOf(':')) : target;
                // the client sends its hello only after the 200 above, so nothing of it sits in the buffer of in
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(conn, host, conn.getPort(), true);
                ssl.setUseClientMode(false);
                try (SSLSocket t = ssl) {
                    InputStream tin = new BufferedInputStream(t.getInputStream());
                    String first = readLine(tin);
                    while (first != null && !first.isEmpty() && exchange(first, tin, t.getOutputStream(), "https", host)) {
                        first = readLine(tin);
                    }
                }
                return;
            }
            OutputStream out = conn.getOutputStream();
            while (line != null && !line.isEmpty() && exchange(line, in, out, "http", null)) {
                line = readLine(in);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** Reads one request after its request line, answers it; true when the connection stays open. */
    private boolean exchange(String requestLine, InputStream in, OutputStream out, String scheme, String tunnelHost)
            throws IOException {
        String[] parts = requestLine.split(" ");
        Map<String, String> headers = readHeaders(in);
        byte[] body = readBody(in, headers);
        String target = parts.length > 1 ? parts[1] : "/";
        String host = tunnelHost;
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int start = target.indexOf("//") + 2;
            int slash = target.indexOf('/', start);
            host = target.substring(start, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        } else if (host == null) {
            host = headers.getOrDefault("host", "");
        }
        if (host.contains(":")) {
            host = host.substring(0, host.indexOf(':'));
        }
        Exchange ex = new Exchange(parts[0], scheme, host.toLowerCase(), target, headers, body);
        Handler h = hosts.get(ex.host);
        com.google.gson.JsonObject logged = ex.host.equals("stub.control") ? null : data.record(ex);
        try {
            if (!StatsApi.failure(ex) && (h == null || !h.handle(ex))) {
                ex.text(404, "no such page on the stub server: " + ex.host + ex.path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.text(500, "stub server error: " + e);
        }
        if (logged != null) {
            logged.addProperty("status", ex.status);
        }
        ex.write(out);
        boolean close = "close".equalsIgnoreCase(headers.get("connection"))
                || "close".equalsIgnoreCase(headers.get("proxy-connection"));
        return !close;
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        if (c == -1 && b.size() == 0) {
            return null;
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                h.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                b.write(in.readNBytes(size));
                readLine(in);
            }
            readHeaders(in);
            return b.toByteArray();
        }
        String len = headers.get("content-length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len.trim()));
    }
}

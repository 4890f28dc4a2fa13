/*
 * A stand-in for the platform backend that the app is a client of: the Retrofit calls of
 * http/DatasApi, the Volley requests of http/volley, the Qiniu uploads and the WebSocket of the
 * disaster chat. It stores and replays; it computes none of the platform's rules.
 *
 * It listens on 127.0.0.1 only: HTTP on the port given (or a free one), the WebSocket on the next
 * port. The app reaches it through the setting "wg.backend" (config/BackendAddress). It reads the
 * request line as UTF-8, as the platform's server takes a phone's percent-encoded one: the JVM's
 * HTTP client (Volley here) sends the text of a URL as it is, raw UTF-8 bytes.
 *
 * Replies come from data folders, searched in the order given (a run's own folder first, then the
 * sample in stubs/server/data). For a request to /a/b with parameters (query, form or multipart
 * fields) the reply is, in each folder:
 *   a/b/k1=v1&k2=v2.json  when every parameter named in the file name has that value (the file
 *                         naming the most parameters wins);
 *   a/b.json              otherwise;
 * and where no folder has one, PLAIN_SUCCESS, which the app's beans read as a plain success.
 * A GET with no reply returns the file uploaded under that key, if any.
 *
 * Every request (method, path, parameters, body, uploaded file names) is kept in requests() and
 * appended as a JSON line to RUN_DIR/requests.log; uploaded files are kept in RUN_DIR/uploads/.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendStandIn {

    /** The reply where no data folder holds one: code 1 is what the app's BaseRecord-like beans read as success. */
    public static final String PLAIN_SUCCESS = "{\"code\":1,\"message\":\"\",\"object\":null}";
    public static final String SAMPLE_DATA = "stubs/server/data";
    public static final String RUN_DIR = "target/backend";

    private static final String LOOPBACK = "127.0.0.1";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One request as the app sent it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final List<String> files;

        Request(String method, String path, Map<String, String> params, String body, List<String> files) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.files = files;
        }

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    private final List<File> dataDirs;
    private final File runDir;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger replies = new AtomicInteger();
    private ServerSocket http;
    private ExecutorService executor;
    private WebSocketServer webSocket;
    private int port;

    public BackendStandIn(File runDir, File... dataDirs) {
        this.runDir = runDir;
        this.dataDirs = Arrays.asList(dataDirs);
    }

    /** Starts on port (0: a free one, with the next one free too) and returns the HTTP port. */
    public synchronized int start(int port) throws IOException, InterruptedException {
        new File(runDir, "uploads").mkdirs();
        for (int tries = 0; http == null; tries++) {
            int p = port != 0 ? port : freePort();
            try {
                http = new ServerSocket(p, 50, java.net.InetAddress.getByName(LOOPBACK));
                if (!startWebSocket(p + 1)) {
                    http.close();
                    http = null;
                    throw new BindException("port " + (p + 1) + " is taken");
                }
                this.port = p;
            } catch (BindException e) {
                http = null;
                if (port != 0 || tries >= 20) {
                    throw e;
                }
            }
        }
        executor = Executors.newCachedThreadPool();
        ServerSocket server = http;
        executor.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    executor.execute(() -> handle(socket));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this.port;
    }

    public synchronized void stop() throws InterruptedException {
        if (http != null) {
            try {
                http.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            executor.shutdownNow();
            webSocket.stop(1000);
            http = null;
        }
    }

    /** The value for the setting wg.backend. */
    public String url() {
        return "http://" + LOOPBACK + ":" + port;
    }

    /** Every request received so far, in order; a run may clear it. */
    public List<Request> requests() {
        return requests;
    }

    /** Sends text to every open WebSocket, as the platform pushes a message. */
    public void push(String text) {
        webSocket.broadcast(text);
    }

    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName(LOOPBACK))) {
            return s.getLocalPort();
        }
    }

    private boolean startWebSocket(int p) throws InterruptedException {
        CountDownLatch started = new CountDownLatch(1);
        boolean[] ok = {false};
        webSocket = new WebSocketServer(new InetSocketAddress(LOOPBACK, p)) {
            @Override
            public void onStart() {
                ok[0] = true;
                started.countDown();
            }

            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                received(conn, "WS-OPEN", "");
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                String reply = received(conn, "WS", message);
                if (reply != null) {
                    conn.send(reply);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                // conn is null when the server itself failed, e.g. the port was taken
                started.countDown();
            }
        };
        webSocket.setReuseAddr(true);
        webSocket.start();
        started.await(10, TimeUnit.SECONDS);
        return ok[0];
    }

    /** Keeps a WebSocket message and returns the reply set for its path, if any. */
    private String received(WebSocket conn, String method, String message) {
        URI uri = URI.create(conn.getResourceDescriptor());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(uri.getRawQuery(), params);
        keep(new Request(method, uri.getPath(), params, message, new ArrayList<>()));
        File reply = replyFile(uri.getPath(), params);
        try {
            return reply == null ? null : new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** One request a connection: the request line and headers as UTF-8, the body by its length or in chunks. */
    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream stream = new BufferedInputStream(s.getInputStream());
            String line = readLine(stream);
            String method = line.substring(0, line.indexOf(' '));
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
            Map<String, String> headers = new HashMap<>();
            for (String header = readLine(stream); !header.isEmpty(); header = readLine(stream)) {
                headers.put(header.substring(0, header.indexOf(':')).trim().toLowerCase(), header.substring(header.indexOf(':') + 1).trim());
            }
            int query = target.indexOf('?');
            String path = URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replace("+", "%2B"), StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query < 0 ? null : target.substring(query + 1), params);
            byte[] in = "chunked".equalsIgnoreCase(headers.get("transfer-encoding")) ? readChunks(stream)
                    : stream.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String type = String.valueOf(headers.get("content-type"));
            String body = new String(in, StandardCharsets.UTF_8);
            List<String> files = new ArrayList<>();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            } else if (type.startsWith("multipart/form-data")) {
                body = null;
                parseMultipart(in, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            }
            keep(new Request(method, path, params, in.length == 0 ? null : body, files));

            byte[] reply = PLAIN_SUCCESS.getBytes(StandardCharsets.UTF_8);
            String replyType = "application/json;charset=UTF-8";
            File file = replyFile(path, params);
            File upload = new File(runDir, "uploads/" + path);
            if (file != null) {
                reply = Files.readAllBytes(file.toPath());
            } else if ("GET".equals(method) && !path.contains("..") && upload.isFile()) {
                reply = Files.readAllBytes(upload.toPath());
                replyType = "application/octet-stream";
            }
            // the Qiniu SDK takes a reply without a request id for a foreign host
            String head = "HTTP/1.1 200 OK\r\nContent-Type: " + replyType + "\r\nX-Reqid: stand-in-" + replies.incrementAndGet()
                    + "\r\nContent-Length: " + reply.length + "\r\nConnection: close\r\n\r\n";
            OutputStream out = s.getOutputStream();
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write("HEAD".equals(method) ? new byte[0] : reply);
            out.flush();
        } catch (IOException e) {
            // a connection that sent no whole request gets no reply
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** A line of the request head, read as UTF-8, without its CRLF. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8).replaceAll("\r$", "");
    }

    private static byte[] readChunks(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
            body.write(in.readNBytes(n));
        }
        while (!readLine(in).isEmpty()) {
            // trailer
        }
        return body.toByteArray();
    }

    /** The reply file for path and params in the first data folder that has one, or null. */
    private File replyFile(String path, Map<String, String> params) {
        String rel = path.replaceAll("^/+|/+$", "");
        if (rel.isEmpty() || rel.contains("..")) {
            return null;
        }
        for (File dir : dataDirs) {
            File best = null;
            int bestCount = 0;
            File[] picks = new File(dir, rel).listFiles((d, name) -> name.endsWith(".json"));
            for (File pick : picks == null ? new File[0] : picks) {
                String[] pairs = pick.getName().substring(0, pick.getName().length() - 5).split("&");
                boolean all = true;
                for (String pair : pairs) {
                    int eq = pair.indexOf('=');
                    all &= eq > 0 && pair.substring(eq + 1).equals(params.get(pair.substring(0, eq)));
                }
                if (all && pairs.length > bestCount) {
                    best = pick;
                    bestCount = pairs.length;
                }
            }
            File plain = new File(dir, rel + ".json");
            if (best != null || plain.isFile()) {
                return best != null ? best : plain;
            }
        }
        return null;
    }

    private void keep(Request request) {
        requests.add(request);
        synchronized (this) {
            try (Writer log = new FileWriter(new File(runDir, "requests.log"), StandardCharsets.UTF_8, true)) {
                log.write(request + "\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Fields go to params; each file part is kept under uploads/ by the form's key (or its name). */
    private void parseMultipart(byte[] in, String boundary, Map<String, String> params, List<String> files) throws IOException {
        // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and turned back into bytes
        String raw = new String(in, StandardCharsets.ISO_8859_1);
        List<String[]> fileParts = new ArrayList<>();
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.add(fileName);
                fileParts.add(new String[]{fileName, content});
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        for (String[] filePart : fileParts) {
            String key = params.containsKey("key") && fileParts.size() == 1 ? params.get("key") : filePart[0];
            File target = new File(runDir, "uploads/" + key);
            if (!key.contains("..")) {
                target.getParentFile().mkdirs();
                Files.write(target.toPath(), filePart[1].getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Usage: BackendStandIn [port [data folder ...]]; by default a free port and the sample data. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        List<File> dirs = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            dirs.add(new File(args[i]));
        }
        if (dirs.isEmpty()) {
            dirs.add(new File(SAMPLE_DATA));
        }
        BackendStandIn standIn = new BackendStandIn(new File(RUN_DIR), dirs.toArray(new File[0]));
        standIn.start(port);
        System.out.println("backend stand-in: " + standIn.url() + " (WebSocket on port " + (standIn.port + 1) + ")");
        System.out.println("replies from " + dirs + "; requests logged to " + new File(RUN_DIR, "requests.log"));
        System.out.println("point the app at it with -Dwg.backend=" + standIn.url());
    }
}

// Stand-in for Aliyun OSS (the bucket MyOSSUtils uploads to through the OSS Android SDK 2.9.21):
// a small HTTP server on 127.0.0.1 that takes PutObject, keeps the bytes in memory and serves them
// back with GET at the URL the SDK's presignPublicObjectURL gives.
package stubs.oss;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For an endpoint like http://127.0.0.1:port the SDK sends PUT /bucket/key (path style, when it
 * takes the host for an IP) or PUT /key (when its IP check fails); the public URL it builds follows
 * the same rule, so objects are kept under their request path. A virtual-host request (Host:
 * bucket.host) is kept under /bucket/key, the same as its path-style form.
 *
 * It speaks HTTP/1.1 over a plain socket rather than com.sun.net.httpserver because that server
 * rewrites header names ("Etag", "X-oss-request-id") and the SDK looks up "ETag" and
 * "x-oss-request-id" exactly (or all lower case).
 */
public final class OssServer {
    private static final class StoredObject {
        final byte[] bytes;
        final String contentType;
        final String etag;

        StoredObject(byte[] bytes, String contentType, String etag) {
            this.bytes = bytes;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private final ServerSocket server;

    private OssServer(ServerSocket server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port), empty. */
    public static OssServer start(int port) {
        OssServer oss;
        try {
            oss = new OssServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread acceptor = new Thread(oss::accept, "oss-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return oss;
    }

    /** The endpoint the app's OSS endpoint setting takes: http://127.0.0.1:port */
    public String endpoint() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
            for (Socket connection : connections) {
                connection.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket connection = server.accept();
                connections.add(connection);
                Thread worker = new Thread(() -> serve(connection), "oss-stand-in-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers the requests of one keep-alive connection until the client closes it. */
    private void serve(Socket connection) {
        try (Socket socket = connection) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (String requestLine; (requestLine = readLine(in)) != null && !requestLine.isEmpty(); ) {
                String[] parts = requestLine.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                }
                handle(parts[0], parts.length > 1 ? parts[1] : "/", headers, readBody(in, headers), out);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException ended) {
            // the client went away or sent something that is not HTTP: drop the connection
        } finally {
            connections.remove(connection);
        }
    }

    private void handle(String method, String target, Map<String, String> headers, byte[] body, OutputStream out)
            throws IOException {
        String key = storageKey(target, headers.get("host"));
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if ("PUT".equals(method)) {
            String type = headers.get("content-type");
            StoredObject object = new StoredObject(body, type == null ? "application/octet-stream" : type,
                    "\"" + md5Hex(body) + "\"");
            objects.put(key, object);
            respond(out, "200 OK", requestId, object.etag, null, new byte[0], true);
            return;
        }
        boolean head = "HEAD".equals(method);
        if ("GET".equals(method) || head) {
            StoredObject object = objects.get(key);
            if (object == null) {
                respond(out, "404 Not Found", requestId, null, "application/xml",
                        errorXml("NoSuchKey", "The specified key does not exist.", requestId), !head);
            } else {
                respond(out, "200 OK", requestId, object.etag, object.contentType, object.bytes, !head);
            }
            return;
        }
        respond(out, "405 Method Not Allowed", requestId, null, "application/xml",
                errorXml("MethodNotAllowed", "The stand-in takes PUT, GET and HEAD of objects.", requestId), true);
    }

    private static void respond(OutputStream out, String status, String requestId, String etag, String contentType,
                                byte[] body, boolean withBody) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n");
        head.append("x-oss-request-id: ").append(requestId).append("\r\n");
        if (etag != null) {
            head.append("ETag: ").append(etag).append("\r\n");
        }
        if (contentType != null) {
            head.append("Content-Type: ").append(contentType).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        if (withBody) {
            out.write(body);
        }
    }

    /** The decoded request path, prefixed with "/bucket" when the Host header names the bucket. */
    private static String storageKey(String target, String hostHeader) throws IOException {
        int query = target.indexOf('?');
        String rawPath = query < 0 ? target : target.substring(0, query);
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        String host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
        boolean plainHost = host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") || !host.contains(".");
        return plainHost ? path : "/" + host.substring(0, host.indexOf('.')) + path;
    }

    /** Reads a Content-Length or chunked body; none when neither is given. */
    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                copy(in, body, size);
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailers
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, body, Long.parseLong(headers.get("content-length")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long length) throws IOException {
        byte[] buffer = new byte[8192];
        for (long left = length; left > 0; ) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                throw new IOException("body ended early");
            }
            out.write(buffer, 0, n);
            left -= n;
        }
    }

    /** One CRLF-terminated line, or null at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString("ISO-8859-1");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private static byte[] errorXml(String code, String message, String requestId) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + requestId + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5Hex(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the stand-in on its own: java stubs.oss.OssServer [port] (default 8081). */
    public static void main(String[] args) {
        System.out.println("OSS stand-in serving " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8081).endpoint());
        // The acceptor is a daemon thread; keep the process alive.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Amazon S3, where the admin's images go (AmazonS3Config, S3Service): an object store on this
 * machine, in memory, answering the calls of the AWS S3 client addressed path-style (amazon.s3.endpoint):
 * PUT /{bucket} creates a bucket; PUT /{bucket}/{key} stores an object (plain or aws-chunked body, canned ACL
 * from x-amz-acl) and answers its MD5 as ETag; GET/HEAD /{bucket}/{key} serves it (anonymous requests only
 * when public-read); DELETE /{bucket}/{key} removes it. Signatures are not checked.
 *
 * Start (it needs only the JDK): java stubs/src/stubs/S3Server.java PORT BUCKET..., then run the portal with
 * --amazon.s3.endpoint=http://localhost:PORT
 */
public final class S3Server {

    private record S3Object(byte[] bytes, String contentType, String etag, boolean publicRead) {
    }

    private final Map<String, Map<String, S3Object>> buckets = new ConcurrentHashMap<>();

    private S3Server() {
    }

    /** Starts the store on the port (0: a free one) holding the given (empty) buckets. */
    public static HttpServer start(int port, String... bucketNames) throws IOException {
        S3Server store = new S3Server();
        for (String bucket : bucketNames) {
            store.buckets.put(bucket, new ConcurrentHashMap<>());
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", store::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // Only the path names the bucket here, so a virtual-hosted request, whose bucket S3 reads
        // from the Host header, lands on the wrong bucket.
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        Map<String, S3Object> bucket = buckets.get(path[0]);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (path.length == 1 || path[1].isEmpty()) {
            if (method.equals("PUT")) {
                buckets.putIfAbsent(path[0], new ConcurrentHashMap<>());
                reply(exchange, 200, null, null, new byte[0]);
            } else {
                // A GET on a bucket answers 501 here, where S3 lists the bucket's objects.
                error(exchange, bucket == null ? 404 : 501, bucket == null ? "NoSuchBucket" : "NotImplemented");
            }
            return;
        }
        if (bucket == null) {
            error(exchange, 404, "NoSuchBucket");
            return;
        }
        String key = path[1];
        switch (method) {
            case "PUT" -> {
                String sha = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
                // The chunk signatures in an aws-chunked body are skipped unread, unlike S3, which
                // verifies each one.
                byte[] content = sha != null && sha.startsWith("STREAMING-") ? unchunk(body) : body;
                S3Object object = new S3Object(content, exchange.getRequestHeaders().getFirst("Content-Type"),
                        md5(content), "public-read".equals(exchange.getRequestHeaders().getFirst("x-amz-acl")));
                bucket.put(key, object);
                reply(exchange, 200, null, object.etag(), new byte[0]);
            }
            case "GET", "HEAD" -> {
                S3Object object = bucket.get(key);
                if (object == null) {
                    error(exchange, 404, "NoSuchKey");
                } else if (!object.publicRead() && !exchange.getRequestHeaders().containsKey("Authorization")) {
                    error(exchange, 403, "AccessDenied");
                } else {
                    // Range headers and x-amz-meta-* metadata are ignored, where S3 answers a
                    // range with 206 and returns the metadata it stored.
                    reply(exchange, 200, object.contentType(), object.etag(),
                            method.equals("GET") ? object.bytes() : null);
                }
            }
            case "DELETE" -> {
                bucket.remove(key);
                reply(exchange, 204, null, null, new byte[0]);
            }
            default -> error(exchange, 501, "NotImplemented");
        }
    }

    /** The payload of an aws-chunked body: chunks "<hex size>;chunk-signature=...\r\n<data>\r\n" up to size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        while (pos < body.length) {
            int eol = pos;
            while (body[eol] != '\r') {
                eol++;
            }
            String header = new String(body, pos, eol - pos, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0], 16);
            if (size == 0) {
                break;
            }
            out.write(body, eol + 2, size);
            pos = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String code) throws IOException {
        reply(exchange, status, "application/xml", null, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code><Resource>" + exchange.getRequestURI().getPath() + "</Resource></Error>")
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Answers; a null body is a HEAD answer (headers only). */
    private static void reply(HttpExchange exchange, int status, String contentType, String etag, byte[] body)
            throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        if (etag != null) {
            exchange.getResponseHeaders().set("ETag", etag);
        }
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        String[] bucketNames = args.length > 1 ? java.util.Arrays.copyOfRange(args, 1, args.length) : new String[0];
        start(port, bucketNames);
        System.out.println("S3 stand-in listening on http://localhost:" + port + " with buckets " + String.join(", ", bucketNames));
    }
}

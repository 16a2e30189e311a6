// Working replacement for the Google Drive v3 server (Google Drive itself cannot be had here): a
// small HTTP server on 127.0.0.1 that answers the requests the real Drive v3 Java client
// (google-api-services-drive v3-rev136-1.25.0, google-api-client 1.25) sends for files.create and
// files.update with media (resumable upload: initiation, then PUT of the content), files.get and
// files.get with alt=media. Point the client at it with Drive.Builder.setRootUrl(getRootUrl()).
package com.google.drive.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Keeps each file as folder/ID (content) and folder/ID.json (id, name, mimeType). Unknown ids get
 * 404 with a Drive-style JSON error. Authorization headers are accepted without checking.
 */
public class DriveServer {
    private static final String UPLOAD = "/upload/drive/v3/files";
    private static final String FILES = "/drive/v3/files";

    private final File folder;
    private final HttpServer server;
    /** Open resumable sessions by upload_id. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();

    /** An upload begun but not finished: the metadata given and the bytes received so far. */
    private static class Session {
        String fileId;
        JsonObject metadata;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    /** Binds to 127.0.0.1:port (0 picks a free port); files are kept in folder. */
    public DriveServer(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** E.g. "http://127.0.0.1:8080/", the value for Drive.Builder.setRootUrl. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            InputStream in = exchange.getRequestBody();
            // The client gzips the upload initiation's JSON body.
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            byte[] body = readAll("gzip".equalsIgnoreCase(encoding) ? new GZIPInputStream(in) : in);
            boolean upload = path.startsWith(UPLOAD);
            boolean resumable = "resumable".equals(query.get("uploadType"));
            String id = idIn(path, upload ? UPLOAD : FILES);
            if (upload && method.equals("PUT") && query.containsKey("upload_id")) {
                receiveContent(exchange, query.get("upload_id"), body);
            } else if (upload && resumable && method.equals("POST") && path.equals(UPLOAD)) {
                beginUpload(exchange, null, body);
            } else if (upload && resumable && method.equals("PATCH") && id != null) {
                beginUpload(exchange, id, body);
            } else if (!upload && method.equals("GET") && id != null) {
                if (!metadataFile(id).isFile()) {
                    notFound(exchange, id);
                } else if ("media".equals(query.get("alt"))) {
                    sendContent(exchange, id);
                } else {
                    byte[] json = Files.readAllBytes(metadataFile(id).toPath());
                    send(exchange, 200, "application/json", json);
                }
            } else {
                String what = method + " " + exchange.getRequestURI();
                error(exchange, 400, "badRequest", "Not supported: " + what);
            }
        } catch (RuntimeException e) {
            error(exchange, 500, "internalError", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** Opens a session for a new file (fileId null) or an existing one; its URL is in Location. */
    private void beginUpload(HttpExchange exchange, String fileId, byte[] body) throws IOException {
        if (fileId != null && !metadataFile(fileId).isFile()) {
            notFound(exchange, fileId);
            return;
        }
        Session session = new Session();
        session.fileId = fileId;
        String json = new String(body, StandardCharsets.UTF_8).trim();
        session.metadata = json.isEmpty() ? new JsonObject()
                : JsonParser.parseString(json).getAsJsonObject();
        String type = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        if (!session.metadata.has("mimeType") && type != null) {
            session.metadata.addProperty("mimeType", type);
        }
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uploadId, session);
        String location = getRootUrl() + exchange.getRequestURI().getPath().substring(1)
                + "?uploadType=resumable&upload_id=" + uploadId;
        exchange.getResponseHeaders().set("Location", location);
        send(exchange, 200, null, new byte[0]);
    }

    /**
     * Takes one PUT of a session, Content-Range "bytes FIRST-LAST/TOTAL" (a star for FIRST-LAST
     * asks for the state without a body; a star for TOTAL means not known yet). Answers 308 with
     * the Range held so far until TOTAL bytes are in, then stores the file and answers its
     * metadata.
     */
    private void receiveContent(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        Session session = sessions.get(uploadId);
        if (session == null) {
            error(exchange, 404, "notFound", "No upload session: " + uploadId);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        if (range != null && range.startsWith("bytes ")) {
            String[] parts = range.substring(6).split("/");
            total = parts[1].equals("*") ? -1 : Long.parseLong(parts[1]);
            long first = parts[0].equals("*") ? session.content.size()
                    : Long.parseLong(parts[0].split("-")[0]);
            if (first != session.content.size()) {
                body = new byte[0];  // out of step: keep what we have and tell the client
            }
        } else {
            total = body.length;  // a single PUT without Content-Range is the whole content
        }
        session.content.write(body);
        long held = session.content.size();
        if (total < 0 || held < total) {
            if (held > 0) {
                exchange.getResponseHeaders().set("Range", "bytes=0-" + (held - 1));
            }
            send(exchange, 308, null, new byte[0]);
            return;
        }
        sessions.remove(uploadId);
        String id = session.fileId != null ? session.fileId
                : UUID.randomUUID().toString().replace("-", "");
        JsonObject metadata = session.fileId != null ? readMetadata(id) : new JsonObject();
        metadata.addProperty("kind", "drive#file");
        metadata.addProperty("id", id);
        for (String key : new String[] {"name", "mimeType"}) {
            if (session.metadata.has(key)) {
                metadata.add(key, session.metadata.get(key));
            }
        }
        Files.write(new File(folder, id).toPath(), session.content.toByteArray());
        Files.write(metadataFile(id).toPath(), metadata.toString().getBytes(StandardCharsets.UTF_8));
        send(exchange, 200, "application/json", metadata.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The content, or the part asked for by a "Range: bytes=FIRST-LAST" header (206). */
    private void sendContent(HttpExchange exchange, String id) throws IOException {
        byte[] content = Files.readAllBytes(new File(folder, id).toPath());
        JsonObject metadata = readMetadata(id);
        String type = metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : null;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=") || content.length == 0) {
            send(exchange, 200, type, content);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        int first = (int) Math.min(Long.parseLong(bounds[0]), content.length - 1);
        int last = bounds[1].isEmpty() ? content.length - 1
                : (int) Math.min(Long.parseLong(bounds[1]), content.length - 1);
        String contentRange = "bytes " + first + "-" + last + "/" + content.length;
        exchange.getResponseHeaders().set("Content-Range", contentRange);
        byte[] part = new byte[last - first + 1];
        System.arraycopy(content, first, part, 0, part.length);
        send(exchange, 206, type, part);
    }

    /** The file id in prefix/ID, or null. */
    private static String idIn(String path, String prefix) {
        return path.startsWith(prefix + "/") ? path.substring(prefix.length() + 1) : null;
    }

    private File metadataFile(String id) {
        return new File(folder, id + ".json");
    }

    private JsonObject readMetadata(String id) throws IOException {
        byte[] json = Files.readAllBytes(metadataFile(id).toPath());
        return JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void notFound(HttpExchange exchange, String id) throws IOException {
        error(exchange, 404, "notFound", "File not found: " + id + ".");
    }

    /** A Drive-style error body: {"error":{"errors":[...],"code":...,"message":...}}. */
    private void error(HttpExchange exchange, int code, String reason, String message)
            throws IOException {
        String quoted = new JsonPrimitive(message).toString();
        String json = "{\"error\":{\"errors\":[{\"domain\":\"global\",\"reason\":\"" + reason
                + "\",\"message\":" + quoted + "}],\"code\":" + code + ",\"message\":" + quoted + "}}";
        send(exchange, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body)
            throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    /** Usage: DriveServer PORT FOLDER. Serves until the process is stopped. */
    public static void main(String[] args) throws IOException {
        DriveServer server = new DriveServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println(server.getRootUrl());
    }
}

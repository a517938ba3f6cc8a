// Stands in for the app's back-end API server: sync content, data events and media on loopback.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Usage: java backend.BackendServer port content.json media-dir [events-file]
 * (port 0 picks a free one; prints "listening on PORT"). Binds to 127.0.0.1 only.
 *
 * GET  /api/v1/sync        the content file as it is, read again at each request. The file is the
 *                          seed's {"data": {...}}. When the request has a theme_id, it must be the
 *                          "id" of one of the objects in data.themes, else 404.
 * POST /api/v1/data_events keeps the body (newlines turned to spaces), in order, and appends it as
 *                          one line to the events file when one was given.
 * GET  /api/v1/data_events a JSON array of the kept bodies.
 * GET  /media/NAME         the file NAME from the media folder, typed by its extension; 404 if absent.
 * Anything else is 404.
 */
public class BackendServer {
	private static final Pattern THEMES_KEY = Pattern.compile("\"themes\"\\s*:\\s*\\[");
	private static final Pattern ID_KEY = Pattern.compile("\"id\"\\s*:\\s*(-?\\d+)");
	private static final Map<String, String> TYPES = Map.of("json", "application/json", "png", "image/png",
			"jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp",
			"mp4", "video/mp4", "mp3", "audio/mpeg", "m4a", "audio/mp4", "wav", "audio/wav");

	private final HttpServer server;
	private final Path content, media, eventsFile;
	private final List<String> events = new ArrayList<>();

	private BackendServer(int port, Path content, Path media, Path eventsFile) throws IOException {
		this.content = content;
		this.media = media.toAbsolutePath().normalize();
		this.eventsFile = eventsFile;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> { try (exchange) { handle(exchange); } });
		server.start();
	}

	public static BackendServer start(int port, Path content, Path media, Path eventsOrNull) throws IOException {
		return new BackendServer(port, content, media, eventsOrNull);
	}

	public int port() { return server.getAddress().getPort(); }

	public List<String> events() {
		synchronized (events) { return new ArrayList<>(events); }
	}

	public void stop() { server.stop(0); }

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod(), path = exchange.getRequestURI().getPath();
		if (method.equals("GET") && path.equals("/api/v1/sync")) {
			String json = Files.readString(content);
			String themeId = query(exchange.getRequestURI().getRawQuery(), "theme_id");
			if (themeId == null || themeIds(json).contains(themeId)) {
				send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
				return;
			}
		} else if (method.equals("POST") && path.equals("/api/v1/data_events")) {
			String line = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					.replaceAll("[\r\n]+", " ").trim();
			synchronized (events) {
				events.add(line);
				if (eventsFile != null) {
					Files.writeString(eventsFile, line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
			}
			send(exchange, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
			return;
		} else if (method.equals("GET") && path.equals("/api/v1/data_events")) {
			String body = "[" + String.join(",", events()) + "]";
			send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
			return;
		} else if (method.equals("GET") && path.startsWith("/media/")) {
			Path file = media.resolve(path.substring("/media/".length())).normalize();
			if (file.startsWith(media) && Files.isRegularFile(file)) {
				String name = file.getFileName().toString();
				String type = TYPES.get(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
				send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
				return;
			}
		}
		exchange.sendResponseHeaders(404, -1);
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	// The decoded value of the first parameter named name, or null.
	private static String query(String rawQuery, String name) {
		if (rawQuery == null) return null;
		for (String pair : rawQuery.split("&")) {
			String[] kv = pair.split("=", 2);
			if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
				return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
			}
		}
		return null;
	}

	// The numeric "id"s of the objects in the "themes" array of the top-level object's "data".
	// Scans brackets outside strings: root is depth 1, data's keys depth 2, a theme's keys depth 4.
	static Set<String> themeIds(String json) {
		Set<String> ids = new HashSet<>();
		Matcher themesKey = THEMES_KEY.matcher(json), idKey = ID_KEY.matcher(json);
		int depth = 0;
		boolean inThemes = false;
		for (int i = 0; i < json.length(); i++) {
			char c = json.charAt(i);
			if (c == '"') {
				if (depth == 2 && themesKey.region(i, json.length()).lookingAt()) inThemes = true;
				if (inThemes && depth == 4 && idKey.region(i, json.length()).lookingAt()) ids.add(idKey.group(1));
				for (i++; i < json.length() && json.charAt(i) != '"'; i++) {
					if (json.charAt(i) == '\\') i++;
				}
			} else if (c == '{' || c == '[') {
				depth++;
			} else if ((c == '}' || c == ']') && --depth == 2) {
				inThemes = false;
			}
		}
		return ids;
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), Path.of(args[2]),
				args.length > 3 ? Path.of(args[3]) : null);
		System.out.println("listening on " + server.port());
	}
}

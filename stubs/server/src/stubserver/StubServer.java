/*
 * A stand-in for the shop's API server, for running and testing the app on this machine.
 * It answers each request path from a JSON file in its data folder: data/<path>.json, and for a
 * request to /gateway data/gateway/<method>.json. It reads the fields of every kind of request that
 * the app's http/ package sends, prints them and keeps them for the tests.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

	/**
	 * One request as received: its method, its path and its fields by name. A file part's field
	 * holds the file's name and size, e.g. "photo.jpg (2048 bytes)".
	 */
	public static class Received {
		public final String method;
		public final String path;
		public final Map<String, String> fields;

		public Received(String method, String path, Map<String, String> fields) {
			this.method = method;
			this.path = path;
			this.fields = fields;
		}

		@Override
		public String toString() {
			StringBuilder text = new StringBuilder(method + " " + path);
			for (Map.Entry<String, String> field : fields.entrySet()) {
				text.append("\n    ").append(field.getKey()).append(" = ").append(field.getValue());
			}
			return text.toString();
		}
	}

	private final int port;
	private final File dataDir;
	private final List<Received> requests = new CopyOnWriteArrayList<>();
	private HttpServer server;

	public StubServer(int port, File dataDir) {
		this.port = port;
		this.dataDir = dataDir;
	}

	/** Arguments: the port (8686) and the data folder (stubs/server/data). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
		File dataDir = new File(args.length > 1 ? args[1] : "stubs/server/data");
		new StubServer(port, dataDir).start();
		System.out.println("Server stand-in on port " + port + ", answers from " + dataDir.getAbsolutePath());
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/** Every request received so far, oldest first. */
	public List<Received> requests() {
		return new ArrayList<>(requests);
	}

	/** Forgets what was received so far. */
	public void clear() {
		requests.clear();
	}

	/** The last request to this path (the leading '/' may be left out) or for this gateway method; null if none. */
	public Received last(String pathOrMethod) {
		for (int i = requests.size() - 1; i >= 0; i--) {
			Received received = requests.get(i);
			if (received.path.equals(pathOrMethod) || received.path.equals("/" + pathOrMethod)
					|| pathOrMethod.equals(received.fields.get("method"))) {
				return received;
			}
		}
		return null;
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath();
		Map<String, String> fields = new LinkedHashMap<>();
		// A signed GET writes its fields straight after the gateway's address, with no '?'.
		if (uri.getRawPath().startsWith("/gateway") && uri.getRawPath().contains("=")) {
			readQuery(uri.getRawPath().substring("/gateway".length()), fields);
			path = "/gateway";
		}
		readQuery(uri.getRawQuery(), fields);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (type != null && type.startsWith("multipart/form-data")) {
			readMultipart(type, body, fields);
		} else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			readQuery(new String(body, StandardCharsets.UTF_8), fields);
		}
		unpack(fields);

		Received received = new Received(exchange.getRequestMethod(), path, fields);
		requests.add(received);

		String name = path.substring(1);
		if (path.equals("/gateway")) {
			name = "gateway/" + fields.get("method");
		}
		File file = new File(dataDir, name + ".json");
		byte[] answer;
		if (file.isFile()) {
			answer = Files.readAllBytes(file.toPath());
			System.out.println(received + "\n  -> " + name + ".json");
		} else {
			String escaped = name.replace("\\", "\\\\").replace("\"", "\\\"");
			answer = ("{\"code\":0,\"msg\":\"no data for " + escaped + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
			System.out.println(received + "\n  -> no data for " + name);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	/** Reads URL-encoded pairs such as "a=1&b=x+y&". */
	private static void readQuery(String query, Map<String, String> fields) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int at = pair.indexOf('=');
			if (at > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
			}
		}
	}

	private static final Pattern PART_NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
	private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

	/** Reads the text and file parts of a multipart/form-data body. */
	private static void readMultipart(String type, byte[] body, Map<String, String> fields) {
		String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0].replace("\"", "");
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length + 2;
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int contentStart = headersEnd + 4;
			int contentLength = next - 2 - contentStart;
			Matcher name = PART_NAME.matcher(headers);
			Matcher fileName = FILE_NAME.matcher(headers);
			if (name.find()) {
				if (fileName.find()) {
					fields.put(name.group(1), fileName.group(1) + " (" + contentLength + " bytes)");
				} else {
					fields.put(name.group(1), new String(body, contentStart, contentLength, StandardCharsets.UTF_8));
				}
			}
			at = next;
		}
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = from; i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/**
	 * A signed request carries its data as JSON in "request" (the encrypted ones AES-encrypted),
	 * with the call's parameters as JSON in "params" inside it; a plain GET sends "params" too.
	 * Their members go into the fields in their place.
	 */
	private static void unpack(Map<String, String> fields) {
		String request = fields.get("request");
		if (request != null) {
			Map<String, String> members = readJson(request.trim().startsWith("{") ? request : decrypt(request));
			if (members != null) {
				fields.remove("request");
				fields.putAll(members);
			}
		}
		String params = fields.get("params");
		if (params != null) {
			Map<String, String> members = readJson(params);
			if (members != null) {
				fields.remove("params");
				fields.putAll(members);
			}
		}
	}

	/**
	 * Decrypts with the app's own utils/AESUtil (its algorithm and its key); null where the app's
	 * classes are not on the class path or AESUtil cannot run.
	 */
	private static String decrypt(String text) {
		try {
			return (String) Class.forName("com.garreria.zjrnewapp.utils.AESUtil")
					.getMethod("decrypt", String.class).invoke(null, text);
		} catch (ReflectiveOperationException | LinkageError e) {
			return null;
		}
	}

	/**
	 * The members of a JSON object as text: a string member unquoted, any other member (number,
	 * nested object, list) as its JSON. Null if the text is no JSON object.
	 */
	static Map<String, String> readJson(String json) {
		if (json == null || !json.trim().startsWith("{")) {
			return null;
		}
		String s = json.trim();
		Map<String, String> members = new LinkedHashMap<>();
		int[] at = {1};
		while (true) {
			skipSpace(s, at);
			if (at[0] >= s.length() || s.charAt(at[0]) == '}') {
				return members;
			}
			String key = readString(s, at);
			skipSpace(s, at);
			at[0]++; // ':'
			skipSpace(s, at);
			String value = s.charAt(at[0]) == '"' ? readString(s, at) : readValue(s, at);
			members.put(key, value);
			skipSpace(s, at);
			if (at[0] < s.length() && s.charAt(at[0]) == ',') {
				at[0]++;
			}
		}
	}

	private static void skipSpace(String s, int[] at) {
		while (at[0] < s.length() && Character.isWhitespace(s.charAt(at[0]))) {
			at[0]++;
		}
	}

	/** Reads a quoted string starting at at[0], undoing its escapes. */
	private static String readString(String s, int[] at) {
		StringBuilder text = new StringBuilder();
		int i = at[0] + 1;
		while (s.charAt(i) != '"') {
			char c = s.charAt(i++);
			if (c == '\\') {
				c = s.charAt(i++);
				switch (c) {
					case 'b': c = '\b'; break;
					case 'f': c = '\f'; break;
					case 'n': c = '\n'; break;
					case 'r': c = '\r'; break;
					case 't': c = '\t'; break;
					case 'u': c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; break;
					default: break;
				}
			}
			text.append(c);
		}
		at[0] = i + 1;
		return text.toString();
	}

	/** Reads a number, true, false, null, object or list starting at at[0], as its JSON text. */
	private static String readValue(String s, int[] at) {
		int start = at[0];
		int depth = 0;
		int i = start;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '"') {
				int[] end = {i};
				readString(s, end);
				i = end[0];
				continue;
			}
			if (c == '{' || c == '[') {
				depth++;
			} else if (c == '}' || c == ']') {
				if (depth == 0) {
					break;
				}
				depth--;
			} else if (c == ',' && depth == 0) {
				break;
			}
			i++;
		}
		at[0] = i;
		return s.substring(start, i).trim();
	}
}

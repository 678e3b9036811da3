/*
 * Stand-in for the studio's web server (registration, leaderboard and crash reports). It listens
 * on this machine's loopback, port 80, where the runs' hosts file points the app's host names. It
 * keeps and prints each form or report posted to it, and answers the leaderboard address with the
 * players of a plain file (lines "score name"), names URL-encoded on the wire; with no file it has
 * no leaderboard.
 */
package studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudioServer {

	public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	public static File players;
	private static HttpServer server;

	public static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				String answer = "OK";
				int status = 200;
				if ("POST".equals(exchange.getRequestMethod())) {
					String post = exchange.getRequestHeaders().getFirst("Host") + path + " "
							+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					System.out.println("studio server: POST " + post);
					posts.add(post);
				} else if (path.endsWith("/leaderboard.php")) {
					if (players == null) status = 404;
					else answer = leaderboard();
				}
				byte[] body = answer.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(status, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}

	private static String leaderboard() throws IOException {
		StringBuilder json = new StringBuilder("[");
		for (String line : Files.readAllLines(players.toPath())) {
			String[] parts = line.trim().split(" ", 2);
			if (parts.length < 2) continue;
			json.append(json.length() > 1 ? "," : "").append("{\"name\":\"")
					.append(URLEncoder.encode(parts[1], "UTF-8")).append("\",\"score\":").append(parts[0]).append("}");
		}
		return json.append("]").toString();
	}
}

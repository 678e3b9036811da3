/*
 * Stand-in for the studio's web server (registration, leaderboard and crash reports). It listens
 * for HTTPS on this machine's loopback, port 443, where the runs' hosts file points the app's host
 * names, with the key and certificate of the runs' trust store (which the build makes). It
 * keeps and prints each form or report posted to it, and answers the leaderboard address with the
 * players of a plain file (lines "score name"), names URL-encoded on the wire; with no file it has
 * no leaderboard.
 */
package studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every HTTPS request with status 200 and body OK, except that a POST is first printed and
 * added to the shared posts list as host, path, a space and body, and a leaderboard request
 * rereads the players file each time into a JSON array, skipping lines without a space; start()
 * must run before stop().
 */
public class StudioServer {

	public static final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	public static File players;
	private static HttpsServer server;

	public static void start() throws IOException {
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls()));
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

	private static SSLContext tls() throws IOException {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), null, null);
			return tls;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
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

/*
 * Stand-in for the SORCER framework's webster, an HTTP file server that no registry serves: it
 * serves the files of one folder.
 */
package sorcer.tools.webster;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpServer;

public class Webster {

	/** Serves the folder's files at http://host:port/, a missing file answering 404. */
	public static HttpServer start(String host, int port, Path folder)
			throws IOException {
		Path root = folder.toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", exchange -> {
			Path file = root.resolve(
					exchange.getRequestURI().getPath().substring(1)).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}
}

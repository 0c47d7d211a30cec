/*
 * Stand-in for the UV server behind apps.uvapp.example, apps.uvwidget.example and uvindex.example:
 * a GET of .../NAME answers the file NAME from one folder (404 when there is none), and a GET of
 * regAndroid.php records the registration (regid, lang, user), prints it and answers OK. The app
 * reaches it through Java's proxy settings http.proxyHost=127.0.0.1 and http.proxyPort=PORT.
 * Run alone: java uvserver.UVServer PORT FOLDER
 */
package uvserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UVServer {

	/** The registrations received, each with its regid, lang and user */
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final HttpServer server;

	public UVServer(int port, File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			File file = new File(folder, name);
			int status = 200;
			byte[] body;
			if (name.equals("regAndroid.php")) {
				Map<String, String> registration = new HashMap<String, String>();
				String query = exchange.getRequestURI().getRawQuery();
				for (String pair : (query == null ? "" : query).split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) registration.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
				registrations.add(registration);
				System.out.println("regAndroid.php: regid=" + registration.get("regid") + " lang=" + registration.get("lang")
						+ " user=" + registration.get("user"));
				body = "OK".getBytes("UTF-8");
			} else if (file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			} else {
				status = 404;
				body = ("No " + name).getBytes("UTF-8");
			}
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new UVServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("UV server stand-in on port " + args[0] + ", serving " + args[1]);
	}
}

/*
 * Stand-in for the UV server behind apps.uvapp.example, apps.uvwidget.example and uvindex.example:
 * a GET of .../NAME answers the file NAME from one folder (404 when there is none), and a GET of
 * regAndroid.php records the registration (regid, lang, user and the scheme it came by), prints it
 * and answers OK. The app reaches it through Java's proxy settings: http.proxyHost=127.0.0.1 and
 * http.proxyPort=PORT, and for https https.proxyHost=127.0.0.1 and https.proxyPort=getTunnelPort(),
 * where it answers CONNECT and speaks TLS with a self-signed certificate for those names that
 * keytool makes once; a client trusts it through tls().
 * Run alone: java uvserver.UVServer PORT FOLDER
 */
package uvserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class UVServer {

	/** The registrations received, each with its regid, lang, user and scheme */
	public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private static final String NAMES = "SAN=dns:apps.uvapp.example,dns:apps.uvwidget.example,dns:uvindex.example";
	private static SSLContext tls;
	private final HttpServer server;
	private final HttpsServer httpsServer;
	private final ServerSocket tunnel;

	public UVServer(int port, File folder) throws IOException {
		HttpHandler handler = exchange -> {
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
				registration.put("scheme", exchange instanceof HttpsExchange ? "https" : "http");
				registrations.add(registration);
				System.out.println("regAndroid.php (" + registration.get("scheme") + "): regid=" + registration.get("regid")
						+ " lang=" + registration.get("lang") + " user=" + registration.get("user"));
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
		};
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", handler);
		server.start();
		httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls()));
		httpsServer.createContext("/", handler);
		httpsServer.start();
		tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			try {
				while (true) {
					Socket client = tunnel.accept();
					daemon(() -> connect(client));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
	}

	/** Answers CONNECT as a proxy does, then passes the bytes both ways to the TLS listener */
	private void connect(Socket client) {
		try (Socket c = client; Socket https = new Socket("127.0.0.1", httpsServer.getAddress().getPort())) {
			InputStream in = c.getInputStream();
			for (int b, last = 0; (b = in.read()) >= 0 && !(b == '\n' && last == '\n'); )
				if (b != '\r') last = b;
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			daemon(() -> {
				try {
					https.getInputStream().transferTo(c.getOutputStream());
				} catch (IOException e) {
					// either side closed
				}
			});
			in.transferTo(https.getOutputStream());
		} catch (IOException e) {
			// either side closed
		}
	}

	private static void daemon(Runnable run) {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		thread.start();
	}

	/** TLS with a self-signed certificate for the three names, which keytool makes once a run */
	public static synchronized SSLContext tls() throws IOException {
		if (tls == null) {
			try {
				File store = File.createTempFile("uvserver", ".p12");
				store.delete();
				store.deleteOnExit();
				char[] password = "uvserver".toCharArray();
				new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA",
						"-dname", "CN=uvindex.example", "-ext", NAMES, "-validity", "2", "-storetype", "PKCS12",
						"-keystore", store.getPath(), "-storepass", new String(password)).inheritIO().start().waitFor();
				KeyStore keys = KeyStore.getInstance("PKCS12");
				try (InputStream in = new FileInputStream(store)) {
					keys.load(in, password);
				}
				KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keyManagers.init(keys, password);
				TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trust.init(keys);
				tls = SSLContext.getInstance("TLS");
				tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
			} catch (GeneralSecurityException | InterruptedException e) {
				throw new IOException(e);
			}
		}
		return tls;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public int getTunnelPort() {
		return tunnel.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		httpsServer.stop(0);
		try {
			tunnel.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public static void main(String[] args) throws IOException {
		UVServer server = new UVServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("UV server stand-in on port " + args[0] + " (https proxy port " + server.getTunnelPort()
				+ "), serving " + args[1]);
	}
}

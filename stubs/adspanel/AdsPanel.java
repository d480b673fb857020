// Stand-in for the ads panel that Splash asks for the app's ad ids: the real server can't be had.
// HTTPS on port 443, with the key and certificate of the JVM's default key store (javax.net.ssl.keyStore).
// POST /ads/ads_control.php?app=<package> answers [{"banner":..,"kare":..,"gecis":..}] with the ids
// that the data file holds for that app (a line <package>=<banner>,<kare>,<gecis>), [] for others.
// Start: java -Djavax.net.ssl.keyStore=<key store> -Djavax.net.ssl.keyStorePassword=<password>
//        stubs/adspanel/AdsPanel.java [data file, stubs/ads-panel.properties by default]
package adspanel;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.net.ssl.SSLContext;

public class AdsPanel {

	public static HttpsServer start(Path data) throws IOException, NoSuchAlgorithmException {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/ads/ads_control.php", exchange -> {
			Properties apps = new Properties();
			try (Reader reader = Files.newBufferedReader(data)) {
				apps.load(reader);
			}
			String query = exchange.getRequestURI().getQuery();
			String app = query != null && query.startsWith("app=") ? query.substring(4) : "";
			String ids = apps.getProperty(app);
			String answer = "[]";
			if (ids != null) {
				String[] id = (ids + ",,").split(",", -1);
				answer = "[{\"banner\":\"" + id[0] + "\",\"kare\":\"" + id[1] + "\",\"gecis\":\"" + id[2] + "\"}]";
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
		start(Path.of(args.length > 0 ? args[0] : "stubs/ads-panel.properties"));
	}
}

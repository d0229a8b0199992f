// Stand-in for the update server behind http://app.example/gonglue_xilie/ping.php: a local HTTP server
// that answers each request from a JSON table it is started with (see stubs/ping.json and the README).
package app.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PingServer {

	// Table: {"apps": {id: {"version", "update_url"}}, "big_ad_interval": seconds, "neitui_list": [...]}
	public static HttpServer start(int port, final JSONObject table) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/gonglue_xilie/ping.php", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> query = new HashMap<String, String>();
				String raw = exchange.getRequestURI().getRawQuery();
				for (String pair : raw == null ? new String[0] : raw.split("&")) {
					String[] kv = pair.split("=", 2);
					query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
				}
				byte[] body;
				try {
					body = answer(table, query.get("id"), query.get("version")).toString().getBytes("UTF-8");
				} catch (JSONException e) {
					throw new IOException(e);
				}
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static JSONObject answer(JSONObject table, String id, String version) throws JSONException {
		JSONObject app = id == null ? null : table.getJSONObject("apps").optJSONObject(id);
		if (app == null) {
			return new JSONObject().put("status", 0);
		}
		boolean older = version != null && compare(version, app.getString("version")) < 0;
		return new JSONObject().put("status", 1)
				.put("update_url", older ? app.getString("update_url") : "")
				.put("big_ad_interval", table.getInt("big_ad_interval"))
				.put("neitui_list", table.getJSONArray("neitui_list"));
	}

	// Compares dotted versions part by part as numbers: "1.9" < "1.10".
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	// java app.example.PingServer <port> <table.json>
	public static void main(String[] args) throws Exception {
		JSONObject table = new JSONObject(new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8"));
		start(Integer.parseInt(args[0]), table);
		System.out.println("ping.php stand-in on 127.0.0.1:" + args[0]);
	}
}

// Stand-in for the house-ad server that app.loader.AdLoader asks (no public server to use): a small HTTP server on
// 127.0.0.1 serving the ad entities of a JSON data file ({"<placementId>": [entity, ...]}), recording tracking
// reports and drawing placeholder images. "${server}" in the data file is replaced by this server's address.
// Run: java -cp <classes>:<gson> adserver.AdServer [port] [data file], then point the setting at it:
// -Dadsdk.server=http://127.0.0.1:<port>/
package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdServer {
    public final HttpServer server;
    public final File dataFile;
    /** 收到的上报, 按到达顺序 */
    public final List<String> tracks = Collections.synchronizedList(new ArrayList<String>());

    public AdServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public final void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = readParams(exchange);
        if (path.startsWith("/img/")) {
            // /img/<width>x<height>.png
            String[] size = path.substring(5).replace(".png", "").split("x");
            send(exchange, 200, "image/png", placeholder(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
        } else if (path.endsWith("/track")) {
            tracks.add(params.toString());
            send(exchange, 200, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith("/ad")) {
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)
                    .replace("${server}/", getAddress());
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            JsonArray entities = data.has(params.get("placementId")) ? data.getAsJsonArray(params.get("placementId")) : new JsonArray();
            int count = params.containsKey("count") ? Integer.parseInt(params.get("count")) : 1;
            JsonArray answer = new JsonArray();
            for (int i = 0; i < entities.size() && i < count; i++) {
                answer.add(entities.get(i));
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.addProperty("message", "");
            body.add("data", answer);
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** 查询串和表单或 JSON 请求体中的参数 */
    public static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String body = out.toString("UTF-8").trim();
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (String key : json.keySet()) {
                params.put(key, json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString());
            }
        } else {
            parseForm(body, params);
        }
        return params;
    }

    public static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    public static byte[] placeholder(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x4A90D9));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File data = new File(args.length > 1 ? args[1] : "stubs/adserver/ads.json");
        AdServer adServer = new AdServer(port, data);
        System.out.println("ad server: " + adServer.getAddress() + " (set -Dadsdk.server=" + adServer.getAddress() + ")");
    }
}

package contentserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's content servers (not available). The app reaches it as its HTTP proxy
 * (http.proxyHost/http.proxyPort), so whatever host a url names, the file under the data folder
 * at that url's path is served. The lookup /data/getOssUrlByDataId?dataId=ID answers code 10000
 * with the url of oss/ID.json while that file is there, and another code with a msg when not.
 */
public class ContentServer {
    private final HttpServer server;

    public ContentServer(File data) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            File file = new File(data, uri.getPath());
            byte[] body;
            int status = 200;
            if (uri.getPath().equals("/data/getOssUrlByDataId")) {
                String id = String.valueOf(uri.getQuery()).replaceFirst("^dataId=", "");
                Map<String, Object> result = new LinkedHashMap<>();
                boolean found = new File(data, "oss/" + id + ".json").isFile();
                result.put("code", found ? 10000 : 40004);
                result.put("msg", found ? "" : "没有找到数据 " + id);
                result.put("data", found ? "http://" + exchange.getRequestHeaders().getFirst("Host") + "/oss/" + id + ".json" : "");
                body = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
            } else if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

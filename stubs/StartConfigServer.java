// Stand-in for the two start-config servers, which can't be had here. Run: java stubs/StartConfigServer.java PORT TYPE URL
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StartConfigServer {
    private static final String AES_KEY = "nyh5-start-cfg-k";

    public static void main(String[] args) throws Exception {
        String json = "{\"success\":true,\"data\":{\"type\":\"" + args[1] + "\",\"url\":\"" + args[2] + "\"}}";
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] body = Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/api/noauth/common/startConfig", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}

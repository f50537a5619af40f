/*
 * Stand-ins for what the framework talks to and a build machine can't reach: one HTTP server on
 * localhost port 8089 serving the BFF (/bff) and its WorldPay hosted page (/worldpay), and
 * Mailosaur (/mailosaur), where the BFF's mails arrive, the lottery and training sites' pages
 * (/site, files under site/ on the classpath), Jira (/jira), which takes the credentials
 * jira.UserName and jira.APIToken from config.properties in the working directory, and an Appium
 * server with its Android device (/appium).
 */
package stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Executors;

public class StandIns {

    public static final int PORT = 8089;
    static final ObjectMapper MAPPER = new ObjectMapper();

    private static HttpServer server;

    /** A refused request: the stand-in answers it with this status and error code. */
    static class Refusal extends RuntimeException {
        final int status;
        final String code;

        Refusal(int prmStatus, String prmCode, String prmMessage) {
            super(prmMessage);
            status = prmStatus;
            code = prmCode;
        }
    }

    /**
     * Starts the server once; later calls in the same JVM do nothing.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // Answers at once instead of after the client's delayed acknowledgement
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        Mailosaur mailosaur = new Mailosaur();
        Bff bff = new Bff(mailosaur);
        server.createContext("/bff", bff::handle);
        server.createContext("/mailosaur", mailosaur::handle);
        server.createContext("/site", StandIns::sitePage);
        server.createContext("/appium", new Appium()::handle);
        Properties config = new Properties();
        try (InputStream in = new FileInputStream("config.properties")) {
            config.load(in);
        }
        server.createContext("/jira", new Jira(config.getProperty("jira.UserName"), config.getProperty("jira.APIToken"))::handle);
        server.createContext("/worldpay", bff::worldPayPage);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Stand-ins listening on http://localhost:" + PORT + " (Ctrl+C stops them)");
    }

    private static void sitePage(HttpExchange prmExchange) throws IOException {
        String name = prmExchange.getRequestURI().getPath().replaceFirst("^/site/?", "");
        try (InputStream page = StandIns.class.getResourceAsStream("/site/" + (name.isEmpty() ? "index.html" : name))) {
            if (page == null) {
                sendText(prmExchange, 404, "text/html", "<html><body><p>Not found</p></body></html>");
            } else {
                send(prmExchange, 200, "text/html; charset=utf-8", page.readAllBytes());
            }
        }
    }

    /**
     * The scheme, host and port the client used, for links back to this server.
     */
    static String origin(HttpExchange prmExchange) {
        return "http://" + prmExchange.getRequestHeaders().getFirst("Host");
    }

    static void send(HttpExchange prmExchange, int prmStatus, String prmContentType, byte[] prmBody) throws IOException {
        prmExchange.getResponseHeaders().set("Content-Type", prmContentType);
        prmExchange.sendResponseHeaders(prmStatus, prmBody.length == 0 ? -1 : prmBody.length);
        try (OutputStream out = prmExchange.getResponseBody()) {
            out.write(prmBody);
        }
    }

    static void sendJson(HttpExchange prmExchange, int prmStatus, Object prmBody) throws IOException {
        send(prmExchange, prmStatus, "application/json", MAPPER.writeValueAsBytes(prmBody));
    }

    static void sendText(HttpExchange prmExchange, int prmStatus, String prmContentType, String prmBody) throws IOException {
        send(prmExchange, prmStatus, prmContentType + "; charset=utf-8", prmBody.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Stands in for Mailosaur, the hosted mail-testing service that EmailClient reads through
 * mailosaur-java: the message search and message paths of its API, over mails that the other
 * stand-ins deliver into memory. A server is the part of the address before ".mailosaur.net".
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps delivered mails newest first in one shared list. Deliver adds them, and handle either
 * searches them by server and criteria, leaving out the bodies, or returns one whole message by
 * id.
 */
public class Mailosaur {

    private static final Pattern LINK = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>");

    private final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();

    /**
     * Receives a mail sent to an address on a Mailosaur server.
     */
    public void deliver(String prmFrom, String prmTo, String prmSubject, String prmText, String prmHtml) {
        List<Map<String, String>> links = new ArrayList<>();
        Matcher link = LINK.matcher(prmHtml);
        while (link.find()) {
            links.add(Map.of("href", link.group(1), "text", link.group(2)));
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", UUID.randomUUID().toString());
        message.put("type", "Email");
        message.put("from", List.of(Map.of("name", "", "email", prmFrom)));
        message.put("to", List.of(Map.of("name", "", "email", prmTo)));
        message.put("received", Instant.now().toString());
        message.put("subject", prmSubject);
        // Links are taken from the HTML body only, so text links are always empty, while Mailosaur
        // also lists the links it finds in the text body.
        message.put("text", Map.of("body", prmText, "links", List.of()));
        message.put("html", Map.of("body", prmHtml, "links", links));
        message.put("server", prmTo.replaceFirst("^.*@", "").replaceFirst("\\.mailosaur\\.net$", ""));
        messages.add(0, message);
    }

    void handle(HttpExchange prmExchange) throws IOException {
        String path = prmExchange.getRequestURI().getPath().replaceFirst("^/mailosaur/?", "");
        String auth = String.valueOf(prmExchange.getRequestHeaders().getFirst("Authorization"));
        // Any Basic header passes, whatever its credentials, while Mailosaur rejects a wrong API
        // key.
        if (!auth.startsWith("Basic ")) {
            StandIns.sendJson(prmExchange, 401, Map.of("message", "Authentication is required"));
        } else if (prmExchange.getRequestMethod().equals("POST") && path.equals("api/messages/search")) {
            String query = String.valueOf(prmExchange.getRequestURI().getQuery());
            String server = query.replaceFirst("^(.*&)?server=([^&]*).*$", "$2");
            JsonNode criteria = StandIns.MAPPER.readTree(prmExchange.getRequestBody());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> message : messages) {
                if (message.get("server").equals(server) && matches(message, criteria)) {
                    Map<String, Object> summary = new LinkedHashMap<>(message);
                    summary.remove("text");
                    summary.remove("html");
                    items.add(summary);
                }
            }
            // How long a client polling for a message that has not come yet waits between searches
            prmExchange.getResponseHeaders().set("x-ms-delay", "1000");
            StandIns.sendJson(prmExchange, 200, Map.of("items", items));
        } else if (prmExchange.getRequestMethod().equals("GET") && path.startsWith("api/messages/")) {
            String id = path.substring("api/messages/".length());
            Map<String, Object> found = messages.stream().filter(message -> message.get("id").equals(id)).findFirst().orElse(null);
            StandIns.sendJson(prmExchange, found == null ? 404 : 200, found == null ? Map.of("message", "Not found") : found);
        } else {
            StandIns.sendJson(prmExchange, 404, Map.of("message", "No such path: " + path));
        }
    }

    /**
     * Every given criterion must hold (match ALL), or any one of them (match ANY).
     */
    @SuppressWarnings("unchecked")
    private static boolean matches(Map<String, Object> prmMessage, JsonNode prmCriteria) {
        List<Boolean> results = new ArrayList<>();
        String from = ((List<Map<String, String>>) prmMessage.get("from")).get(0).get("email");
        String to = ((List<Map<String, String>>) prmMessage.get("to")).get(0).get("email");
        if (prmCriteria.hasNonNull("sentFrom")) {
            results.add(from.equalsIgnoreCase(prmCriteria.get("sentFrom").asText()));
        }
        if (prmCriteria.hasNonNull("sentTo")) {
            results.add(to.equalsIgnoreCase(prmCriteria.get("sentTo").asText()));
        }
        if (prmCriteria.hasNonNull("subject")) {
            results.add(((String) prmMessage.get("subject")).contains(prmCriteria.get("subject").asText()));
        }
        if (prmCriteria.hasNonNull("body")) {
            String body = ((Map<String, String>) prmMessage.get("text")).get("body") + ((Map<String, String>) prmMessage.get("html")).get("body");
            results.add(body.contains(prmCriteria.get("body").asText()));
        }
        return "ANY".equals(prmCriteria.path("match").asText()) ? results.contains(true) : !results.contains(false);
    }
}

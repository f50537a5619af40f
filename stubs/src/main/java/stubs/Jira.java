/*
 * Stands in for a Jira server, which can't be had here: the REST v2 paths that the Jira client
 * replacement calls (create and read issues with their field names, transitions, issue links,
 * attachments), behind basic authentication, with issues held in memory.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps issues in one concurrent map by key, which createIssue fills and handle reads and changes
 * for links, transitions and attachments. Every request is first checked against one fixed Basic
 * authorization value built from the configured user name and API token.
 */
public class Jira {

    /** The custom field that holds an issue's epic, as Jira Software names it. */
    static final String EPIC_LINK_FIELD = "customfield_10014";
    static final Map<String, String> FIELD_NAMES = Map.ofEntries(Map.entry("summary", "Summary"), Map.entry("description", "Description"),
            Map.entry("labels", "Labels"), Map.entry("priority", "Priority"), Map.entry("issuetype", "Issue Type"),
            Map.entry("project", "Project"), Map.entry("parent", "Parent"), Map.entry("status", "Status"),
            Map.entry("issuelinks", "Linked Issues"), Map.entry("attachment", "Attachment"), Map.entry(EPIC_LINK_FIELD, "Epic Link"));
    static final Map<String, String> TRANSITIONS = Map.of("11", "Triage", "21", "In Progress", "31", "Done");
    private static final Pattern ISSUE_PATH = Pattern.compile("rest/api/2/issue/([^/]+)(/transitions|/attachments)?");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final String authorization;
    private final Map<String, Map<String, Object>> issues = new ConcurrentHashMap<>();
    private final AtomicInteger nextNumber = new AtomicInteger(1);

    Jira(String prmUserName, String prmApiToken) {
        authorization = "Basic " + Base64.getEncoder().encodeToString((prmUserName + ":" + prmApiToken).getBytes(StandardCharsets.UTF_8));
    }

    void handle(HttpExchange prmExchange) throws IOException {
        String path = prmExchange.getRequestURI().getPath().replaceFirst("^/jira/?", "");
        String method = prmExchange.getRequestMethod();
        Matcher issuePath = ISSUE_PATH.matcher(path);
        if (!authorization.equals(prmExchange.getRequestHeaders().getFirst("Authorization"))) {
            StandIns.sendJson(prmExchange, 401, errors("You are not authenticated"));
        } else if (method.equals("POST") && path.equals("rest/api/2/issue")) {
            createIssue(prmExchange, StandIns.MAPPER.readTree(prmExchange.getRequestBody()));
        } else if (method.equals("POST") && path.equals("rest/api/2/issueLink")) {
            JsonNode link = StandIns.MAPPER.readTree(prmExchange.getRequestBody());
            Map<String, Object> inward = issues.get(link.path("inwardIssue").path("key").asText());
            Map<String, Object> outward = issues.get(link.path("outwardIssue").path("key").asText());
            if (inward == null || outward == null) {
                StandIns.sendJson(prmExchange, 404, errors("Both issues of a link must exist"));
                return;
            }
            Map<String, String> type = Map.of("name", link.path("type").path("name").asText());
            list(fields(inward), "issuelinks").add(Map.of("type", type, "outwardIssue", Map.of("key", outward.get("key"))));
            list(fields(outward), "issuelinks").add(Map.of("type", type, "inwardIssue", Map.of("key", inward.get("key"))));
            StandIns.send(prmExchange, 201, "application/json", new byte[0]);
        } else if (issuePath.matches() && issues.containsKey(issuePath.group(1))) {
            Map<String, Object> issue = issues.get(issuePath.group(1));
            String part = issuePath.group(2) == null ? "" : issuePath.group(2);
            if (method.equals("GET") && part.isEmpty()) {
                Map<String, Object> answer = new LinkedHashMap<>(issue);
                // Names are always added here, while Jira returns them only when the request asks
                // for expand=names.
                answer.put("names", FIELD_NAMES);
                StandIns.sendJson(prmExchange, 200, answer);
            } else if (method.equals("GET") && part.equals("/transitions")) {
                // The same three transitions come back whatever the issue's status, while Jira
                // lists only those its workflow allows from the current status.
                StandIns.sendJson(prmExchange, 200, Map.of("transitions", TRANSITIONS.entrySet().stream()
                        .map(transition -> Map.of("id", transition.getKey(), "name", transition.getValue())).toList()));
            } else if (method.equals("POST") && part.equals("/transitions")) {
                String name = TRANSITIONS.get(StandIns.MAPPER.readTree(prmExchange.getRequestBody()).path("transition").path("id").asText());
                if (name == null) {
                    StandIns.sendJson(prmExchange, 400, errors("No such transition"));
                    return;
                }
                fields(issue).put("status", Map.of("name", name));
                StandIns.send(prmExchange, 204, "application/json", new byte[0]);
            } else if (method.equals("POST") && part.equals("/attachments")) {
                addAttachment(prmExchange, issue);
            } else {
                StandIns.sendJson(prmExchange, 405, errors("Method not allowed"));
            }
        } else {
            StandIns.sendJson(prmExchange, 404, errors("Issue does not exist or you do not have permission to see it."));
        }
    }

    private void createIssue(HttpExchange prmExchange, JsonNode prmBody) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = StandIns.MAPPER.convertValue(prmBody.path("fields"), LinkedHashMap.class);
        String projectKey = prmBody.path("fields").path("project").path("key").asText();
        if (projectKey.isEmpty() || prmBody.path("fields").path("summary").asText().isEmpty()) {
            StandIns.sendJson(prmExchange, 400, errors("A project and a summary are required"));
            return;
        }
        // One counter serves every project, so keys run PROJ-1, OTHER-2 across projects, while
        // Jira numbers each project on its own.
        String key = projectKey + "-" + nextNumber.getAndIncrement();
        String self = StandIns.origin(prmExchange) + "/jira/rest/api/2/issue/" + key;
        // Every new issue starts in To Do, while in Jira the first status comes from the project's
        // workflow.
        fields.put("status", Map.of("name", "To Do"));
        fields.put("issuelinks", new CopyOnWriteArrayList<>());
        fields.put("attachment", new CopyOnWriteArrayList<>());
        issues.put(key, new LinkedHashMap<>(Map.of("key", key, "self", self, "fields", fields)));
        // Jira also returns the new issue's numeric id, but this stub gives only key and self.
        StandIns.sendJson(prmExchange, 201, Map.of("key", key, "self", self));
    }

    /** Keeps the file name and size of each part of a multipart upload. */
    private static void addAttachment(HttpExchange prmExchange, Map<String, Object> prmIssue) throws IOException {
        String contentType = String.valueOf(prmExchange.getRequestHeaders().getFirst("Content-Type"));
        if (!"no-check".equals(prmExchange.getRequestHeaders().getFirst("X-Atlassian-Token")) || !contentType.contains("boundary=")) {
            StandIns.sendJson(prmExchange, 403, errors("XSRF check failed"));
            return;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String body = new String(prmExchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        List<Object> added = new CopyOnWriteArrayList<>();
        for (String part : body.split(Pattern.quote(boundary))) {
            Matcher filename = FILENAME.matcher(part);
            if (filename.find() && part.contains("\r\n\r\n")) {
                String content = part.substring(part.indexOf("\r\n\r\n") + 4).replaceFirst("\r\n$", "");
                added.add(Map.of("filename", filename.group(1), "size", content.length()));
            }
        }
        list(fields(prmIssue), "attachment").addAll(added);
        StandIns.sendJson(prmExchange, 200, added);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> fields(Map<String, Object> prmIssue) {
        return (Map<String, Object>) prmIssue.get("fields");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> prmFields, String prmName) {
        return (List<Object>) prmFields.get(prmName);
    }

    private static Map<String, Object> errors(String prmMessage) {
        return Map.of("errorMessages", List.of(prmMessage), "errors", Map.of());
    }
}

/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

public class Issue extends BasicIssue {

    private final JsonNode fields;
    private final JsonNode names;

    public Issue(URI prmSelf, String prmKey, JsonNode prmFields, JsonNode prmNames) {
        super(prmSelf, prmKey);
        fields = prmFields;
        names = prmNames;
    }

    /**
     * The field whose display name (from the issue's "names") is the one given, or null.
     */
    public IssueField getFieldByName(String prmFieldName) {
        Iterator<Map.Entry<String, JsonNode>> entries = names.fields();
        while (entries.hasNext()) {
            Map.Entry<String, JsonNode> entry = entries.next();
            if (prmFieldName.equals(entry.getValue().asText()) && fields.has(entry.getKey())) {
                JsonNode value = fields.get(entry.getKey());
                return new IssueField(entry.getKey(), prmFieldName,
                        value.isNull() ? null : value.isValueNode() ? value.asText() : new ObjectMapper().convertValue(value, Object.class));
            }
        }
        return null;
    }

    public URI getAttachmentsUri() {
        return URI.create(getSelf().toString() + "/attachments");
    }
}

/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain.input;

import java.util.LinkedHashMap;
import java.util.Map;

public class IssueInputBuilder {

    private final Map<String, Object> fields = new LinkedHashMap<>();

    public IssueInputBuilder(String prmProjectKey, Long prmIssueTypeId, String prmSummary) {
        setFieldValue("project", Map.of("key", prmProjectKey));
        setFieldValue("issuetype", Map.of("id", String.valueOf(prmIssueTypeId)));
        setFieldValue("summary", prmSummary);
    }

    public IssueInputBuilder setFieldValue(String prmFieldId, Object prmValue) {
        fields.put(prmFieldId, prmValue);
        return this;
    }

    public IssueInputBuilder setDescription(String prmDescription) {
        return setFieldValue("description", prmDescription);
    }

    public IssueInputBuilder setPriorityId(Long prmPriorityId) {
        return setFieldValue("priority", Map.of("id", String.valueOf(prmPriorityId)));
    }

    public IssueInput build() {
        return new IssueInput(new LinkedHashMap<>(fields));
    }
}

/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain.input;

import java.util.Map;

public class IssueInput {

    private final Map<String, Object> fields;

    public IssueInput(Map<String, Object> prmFields) {
        fields = prmFields;
    }

    public Map<String, Object> getFields() {
        return fields;
    }
}

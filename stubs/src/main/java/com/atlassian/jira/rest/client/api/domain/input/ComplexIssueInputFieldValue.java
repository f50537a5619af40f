/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain.input;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Map;

public class ComplexIssueInputFieldValue {

    private final Map<String, Object> valuesMap;

    public ComplexIssueInputFieldValue(Map<String, Object> prmValuesMap) {
        valuesMap = prmValuesMap;
    }

    @JsonValue
    public Map<String, Object> getValuesMap() {
        return valuesMap;
    }
}

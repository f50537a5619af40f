/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain;

public class IssueField {

    private final String id;
    private final String name;
    private final Object value;

    public IssueField(String prmId, String prmName, Object prmValue) {
        id = prmId;
        name = prmName;
        value = prmValue;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}

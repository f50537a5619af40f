/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain;

public class Transition {

    private final String name;
    private final int id;

    public Transition(String prmName, int prmId) {
        name = prmName;
        id = prmId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}

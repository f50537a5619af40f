/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain.input;

public class TransitionInput {

    private final int id;

    public TransitionInput(int prmId) {
        id = prmId;
    }

    public int getId() {
        return id;
    }
}

/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain;

import java.net.URI;

public class BasicIssue {

    private final URI self;
    private final String key;

    public BasicIssue(URI prmSelf, String prmKey) {
        self = prmSelf;
        key = prmKey;
    }

    public URI getSelf() {
        return self;
    }

    public String getKey() {
        return key;
    }
}

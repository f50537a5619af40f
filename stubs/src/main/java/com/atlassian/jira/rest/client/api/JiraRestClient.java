/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api;

import java.io.Closeable;
import java.net.URI;
import java.net.http.HttpClient;

public class JiraRestClient implements Closeable {

    private final IssueRestClient issueClient;

    public JiraRestClient(URI prmServerUri, String prmUserName, String prmPassword) {
        issueClient = new IssueRestClient(HttpClient.newHttpClient(), prmServerUri, prmUserName, prmPassword);
    }

    public IssueRestClient getIssueClient() {
        return issueClient;
    }

    @Override
    public void close() {
    }
}

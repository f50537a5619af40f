/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.internal.async;

import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.JiraRestClientFactory;

import java.net.URI;

public class AsynchronousJiraRestClientFactory implements JiraRestClientFactory {

    @Override
    public JiraRestClient createWithBasicHttpAuthentication(URI prmServerUri, String prmUserName, String prmPassword) {
        return new JiraRestClient(prmServerUri, prmUserName, prmPassword);
    }
}

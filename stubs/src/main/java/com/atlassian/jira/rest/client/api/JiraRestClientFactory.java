/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api;

import java.net.URI;

public interface JiraRestClientFactory {

    JiraRestClient createWithBasicHttpAuthentication(URI prmServerUri, String prmUserName, String prmPassword);
}

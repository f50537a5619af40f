package com.valnetra.framework.utilities.jira;

import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.JiraRestClientFactory;
import com.atlassian.jira.rest.client.internal.async.AsynchronousJiraRestClientFactory;

import java.net.URI;

public class JiraClient {
	public JiraRestClient restClient;

	/**
	 * The client is created here and must be closed by its user; report closes it when done.
	 */
	public JiraClient(String jiraUrl, String username, String passwordOrToken) {
		JiraRestClientFactory factory = new AsynchronousJiraRestClientFactory();
		// URI.create throws IllegalArgumentException for a malformed URL and NullPointerException
		// for null.
		restClient = factory.createWithBasicHttpAuthentication(URI.create(jiraUrl), username, passwordOrToken);
	}

}

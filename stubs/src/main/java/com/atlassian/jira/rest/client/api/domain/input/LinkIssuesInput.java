/*
 * Stands in for the Jira REST Java client, which no registry here serves: only the members that
 * JiraClient and JiraBugReporter call, making the real Jira REST v2 calls.
 */
package com.atlassian.jira.rest.client.api.domain.input;

public class LinkIssuesInput {

    private final String fromIssueKey;
    private final String toIssueKey;
    private final String linkType;

    public LinkIssuesInput(String prmFromIssueKey, String prmToIssueKey, String prmLinkType) {
        fromIssueKey = prmFromIssueKey;
        toIssueKey = prmToIssueKey;
        linkType = prmLinkType;
    }

    public String getFromIssueKey() {
        return fromIssueKey;
    }

    public String getToIssueKey() {
        return toIssueKey;
    }

    public String getLinkType() {
        return linkType;
    }
}

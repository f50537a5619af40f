package com.valnetra.framework.utilities.reports;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.jira.ImpactMapper;
import com.valnetra.framework.utilities.jira.JiraClient;
import com.atlassian.jira.rest.client.api.IssueRestClient;
import com.atlassian.jira.rest.client.api.domain.Issue;
import com.atlassian.jira.rest.client.api.domain.input.IssueInputBuilder;
import com.deque.html.axecore.results.Rule;
import com.deque.html.axecore.selenium.AxeBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.serenitybdd.annotations.Managed;
import net.serenitybdd.annotations.Steps;
import net.serenitybdd.core.Serenity;
import net.serenitybdd.junit.runners.SerenityRunner;
import net.thucydides.core.steps.StepEventBus;
import net.thucydides.core.webdriver.WebDriverFacade;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.WebDriver;

import stubs.StandIns;

/**
 * Axe checks of the site stand-in's pages. A step that fails as it should is the test's expected
 * failure; what is read back from Jira is checked with require, which throws another kind of error.
 */
@RunWith(SerenityRunner.class)
public class AccessibilityReportTest {

    static final String SITE = "http://localhost:" + StandIns.PORT + "/site/";
    /**
     * A summary title first, then one title per violated rule, in that order.
     */
    static final List<String> TRAINING_REPORT_TITLES = List.of("DeQue Axe detected 2 accessibility violations in page 'My training'", "button-name", "image-alt");

    @Managed
    WebDriver driver;

    @Steps
    SerenityReport serenityReport;

    @BeforeClass
    public static void startStandIns() throws Exception {
        SerenityScenario.readConfigurations();
        StandIns.start();
    }

    /**
     * Loads the page, then runs axe on the driver behind Serenity's facade.
     */
    private List<Rule> violationsOn(String prmPage) {
        driver.get(SITE + prmPage);
        // Serenity's driver facade does not answer the page-load timeout that axe reads
        return new AxeBuilder().analyze(((WebDriverFacade) driver).getProxiedDriver()).getViolations();
    }

    /** The titles of the report data that the first step of this test recorded. */
    private static List<String> reportTitles() {
        // Only the first step's report data is read, so the report call must be the test's first
        // step.
        return StepEventBus.getEventBus().getBaseStepListener().getCurrentTestOutcome().getTestSteps().get(0)
                .getReportData().stream().map(data -> data.getTitle()).toList();
    }

    /**
     * Throws IllegalStateException, not AssertionError, so a failed check can never pass as the
     * expected AssertionError.
     */
    private static void require(boolean prmHolds, Object prmWhat) {
        if (!prmHolds) {
            throw new IllegalStateException(String.valueOf(prmWhat));
        }
    }

    private static Object field(Issue prmIssue, String prmName) {
        return prmIssue.getFieldByName(prmName).getValue();
    }

    /**
     * The logging step is expected to throw AssertionError. The checks sit in finally so they
     * still run after it, and any failing one replaces that error and fails the test.
     */
    @Test(expected = AssertionError.class)
    public void aJiraBugIsFiledForEachViolationAndTheStepFails() throws Exception {
        List<Rule> violations = violationsOn("training.html");
        // Exactly two violations on the training page, matching TRAINING_REPORT_TITLES.
        require(violations.size() == 2, violations);

        Properties config = SerenityScenario.configProp;
        String project = config.getProperty("jira.ProjectKey");
        IssueRestClient jira = new JiraClient(config.getProperty("jira.URL"), config.getProperty("jira.UserName"), config.getProperty("jira.APIToken")).restClient.getIssueClient();
        String epic = jira.createIssue(new IssueInputBuilder(project, 10000L, "Accessible training centre").build()).claim().getKey();
        String testCase = jira.createIssue(new IssueInputBuilder(project, 10001L, "My training page is accessible")
                .setFieldValue("customfield_10014", epic).build()).claim().getKey();
        String execution = jira.createIssue(new IssueInputBuilder(project, 10002L, "Nightly run").build()).claim().getKey();
        // Tags name the execution and "TEST_" plus the test case. Both issues are then expected to
        // hold one link per violation.
        Serenity.setSessionVariable("tags").to(List.of("@" + execution, "@TEST_" + testCase));

        try {
            serenityReport.logAccessibilityValidationReport("My training", violations);
        } finally {
            List<Map<String, Map<String, String>>> links = (List) field(jira.getIssue(testCase).claim(), "Linked Issues");
            require(links.size() == violations.size(), links);
            // Link i is checked against violation i, so links must follow the order of the
            // violations.
            for (int i = 0; i < violations.size(); i++) {
                Rule violation = violations.get(i);
                require(links.get(i).get("type").get("name").equals("Test"), links);
                Issue bug = jira.getIssue(links.get(i).get("outwardIssue").get("key")).claim();
                require(field(bug, "Summary").equals("My training - " + violation.getHelp()), field(bug, "Summary"));
                require(field(bug, "Labels").equals(List.of("accessibility", "automation")), field(bug, "Labels"));
                // Priority id is ImpactMapper's number as a string, e.g. "critical" gives "1".
                require(field(bug, "Priority").equals(Map.of("id", String.valueOf(ImpactMapper.mapImpact(violation.getImpact())))), field(bug, "Priority"));
                require(field(bug, "Parent").equals(Map.of("key", epic)), field(bug, "Parent"));
                require(field(bug, "Status").equals(Map.of("name", "Triage")), field(bug, "Status"));
                require(field(bug, "Linked Issues").toString().contains("Defect"), field(bug, "Linked Issues"));
                require(((List) field(bug, "Attachment")).size() == 1, field(bug, "Attachment"));
            }
            List<?> executionLinks = (List) field(jira.getIssue(execution).claim(), "Linked Issues");
            require(executionLinks.size() == violations.size(), executionLinks);
        }
    }

    @Test
    public void aPageWithoutViolationsPassesEachReport() {
        // A page without violations: all three reports must pass and leave no failed step.
        List<Rule> violations = violationsOn("lotto.html");
        assertEquals(List.of(), violations);
        serenityReport.logAccessibilityValidationReport("Play Lotto", violations);
        serenityReport.logAccessibilityValidationReport2("Play Lotto", violations);
        serenityReport.logAccessibilityViolations("Play Lotto", violations);
        assertFalse(StepEventBus.getEventBus().aStepInTheCurrentTestHasFailed());
    }

    @Test
    public void report2RecordsTheViolationsWithoutFailing() {
        // Report2 records the same titles as the failing reports but must not fail the step.
        serenityReport.logAccessibilityValidationReport2("My training", violationsOn("training.html"));
        assertFalse(StepEventBus.getEventBus().aStepInTheCurrentTestHasFailed());
        assertEquals(TRAINING_REPORT_TITLES, reportTitles());
    }

    @Test(expected = AssertionError.class)
    public void violationsAreRecordedAndFailTheViolationsStep() {
        try {
            // The step fails as expected, yet its titles must still be recorded; they are checked
            // in finally.
            serenityReport.logAccessibilityViolations("My training", violationsOn("training.html"));
        } finally {
            require(reportTitles().equals(TRAINING_REPORT_TITLES), reportTitles());
        }
    }
}

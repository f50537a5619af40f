package com.valnetra.framework.utilities.reports;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.jira.JiraBugReporter;
import com.deque.html.axecore.results.Rule;

import java.util.List;

import net.serenitybdd.annotations.Step;
import net.serenitybdd.core.Serenity;

import org.hamcrest.MatcherAssert;

public class SerenityReport {

    @Step("API Response:\n {0}")
    public void logResponse(String prmResponse){}

    @Step("Test Validation")
    public void logTestValidationReport(String prmReportMessage, String prmFailureMessage, Boolean prmTestValidationResult){

        // The step passes or fails according to the boolean; the failure message is shown only
        // when it is false.
        Serenity.reportThat(prmReportMessage,
                () -> MatcherAssert.assertThat(prmFailureMessage, prmTestValidationResult));
    }

    @Step("{0}")
    public void logStandardSerenityReport(String prmReportMessage){}

    @Step("Accessibility Validation")
    public void logAccessibilityValidationReport(String pageName, List<Rule> violations){

        String violationData = "";
        // Combined with the returned issue id as jiraURL + "/browse/" + id.
        String jiraURL = SerenityScenario.configProp.getProperty("jira.URL");

        try{
            if (violations.size() > 0){

                for (Rule violation: violations){

                    // A failure while filing any issue skips the remaining ones, the report data
                    // and the assertion, since the catch below swallows it.
                    JiraBugReporter jiraBugReporter = new JiraBugReporter();
                    String jiraId = jiraBugReporter.report(pageName, violation);

                    violationData = violationData + "Impact: " + violation.getImpact() + "\nID: "
                            + violation.getId() + "\nDescription: " + violation.getDescription()
                            + "\nHelp: " + violation.getHelp() + " (" + violation.getHelpUrl() + ")"
                            + "\nTags: " + violation.getTags().toString() + "\nJira URL: "
                            + jiraURL + "/browse/" + jiraId + "\n\n";
                }

                Serenity.recordReportData()
                        .withTitle("DeQue Axe detected " + violations.size() + " accessibility violations")
                        .andContents(violationData);
            }

            // An empty list passes this check without adding report data.
            Serenity.reportThat("Verify DeQue Axe has found no accessibility violations", () ->

            MatcherAssert.assertThat("DeQue Axe has found " + violations.size()
                    + " accessibility violations", (violations.size() == 0)));

        }catch (Exception Ex){
            Ex.printStackTrace();
        }
    }
}

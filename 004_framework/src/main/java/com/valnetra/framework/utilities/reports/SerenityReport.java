package com.valnetra.framework.utilities.reports;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.jira.JiraBugReporter;
import com.deque.html.axecore.results.Rule;

import java.util.List;

import net.serenitybdd.annotations.Step;
import net.serenitybdd.core.Serenity;
import net.thucydides.core.webdriver.WebDriverFacade;

import org.assertj.core.api.SoftAssertions;
import org.hamcrest.MatcherAssert;

/**
 * This class the contains helper functions for report generation 
 */
public class SerenityReport {
	
	/**
	 * Test Step to log API Response
	 * @param prmResponse
	 */
    @Step("API Response:\n {0}")
    public void logResponse(String prmResponse) {
    }

    /**
     * Test Step to validate the result and log in the report
     * @param prmReportMessage
     * @param prmFailureMessage
     * @param prmTestValidationResult
     */
	@Step("Test Validation")
	public void logTestValidationReport(String prmReportMessage, String prmFailureMessage,Boolean prmTestValidationResult) {    	
			
		// The validation result is asserted inside reportThat, so a false result is recorded as a
		// failed check under the report message.
		Serenity.reportThat(	  
				prmReportMessage,
		          () -> {		        	  
		          MatcherAssert.assertThat(prmFailureMessage, prmTestValidationResult);
		        });
	  }
	
    /**
     * Test Step to log info in the report
     * @param prmReportMessage
     */
    @Step("{0}")
    public void logStandardSerenityReport(String prmReportMessage) {
    	
    }

	/**
	 * Test Step to report Accessibility Violations collected using DeQueue Axe
	 * @param pageName
	 * @param violations
	 */
    @Step("Accessibility Violations Validation")
    public void logAccessibilityViolations(String pageName, List<Rule> violations) {

        // Soft assertions collect failures and raise them together in assertAll, after every
        // violation has been written to the report.
        final SoftAssertions softAssert = new SoftAssertions();	
		
		WebDriverFacade webDriverFacade = (WebDriverFacade) Serenity.getDriver();
		
		String violationData = "";
		try 
		{							
			// An empty list skips straight to a passing check; a null list throws and is swallowed
			// by the catch block below.
			if (violations.size() > 0)
			{	
		        softAssert.fail(violations.size() + " Voilations have been detected");
				
				Serenity.recordReportData().withTitle("DeQue Axe detected "+violations.size()+" accessibility violations" + " in page '" + pageName +"'").andContents("");
				
				for (Rule violation : violations)
				{
					violationData = "Impact: "+violation.getImpact()+"\n"+
									"ID: "+violation.getId()+"\n"+
									"Description: "+violation.getDescription()+"\n"+
									"Help: "+violation.getHelp()+" ("+violation.getHelpUrl()+")\n"+
									"Tags: "+violation.getTags().toString()+
									"\n\n";
				    
				    // Each violation gets its own report entry titled by its rule ID, and
				    // violationData is rebuilt on every pass rather than appended.
				    Serenity.recordReportData().withTitle(violation.getId()).andContents(violationData);				    
				}
		        // The failure thrown here is caught and printed by the catch block, so it does not
		        // propagate to the caller.
		        softAssert.assertAll();				
			}	
			else
			{
				Serenity.reportThat(			 
						  "Verify DeQue Axe has found no accessibility violations",
				          () -> {
				          MatcherAssert.assertThat("DeQue Axe has found "+violations.size()+" accessibility violations", violations.size()==0);
				        });				
			}
			
		} catch (Exception Ex)
		{
			Ex.printStackTrace();
		}	    	                 
    }
    
    /**
     * Test Step to report Accessibility Violations collected using DeQueue Axe and create Jira Bug for reported violations
     * @param pageName
     * @param violations
     */
    @Step("Accessibility Validation")
    public void logAccessibilityValidationReport(String pageName, List<Rule> violations) {
    	String violationData = "";
    	
    	String jiraURL = SerenityScenario.configProp.getProperty("jira.URL");
		try 
		{							
			// One Jira issue is created for each violation, and its link is appended to a single
			// combined report entry.
			if (violations.size() > 0)
			{	
				for (Rule violation : violations)
				{
					JiraBugReporter jiraBugReporter = new JiraBugReporter();
					String jiraId = jiraBugReporter.report (pageName , violation);
					
					violationData+= "Impact: "+violation.getImpact()+"\n"+
									"ID: "+violation.getId()+"\n"+
									"Description: "+violation.getDescription()+"\n"+
									"Help: "+violation.getHelp()+" ("+violation.getHelpUrl()+")\n"+
									"Tags: "+violation.getTags().toString()+"\n" +
									"Jira URL: "+jiraURL + "/browse/"+ jiraId+
									"\n\n";
				}
				Serenity.recordReportData().withTitle("DeQue Axe detected "+violations.size()+" accessibility violations").andContents(violationData);						
			}
			
			// This check runs whether or not violations exist, so the step fails whenever the list
			// is non-empty.
			Serenity.reportThat(			 
					  "Verify DeQue Axe has found no accessibility violations",
			          () -> {
			          MatcherAssert.assertThat("DeQue Axe has found "+violations.size()+" accessibility violations", violations.size()==0);
			        });
			
		} catch (Exception Ex)
		{
			Ex.printStackTrace();
		}	    	    
    }
}

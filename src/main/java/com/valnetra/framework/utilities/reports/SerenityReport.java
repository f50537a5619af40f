package com.valnetra.framework.utilities.reports;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.jira.JiraBugReporter;
import com.deque.html.axecore.results.CheckedNode;
import com.deque.html.axecore.results.Rule;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import net.serenitybdd.annotations.Step;
import net.serenitybdd.core.Serenity;
import net.thucydides.core.webdriver.WebDriverFacade;

import org.assertj.core.api.SoftAssertions;
import org.hamcrest.MatcherAssert;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;

public class SerenityReport {

    // JavaScript snippet as a string constant
    private static final String JS_SCROLL_AND_HIGHLIGHT = "var viewPortHeight = Math.max(document.documentElement.clientHeight, window.innerHeight || 0);" +
            "var elementTop = arguments[0].getBoundingClientRect().top;" +
            "window.scrollBy(0, elementTop-(viewPortHeight/3));arguments[0].style.border='7px solid red'";

    // JavaScript remove snippet as a string constant
    private static final String JS_REMOVE_HIGHLIGHT = "arguments[0].style.border=''";

    // JavaScript to enable the element
    private static final String JS_SHOW_ELEMENT = "arguments[0].style.display='block'";

    /**
     * Captures a screenshot of the browser window after temporarily
     * highlighting the specified WebElement on the page.
     *
     * @param prmViolationId Axe Violation ID.
     * @param element        The WebElement to highlight.
     * @param prmCnt         Counter used to create unique screenshot name.
     * @return The file path of the captured screenshot with highlighted WebElement.
     * @throws IOException If there is an issue creating or copying the screenshot file.
     */
    private static String highlightElementAndCaptureScreenshot(String prmViolationId, WebElement element, int prmCnt) throws IOException {
        WebDriverFacade webDriverFacade = (WebDriverFacade) Serenity.getDriver();
        Path screenShotFile = null;

        try {
            // Create the screenshot file
            screenShotFile = Files.createFile(Path.of("src/test/resources/serenity/screenshot/" + prmViolationId + generateScreenshotFilenameWithTimestamp() + "_" + prmCnt + ".png"));

            // Initialize Javascript Executor
            JavascriptExecutor jsExecutor = webDriverFacade;

            // Find all the children web elements for the identified web element in the node
            List<WebElement> childElms = element.findElements(By.xpath("./*"));

            // Store the original display and visibility style values
            List<String> originalDisplayStyleChildElm = new ArrayList<>();
            List<String> originalVisibilityStyleChildElm = new ArrayList<>();

            // Original styles are recorded before being overridden. Both lists share the childElms
            // order, which the restore loop relies on through index i.
            for (WebElement childElm : childElms) {
                originalDisplayStyleChildElm.add(childElm.getCssValue("display"));
                originalVisibilityStyleChildElm.add(childElm.getCssValue("visibility"));

                // Make the child element displayed and visible
                jsExecutor.executeScript(JS_SHOW_ELEMENT, childElm);
                jsExecutor.executeScript("arguments[0].style.visibility='visible'", childElm);
            }

            // Store the original display and visibility style values
            String originalDisplayStyleElm = element.getCssValue("display");
            String originalVisibilityStyleElm = element.getCssValue("visibility");

            // Display the element, scroll to it and highlight it
            jsExecutor.executeScript(JS_SHOW_ELEMENT, element);
            jsExecutor.executeScript(JS_SCROLL_AND_HIGHLIGHT, element);

            // Take a screenshot of the page
            File screenshot = webDriverFacade.getScreenshotAs(OutputType.FILE);
            System.out.println("SCREEN SHOT CAPTURED");

            // Remove highlight after screenshot capture
            Thread.sleep(100);
            jsExecutor.executeScript(JS_REMOVE_HIGHLIGHT, element);

            // Restore original visibility and display styles
            jsExecutor.executeScript("arguments[0].style.visibility='" + originalVisibilityStyleElm + "'", element);
            jsExecutor.executeScript("arguments[0].style.display='" + originalDisplayStyleElm + "'", element);

            int i = 0;

            for (WebElement childElm : childElms) {
                jsExecutor.executeScript("arguments[0].style.display='" + originalDisplayStyleChildElm.get(i) + "'", childElm);
                jsExecutor.executeScript("arguments[0].style.visibility='" + originalVisibilityStyleChildElm.get(i) + "'", childElm);

                i += 1;
            }

            // Copy the captured screenshot to the screenshot file
            Files.copy(screenshot.toPath(), screenShotFile, StandardCopyOption.REPLACE_EXISTING);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();

            throw new RuntimeException(e);
        } catch (NoSuchElementException | WebDriverException e) {
            e.printStackTrace();
        }

        // Return the file path of the screenshot with highlighted element
        return screenShotFile.toFile().getAbsolutePath();
    }

    /**
     * Generates a screenshot filename with a timestamp in the format: yyyyMMddHHmmss.
     *
     * @return The generated screenshot filename with a timestamp.
     */
    private static String generateScreenshotFilenameWithTimestamp() {
        // Get the current date and time
        LocalDateTime now = LocalDateTime.now();

        // Define the desired format for the timestamp
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

        // Format the current date and time
        return now.format(formatter);
    }

    /**
     * Generates an XPath expression based on the provided HTML string.
     *
     * @param html The HTML string from which to generate the XPath expression.
     * @return An XPath expression that corresponds to the provided HTML.
     */
    private static String generateXPath(String html) {

        // Parse HTML using Jsoup
        Element element = Jsoup.parse(html, "", Parser.xmlParser()).child(0);

        // Remove all child elements from the Element
        element.children().remove();

        String tag = element.tagName(); // Get the tag name of the element

        StringBuilder xpath = new StringBuilder("//" + tag); // Start building the XPath expression
        boolean hasAttributes = !element.attributes().isEmpty(); // Check if the element has attributes

        // If the element has attributes, generate an XPath expression with attributes
        if (hasAttributes) {
            xpath.append("[");
            Attributes attributes = element.attributes();

            // Iterate through the attributes and construct an XPath expression
            int i = 0;
            for (Attribute attribute : attributes) {
                // Add 'and' between attributes, except for the first one
                if (i != 0) {
                    xpath.append(" and ");
                }
                // E.g. <button id="a" class="b"> gives //button[@id='a' and @class='b'].
                // Attributes keep their source order; a value holding a quote is quoted to suit.
                xpath.append("@" + attribute.getKey() + "=" + JiraBugReporter.toXPathLiteral(attribute.getValue()));
                i += 1;
            }

            xpath.append("]");
        }

        return xpath.toString();
    }

    /**
     * The body is empty; the step exists only to put the argument into the report title.
     */
    @Step("API Response:\n {0}")
    public void logResponse(String prmResponse) {
    }


    @Step("Test Validation")
    public void logTestValidationReport(String prmReportMessage, String prmFailureMessage, Boolean prmTestValidationResult) {
        Serenity.reportThat(prmReportMessage,
                () -> MatcherAssert.assertThat(prmFailureMessage, prmTestValidationResult));
    }

    @Step("{0}")
    public void logStandardSerenityReport(String prmReportMessage) {
    }

    @Step("Accessibility Validation")
    public void logAccessibilityValidationReport(String pageName, List<Rule> violations) {
        String violationData = "";
        String jiraURL = SerenityScenario.configProp.getProperty("jira.URL");

        try {
            // One Jira issue is created per violation before the report data is recorded. A
            // failing report call stops the loop.
            if (violations.size() > 0) {
                for (Rule violation : violations) {
                    // Create Jira Bug
                    JiraBugReporter jiraBugReporter = new JiraBugReporter();

                    String jiraId = jiraBugReporter.report(pageName, violation);

                    violationData = violationData + "Impact: " + violation.getImpact() +
                            "\n" +
                            "ID: " + violation.getId() + "\n" +
                            "Description: " + violation.getDescription() + "\n" +
                            "Help: " + violation.getHelp() + " (" + violation.getHelpUrl() + ")" + "\n" +
                            "Tags: " + violation.getTags().toString() + "\n" +
                            "Jira URL: " + jiraURL + "/browse/" + jiraId + "\n\n";
                }

                Serenity.recordReportData()
                        .withTitle("DeQue Axe detected " + violations.size() + " accessibility violations")
                        .andContents(violationData);
            }

            // Runs whether or not violations were found, so the step fails whenever the list is
            // non-empty.
            Serenity.reportThat("Verify DeQue Axe has found no accessibility violations",
                    () -> MatcherAssert.assertThat("DeQue Axe has found " + violations.size() + " accessibility violations", violations.size() == 0));
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    @Step("Accessibility Violations Validation")
    public void logAccessibilityValidationReport2(String pageName, List<Rule> violations) {
        WebDriverFacade webDriverFacade = (WebDriverFacade) Serenity.getDriver();

        String violationData = "";

        try {
            if (violations.size() > 0) {
                Serenity.recordReportData().withTitle("DeQue Axe detected " + violations.size() + " accessibility violations in page '" + pageName + "'")
                        .andContents("");

                // Record each identified violation in the report
                for (Rule violation : violations) {
                    violationData = "Impact: " + violation.getImpact() + "\n" +
                            "ID: " + violation.getId() + "\n" +
                            "Description: " + violation.getDescription() + "\n" +
                            "Help: " + violation.getHelp() + " (" + violation.getHelpUrl() + ")" + "\n" +
                            "Tags: " + violation.getTags().toString() + "\n\n";
                    Serenity.recordReportData()
                            .withTitle(violation.getId())
                            .andContents(violationData);

                    System.out.println("########################");

                    for (CheckedNode node : violation.getNodes()) {
                        System.out.println("XPATH OF THE ELEMENT = " + By.xpath(generateXPath(node.getHtml())));

                        // The lookup result is discarded; only the console output above remains.
                        webDriverFacade.findElements(By.xpath(generateXPath(node.getHtml())));
                    }
                }


            } else {
                // The assertion runs only when there are no violations, so this method records
                // violations without failing the step.
                Serenity.reportThat("Verify DeQue Axe has found no accessibility violations",
                        () -> MatcherAssert.assertThat("DeQue Axe has found " + violations.size() + " accessibility violations", violations.size() == 0));


            }
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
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
}

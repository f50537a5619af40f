package com.valnetra.framework.utilities.jira;

import com.valnetra.framework.SerenityScenario;
import com.atlassian.jira.rest.client.api.IssueRestClient;
import com.atlassian.jira.rest.client.api.JiraRestClient;
import com.atlassian.jira.rest.client.api.domain.BasicIssue;
import com.atlassian.jira.rest.client.api.domain.Issue;
import com.atlassian.jira.rest.client.api.domain.Transition;
import com.atlassian.jira.rest.client.api.domain.input.ComplexIssueInputFieldValue;
import com.atlassian.jira.rest.client.api.domain.input.IssueInput;
import com.atlassian.jira.rest.client.api.domain.input.IssueInputBuilder;
import com.atlassian.jira.rest.client.api.domain.input.LinkIssuesInput;
import com.atlassian.jira.rest.client.api.domain.input.TransitionInput;
import com.deque.html.axecore.results.CheckedNode;
import com.deque.html.axecore.results.Rule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.serenitybdd.core.Serenity;
import net.thucydides.core.steps.StepEventBus;
import net.thucydides.core.webdriver.WebDriverFacade;
import net.thucydides.model.domain.TestOutcome;
import net.thucydides.model.domain.TestStep;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.openqa.selenium.By;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JiraBugReporter {
	private static final Logger LOGGER = LoggerFactory.getLogger(JiraBugReporter.class);
	private static final String JS_SCROLL_AND_HIGHLIGHT = "var viewPortHeight = Math.max(document.documentElement.clientHeight, window.innerHeight || 0);"
			+ "var elementTop = arguments[0].getBoundingClientRect().top;"
			+ "window.scrollBy(0, elementTop-(viewPortHeight/3));" + "arguments[0].style.border='7px solid red'";
	private static final String JS_REMOVE_HIGHLIGHT = "arguments[0].style.border=''";
	private static final String JS_SHOW_ELEMENT = "arguments[0].style.display='block'";

	/**
	 * Retrieves the test execution JIRA issue ID from the tags list.
	 * 
	 * @param tags List of tags from the Serenity BDD context.
	 * @return The extracted test execution issue ID.
	 */
	private static String getTestExecutionIssueId(List<String> tags) {
		// Assumes the first tag is the execution key behind a one-character prefix, e.g. "@ABC-12"
		// gives "ABC-12"; an empty list throws.
		return tags.get(0).substring(1);
	}

	/**
	 * Captures a screenshot of a web element and highlights it for visibility. The
	 * screenshot is saved as a temporary file and its path is returned.
	 * 
	 * @param element The WebElement to highlight and capture.
	 * @return The absolute path of the saved screenshot file.
	 * @throws IOException If an error occurs during file operations.
	 */
	private static String highlightElementAndScreenshot(WebElement element) throws IOException {
		WebDriverFacade webDriverFacade = (WebDriverFacade) Serenity.getDriver();
		Path tempFile = Files.createTempFile("screenshot", ".png");
		tempFile.toFile().deleteOnExit();

		try {
			// Direct children are forced visible too so a hidden child does not leave the captured
			// element blank; their styles are saved first to restore them in the same order.
			List<WebElement> childElms = element.findElements(By.xpath("./*"));
			List<String> originalDisplayStyleChildElm = new ArrayList<>();
			List<String> originalVisibilityStyleChildElm = new ArrayList<>();

			for (WebElement childElm : childElms) {
				originalDisplayStyleChildElm.add(childElm.getCssValue("display"));
				originalVisibilityStyleChildElm.add(childElm.getCssValue("visibility"));

				webDriverFacade.executeScript(JS_SHOW_ELEMENT, childElm);
				webDriverFacade.executeScript("arguments[0].style.visibility='visible'", childElm);
			}
			String originalDisplayStyleElm = element.getCssValue("display");
			String originalVisibilityStyleElm = element.getCssValue("visibility");

			webDriverFacade.executeScript(JS_SHOW_ELEMENT, element);
			webDriverFacade.executeScript(JS_SCROLL_AND_HIGHLIGHT, element);

			// The screenshot is taken while the red border is on, before any style is restored.
			File screenshot = webDriverFacade.getScreenshotAs(OutputType.FILE);

			Thread.sleep(100);
			webDriverFacade.executeScript(JS_REMOVE_HIGHLIGHT, element);
			webDriverFacade.executeScript("arguments[0].style.visibility='" + originalVisibilityStyleElm + "'", element);
			webDriverFacade.executeScript("arguments[0].style.display='" + originalDisplayStyleElm + "'", element);

			// The index ties each child to the values saved for it in the first loop, which relies
			// on both loops walking the same list.
			int i = 0;
			for (WebElement childElm : childElms) {
				webDriverFacade.executeScript(
						"arguments[0].style.display='" + originalDisplayStyleChildElm.get(i) + "'", childElm);
				webDriverFacade.executeScript(
						"arguments[0].style.visibility='" + originalVisibilityStyleChildElm.get(i) + "'", childElm);
				i++;
			}

			Files.copy(screenshot.toPath(), tempFile, StandardCopyOption.REPLACE_EXISTING);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (NoSuchElementException | WebDriverException e) {
			// Driver failures are logged and rethrown, so no empty temp file gets attached.
			LOGGER.error("Exception - " + e.getMessage());
			throw e;
		}

		// The temp file is deleted when the JVM exits.
		return tempFile.toFile().getAbsolutePath();
	}

	/**
	 * Converts a list of test step descriptions into a single formatted string.
	 * 
	 * @param arrayList List of test step descriptions.
	 * @return Concatenated string of all step descriptions.
	 */
	private static String convertTestStepListToString(List<String> arrayList) {
		StringBuilder sb = new StringBuilder();
		for (String item : arrayList) {
			sb.append(item).append(System.lineSeparator());
		}
		return sb.toString();
	}

	/**
	 * Generates an XPath expression based on an HTML snippet. The XPath includes
	 * tag name and attributes found in the HTML.
	 * 
	 * @param html HTML snippet of the element.
	 * @return XPath expression as a string.
	 */
	private static String generateXPath(String html) {
		// The xml parser keeps the snippet's own root as child(0); an empty snippet has no child
		// and this throws.
		Element element = Jsoup.parse(html, "", Parser.xmlParser()).child(0);
		// Children are dropped so only the outer tag and its attributes shape the XPath.
		element.children().remove();
		String tag = element.tagName();
		StringBuilder xpath = new StringBuilder("//" + tag);
		boolean hasAttributes = !element.attributes().isEmpty();
		if (hasAttributes) {
			xpath.append("[");
			Attributes attributes = element.attributes();
			int i = 0;
			for (Attribute attribute : attributes) {
				if (i != 0) {
					xpath.append(" and ");
				}
				// Every attribute becomes an equality test, so a page element matching the
				// snippet's tag but differing in any attribute value is not found.
				xpath.append("@" + attribute.getKey() + "=" + toXPathLiteral(attribute.getValue()));
				i++;
			}
			xpath.append("]");
		}
		return xpath.toString();
	}

	/**
	 * Quotes a value as an XPath string literal, using concat() when it contains
	 * both kinds of quotes.
	 * 
	 * @param value Raw attribute value.
	 * @return XPath string literal.
	 */
	public static String toXPathLiteral(String value) {
		// XPath 1.0 has no escape inside literals, so the quote kind must be one the value lacks;
		// a value with both kinds is split around each single quote.
		if (!value.contains("'")) {
			return "'" + value + "'";
		}
		if (!value.contains("\"")) {
			return "\"" + value + "\"";
		}
		// For a"b'c this gives concat('a"b',"'",'c').
		return "concat('" + value.replace("'", "',\"'\",'") + "')";
	}

	/**
	 * Extracts the test case issue ID from the tags list.
	 * 
	 * @param tags List of tags.
	 * @return Extracted test case issue ID.
	 */
	private static String getTestCaseIssueId(List<String> tags) {
		// Matches tags like "@TEST_ABC-34" when jira.ProjectKey is "ABC"; the result is "ABC-34".
		// With no matching tag, get(0) throws.
		String scenarioTestCaseTagWithProjectName = "@TEST_"
				+ SerenityScenario.configProp.getProperty("jira.ProjectKey");
		return tags.stream().filter(tag -> tag.startsWith(scenarioTestCaseTagWithProjectName))
				.collect(Collectors.toList()).get(0).replace("@TEST_", "").trim();
	}

	/**
	 * Reports an accessibility violation by creating a JIRA bug. Links the bug to
	 * test cases and test execution elements, attaches screenshots, and adds
	 * relevant details.
	 * 
	 * @param pageName  Name of the page where the accessibility issue occurred.
	 * @param violation Rule object containing accessibility violation details.
	 * @return The JIRA bug issue ID, or an empty string if reporting failed.
	 */

	public String report(String pageName, Rule violation) {
		JiraRestClient restClient = null;
		try {

			String[] projectLabels = SerenityScenario.configProp.getProperty("jira.Labels").split(",");
			String jiraURL = SerenityScenario.configProp.getProperty("jira.URL"),
					jiraUserName = SerenityScenario.configProp.getProperty("jira.UserName"),
					jiraAPIToken = SerenityScenario.configProp.getProperty("jira.APIToken"),
					jiraProjectKey = SerenityScenario.configProp.getProperty("jira.ProjectKey");
			restClient = new JiraClient(jiraURL, jiraUserName, jiraAPIToken).restClient;
			IssueRestClient issueClient = restClient.getIssueClient();
			// The issue type ID is fixed; the summary joins page name and rule help text.
			IssueInputBuilder issueInputBuilder = new IssueInputBuilder(jiraProjectKey, 10010L,
					pageName + " - " + violation.getHelp());

			// Runs first because it needs the test case issue and its epic; the built input it
			// returns is unused, only the parent field set on the builder matters.
			setParentFieldForIssue(issueClient, issueInputBuilder);

			addLabelsToIssue(issueInputBuilder, projectLabels); // used varargs concept
			setIssueDescription(issueInputBuilder, violation);
			setPriorityBasedOnImpact(issueInputBuilder, violation);
			// The Triage move, links and attachments below all need the key returned here.
			String bugIssueId = createIssue(restClient, issueInputBuilder);
			System.out.println("BUG ID CREATED : " + bugIssueId);
			transitionIssueToTriage(issueClient, bugIssueId);
			linkTestCaseIssueToBug(restClient, bugIssueId);
			linkTestExecutionToBug(restClient, bugIssueId);
			attachScreenshotsToIssue(issueClient, bugIssueId, violation);
			return bugIssueId;
		} catch (Exception Ex) {
			Ex.printStackTrace();
			return "";
		} finally {
			// Closed whether or not a step threw.
			if (restClient != null) {
				restClient.close();
			}
		}
	}

	/**
	 * Sets the labels field of the issue.
	 */

	private IssueInputBuilder addLabelsToIssue(IssueInputBuilder issueInputBuilder, String... labels) {
		List<String> labelList = Arrays.asList(labels);
		return issueInputBuilder.setFieldValue("labels", labelList);
	}

	/**
	 * Collects the step descriptions of the latest test outcome, one per line.
	 */
	private String getTestStepsDescriptions() {
		List<String> descriptions = new ArrayList<>();
		List<TestOutcome> outcomes = StepEventBus.getEventBus().getBaseStepListener().getTestOutcomes();
		// Uses the last outcome, taken as the scenario currently running; an empty list throws.
		List<TestStep> steps = outcomes.get(outcomes.size() - 1).getTestSteps();
		descriptions.addAll(steps.stream().map(TestStep::getDescription).collect(Collectors.toList()));
		return convertTestStepListToString(descriptions);
	}

	private String getExpectedString(Rule violation) {
		StringBuilder expected = new StringBuilder();
		for (CheckedNode node : violation.getNodes()) {
			// Line breaks and whitespace runs are collapsed so the HTML fits inside one Jira
			// {{monospace}} span.
			String html = node.getHtml().replace("\n", "").replace("\r", "").replaceAll("\\s+", " ");
			// "\\\\" in the output is Jira wiki markup for a line break after each node.
			expected.append(node.getFailureSummary()).append("\n{{").append(html).append("}}\\\\\n");
		}
		return expected.toString();
	}

	/**
	 * Builds the issue description from the executed steps and the violation.
	 */
	private IssueInputBuilder setIssueDescription(IssueInputBuilder issueInputBuilder, Rule violation) {
		String steps = getTestStepsDescriptions();
		String expected = getExpectedString(violation);
		String description = String.format(
				"*STEPS* \\\\%s \\\\ \\\\*EXPECTED* \\\\%s. ([Find out more|%s]). \\\\ \\\\*ACTUAL* \\\\%s", steps,
				violation.getHelp(), violation.getHelpUrl(), expected);
		return issueInputBuilder.setDescription(description);
	}

	/**
	 * Sets the issue priority from the violation's impact level.
	 */
	private IssueInputBuilder setPriorityBasedOnImpact(IssueInputBuilder issueInputBuilder, Rule violation) {
		// Throws for an unknown impact, which aborts the whole report.
		Long priorityId = ImpactMapper.mapImpact(violation.getImpact());
		return issueInputBuilder.setPriorityId(priorityId);
	}

	/**
	 * Creates the issue and returns its key.
	 */
	private String createIssue(JiraRestClient restClient, IssueInputBuilder issueInputBuilder) {
		IssueInput issueInput = issueInputBuilder.build();
		try {
			BasicIssue createdIssue = restClient.getIssueClient().createIssue(issueInput).get();
			String issueKey = createdIssue.getKey();
			LOGGER.info("Created issue: {}", issueKey);
			return issueKey;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException("Issue creation was interrupted", e);
		} catch (ExecutionException e) {
			throw new RuntimeException("Issue creation failed", e);
		}
	}

	/**
	 * Moves the issue to the "Triage" status if such a transition exists.
	 */
	private void transitionIssueToTriage(IssueRestClient issueClient, String issueKey) {
		// Transitions are fetched for this issue since the available set depends on its workflow
		// state.
		Issue issue = issueClient.getIssue(issueKey).claim();
		Iterable<Transition> transitions = issueClient.getTransitions(issue).claim();

		// When no transition is named "Triage" the issue stays in its initial status without
		// error.
		StreamSupport.stream(transitions.spliterator(), false)
				.filter(transition -> "Triage".equalsIgnoreCase(transition.getName())).findFirst()
				.ifPresent(transition -> issueClient.transition(issue, new TransitionInput(transition.getId())).claim());
	}

	/**
	 * Links the test execution issue to the bug.
	 */
	public void linkTestExecutionToBug(JiraRestClient restClient, String bugIssueId) {
		String testExecutionIssueId = getTestExecutionIssueId(Serenity.sessionVariableCalled("tags"));
		// Link type "Defect" runs from the execution issue to the bug.
		LinkIssuesInput testExecutionLink = new LinkIssuesInput(testExecutionIssueId, bugIssueId, "Defect");
		restClient.getIssueClient().linkIssue(testExecutionLink).claim();
	}

	/**
	 * Attaches a highlighted screenshot of every element matching the violation's
	 * nodes.
	 */
	private void attachScreenshotsToIssue(IssueRestClient issueClient, String bugIssueId, Rule violation) {
		Issue issue = issueClient.getIssue(bugIssueId).claim();

		WebDriverFacade webDriverFacade = (WebDriverFacade) Serenity.getDriver();
		for (CheckedNode node : violation.getNodes()) {
			// Each matching element gets its own screenshot, so one node can yield several
			// attachments or none.
			List<WebElement> elements = webDriverFacade.findElements(By.xpath(generateXPath(node.getHtml())));
			for (WebElement element : elements) {
				// Names have second precision, so several screenshots in the same second share a
				// file name.
				String newFilename = generateScreenshotFilenameWithTimestamp(bugIssueId);
				try (InputStream inputStream = new FileInputStream(highlightElementAndScreenshot(element))) {
					issueClient.addAttachment(issue.getAttachmentsUri(), inputStream, newFilename).claim();
				} catch (IOException e) {
					throw new RuntimeException("Error while attaching screenshot", e);
				}
			}
		}
	}

	/**
	 * Builds a screenshot file name from the issue key and the current time.
	 */
	private String generateScreenshotFilenameWithTimestamp(String issueKey) {
		LocalDateTime now = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		String timestamp = now.format(formatter);
		return issueKey + "_" + timestamp + ".png";
	}

	/**
	 * Sets the issue's parent to the epic linked from the test case issue.
	 */

	private IssueInput setParentFieldForIssue(IssueRestClient issueClient, IssueInputBuilder issueInputBuilder) {
		String testIssueKey = getTestCaseIssueIdFromTags();
		Issue testIssue = issueClient.getIssue(testIssueKey).claim();
		String epicLink = getEpicLink(testIssue);
		ComplexIssueInputFieldValue parentFieldIssue = createParentFieldIssue(epicLink);
		return buildIssueInput(issueInputBuilder, parentFieldIssue);
	}

	/**
	 * Reads the "Epic Link" field of the issue.
	 */
	private String getEpicLink(Issue testIssue) {
		// Throws a NullPointerException when the test issue has no "Epic Link" field or it is
		// empty.
		Object parentField = testIssue.getFieldByName("Epic Link").getValue();
		return parentField.toString();
	}

	/**
	 * Wraps the epic key as a parent field value.
	 */
	private ComplexIssueInputFieldValue createParentFieldIssue(String epicLink) {
		Map<String, Object> parent = new HashMap<>();
		parent.put("key", epicLink);
		return new ComplexIssueInputFieldValue(parent);
	}

	/**
	 * Sets the parent field and builds the issue input.
	 */
	private IssueInput buildIssueInput(IssueInputBuilder issueInputBuilder,
			ComplexIssueInputFieldValue parentFieldIssue) {
		return issueInputBuilder.setFieldValue("parent", parentFieldIssue).build();
	}

	/**
	 * Links the test case issue to the bug.
	 */
	private void linkTestCaseIssueToBug(JiraRestClient restClient, String bugIssueId) {
		String testCaseIssueId = getTestCaseIssueIdFromTags();
		// Link type "Test" runs from the test case issue to the bug.
		LinkIssuesInput testCaseIssueLink = new LinkIssuesInput(testCaseIssueId, bugIssueId, "Test");
		restClient.getIssueClient().linkIssue(testCaseIssueLink).claim();
	}

	/**
	 * @return The test case issue ID from the scenario's tags.
	 */
	private String getTestCaseIssueIdFromTags() {
		return getTestCaseIssueId(Serenity.sessionVariableCalled("tags"));
	}

}

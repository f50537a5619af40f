/*
 * Checks how many times a request is sent when the server keeps failing, and checks the
 * SerenityReport logging and validation steps. The retry test points bff.baseUrl at a local server
 * that answers every call with 503 and counts the calls, then reloads configuration so that later
 * tests use the configured base URL again. The report tests read the current test outcome from
 * Serenity's StepEventBus.
 */
package com.valnetra.framework.api.apiRequest;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.apiRequest.bff.termsConiditions.GetAgreementsRequest;
import com.valnetra.framework.utilities.reports.SerenityReport;
import com.sun.net.httpserver.HttpServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.serenitybdd.annotations.Steps;
import net.serenitybdd.junit.runners.SerenityRunner;
import net.thucydides.core.steps.StepEventBus;
import net.thucydides.model.domain.TestStep;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A step that fails as it should is declared as the test's expected failure, so that Serenity
 * reports the test as passed.
 */
@RunWith(SerenityRunner.class)
public class RetryAndReportStepsTest {

    @Steps GetAgreementsRequest agreements;
    @Steps SerenityReport serenityReport;

    @Test(expected = AssertionError.class)
    public void aServerErrorIsRetriedMaxRetriesTimesThenTheStepFails() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Port 0 lets the system choose a free port, read back below through
        // getAddress().getPort().
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            calls.incrementAndGet();
            // A response length of -1 sends the 503 with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        SerenityScenario.readConfigurations();
        // The override comes after readConfigurations, which would otherwise put the configured
        // URL back.
        SerenityScenario.configProp.setProperty("bff.baseUrl", "http://localhost:" + failing.getAddress().getPort());
        try {
            agreements.triggerRequest();
        } finally {
            failing.stop(0);
            SerenityScenario.readConfigurations();
            // max.retries is 1 in config.properties: the first send and one retry
            if (calls.get() != 2) {
                throw new IllegalStateException("The request was sent " + calls.get() + " times");
            }
        }
    }

    @Test
    public void reportStepsPassOnATrueValidation() {
        serenityReport.logResponse("{\"status\":\"ok\"}");
        serenityReport.logStandardSerenityReport("Standard report line");
        serenityReport.logTestValidationReport("Ticket is bought", "Ticket was not bought", true);
        // No step may have failed after a true validation.
        assertFalse(StepEventBus.getEventBus().aStepInTheCurrentTestHasFailed());
        // Step descriptions come in logging order, so the response log is the first step and its
        // description starts with "API Response:".
        List<String> steps = StepEventBus.getEventBus().getBaseStepListener().getCurrentTestOutcome().getTestSteps()
                .stream().map(TestStep::getDescription).toList();
        assertTrue(steps.toString(), steps.contains("Standard report line") && steps.get(0).startsWith("API Response:"));
    }

    @Test(expected = AssertionError.class)
    public void aFalseValidationFailsTheStep() {
        // A false result makes the validation step throw AssertionError, which this test declares
        // as expected.
        serenityReport.logTestValidationReport("Ticket is bought", "Ticket was not bought", false);
    }
}

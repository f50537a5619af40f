/*
 * Cucumber hooks for the example features: once before all scenarios they load configuration, call
 * StandIns.start() and create the scenario list directory; before each scenario they keep its tags
 * in the Serenity session, and after each one they record its status in the scenario list files.
 */
package com.valnetra.framework.example;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.file.ScenarioList;

import io.cucumber.java.After;
import io.cucumber.java.BeforeAll;
import io.cucumber.java.Before;
import io.cucumber.java.Scenario;

import java.util.ArrayList;

import net.serenitybdd.core.Serenity;

import stubs.StandIns;

public class ExampleHooks {

    @BeforeAll
    public static void readConfigurationAndStartStandIns() throws Exception {
        SerenityScenario.readConfigurations();
        StandIns.start();
        ScenarioList.createScenarioListDirectory("src/test/resources/scenariosList");
    }

    /**
     * Before hooks with a lower order run first, so the tags are in the session before any other
     * Before hook runs.
     */
    @Before(order = 0)
    public void keepTags(Scenario prmScenario) {
        Serenity.setSessionVariable("tags").to(new ArrayList<>(prmScenario.getSourceTagNames()));
    }

    @After
    public void recordScenarioStatus(Scenario prmScenario) {
        ScenarioList.updateScenarioStatusInScenariosListFiles(prmScenario);
    }
}

/*
 * Checks that configuration loading fills the shared SerenityScenario.configProp, and that reading
 * a properties file that does not exist gives an empty result instead of throwing.
 */
package com.valnetra.framework;

import com.valnetra.framework.utilities.file.ConfigProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SerenityScenarioTest {

    @Test
    public void readConfigurationsLoadsConfigPropertiesFromTheWorkingDirectory() {
        SerenityScenario.readConfigurations();
        assertEquals("http://localhost:8089/bff", SerenityScenario.configProp.getProperty("bff.baseUrl"));
    }

    @Test
    public void aMissingConfigFileGivesEmptyProperties() {
        assertTrue(new ConfigProperties().readConfigFile("no-such.properties").isEmpty());
    }
}

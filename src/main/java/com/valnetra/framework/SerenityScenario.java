package com.valnetra.framework;

import com.valnetra.framework.utilities.file.ConfigProperties;

import java.util.Properties;

/**
 * Holds the shared configuration in a static field, so it is visible to every scenario once
 * readConfigurations has run.
 */
public class SerenityScenario {
	 public static Properties configProp;
	 public String scenarioID;
	 /**
	  * This method reads the config properties which define the test variables and sets into the class variable
	  */
	 public static void readConfigurations() {
	    // The path is handed to FileInputStream, so it is resolved against the working directory
	    // rather than the classpath. On a missing file this gets an empty Properties object, not
	    // null.
	    configProp = new ConfigProperties().readConfigFile("config.properties");
		}
	 public void initialiseScenario(String prmScenarioID) {
		 scenarioID = prmScenarioID;
	 }

}

package com.valnetra.framework.example;

import io.cucumber.junit.CucumberOptions;

import net.serenitybdd.cucumber.CucumberWithSerenity;

import org.junit.runner.RunWith;

/**
 * Runs the example feature under Serenity, as a consumer project runs its features.
 */
@RunWith(CucumberWithSerenity.class)
@CucumberOptions(features = "src/test/resources/features", glue = "com.valnetra.framework.example")
public class ExampleTest {
}

/*
 * Cucumber steps for the Lotto example on the web site: open the site and accept cookies, play one
 * line of six numbers on the Saturday draw, check the ticket cost, and scan the Lotto page with
 * axe for accessibility violations. Results go through SerenityReport, so a failed check fails the
 * step and shows both the expected and the actual text.
 */
package com.valnetra.framework.example;

import com.valnetra.framework.pageObjects.web.dbg.HomePgObj;
import com.valnetra.framework.pageObjects.web.dbg.PlayDrawGamePgObj;
import com.valnetra.framework.utilities.reports.SerenityReport;
import com.valnetra.framework.utilities.webElements.UICheckBox;
import com.valnetra.framework.utilities.webElements.UILabel;
import com.deque.html.axecore.selenium.AxeBuilder;

import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import java.util.List;

import net.serenitybdd.annotations.Steps;
import net.thucydides.core.webdriver.WebDriverFacade;

import stubs.StandIns;

public class LottoSteps {

    HomePgObj home;
    PlayDrawGamePgObj lotto;
    UICheckBox checkBox;
    UILabel label;

    @Steps SerenityReport serenityReport;

    @Given("the player opens the lottery site and accepts cookies")
    public void opensTheSite() {
        // The site is opened at /site/ on localhost using the port StandIns.PORT.
        home.openAt("http://localhost:" + StandIns.PORT + "/site/");
        home.btnAcceptAllCookies.click();
    }

    @When("the player plays a Lotto line of {int}, {int}, {int}, {int}, {int} and {int} on Saturday")
    public void playsALottoLine(int prmFirst, int prmSecond, int prmThird, int prmFourth, int prmFifth, int prmSixth) {
        home.getLocatorForGame("Lotto").click();
        lotto.getLocatorForChooseNumbersByLine(1).click();
        // The six numbers are clicked in the order given; a number given twice is clicked twice.
        for (int number : List.of(prmFirst, prmSecond, prmThird, prmFourth, prmFifth, prmSixth)) {
            lotto.getLocatorForNumbers(number).click();
        }
        lotto.btnConfirmSelection.click();
        checkBox.checkCheckBox(lotto.chkSaturday);
    }

    @Then("the ticket costs {string}")
    public void theTicketCosts(String prmCost) {
        // The cost label is read twice, once for the failure text and once for the comparison, so
        // the report shows what the page displayed.
        serenityReport.logTestValidationReport("The ticket costs " + prmCost, "The ticket costs " + label.getTextValue(lotto.lblTicketCost),
                prmCost.equals(label.getTextValue(lotto.lblTicketCost)));
    }

    @Then("the Lotto page has no accessibility violations")
    public void theLottoPageIsAccessible() {
        // axe analyses a plain Selenium driver, so Serenity's driver is cast to WebDriverFacade
        // and unwrapped with getProxiedDriver.
        WebDriverFacade driver = (WebDriverFacade) lotto.getDriver();
        serenityReport.logAccessibilityValidationReport("Play Lotto", new AxeBuilder().analyze(driver.getProxiedDriver()).getViolations());
    }
}

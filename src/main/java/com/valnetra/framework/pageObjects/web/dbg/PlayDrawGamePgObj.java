package com.valnetra.framework.pageObjects.web.dbg;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * This is Play Draw Game Page Object class.
 */
public class PlayDrawGamePgObj extends PageObject {

    // Page Title
    public static final String LOTTOHOMEPAGETITLE = "Play Lotto | Games | The National Lottery | The National Lottery";
    public WebElementFacade btnChooseNumbersLine;
    public WebElementFacade lblSelectedNumbersInLine;
    public WebElementFacade rdbWeek;

    @FindBy(id = "WEDNESDAY")
    public WebElementFacade chkWednesday;

    @FindBy(id = "SATURDAY")
    public WebElementFacade chkSaturday;

    @FindBy(id = "radio-button-0")
    public WebElementFacade rdbRepeatPlayViaDirectDebit;
    @FindBy(css = "button[data-testid='button-confirm-ticket']")
    public WebElementFacade btnConfirmTicket;

    @FindBy(css = "button[data-testid='button-confirm-modal-confirm']")
    public WebElementFacade btnBuyTicketModal;

    @FindBy(css = "button[data-testid='button-add-lines-3']")
    public WebElementFacade btnAdd3Lines;

    @FindBy(css = "button[data-testid='button-add-lines-6']")
    public WebElementFacade btnAdd6Lines;

    @FindBy(css = "button[data-testid='button-add-lines-10']")
    public WebElementFacade btnAdd10Lines;

    @FindBy(css = "button[data-testid='button-add-lines-15']")
    public WebElementFacade btnAdd15Lines;

    @FindBy(css = "button[data-testid='button-confirm-selection']")
    public WebElementFacade btnConfirmSelection;

    @FindBy(css = "div[data-testid='lotto-game-page-footer-total-amount']")
    public WebElementFacade lblTicketCost;

    /**
     * The class is matched by substring because the suffix after GameHeader_uppercase___ can vary
     * between builds.
     */
    @FindBy(xpath = "//span[contains(@class,'GameHeader_uppercase___')]")
    public WebElementFacade lblGameNameTitle;

    @FindBy(xpath = "//div[starts-with(@class,'GameLayout_confirmationDetails')]/p")
    public WebElementFacade lblTicketDetails;

    ///// Dynamic locators
    /**
     * Method to get Locator for Choose Numbers by Line element
     *
     * @param prmLine Line number
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForChooseNumbersByLine(int prmLine) {
        // findElement fails straight away with NoSuchElementException if the line button is not
        // present. Unlike waitFor, it does not wait. Line 2 becomes data-testid
        // 'button-choose-numbers-line-2'.
        WebElement btnChooseNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-choose-numbers-line-" + prmLine + "']"));
        return element(btnChooseNumbersLine);
    }

    /**
     * Method to get Locator for Choose Lucky Dip Numbers by Line element
     *
     * @param prmLine Line number
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForChooseLuckyDipNumbersByLine(int prmLine) {
        WebElement btnChooseLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-lucky-dip-line-" + prmLine + "']"));
        return element(btnChooseLuckyDipNumbersLine);
    }

    /**
     * Method to get Locator for Choose Lucky Reveal Numbers by Line element
     *
     * @param prmLine Line number
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForRevealLuckyDipNumbersByLine(int prmLine) {
        WebElement btnRevealLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-reveal-line-" + prmLine + "']"));
        return element(btnRevealLuckyDipNumbersLine);
    }

    /**
     * Method to get Locator for Choose How many weeks to play radio button element
     *
     * @param prmWeeks Week number
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForChooseHowManyWeeksToPlay(int prmWeeks) {
        // The radio is matched by data-testid, while getLocatorForHowManyWeeks matches by id. Week
        // 4 here gives 'radio-button-4'.
        WebElement rdbNumberOfWeeksToPlay = Serenity.getDriver().findElement(By.cssSelector("input[data-testid='radio-button-" + prmWeeks + "']"));
        return element(rdbNumberOfWeeksToPlay);
    }

    /**
     * Method to get Locator for checkbox to select on which day to Play
     *
     * @param prmDay Day of the week
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForChooseDays(String prmDay) {
        // prmDay must match the id case exactly, as in "SATURDAY". The value is inserted into the
        // selector unescaped, so a quote in it breaks the selector.
        WebElement chkDayToPlay = Serenity.getDriver().findElement(By.cssSelector("input[id='" + prmDay + "']"));
        return element(chkDayToPlay);
    }

    /**
     * Method to get Locator for Numbers
     *
     * @param prmNumber Number to be selected
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForNumbers(int prmNumber) {
        WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("label[data-testid='selection-number-" + prmNumber + "']"));
        return element(btnNumber);
    }

    /**
     * Method to get Locator for Lucky Numbers
     *
     * @param prmNumber Lucky Number to be selected
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForLuckyNumbers(int prmNumber) {
        WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='secondarySelection-number-" + prmNumber + "']"));
        return element(btnNumber);
    }

    /**
     * Method to get Locator for Lucky Stars
     *
     * @param prmNumber Lucky Star Number to be selected
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForLuckyStars(int prmNumber) {
        // Lucky Stars and Lucky Numbers use the same secondarySelection test id, so the same
        // selector serves both.
        return getLocatorForLuckyNumbers(prmNumber);
    }

    /**
     * Method to get Locator for Numbers drawn
     *
     * @param prmLine Line to check drawn numbers
     * @return List<WebElementFacade>
     */
    public List<WebElementFacade> getLocatorForLottoDrawNumbers(int prmLine) {
        List<WebElementFacade> webElementFacades = new ArrayList<>();
        // Find elements for the specified line using XPath
        List<WebElement> drawnNumberForLine = Serenity.getDriver().findElements(By.xpath("//li[starts-with(@data-testid, 'line-" + prmLine + "-')]"));

        // Loop through each found WebElement and wrap it using Serenity's element method
        for (WebElement numberElement : drawnNumberForLine) {
            webElementFacades.add(element(numberElement));
        }
        return webElementFacades;
    }

    /**
     * Method to get Locator for Numbers in Line
     *
     * @param prmLine Line to check selected numbers
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForNumbersInLine(int prmLine) {
        // The aria-label text has to match the page wording exactly, including the trailing colon.
        // With contains, line 1 does not match line 10, because the text continues with " are:".
        WebElement lblSelectedNumbersInLine = Serenity.getDriver().findElement(By.xpath("//div[contains(@aria-label,'Current numbers for line " + prmLine + " are:')]"));
        return element(lblSelectedNumbersInLine);
    }

    /**
     * Method to wait for revealing the Lucky Dip Numbers for the Line selected
     *
     * @param prmLine Line number
     */
    public void waitForLuckyDipNumbersToRevealForLine(int prmLine) {
        // Define the timeout duration in seconds
        int timeoutInSeconds = 30;
        // Create an XPath locator to find the first (index 1) element with the specified data-testid prefix
        By elementLocator = By.xpath("//li[starts-with(@data-testid, 'line-" + prmLine + "-')][1]");
        // Wait for the first element to be visible
        WebElementFacade element = withTimeoutOf(Duration.ofSeconds(timeoutInSeconds)).waitFor(elementLocator);
        // Wait until the element text does not contain "LD"
        new WebDriverWait(Serenity.getDriver(), Duration.ofSeconds(timeoutInSeconds)).until(d -> {
            // The element is re-read on each poll. While the number is still hidden, it shows
            // "LD", and the wait ends once that text is gone.
            String text = element.getText();
            // Two waits apply here. The first allows up to 30 s for the element to appear, and the
            // second allows up to a further 30 s for the reveal. In the worst case that is 60 s.
            return !text.contains("LD");
        });
    }

    /**
     * Method to get Locator for Week Count selection
     *
     * @param prmWeekCount Number of week to be selected
     * @return WebElementFacade
     */
    public WebElementFacade getLocatorForHowManyWeeks(int prmWeekCount) {
        // In this case the radio id is just the week count, so 3 matches id='3'.
        WebElement rdbWeek = Serenity.getDriver().findElement(By.xpath("//input[@type='radio'][@id='" + prmWeekCount + "']"));
        return element(rdbWeek);
    }

    /**
     * Clicks the Saturday checkbox via JavaScript
     */
    public void clickSaturday() {
        // Locate the Saturday checkbox
        WebElementFacade saturdayElement = find(By.xpath("//input[@id='SATURDAY']"));

        JavascriptExecutor js = (JavascriptExecutor) getDriver();
        // The click is done through JavaScript, which skips Selenium's visibility and overlay
        // checks. This lets the click land even when the checkbox input is hidden behind a styled
        // label.
        js.executeScript("arguments[0].click();", saturdayElement);
    }
}

/*
 * Models the lotto play page with a title constant, three fields located by element id and six
 * lookup methods. Each lookup builds a CSS or XPath locator from an integer and queries the
 * current Serenity driver at call time. Five of them wrap the first match in a WebElementFacade,
 * and one returns every match as a list. The page number-line indexes and the element ids they map
 * to do not share one base.
 */
package com.valnetra.framework.pageObjects.web.dbg.lotto;

import java.util.List;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class LottoHomePageObject_Del extends PageObject {

    public static final String LOTTOHOMEPAGETITLE = "Play Lotto | Games | The National Lottery | The National Lottery";

    public WebElementFacade btnChooseNumbersLine;

    public WebElementFacade lblSelectedNumbersInLine;

    public WebElementFacade rdbWeek;

    @FindBy(id = "wednesday")
    public WebElementFacade chkWednesday;

    @FindBy(id = "saturday")
    public WebElementFacade chkSaturday;

    @FindBy(id = "radio-button-0")
    public WebElementFacade radioRepeatPlayViaDirectDebit;

    public WebElementFacade getLocatorForChooseNumbersByLine(int prmLine) {

        // The line number is used as given, so 2 gives button-choose-numbers-line-2.
        WebElement btnChooseNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-choose-numbers-line-" + prmLine + "']"));

        return element(btnChooseNumbersLine);
    }

    public WebElementFacade getLocatorForNumbersInLine(int prmLine) {

        WebElement lblSelectedNumbersInLine = Serenity.getDriver().findElement(By.xpath("//div[@id='line-" + (prmLine - 1) + "']"));

        return element(lblSelectedNumbersInLine);
    }

    public List<WebElement> getLocatorsForEachNumbersInLine(int prmLine) {

        // Uses the same shift and returns the div in each list item of that line's ordered list;
        // findElements returns an empty list instead of throwing when nothing matches.
        return Serenity.getDriver().findElements(By.xpath("//div[@id='line-" + (prmLine - 1) + "']//ol/li/div"));
    }

    public WebElementFacade getLocatorForHowManyWeeks(int prmWeekCount) {

        // Matches a radio input whose id is the bare week count, so 4 finds the input with id '4'.
        WebElement rdbWeek = Serenity.getDriver().findElement(By.xpath("//input[@type='radio'][@id='" + prmWeekCount + "']"));

        return element(rdbWeek);
    }

    public WebElementFacade getLocatorForChooseLuckyDipNumbersByLine(int prmLine) {

        WebElement btnChooseLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-lucky-dip-line-" + prmLine + "']"));

        return element(btnChooseLuckyDipNumbersLine);
    }

    public WebElementFacade getLocatorForChooseHowManyWeeksToPlay(int prmWeeks) {

        // Matches a button by test id rather than an input by id, so 2 gives radio-button-2.
        WebElement radioNumberOfWeeksToPlay = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='radio-button-" + prmWeeks + "']"));

        return element(radioNumberOfWeeksToPlay);
    }
}

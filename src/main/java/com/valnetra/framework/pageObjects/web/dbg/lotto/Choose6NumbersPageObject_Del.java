/*
 * Locates the confirm-selection button by its test id, and builds on demand a Serenity facade for
 * the number button whose test id ends in the given number.
 */
package com.valnetra.framework.pageObjects.web.dbg.lotto;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class Choose6NumbersPageObject_Del extends PageObject {

    @FindBy(css = "button[data-testid='button-confirm-selection']")
    public WebElementFacade btnConfirmSelection;

    public WebElementFacade btnNumber;

    public WebElementFacade getLocatorForNumbers(int prmLine) {

        // The lookup runs at call time against the current driver, so 7 looks up
        // selection-number-7, and findElement throws NoSuchElementException when no such button
        // exists.
        WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='selection-number-" + prmLine + "']"));

        return element(btnNumber);
    }
}

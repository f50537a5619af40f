/*
 * Holds the confirm-selection button locator and builds a locator for one number button on
 * request. The number is placed in a data-testid selector, the element is found at once through
 * Serenity's shared driver, and it is wrapped as a facade.
 */
package com.valnetra.framework.pageObjects.web.dbg.lotto;

import com.valnetra.framework.pageObjects.web.CommonPageObject;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class Choose6NumbersPageObject extends CommonPageObject {

	//ELEMENT LOCATORS
	@FindBy(css = "button[data-testid='button-confirm-selection']")
	public WebElementFacade btnConfirmSelection;
	public WebElementFacade btnNumber;
	/**
	 * The argument is inserted as given: 7 gives the selector
	 * button[data-testid='selection-number-7'].
	 */
	public WebElementFacade getLocatorForNumbers(int prmLine){
		// findElement runs immediately, so Selenium throws NoSuchElementException if the button is
		// not on the page yet.
		WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='selection-number-"+prmLine+"']"));
		// element() wraps the raw WebElement so callers get Serenity's facade actions and waits.
		return element(btnNumber);
	}
}

/*
 * Maps the home page's draw games menu, join, sign-in and cookie-accept controls to locators, and
 * finds a game icon by its accessible label. The annotated fields are resolved when they are used.
 */
package com.valnetra.framework.pageObjects.web.dbg;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class HomePgObj extends PageObject {
	
	public static final String NLHOMEPAGETITLE = "Home | The National Lottery";
	
	@FindBy( css = "button[data-testid='dropdown-draw-games']")
	public WebElementFacade mnuDrawGames;

	@FindBy(css = "button[data-testid='button-join']")
	public WebElementFacade btnJoin;	
	
	@FindBy(css = "button[data-testid='button-sign-in']")
	public WebElementFacade btnSignIn;	
	
	@FindBy(xpath= "//div[@class='cuk_cookie_consent_buttons']/a[@class='cuk_btn cuk_btn_primary cuk_cookie_consent_accept_all']")
	public WebElementFacade btnAcceptAllCookies;
	
	/**
	 * Looks up the svg at call time by an exact aria-label match, e.g. Lotto gives
	 * svg[aria-label='Lotto']. Selenium throws if no such icon is present, and the name must not
	 * contain a single quote, which would end the selector's string.
	 */
	public WebElementFacade getLocatorForGame(String prmGameName) {
		WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("svg[aria-label='"+prmGameName+"']"));
		return element(btnNumber);
	} 
	
}

/*
 * Holds home page locators that overlap with HomePgObj: the same title, draw games menu, join
 * button and cookie-accept XPath. It adds a lotto game tile link and an email field located by id.
 */
package com.valnetra.framework.pageObjects.web.dbg;

import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

public class NLHomePageObject_Del extends PageObject {
	
	public static final String NLHOMEPAGETITLE = "Home | The National Lottery";
	
	@FindBy( css = "button[data-testid='dropdown-draw-games']")
	public WebElementFacade mnuDrawGames;

	@FindBy( css = "a[data-testid='game-tile-lotto']")
	public WebElementFacade lnkLottoGame;

	@FindBy(css = "button[data-testid='button-join']")
	public WebElementFacade btnJoin;

	@FindBy(id = "email")
	public WebElementFacade txtEmail;
	
	@FindBy(xpath= "//div[@class='cuk_cookie_consent_buttons']/a[@class='cuk_btn cuk_btn_primary cuk_cookie_consent_accept_all']")
	public WebElementFacade btnAcceptAllCookies;
	
}

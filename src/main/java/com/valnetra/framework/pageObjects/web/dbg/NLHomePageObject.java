/*
 * Holds the home page's title constant and the locators for the draw-games menu, the Lotto game
 * tile, the join button, the email field and the accept-all cookies button. Serenity fills each
 * @FindBy field when it creates the page object, so callers use the fields directly and this class
 * has no methods.
 */
package com.valnetra.framework.pageObjects.web.dbg;

import com.valnetra.framework.pageObjects.web.CommonPageObject;

import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.WebElementFacade;

public class NLHomePageObject extends CommonPageObject {

	//STATIC VARIABLES
	public static final String NLHOMEPAGETITLE = "Home | The National Lottery";

	//ELEMENT LOCATORS
	@FindBy(css = "button[data-testid='dropdown-draw-games']")
	public WebElementFacade mnuDrawGames;
	@FindBy(css = "a[data-testid='game-tile-lotto']")
	public WebElementFacade lnkLottoGame;
	@FindBy(css = "button[data-testid='button-join']")
	public WebElementFacade btnJoin;
	@FindBy(id = "email")
	public WebElementFacade txtEmail;
	@FindBy(xpath="//div[@class='cuk_cookie_consent_buttons']/a[@class='cuk_btn cuk_btn_primary cuk_cookie_consent_accept_all']")
	public WebElementFacade btnAcceptAllCookies;

	}

/*
 * Maps the sign-in form's identifier, password and submit controls to locators.
 */
package com.valnetra.framework.pageObjects.web.dbg;

import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

public class SignInPgObj extends PageObject {
	@FindBy( css = "input[data-testid='input-identifier']")
	public WebElementFacade inputEmailAddress;

	/**
	 * This field uses the same selector as the join form's password field, so one testid serves
	 * both pages.
	 */
	@FindBy( css = "input[data-testid='input-password-field-password']")
	public WebElementFacade inputPassword;

	@FindBy( css = "button[data-testid='button-sign-in']")
	public WebElementFacade btnSignIn;


}

/*
 * Maps the multi-step account creation form to locators: email and two consent checkboxes with a
 * step one button, password and confirmation with a step two button, then name, birth date and
 * address inputs before the final create button. A step subtitle and error text matched by exact
 * wording let checks confirm progress or a validation failure.
 */
package com.valnetra.framework.pageObjects.web.dbg;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class JoinPgObj extends PageObject {

	/**
	 * The title holds literal double quotes around the step name, escaped here, so any comparison
	 * must include them.
	 */
	public static final String CREATEACCOUNTSTEP1PAGETITLE = "Step 1 | \"Create an account\" | The National Lottery";
	
	@FindBy( css = "input[data-testid='input-email']")
	public WebElementFacade inputEmailAddress;

	@FindBy( css = "input[id='termsAndRules']")
	public WebElementFacade chkTermsAndRules;
	
	@FindBy( css = "input[id='privacyPolicy']")
	public WebElementFacade chkPrivacy;

	@FindBy( css = "button[data-testid='button-create-account-step-1']")
	public WebElementFacade btnNextStep1;


	@FindBy( css = "input[data-testid='input-password-field-password']")
	public WebElementFacade inputPassword;

	@FindBy( css = "input[data-testid='input-password-field-confirmedPassword']")
	public WebElementFacade inputPasswordConfirm;

	@FindBy( css = "button[data-testid='button-create-account-step-2']")
	public WebElementFacade btnNextStep2;


	@FindBy( css = "input[data-testid='input-firstName']")
	public WebElementFacade inputFirstName;

	@FindBy( css = "input[data-testid='input-lastName']")
	public WebElementFacade inputLastName;

	@FindBy( css = "input[data-testid='input-dateOfBirth']")
	public WebElementFacade inputDateOfBirth;

	@FindBy( css = "input[data-testid='input-houseNumberOrName']")
	public WebElementFacade inputHouseNumberOrName;

	@FindBy( css = "input[data-testid='input-postCode']")
	public WebElementFacade inputPostcode;

	@FindBy( css = "button[data-testid='button-look-up-address']")
	public WebElementFacade btnLookupAddress;

	@FindBy( css = "button[data-testid='button-enter-your-address-manually']")
	public WebElementFacade btnEnterAddressManually;

	@FindBy( css = "input[data-testid='input-houseNumber']")
	public WebElementFacade inputHouseNumber;

	@FindBy( css = "input[data-testid='input-street']")
	public WebElementFacade inputStreet;

	@FindBy( css = "input[data-testid='input-town']")
	public WebElementFacade inputTown;

	@FindBy( css = "button[data-testid='button-create-account']")
	public WebElementFacade btnCreateAccount;

	/**
	 * Matches the first div whose data-testid begins with subtitle-, so this one locator serves
	 * whichever step is showing.
	 */
	@FindBy( xpath = "//div[starts-with(@data-testid, 'subtitle-')]")
	public WebElementFacade lblCreateAccountStepTitle;

	/**
	 * Searches immediately for a div whose own text equals the message exactly, e.g. "Enter a
	 * valid email" must match character for character. Extra whitespace or nested markup prevents
	 * a match, a single quote in the message ends the XPath string, and Selenium throws when
	 * nothing matches.
	 */
	public WebElementFacade getLocatorForErrorMessage(String prmErrorMessage) {
		WebElement lblErrorMessage = Serenity.getDriver().findElement(By.xpath("//div[text()='"+prmErrorMessage+"']"));
		return element(lblErrorMessage);
	}

	
}

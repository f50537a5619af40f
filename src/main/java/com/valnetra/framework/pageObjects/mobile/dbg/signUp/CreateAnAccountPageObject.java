/*
 * Maps the Android create-account screen to fields located by XPath on resource-id: its header,
 * the contact input, three consent checkboxes and the button to the next step.
 */
package com.valnetra.framework.pageObjects.mobile.dbg.signUp;

import io.appium.java_client.pagefactory.AndroidFindBy;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

/**
 * I am a placeholder for the Create An Account Page Object
 */
public class CreateAnAccountPageObject extends PageObject {

    //----------------------Android Page Objects-------------------------------//

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_up_create_account_header_text']")
    public WebElementFacade pageHeader;

    /**
     * The resource-id names an email-or-mobile input, while the field name mentions only an email
     * address.
     */
    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_create_account_email_or_mobile_input']")
    public WebElementFacade emailAddressInput;

    /**
     * Each of the three CheckBox fields has its own locator, so a step can tick the terms, privacy
     * and communication boxes one at a time.
     */
    @AndroidFindBy(xpath = "//android.widget.CheckBox[@resource-id='sign_up_create_account_terms_checkbox']")
    public WebElementFacade termsAndConditionsCheckBox;

    @AndroidFindBy(xpath = "//android.widget.CheckBox[@resource-id='sign_up_create_account_privacy_checkbox']")
    public WebElementFacade privacyPolicyCheckBox;

    @AndroidFindBy(xpath = "//android.widget.CheckBox[@resource-id='sign_up_create_account_communication_checkbox']")
    public WebElementFacade receiveCommunicationCheckBox;

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_create_account_next_button']")
    public WebElementFacade nextStepButton;

}

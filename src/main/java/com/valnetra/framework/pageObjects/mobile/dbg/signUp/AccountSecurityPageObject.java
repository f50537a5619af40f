/*
 * Maps the Android sign-up account security screen to fields located by XPath on resource-id: its
 * header, the password and confirm-password inputs, and the button to the next step.
 */
package com.valnetra.framework.pageObjects.mobile.dbg.signUp;

import io.appium.java_client.pagefactory.AndroidFindBy;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

/**
 * I am a placeholder for the Account Security Page Object
 */
public class AccountSecurityPageObject extends PageObject {

    //----------------------Android Page Objects-------------------------------//

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_up_account_safety_header_text']")
    public WebElementFacade pageHeader;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_account_safety_password_input']")
    public WebElementFacade passwordInput;

    /**
     * This field has its own resource-id, apart from passwordInput, so a step can fill the two
     * inputs separately.
     */
    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_account_safety_confirm_password_input']")
    public WebElementFacade confirmPasswordInput;

    /**
     * The button is matched as an android.view.View, not a Button class, so only that view type
     * and its resource-id must stay stable.
     */
    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_account_safety_password_next_button']")
    public WebElementFacade nextStepButton;
}

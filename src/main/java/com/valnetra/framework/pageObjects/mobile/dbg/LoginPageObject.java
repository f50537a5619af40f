/*
 * Maps the Android sign-in screen's email or username input, password input, sign-in button and
 * join link to fields that the Serenity and Appium page factory fills by XPath on each element's
 * resource-id.
 */
package com.valnetra.framework.pageObjects.mobile.dbg;

import io.appium.java_client.pagefactory.AndroidFindBy;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.WebElement;

public class LoginPageObject extends PageObject {



    //----------------------Android Page Objects-------------------------------//

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_in_email_input']")
    public WebElementFacade emailOrUsernameInput;

    /**
     * This field and signInButton are plain WebElement, not WebElementFacade, so callers get only
     * the standard Selenium element methods on them.
     */
    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_in_password_input']")
    public WebElement passwordInput;

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_in_sign_in_button']")
    public WebElement signInButton;

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_in_join_here_link_button']")
    public WebElementFacade joinHereLink;

}

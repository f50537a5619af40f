/*
 * Maps the Android sign-up personal details screen to fields for the name and mobile inputs, the
 * date-of-birth box and its date picker, and the address inputs, lookup, dropdown and manual-entry
 * link. Most locators match an app resource-id starting with sign_up_personal_details. The date
 * picker fields instead use android:id ids from the platform dialog, and the two address labels
 * use position or visible text.
 */
package com.valnetra.framework.pageObjects.mobile.dbg.signUp;

import io.appium.java_client.pagefactory.AndroidFindBy;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

/**
 * I am a placeholder for the Personal Details Page Object
 */
public class PersonalDetailsPageObject extends PageObject {

    //----------------------Android Page Objects-------------------------------//

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_up_personal_details_title_text']")
    public WebElementFacade personalDetailsHeader;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_first_name_text']")
    public WebElementFacade firstNameInput;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_last_name_text']")
    public WebElementFacade lastNameInput;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_mobile_text']")
    public WebElementFacade mobileNumberInput;

    /**
     * The date-of-birth box is matched as an android.view.View, not an EditText, unlike the other
     * text inputs on this screen.
     */
    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_personal_details_date_of_birth_text_input_field_box']")
    public WebElementFacade dateOfBirthInput;

    /**
     * The ids from here down to datePickerOkButton carry the android:id prefix, so they refer to
     * the platform date picker dialog and not to the app's own sign_up ids.
     */
    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='android:id/date_picker_header_year']")
    public WebElementFacade datePickerHeaderYear;

    /**
     * The year list is a ListView, so a year that is not yet on screen has to be scrolled into
     * view before a step can tap it.
     */
    @AndroidFindBy(xpath = "//android.widget.ListView[@resource-id='android:id/date_picker_year_picker']")
    public WebElementFacade yearsScrollView;

    /**
     * android:id/button1 is the platform id of a dialog's positive button, which is the OK button
     * in the date picker.
     */
    @AndroidFindBy(xpath = "//android.widget.Button[@resource-id='android:id/button1']")
    public WebElementFacade datePickerOkButton;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_house_number_text']")
    public WebElementFacade houseNumberInput;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_post_code_text']")
    public WebElementFacade postCodeInput;

    /**
     * preceding::android.widget.TextView[1] picks the nearest TextView before the street input in
     * document order, so any new TextView placed between the label and the input would be matched
     * instead.
     */
    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_street_text']/preceding::android.widget.TextView[1]")
    public WebElementFacade streetInputLabel;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_street_text']")
    public WebElementFacade streetInput;

    /**
     * This locator matches the visible text 'Town', not a resource-id, so it depends on the
     * wording shown in the app.
     */
    @AndroidFindBy(xpath = "//android.widget.TextView[@text='Town']")
    public WebElementFacade townInputLabel;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_town_text']")
    public WebElementFacade townInput;

    @AndroidFindBy(xpath = "//android.widget.EditText[@resource-id='sign_up_personal_details_county_text']")
    public WebElementFacade countyInput;

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_personal_details_look_up_address_button']")
    public WebElementFacade lookupAddressButton;

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_personal_details_select_your_address_dropdown']")
    public WebElementFacade selectYourAddressDropdown;

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_up_personal_details_enter_address_manually_button']")
    public WebElementFacade enterYourAddressManuallyLink;

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='sign_up_personal_details_create_account_button']")
    public WebElementFacade createAccountButton;

    @AndroidFindBy(xpath = "//android.widget.TextView[@resource-id='sign_up_personal_details_home_address_title_text']")
    public WebElementFacade homeAddressHeader;

    /**
     * This field uses the id strategy instead of XPath. Its id is the picker header's date text,
     * not the year text that datePickerHeaderYear matches.
     */
    @AndroidFindBy(id = "android:id/date_picker_header_date")
    public WebElementFacade selectYear;

}

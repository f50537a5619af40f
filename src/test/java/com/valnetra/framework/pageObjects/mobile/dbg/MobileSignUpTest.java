/*
 * Walks the mobile sign-up flow screen by screen through an Appium driver that Serenity manages:
 * login, create account, account security, personal details and then home. The mobile element
 * helpers type, tick, clear, click and pick from scrolling lists, and each call is followed by an
 * assertion on what the screen then shows, so the test also checks the helpers' behaviour:
 * repeated ticks, clearing, scrolling to fields off screen, and failing on text that is absent.
 * StandIns.start() runs once before the class.
 */
package com.valnetra.framework.pageObjects.mobile.dbg;

import com.valnetra.framework.pageObjects.mobile.dbg.signUp.AccountSecurityPageObject;
import com.valnetra.framework.pageObjects.mobile.dbg.signUp.CreateAnAccountPageObject;
import com.valnetra.framework.pageObjects.mobile.dbg.signUp.HomePagePageObject;
import com.valnetra.framework.pageObjects.mobile.dbg.signUp.PersonalDetailsPageObject;
import com.valnetra.framework.utilities.mobileElements.MobileButton;
import com.valnetra.framework.utilities.mobileElements.MobileCheckBox;
import com.valnetra.framework.utilities.mobileElements.MobileLabel;
import com.valnetra.framework.utilities.mobileElements.MobileLink;
import com.valnetra.framework.utilities.mobileElements.MobileList;
import com.valnetra.framework.utilities.mobileElements.MobileText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import net.serenitybdd.annotations.Managed;
import net.serenitybdd.core.pages.WebElementFacade;
import net.serenitybdd.junit.runners.SerenityRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebDriver;

import stubs.StandIns;

@RunWith(SerenityRunner.class)
public class MobileSignUpTest {

    @Managed(driver = "appium")
    WebDriver driver;

    LoginPageObject login;
    CreateAnAccountPageObject createAnAccount;
    AccountSecurityPageObject accountSecurity;
    PersonalDetailsPageObject personalDetails;
    HomePagePageObject home;
    MobileText mobileText;
    MobileCheckBox mobileCheckBox;
    MobileButton mobileButton;
    MobileLabel mobileLabel;
    MobileLink mobileLink;
    MobileList mobileList;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void signUpThroughTheScreens() {
        mobileText.TypeInto(login.emailOrUsernameInput, "ann@valnetra.example");
        // Reading the field back confirms that TypeInto entered the whole address.
        assertEquals("ann@valnetra.example", mobileText.getTextValue(login.emailOrUsernameInput));
        mobileLink.clickLink(login.joinHereLink);

        assertEquals("Create an account", mobileText.getTextValue(createAnAccount.pageHeader));
        mobileText.TypeInto(createAnAccount.emailAddressInput, "ann@valnetra.example");
        // Checking an already ticked box leaves it ticked, unticking leaves a box clear whatever
        // its start, and a tick after an untick sets it again; the string below lists terms,
        // privacy and communication in that order.
        mobileCheckBox.checkCheckBox(createAnAccount.termsAndConditionsCheckBox);
        mobileCheckBox.checkCheckBox(createAnAccount.termsAndConditionsCheckBox);
        mobileCheckBox.unCheckCheckBox(createAnAccount.receiveCommunicationCheckBox);
        mobileCheckBox.checkCheckBox(createAnAccount.privacyPolicyCheckBox);
        mobileCheckBox.unCheckCheckBox(createAnAccount.privacyPolicyCheckBox);
        mobileCheckBox.checkCheckBox(createAnAccount.privacyPolicyCheckBox);
        assertEquals("true true false", createAnAccount.termsAndConditionsCheckBox.getAttribute("checked") + " "
                + createAnAccount.privacyPolicyCheckBox.getAttribute("checked") + " " + createAnAccount.receiveCommunicationCheckBox.getAttribute("checked"));
        assertEquals("Next", mobileButton.getButtonText(createAnAccount.nextStepButton));
        mobileButton.clickButton(createAnAccount.nextStepButton);

        mobileLabel.clickLabel(accountSecurity.pageHeader);
        mobileText.TypeInto(accountSecurity.passwordInput, "Lotto2024x");
        mobileText.TypeInto(accountSecurity.confirmPasswordInput, "Lotto2024x");
        // clearValue must leave the confirmation field empty before it is typed again.
        mobileText.clearValue(accountSecurity.confirmPasswordInput);
        assertEquals("", mobileText.getTextValue(accountSecurity.confirmPasswordInput));
        mobileText.TypeInto(accountSecurity.confirmPasswordInput, "Lotto2024x");
        mobileButton.clickButton(accountSecurity.nextStepButton);

        mobileText.TypeInto(personalDetails.firstNameInput, "Ann");
        // The county field is below the screen: ParentElement scrolls the form down to it
        mobileText.TypeInto(personalDetails.countyInput, "West Yorkshire");
        assertEquals("West Yorkshire", mobileText.getTextValue(personalDetails.countyInput));
        assertEquals("Street", personalDetails.streetInputLabel.getText());
        assertEquals("Town", personalDetails.townInputLabel.getText());
        // The address dropdown is on the form but hidden until the lookup: a search for it and a
        // click on it as found scroll the form both ways, then stop
        WebElementFacade form = personalDetails.find(By.xpath("//android.widget.ScrollView"));
        // selectByVisibleText cannot find the dropdown text before the lookup and throws
        // NoSuchElementException, while the XPath find on the next line still reaches the element
        // and the click goes through.
        assertThrows(NoSuchElementException.class, () -> mobileList.selectByVisibleText(form, "Select your address"));
        mobileButton.clickButton(personalDetails.find(By.xpath("//*[@text='Select your address']")));
        mobileButton.clickButton(personalDetails.lookupAddressButton);
        // After the lookup the dropdown is shown, with its prompt as its text.
        assertTrue(personalDetails.selectYourAddressDropdown.isDisplayed());
        assertEquals("Select your address", personalDetails.selectYourAddressDropdown.getText());
        // and back up to the date of birth
        mobileButton.clickButton(personalDetails.dateOfBirthInput);
        // A year absent from the picker, 1850, throws NoSuchElementException; 1985 is found, and
        // the selected attribute, read as a string, must then be "true".
        assertThrows(NoSuchElementException.class, () -> mobileList.selectByVisibleText(personalDetails.yearsScrollView, "1850"));
        mobileList.selectByVisibleText(personalDetails.yearsScrollView, "1985");
        assertEquals("true", driver.findElement(By.xpath("//*[@text='1985']")).getAttribute("selected"));
        mobileButton.clickButton(personalDetails.datePickerOkButton);
        mobileButton.clickButton(personalDetails.createAccountButton);
        // Creating the account leads to the home screen, shown by its Play Lotto button.
        assertEquals("Play Lotto", mobileButton.getButtonText(home.playLottoGameButton));
    }
}

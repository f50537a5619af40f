package com.valnetra.framework.pageObjects.web.dbg;

import com.valnetra.framework.pageObjects.web.RetailTraningCentre.MyTrainingPgObj;
import com.valnetra.framework.pageObjects.web.dbg.lotto.Choose6NumbersPageObject;
import com.valnetra.framework.pageObjects.web.dbg.lotto.Choose6NumbersPageObject_Del;
import com.valnetra.framework.pageObjects.web.dbg.lotto.LottoHomePageObject;
import com.valnetra.framework.pageObjects.web.dbg.lotto.LottoHomePageObject_Del;
import com.valnetra.framework.utilities.webElements.UICheckBox;
import com.valnetra.framework.utilities.webElements.UILabel;
import com.valnetra.framework.utilities.webElements.UIRadioButton;
import com.valnetra.framework.utilities.webElements.UITextBox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class WebPagesTest {

    /**
     * Pages are served under /site/ on localhost at StandIns.PORT. Page names are appended
     * directly after the trailing slash.
     */
    static final String SITE = "http://localhost:" + StandIns.PORT + "/site/";

    @Managed
    WebDriver driver;

    HomePgObj home;
    JoinPgObj join;
    SignInPgObj signIn;
    PlayDrawGamePgObj lotto;
    MyTrainingPgObj training;
    UITextBox textBox;
    UICheckBox checkBox;
    UIRadioButton radioButton;
    UILabel label;
    NLHomePageObject nlHome;
    /**
     * Each older page object is paired with its _Del counterpart for the same page, and tests mix
     * the two.
     */
    NLHomePageObject_Del nlHomeDel;
    LottoHomePageObject lottoHome;
    LottoHomePageObject_Del lottoHomeDel;
    Choose6NumbersPageObject choose6Numbers;
    Choose6NumbersPageObject_Del choose6NumbersDel;

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void joinThroughTheThreeSteps() {
        driver.get(SITE + "join.html");
        assertEquals(JoinPgObj.CREATEACCOUNTSTEP1PAGETITLE, driver.getTitle());
        // An invalid address first, so Next shows the error and stays on step 1.
        textBox.TypeInto(join.inputEmailAddress, "not-an-email");
        join.btnNextStep1.click();
        assertTrue(join.getLocatorForErrorMessage("Please enter a valid email address").isDisplayed());

        // The read-back must equal only the new address, so TypeInto has to replace "not-an-email"
        // rather than append to it.
        textBox.TypeInto(join.inputEmailAddress, "ann.smith@valnetra.example");
        assertEquals("ann.smith@valnetra.example", textBox.getTextValue(join.inputEmailAddress));
        // Checking twice must leave the box selected.
        checkBox.checkCheckBox(join.chkTermsAndRules);
        checkBox.checkCheckBox(join.chkTermsAndRules);
        assertTrue(join.chkTermsAndRules.isSelected());
        // Privacy is unchecked and then rechecked, so both boxes are selected before Next.
        checkBox.unCheckCheckBox(join.chkPrivacy);
        assertFalse(join.chkPrivacy.isSelected());
        checkBox.checkCheckBox(join.chkPrivacy);
        join.btnNextStep1.click();
        assertEquals("Step 2 of 3: Your password", label.getTextValue(join.lblCreateAccountStepTitle));

        textBox.TypeInto(join.inputPassword, "Lotto2024x");
        textBox.TypeInto(join.inputPasswordConfirm, "Lotto2024x");
        join.btnNextStep2.click();
        assertEquals("Step 3 of 3: Your details", label.getTextValue(join.lblCreateAccountStepTitle));

        textBox.TypeInto(join.inputFirstName, "Ann");
        // The typo is cleared and retyped. The final message, "Ann Smith", shows no trace of
        // "Typo".
        textBox.TypeInto(join.inputLastName, "Typo");
        textBox.clearValue(join.inputLastName);
        textBox.TypeInto(join.inputLastName, "Smith");
        textBox.TypeInto(join.inputDateOfBirth, "1990-04-17");
        textBox.TypeInto(join.inputHouseNumberOrName, "12");
        textBox.TypeInto(join.inputPostcode, "AB1 2CD");
        join.btnLookupAddress.click();
        // The manually entered address is what the confirmation reports: "12 High Street, Leeds".
        join.btnEnterAddressManually.click();
        textBox.TypeInto(join.inputHouseNumber, "12");
        textBox.TypeInto(join.inputStreet, "High Street");
        textBox.TypeInto(join.inputTown, "Leeds");
        join.btnCreateAccount.click();
        assertEquals("Account created for Ann Smith, 12 High Street, Leeds", join.find("#created").getText());
    }

    @Test
    public void signIn() {
        driver.get(SITE + "sign-in.html");
        textBox.TypeInto(signIn.inputEmailAddress, "ann.smith@valnetra.example");
        textBox.TypeInto(signIn.inputPassword, "Lotto2024x");
        signIn.btnSignIn.click();
        assertEquals("Signed in as ann.smith@valnetra.example", signIn.find("#status").getText());
    }

    @Test
    public void playTwoLottoLinesAndBuyTheTicket() {
        driver.get(SITE);
        assertEquals(HomePgObj.NLHOMEPAGETITLE, driver.getTitle());
        home.btnAcceptAllCookies.click();
        home.getLocatorForGame("Lotto").click();
        assertEquals(PlayDrawGamePgObj.LOTTOHOMEPAGETITLE, driver.getTitle());
        assertEquals("LOTTO", lotto.lblGameNameTitle.getText().toUpperCase());

        lotto.btnAdd3Lines.click();
        lotto.getLocatorForChooseNumbersByLine(1).click();
        // Numbers are clicked out of order (7 before 3). The line's aria-label lists them
        // ascending: 3, 7, 19, 24, 41, 59.
        for (int number : new int[]{7, 3, 19, 24, 41, 59}) {
            lotto.getLocatorForNumbers(number).click();
        }
        lotto.getLocatorForLuckyStars(2).click();
        lotto.btnConfirmSelection.click();
        assertTrue(lotto.getLocatorForNumbersInLine(1).getAttribute("aria-label").endsWith("are: 3, 7, 19, 24, 41, 59"));

        lotto.getLocatorForChooseLuckyDipNumbersByLine(2).click();
        // Before the reveal, a lucky dip line shows "LD" in its first slot.
        assertEquals("LD", lotto.getLocatorForLottoDrawNumbers(2).get(0).getText());
        // Only after the reveal must every slot hold digits.
        lotto.waitForLuckyDipNumbersToRevealForLine(2);
        for (WebElementFacade number : lotto.getLocatorForLottoDrawNumbers(2)) {
            assertTrue(number.getText(), number.getText().matches("[0-9]+"));
        }

        radioButton.selectRadioButton(lotto.getLocatorForChooseHowManyWeeksToPlay(2));
        assertTrue(lotto.getLocatorForHowManyWeeks(2).isSelected());
        // Nine weeks are not offered: the radio button never shows and the selection fails
        assertThrows(NoSuchElementException.class, () -> radioButton.selectRadioButton(lotto.find(By.cssSelector("input[data-testid='radio-button-9']"))));
        // Wednesday is set through the checkbox helper and Saturday through the page's own method;
        // both must end selected.
        checkBox.checkCheckBox(lotto.getLocatorForChooseDays("WEDNESDAY"));
        lotto.clickSaturday();
        assertTrue(lotto.chkSaturday.isSelected() && lotto.chkWednesday.isSelected());
        radioButton.selectRadioButton(lotto.rdbRepeatPlayViaDirectDebit);
        // 2 lines, 2 draws a week, 2 weeks, £2 a line
        assertEquals("£16.00", lotto.lblTicketCost.getText());

        lotto.btnConfirmTicket.click();
        lotto.btnBuyTicketModal.click();
        assertTrue(lotto.lblTicketDetails.getText(), lotto.lblTicketDetails.getText().startsWith("Lotto ticket bought: 2 line(s) (3 7 19 24 41 59;"));
    }

    /**
     * Older and _Del page objects locate the same elements. State set through one is read back
     * through another.
     */
    @Test
    public void olderPageObjectsOnTheSamePages() {
        driver.get(SITE);
        assertEquals(NLHomePageObject.NLHOMEPAGETITLE, nlHome.getTitle());
        nlHomeDel.btnAcceptAllCookies.click();
        textBox.TypeInto(nlHome.txtEmail, "ann.smith@valnetra.example");
        // Text typed through nlHome's field is read through nlHomeDel's, so both must locate the
        // same input.
        assertEquals("ann.smith@valnetra.example", nlHomeDel.txtEmail.getValue());
        nlHome.mnuDrawGames.click();
        assertTrue(nlHomeDel.btnJoin.isDisplayed() && home.btnSignIn.isDisplayed());
        nlHomeDel.lnkLottoGame.click();
        assertEquals(LottoHomePageObject.LOTTOHOMEPAGETITLE, lottoHomeDel.getTitle());

        lottoHome.getLocatorForChooseNumbersByLine(1).click();
        // Clicks go 1, 11, 2, 12, 3, 13, alternating objects. The line still shows them ascending.
        for (int number = 1; number <= 3; number++) {
            choose6Numbers.getLocatorForNumbers(number).click();
            choose6NumbersDel.getLocatorForNumbers(number + 10).click();
        }
        choose6NumbersDel.btnConfirmSelection.click();
        // The numbers are joined with single spaces. Optional.get throws NoSuchElementException if
        // the line has no numbers.
        assertEquals("1 2 3 11 12 13", lottoHome.getLocatorsForEachNumbersInLine(1).stream().map(number -> number.getText()).reduce((a, b) -> a + " " + b).get());
        assertTrue(lottoHomeDel.getLocatorForNumbersInLine(1).getAttribute("aria-label").endsWith("1, 2, 3, 11, 12, 13"));

        lottoHomeDel.getLocatorForChooseLuckyDipNumbersByLine(1).click();
        assertEquals("LD", lottoHome.getLocatorsForEachNumbersInLine(1).get(0).getText());
        lottoHome.getLocatorForChooseHowManyWeeksToPlay(3).click();
        assertTrue(lottoHomeDel.getLocatorForHowManyWeeks(3).isSelected());
        checkBox.checkCheckBox(lottoHome.chkSaturday);
        checkBox.checkCheckBox(lottoHomeDel.chkWednesday);
        radioButton.selectRadioButton(lottoHomeDel.radioRepeatPlayViaDirectDebit);
        // The state is read back through PlayDrawGamePgObj, a third object for the same page.
        assertTrue(lotto.chkSaturday.isSelected() && lotto.chkWednesday.isSelected() && lottoHome.radioRepeatPlayViaDirectDebit.isSelected());
    }

    @Test
    public void trainingPageTitle() {
        driver.get(SITE + "training.html");
        assertEquals(MyTrainingPgObj.MYTRAINING_PAGE_TITLE, training.getTitle());
    }
}

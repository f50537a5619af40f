/*
 * Picks an entry from a scrollable Android list by its visible text. selectByVisibleText first
 * uses the inherited viewport scrolling to bring the list itself on screen. selectValueFromTheList
 * then searches for the text, using scroll gestures on the list to go down to the end and back up.
 * Each direction stops when the page source no longer changes, and the first displayed match is
 * clicked. Both steps need the Serenity driver to wrap an AndroidDriver, or the casts fail.
 */
package com.valnetra.framework.utilities.mobileElements;

import com.google.common.collect.ImmutableMap;

import io.appium.java_client.android.AndroidDriver;

import net.serenitybdd.core.pages.WebElementFacade;
import net.thucydides.core.webdriver.WebDriverFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.ElementNotInteractableException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

public class MobileList extends ParentElement {

    /**
     * Waits for the list itself to be displayed, then scrolls it looking for an entry whose text
     * contains the value; a list not shown or a value not found fails the call.
     */
    public void selectByVisibleText(WebElementFacade prmWebElement, String prmValue){

        try {
            if (getElementWhenReady(prmWebElement)){

                // A false here means the gesture search ran out in both directions without a
                // displayed match.
                if (!selectValueFromTheList(prmWebElement, prmValue)) {
                    throw new NoSuchElementException("NO SUCH VALUE FOUND IN THE LIST: " + prmValue);
                }
            } else {
                // Reached only when getElementWhenReady scrolled the whole screen both ways
                // without the list showing.
                throw new NoSuchElementException("THE LIST IS NOT SHOWN");
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    protected boolean selectValueFromTheList(WebElementFacade prmWebElementFacade, String prmValue) {

        WebDriverFacade wdf = (WebDriverFacade) getDriver();
        AndroidDriver androidDriver = (AndroidDriver) wdf.getProxiedDriver();
        String prevPageSource = "";
        String currentPageSource = "";
        boolean scrolledToTheBottomOfTheList = false;
        boolean scrolledToTheTopOfTheList = false;
        boolean listValueFound = false;

        // Scroll down until the page source stops changing, then scroll up the same way
        do {

            try {

                // Matches any element whose text contains the value, not one that equals it, and
                // findElement takes the first match in document order: a value of "Blue" would
                // also pick an entry "Dark Blue" if that comes first.
                WebElement webElement = androidDriver.findElement(By.xpath("//*[contains(@text,'" + prmValue + "')]"));

                if (webElement.isDisplayed()) {
                    webElement.click();
                    listValueFound = true;
                    return true;
                }
                throw new ElementNotInteractableException("The list value is not displayed");
            } catch(Exception Ex){

                // Scrolling happens only when the lookup throws, as it does for a found but hidden
                // element.
                if (!scrolledToTheBottomOfTheList) {

                    scrollDown(androidDriver, prmWebElementFacade);
                    currentPageSource = getDriver().getPageSource();

                    // Equal sources before and after a scroll mean the scroll moved nothing, which
                    // marks the bottom; a different source becomes the baseline for the next
                    // check.
                    if (!prevPageSource.equalsIgnoreCase(currentPageSource)) {
                        prevPageSource = getDriver().getPageSource();
                    } else {
                        scrolledToTheBottomOfTheList = true;
                        System.out.println("REACHED THE END OF THE LIST");
                    }

                } else if (!scrolledToTheTopOfTheList) {

                    // Scrolling up starts from the bottom source as baseline, so the top is
                    // reached when an upward scroll leaves the source unchanged.
                    scrollUp(androidDriver, prmWebElementFacade);
                    currentPageSource = getDriver().getPageSource();

                    if (!prevPageSource.equalsIgnoreCase(currentPageSource)) {
                        prevPageSource = getDriver().getPageSource();
                    } else {
                        scrolledToTheTopOfTheList = true;
                        System.out.println("REACHED THE TOP OF THE LIST");
                    }
                }
            }
        } while ((!listValueFound) && (!scrolledToTheBottomOfTheList || !scrolledToTheTopOfTheList));

        // Reached once both ends were hit without a displayed match.
        return false;
    }

    protected void scrollUp(AndroidDriver prmAndroidDriver, WebElementFacade prmWebElementFacade) {
        // Both helpers send the same fixed gesture area and amount and differ only in direction,
        // so changing one alone makes up and down scrolls unequal.
        prmAndroidDriver.executeScript("mobile: scrollGesture", ImmutableMap.of(
                "elementId", prmWebElementFacade,
                "left", 100,
                "top", 100,
                "width", 200,
                "height", 200,
                "direction", "up",
                "percent", 3.0
        ));
    }

    protected void scrollDown(AndroidDriver prmAndroidDriver, WebElementFacade prmWebElementFacade) {
        prmAndroidDriver.executeScript("mobile: scrollGesture", ImmutableMap.of(
                "elementId", prmWebElementFacade,
                "left", 100,
                "top", 100,
                "width", 200,
                "height", 200,
                "direction", "down",
                "percent", 3.0
        ));
    }
}

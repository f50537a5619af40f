/*
 * Shared base for the Android element helpers. getElementWhenReady checks whether an element is
 * displayed, and while it is not, scrolls the first scrollable view forward until the page source
 * stops changing, then backward the same way. It returns true on the first check that finds the
 * element displayed. Scrolling goes through UiAutomator selectors on the AndroidDriver behind
 * Serenity's driver facade, so a non-Android session fails the casts.
 */
package com.valnetra.framework.utilities.mobileElements;

import io.appium.java_client.AppiumBy;
import io.appium.java_client.android.AndroidDriver;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;
import net.thucydides.core.webdriver.WebDriverFacade;

import org.openqa.selenium.ElementNotInteractableException;

public class ParentElement extends PageObject {

    protected boolean getElementWhenReady(WebElementFacade prmWebElement){

        String prevPageSource = "";
        String currentPageSource = "";
        boolean scrolledToTheBottomOfTheList = false;
        boolean scrolledToTheTopOfTheList = false;
        boolean elementFound = false;

        // Scroll down until the page source stops changing, then scroll up the same way
        do {

            try {
                // Only an exception triggers a scroll, so an element that exists but is not
                // displayed throws one too.
                if (prmWebElement.isDisplayed()) {
                    elementFound = true;
                    return true;
                }
                throw new ElementNotInteractableException("The element is not displayed");
            } catch (Exception Ex) {

                // Any exception thrown by a scroll call here is not caught and ends the search.
                if (!scrolledToTheBottomOfTheList) {

                    scrollDownCurrentViewPort();
                    currentPageSource = getDriver().getPageSource();

                    // Example: the element sits two scrolls down. Pass one fails, and the scroll
                    // changes the source, which becomes the baseline. Pass two fails and the
                    // source changes again. On pass three isDisplayed is true and the method
                    // returns before scrolling further.
                    if (!prevPageSource.equalsIgnoreCase(currentPageSource)) {
                        prevPageSource = getDriver().getPageSource();
                    } else {
                        scrolledToTheBottomOfTheList = true;
                        System.out.println("REACHED THE END OF THE LIST");
                    }

                } else if (!scrolledToTheTopOfTheList) {

                    scrollUpCurrentViewPort();
                    currentPageSource = getDriver().getPageSource();

                    if (!prevPageSource.equalsIgnoreCase(currentPageSource)) {
                        prevPageSource = getDriver().getPageSource();
                    } else {
                        scrolledToTheTopOfTheList = true;
                        System.out.println("REACHED THE TOP OF THE LIST");
                    }
                }
            }
        } while ((!elementFound) && (!scrolledToTheBottomOfTheList || !scrolledToTheTopOfTheList));

        // Reached after a forward and a backward sweep both ended with no change; callers then
        // either throw or skip their action.
        return false;
    }

    protected void scrollDownCurrentViewPort() {

        WebDriverFacade driverFacade = (WebDriverFacade) getDriver();
        AndroidDriver androidDriver =  (AndroidDriver) driverFacade.getProxiedDriver();
        // The lookup is run only to make UiScrollable scroll the first scrollable view; the
        // returned element is unused.
        androidDriver.findElement(new AppiumBy.ByAndroidUIAutomator(
                "new UiScrollable(new UiSelector().scrollable(true).instance(0)).scrollForward()"));
    }

    protected void scrollUpCurrentViewPort() {

        WebDriverFacade driverFacade = (WebDriverFacade) getDriver();
        AndroidDriver androidDriver =  (AndroidDriver) driverFacade.getProxiedDriver();
        androidDriver.findElement(new AppiumBy.ByAndroidUIAutomator(
                "new UiScrollable(new UiSelector().scrollable(true).instance(0)).scrollBackward()"));
    }
}

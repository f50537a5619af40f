package com.valnetra.framework.utilities.webElements;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.JavascriptExecutor;

public class ParentElement extends PageObject {

    /**
     * Waits until the document has finished loading.
     */
    protected void waitForPageToLoad() {
        waitForCondition().until(driver -> "complete".equals(((JavascriptExecutor) driver).executeScript("return document.readyState")));
    }

    /**
     * Waits for the element to be visible, scrolls it into view and answers whether it is displayed.
     */
    protected boolean getElementWhenReady(WebElementFacade prmWebElement) {
        prmWebElement.waitUntilVisible();
        evaluateJavascript("arguments[0].scrollIntoView({block: 'center'});", prmWebElement);
        return prmWebElement.isDisplayed();
    }

    /**
     * Whether the checkbox or radio button is selected.
     */
    protected boolean getCheckedState(WebElementFacade prmWebElement) {
        return prmWebElement.isSelected();
    }
}

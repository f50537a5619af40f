package com.valnetra.framework.utilities.mobileElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class MobileButton extends ParentElement {

    /**
     * Clicks only once the element is displayed, scrolling if needed; any exception is printed
     * and rethrown.
     */
    public void clickButton(WebElementFacade prmWebElement){

        try {
            if (getElementWhenReady(prmWebElement)){
                prmWebElement.click();
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public String getButtonText(WebElementFacade prmWebElement){

        // Reads the outerText attribute rather than getText, so the value comes from that
        // attribute.
        return prmWebElement.getAttribute("outerText");
    }
}

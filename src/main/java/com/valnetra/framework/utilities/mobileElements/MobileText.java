/*
 * Types into, clicks, clears and reads Android text fields. The acting methods first wait through
 * the inherited scroll-and-wait lookup, and do nothing if the field never shows.
 */
package com.valnetra.framework.utilities.mobileElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class MobileText extends ParentElement {

    public void TypeInto(WebElementFacade prmWebElement, String prmTextValue){

        try {
            if (getElementWhenReady(prmWebElement)){
                // The field is tapped to focus it, then cleared, so the sent keys replace existing
                // text rather than add to it.
                prmWebElement.click();
                prmWebElement.clear();
                prmWebElement.sendKeys(prmTextValue);
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public void clickIntoTextBox(WebElementFacade prmWebElement){
        try {
            if (getElementWhenReady(prmWebElement)){
                prmWebElement.click();
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public String getTextValue(WebElementFacade prmWebElement){
        // Reads straight away, with no wait or scrolling.
        return prmWebElement.getText();
    }

    public void clearValue(WebElementFacade prmWebElement){

        try {
            if (getElementWhenReady(prmWebElement)){
                prmWebElement.clear();
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }
}

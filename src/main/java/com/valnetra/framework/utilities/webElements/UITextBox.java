/*
 * Types, reads and clears web text boxes. Typing and clearing first wait for the page to load and
 * pass the inherited readiness check, and they print and rethrow failures.
 */
package com.valnetra.framework.utilities.webElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class UITextBox extends ParentElement {

    /**
     * Clears before typing so the value replaces existing text; errors are printed and rethrown.
     */
    public void TypeInto(WebElementFacade prmWebElement, String prmTextValue){

        try{
            waitForPageToLoad();

            if (getElementWhenReady(prmWebElement)) {
                prmWebElement.clear();
                prmWebElement.sendKeys(prmTextValue);
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public String getTextValue(WebElementFacade prmWebElement){
        // Uses the facade's getTextValue rather than getText as UILabel does, and reads without
        // any wait.
        return prmWebElement.getTextValue();
    }

    public void clearValue(WebElementFacade prmWebElement){

        try{
            waitForPageToLoad();

            if (getElementWhenReady(prmWebElement)) {
                prmWebElement.clear();
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }
}

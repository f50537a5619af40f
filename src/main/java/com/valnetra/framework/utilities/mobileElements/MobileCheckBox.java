/*
 * Drives an Android checkbox toward a wanted state. Once the inherited scroll-and-wait lookup
 * finds it displayed, the checked attribute is read as text, and the box is clicked only when it
 * shows the opposite state.
 */
package com.valnetra.framework.utilities.mobileElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class MobileCheckBox extends ParentElement {

    public void checkCheckBox(WebElementFacade prmWebElement){

        try {
            // When scrolling both ways never shows the box, this is false and the call returns
            // quietly, without clicking or throwing.
            if (getElementWhenReady(prmWebElement)){
                // A missing checked attribute throws here, and the catch below prints and
                // rethrows it, leaving the box untouched.
                if (prmWebElement.getAttribute("checked").equalsIgnoreCase("false")){
                    prmWebElement.click();
                }
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public void unCheckCheckBox(WebElementFacade prmWebElement){

        try {
            if (getElementWhenReady(prmWebElement)){
                if (prmWebElement.getAttribute("checked").equalsIgnoreCase("true")){
                    prmWebElement.click();
                }
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }
}

package com.valnetra.framework.utilities.mobileElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class MobileLink extends ParentElement {

    /**
     * Clicks only after the link is displayed; failures are printed and rethrown.
     */
    public void clickLink(WebElementFacade prmWebElement){

        try {
            if (getElementWhenReady(prmWebElement)){
                prmWebElement.click();
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }
}

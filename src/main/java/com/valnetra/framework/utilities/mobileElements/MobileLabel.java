package com.valnetra.framework.utilities.mobileElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class MobileLabel extends ParentElement {


    /**
     * Clicks only after the label is displayed; failures are printed and rethrown.
     */
    public void clickLabel(WebElementFacade prmWebElement){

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

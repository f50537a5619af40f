/*
 * Checks or unchecks a web checkbox. It waits for the page to load and passes the inherited
 * readiness check, then clicks only when the inherited checked state differs from the wanted one,
 * so repeat calls add no clicks; failures are printed and rethrown.
 */
package com.valnetra.framework.utilities.webElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class UICheckBox extends ParentElement {

    public void checkCheckBox(WebElementFacade prmWebElement){

        try{
            waitForPageToLoad();

            if (getElementWhenReady(prmWebElement)) {

                if(!getCheckedState(prmWebElement)){
                    prmWebElement.click();
                }
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }

    public void unCheckCheckBox(WebElementFacade prmWebElement){

        try{
            waitForPageToLoad();

            if (getElementWhenReady(prmWebElement)) {

                if(getCheckedState(prmWebElement)){
                    prmWebElement.click();
                }
            }
        }catch (Exception Ex){
            Ex.printStackTrace();
            throw Ex;
        }
    }
}

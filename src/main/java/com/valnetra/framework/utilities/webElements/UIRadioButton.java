/*
 * Selects a web radio button after the page load and inherited readiness check, clicking only when
 * it is not already checked; failures are printed and rethrown.
 */
package com.valnetra.framework.utilities.webElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class UIRadioButton extends ParentElement {

    public void selectRadioButton(WebElementFacade prmWebElement){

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
}

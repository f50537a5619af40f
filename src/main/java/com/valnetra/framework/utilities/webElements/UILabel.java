/*
 * Reads a web element's visible text at once, with no page-load wait.
 */
package com.valnetra.framework.utilities.webElements;

import net.serenitybdd.core.pages.WebElementFacade;

public class UILabel extends ParentElement {

    public String getTextValue(WebElementFacade prmWebElement){
        return prmWebElement.getText();
    }
}

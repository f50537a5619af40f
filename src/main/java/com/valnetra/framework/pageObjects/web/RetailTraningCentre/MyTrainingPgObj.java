/*
 * Holds the expected title of the training page, for checks that the browser has reached it.
 */
package com.valnetra.framework.pageObjects.web.RetailTraningCentre;

import net.serenitybdd.core.pages.PageObject;

public class MyTrainingPgObj extends PageObject {
	public static final String MYTRAINING_PAGE_TITLE = "My training | Contoso UAT (Spark)";

}

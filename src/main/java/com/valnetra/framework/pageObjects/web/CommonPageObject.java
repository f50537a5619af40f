package com.valnetra.framework.pageObjects.web;

import net.serenitybdd.core.pages.PageObject;

/**
 * Base class for the page objects, so shared page elements declared here are inherited by every
 * page.
 */
public class CommonPageObject extends PageObject {
//USE THIS CLASS TO HOLD COMMON PAGE ELEMENTS APPLICABLE FOR ALL PAGES

    /*PageObjects
    Defines all the web elements used in each of the web pages of an application.
     Extends PageObject class (Serenity BDD) so that pageobject class will behave as a page object.
     Extends PageObject class to inherit common functionality such as driver initialization and actions.*/
}

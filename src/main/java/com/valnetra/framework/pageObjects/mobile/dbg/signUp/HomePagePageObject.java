package com.valnetra.framework.pageObjects.mobile.dbg.signUp;

import io.appium.java_client.pagefactory.AndroidFindBy;

import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

/**
 * I am a placeholder for the Home Page Page Object
 */
public class HomePagePageObject extends PageObject {



    //----------------------Android Page Objects-------------------------------//

    @AndroidFindBy(xpath = "//android.view.View[@resource-id='top_bar_logo_image']")
    public WebElementFacade topBarLogoImage;

    /**
     * The lotto card is a View, not a Button; a click lands on the card found by its resource-id.
     */
    @AndroidFindBy(xpath = "//android.view.View[@resource-id='homepage_draw_games_lotto_game_card_button']")
    public WebElementFacade playLottoGameButton;


}

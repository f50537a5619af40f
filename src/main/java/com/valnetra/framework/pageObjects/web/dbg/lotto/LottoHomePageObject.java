/*
 * Describes the Lotto play page: a title constant, fixed locators for the draw-day checkboxes and
 * the repeat-play radio, and methods that build locators from a line number or week count. Each
 * builder looks the element up at once through Serenity's shared driver and wraps or returns it.
 * Two index conventions are in use. Data-testid selectors take the line number as given. The line
 * div ids take the line number minus one.
 */
package com.valnetra.framework.pageObjects.web.dbg.lotto;

import com.valnetra.framework.pageObjects.web.CommonPageObject;

import java.util.List;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class LottoHomePageObject extends CommonPageObject {

	//STATIC VARIABLES
	public static final String LOTTOHOMEPAGETITLE = "Play Lotto | Games | The National Lottery | The National Lottery";

	//ELEMENT LOCATORS
	public WebElementFacade btnChooseNumbersLine;
	public WebElementFacade lblSelectedNumbersInLine;
	public WebElementFacade rdbWeek;
	@FindBy(id = "wednesday")
	public WebElementFacade chkWednesday;
	@FindBy(id = "saturday")
	public WebElementFacade chkSaturday;
	/**
	 * Matched by its id, unlike the week buttons in getLocatorForChooseHowManyWeeksToPlay, which
	 * are matched by data-testid.
	 */
	@FindBy(id = "radio-button-0")
	public WebElementFacade radioRepeatPlayViaDirectDebit;

	public WebElementFacade getLocatorForChooseNumbersByLine(int prmLine){
		WebElement btnChooseNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-choose-numbers-line-"+prmLine+"']"));
		return element(btnChooseNumbersLine);
	}
	public WebElementFacade getLocatorForNumbersInLine(int prmLine){
		WebElement lblSelectedNumbersInLine = Serenity.getDriver().findElement(By.xpath("//div[@id='line-"+(prmLine-1)+"']"));
		return element(lblSelectedNumbersInLine);
	}

	public List<WebElement> getLocatorsForEachNumbersInLine(int prmLine){
		return Serenity.getDriver().findElements(By.xpath("//div[@id='line-"+(prmLine-1)+"']//ol/li/div"));
	}
	public WebElementFacade getLocatorForHowManyWeeks(int prmWeekCount){
		WebElement rdbWeek = Serenity.getDriver().findElement(By.xpath("//input[@type='radio'][@id='"+prmWeekCount+"']"));
		return element(rdbWeek);
	}
	/**
	 * Uses the same one-based line numbering as getLocatorForChooseNumbersByLine.
	 */
	public WebElementFacade getLocatorForChooseLuckyDipNumbersByLine(int prmLine){
		WebElement btnChooseLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-lucky-dip-line-"+prmLine+"']"));
		return element(btnChooseLuckyDipNumbersLine);
	}
	/**
	 * Finds a button with data-testid radio-button-N, so 0 gives the same data-testid value that
	 * radioRepeatPlayViaDirectDebit uses as its id.
	 */
	public WebElementFacade getLocatorForChooseHowManyWeeksToPlay(int prmWeeks){
		WebElement radioNumberOfWeeksToPlay = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='radio-button-"+prmWeeks+"']"));
		return element(radioNumberOfWeeksToPlay);
	}

	}

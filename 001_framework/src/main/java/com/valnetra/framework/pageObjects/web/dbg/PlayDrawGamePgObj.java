package com.valnetra.framework.pageObjects.web.dbg;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.serenitybdd.core.Serenity;
import net.serenitybdd.core.annotations.findby.FindBy;
import net.serenitybdd.core.pages.PageObject;
import net.serenitybdd.core.pages.WebElementFacade;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.WebDriverWait;

public class PlayDrawGamePgObj extends PageObject {

	/**
	 * The title repeats "The National Lottery" twice, and the full text must match exactly.
	 */
	public static final String LOTTOHOMEPAGETITLE = "Play Lotto | Games | The National Lottery | The National Lottery";

	public WebElementFacade btnChooseNumbersLine;

	public WebElementFacade lblSelectedNumbersInLine;

	public WebElementFacade rdbWeek;


	@FindBy(id = "WEDNESDAY")
	public WebElementFacade chkWednesday;

	@FindBy(id = "SATURDAY")
	public WebElementFacade chkSaturday;

	@FindBy(id = "radio-button-0")
	public WebElementFacade rdbRepeatPlayViaDirectDebit;	
	
	@FindBy(css = "button[data-testid='button-confirm-ticket']")
	public WebElementFacade btnConfirmTicket;

	@FindBy(css = "button[data-testid='button-confirm-modal-confirm']")
	public WebElementFacade btnBuyTicketModal;

	@FindBy(css = "button[data-testid='button-add-lines-3']")
	public WebElementFacade btnAdd3Lines;

	@FindBy(css = "button[data-testid='button-add-lines-6']")
	public WebElementFacade btnAdd6Lines;

	@FindBy(css = "button[data-testid='button-add-lines-10']")
	public WebElementFacade btnAdd10Lines;

	@FindBy(css = "button[data-testid='button-add-lines-15']")
	public WebElementFacade btnAdd15Lines;

	@FindBy(css = "button[data-testid='button-confirm-selection']")
	public WebElementFacade btnConfirmSelection;

	@FindBy(css = "div[data-testid='lotto-game-page-footer-total-amount']")
	public WebElementFacade lblTicketCost;

	/**
	 * contains() matches any class that includes this fragment, whatever text follows it.
	 */
	@FindBy(xpath = "//span[contains(@class,'GameHeader_uppercase___')]")
	public WebElementFacade lblGameNameTitle;

	@FindBy(xpath = "//div[starts-with(@class,'GameLayout_confirmationDetails')]/p")
	public WebElementFacade lblTicketDetails;	

	/**
	 * The line number is placed into the data-testid, so line 1 looks up
	 * button-choose-numbers-line-1. Missing elements throw immediately instead of being waited
	 * for.
	 */
	public WebElementFacade getLocatorForChooseNumbersByLine(int prmLine) {
		WebElement btnChooseNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-choose-numbers-line-"+prmLine+"']"));
		return element(btnChooseNumbersLine);
	}

	public WebElementFacade getLocatorForChooseLuckyDipNumbersByLine(int prmLine) {
		WebElement btnChooseLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-lucky-dip-line-"+prmLine+"']"));
		return element(btnChooseLuckyDipNumbersLine);
	}

	public WebElementFacade getLocatorForRevealLuckyDipNumbersByLine(int prmLine) {
		WebElement btnChooseLuckyDipNumbersLine = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='button-reveal-line-"+prmLine+"']"));
		return element(btnChooseLuckyDipNumbersLine);
	}
	
	/**
	 * Matches radio buttons by data-testid, whereas getLocatorForHowManyWeeks matches by element
	 * id. The two are not interchangeable.
	 */
	public WebElementFacade getLocatorForChooseHowManyWeeksToPlay(int prmWeeks) {
		WebElement rdbNumberOfWeeksToPlay = Serenity.getDriver().findElement(By.cssSelector("input[data-testid='radio-button-"+prmWeeks+"']"));
		return element(rdbNumberOfWeeksToPlay);
	}

	public WebElementFacade getLocatorForChooseDays(String prmDay) {
		WebElement rdbDayToPlay = Serenity.getDriver().findElement(By.cssSelector("input[id='"+prmDay+"']"));
		return element(rdbDayToPlay);
	}

	/**
	 * For Main Numbers
	 */
	public WebElementFacade getLocatorForNumbers(int prmNumber) {
		WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='selection-number-"+prmNumber+"']"));
		return element(btnNumber);
	}

	public WebElementFacade getLocatorForLuckyNumbers(int prmNumber) {
		WebElement btnNumber = Serenity.getDriver().findElement(By.cssSelector("button[data-testid='secondarySelection-number-"+prmNumber+"']"));
		return element(btnNumber);
	}

	/**
	 * Lucky Stars share the secondary-selection buttons with Lucky Numbers.
	 */
	public WebElementFacade getLocatorForLuckyStars(int prmNumber) {
		return getLocatorForLuckyNumbers(prmNumber);
	}

	public List<WebElementFacade> getLocatorForLottoDrawNumbers(int prmLine){
		List<WebElementFacade> webElementFacades = new ArrayList<>();
		// The trailing dash keeps line 1 from also matching line-10-... items. findElements
		// returns an empty list, not an exception, when a line has no numbers.
		List<WebElement> drawnNumberForLine = Serenity.getDriver().findElements(By.xpath("//li[starts-with(@data-testid, 'line-"+prmLine+"-')]"));
		for(WebElement numberElement : drawnNumberForLine) {
			webElementFacades.add(element(numberElement));
		}				
		return webElementFacades;		
	}

	public WebElementFacade getLocatorForNumbersInLine(int prmLine) {
		WebElement lblSelectedNumbersInLine = Serenity.getDriver().findElement(By.xpath("//div[contains(@aria-label,'Current numbers for line "+prmLine+" are:')]"));
		return element(lblSelectedNumbersInLine);		
	}

	/**
	 * Runs two waits in sequence of up to 30 seconds each, so this can block for about 60 seconds.
	 * Either wait throws a timeout exception if its condition is not met.
	 */
	public void waitForLuckyDipNumbersToRevealForLine(int prmLine) {
		int timeoutInSeconds = 30; // Adjust the timeout as needed
		// [1] selects only the first number of the line, so the check relies on that item to tell
		// whether the whole line has been revealed.
		By elementLocator = By.xpath("//li[starts-with(@data-testid, 'line-"+prmLine+"-')][1]");
		
		WebElementFacade element = this.withTimeoutOf(Duration.ofSeconds(timeoutInSeconds)).waitFor(elementLocator);
		
        WebDriverWait wait = new WebDriverWait(Serenity.getDriver(), Duration.ofSeconds(30));
        // Wait until the element's text no longer shows the "LD" placeholder
        wait.until(d -> {
            // The text is re-read on every poll so the check sees the updated value.
            String text = element.getText();
            return !text.contains("LD");
        });	
	}
	
	public WebElementFacade getLocatorForHowManyWeeks(int prmWeekCount) {
		WebElement rdbWeek = Serenity.getDriver().findElement(By.xpath("//input[@type='radio'][@id='"+ prmWeekCount +"']"));
		return element(rdbWeek);
	}
	
	public void clickSaturday() {
		WebElementFacade saturdayElement = find(By.xpath("//input[@id='SATURDAY']"));

		// Use JavaScriptExecutor for the click action
		JavascriptExecutor js = (JavascriptExecutor) getDriver();
		// A JavaScript click fires even when the checkbox is hidden or covered, which bypasses the
		// interactability checks a normal click would make.
		js.executeScript("arguments[0].click();", saturdayElement);
	}

}

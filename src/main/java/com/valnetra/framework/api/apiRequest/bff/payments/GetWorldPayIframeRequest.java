/*
 * Fetches the hosted payment page at the redirect URL kept in player account data and reads two
 * values from its markup. A fresh request specification is registered for the current scenario,
 * the page is fetched with a plain GET, and the response is logged and stored in the shared parent
 * response before parsing.
 */
package com.valnetra.framework.api.apiRequest.bff.payments;

import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import io.restassured.RestAssured;
import io.restassured.http.Method;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;

import net.serenitybdd.annotations.Step;
import net.serenitybdd.rest.SerenityRest;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * get worldpay iframe
 */
public class GetWorldPayIframeRequest extends ParentRequest {

    /**
     * This method is used to trigger API request.
     */
    @Step("API Request is triggered")
    public void triggerRequest() throws Exception {
        // Clears Serenity's global defaults so settings from earlier requests don't carry into
        // this call to an absolute URL.
        SerenityRest.reset();
        RequestSpecification requestSpecification = RestAssured.given();
        SerenityRest.setDefaultRequestSpecification(requestSpecification);
        requestSpecificationThread.put(scenarioID, requestSpecification);

        // The hosted page URL that the payment method transfer response stored.
        String worldPayURL = PlayerAccountData.getWorldPayRedirectURL();
        // Encoding is off so the stored URL is sent exactly as given.
        Response response = requestSpecificationThread.get(scenarioID).urlEncodingEnabled(false).request(Method.GET,worldPayURL);
        serenityReport.logResponse(response.prettyPrint());
        parentResponse.setResponse(response);
        // The XML parser keeps the markup as written instead of reshaping it into a full HTML
        // document.
        Document doc = Jsoup.parse(response.prettyPrint(), "",  Parser.xmlParser());
        Element orderRefElement = doc.getElementById("orderRef");
        System.out.println(orderRefElement.text());
        // Takes the first element whose name attribute is _csrf.
        Element csrfElement = doc.getElementsByAttributeValue("name","_csrf").get(0);
        System.out.println(csrfElement.val());
    }

}

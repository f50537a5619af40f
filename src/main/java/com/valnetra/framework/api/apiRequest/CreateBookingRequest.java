/*
 * Sends a create-booking request whose body is built from the endpoint's template and the supplied
 * booking details, then checks the response against what was sent. triggerRequest must run before
 * either verify method, because both read the stored response and verifyBookingDetails also reads
 * the stored payload.
 */
package com.valnetra.framework.api.apiRequest;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;
import com.valnetra.framework.utilities.reports.SerenityReport;

import java.util.LinkedHashMap;
import java.util.Map;

import net.serenitybdd.annotations.Steps;

public class CreateBookingRequest extends ParentRequest{

    /**
     * Static, so it holds the payload from the latest triggerRequest on any instance, and it is
     * empty until the first call.
     */
    private static String createBookingPayLoad = "" ;

    @Steps
    SerenityReport serenityReport;

    @Steps
    ParentResponse parentResponse;
    
    public void triggerRequest(APIEndpoints prmAPIEndPoint, Map<String,String> prmBookingDetails)
    {
    	generateBasicRequestSpecification();
    	addHeaderToRequestSpecification();
    	createBookingPayLoad = buildCreateBookingEndPoint(prmAPIEndPoint ,prmBookingDetails);
    	addBodyToRequest(prmAPIEndPoint ,createBookingPayLoad);
    	super.triggerRequest(prmAPIEndPoint);
    }
    
    public String buildCreateBookingEndPoint(APIEndpoints prmAPIEndPoint ,Map<String,String> prmBookingDetails)
    {
    	return JsonFile.createPayLoadFromTemplate(prmAPIEndPoint ,prmBookingDetails);
    }
    
    public int verifyBookingID()
    {
    	return JsonFile.getJSonObjectByPath(parentResponse.getResponse(), "bookingid");
    }
    
    public boolean verifyBookingDetails()
    {
    	String expectedBookingDetails = createBookingPayLoad;
        LinkedHashMap<String, String> bookingDetailsFromResponse =
        		JsonFile.getJSonObjectByPath(parentResponse.getResponse(), "booking");
        String actualBookingDetailsFromResponse = JsonFile.getJSonStringFromObject(bookingDetailsFromResponse);
        // This is plain string equality, so the booking object must re-serialise with the same key
        // order and formatting as the sent payload to pass.
        return expectedBookingDetails.equals(actualBookingDetailsFromResponse);	
    }
}

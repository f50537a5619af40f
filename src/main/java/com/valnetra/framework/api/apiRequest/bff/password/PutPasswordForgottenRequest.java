package com.valnetra.framework.api.apiRequest.bff.password;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

import net.serenitybdd.annotations.Step;

/**
 * UnAuthentcated call to report a forgotten password
 */
public class PutPasswordForgottenRequest extends ParentRequest {

    /**
     * This method is used to trigger API request.
     */
    @Step("API Request is triggered")
    public void triggerRequest() {
        //Generate basic request specification, it can be used for GET, POST and PUT API request
        generateBasicRequestSpecification();
        
        // Headers must follow the basic specification, which creates the specification the body
        // and headers are added to.
        addHeaderToRequestSpecification();

        //Generate required template data for PUT request
        Map<String, String> payLoadData = generateDataForPasswordForgottenPayLoad();

        //Generate template payload data for PUT password forgotten request
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.PUT_PASSWORDFORGOTTEN.getRequestTemplateFilePath(), payLoadData);

        //Add body to PUT request
        addBodyToRequest(APIEndpoints.PUT_PASSWORDFORGOTTEN,payLoad);
        
        //Trigger the API Request
        super.triggerRequest(APIEndpoints.PUT_PASSWORDFORGOTTEN);
    }

    /**
     * This method is used to generate data for the password forgotten put payload
     * @return the payload data
     */
    private Map<String, String> generateDataForPasswordForgottenPayLoad() {
        // The same fixed email and date of birth are sent on every call, so the account they name
        // must exist in the target environment for the request to match a player.
        Map<String, String> payLoadData = new HashMap<>();
        payLoadData.put("PlayerEmailAddress", "test.player@inbox.example");
        payLoadData.put("PlayerDOB", "1998-09-01");
        return payLoadData;
    }


}

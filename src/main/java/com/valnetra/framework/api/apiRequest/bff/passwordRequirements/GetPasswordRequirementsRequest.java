package com.valnetra.framework.api.apiRequest.bff.passwordRequirements;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import net.serenitybdd.annotations.Step;

/**
 * UnAuthentcated call to find information regarding passowrd requirements
 */
public class GetPasswordRequirementsRequest extends ParentRequest {

    /**
     * This method is used to trigger API request.
     */
    @Step("API Request is triggered")
    public void triggerRequest() {
        //Generate basic request specification, it can be used for GET, POST and PUT API request
        generateBasicRequestSpecification();
        //Trigger the API Request
        super.triggerRequest(APIEndpoints.GET_PASSWORDREQUIREMENTS);
    }

}

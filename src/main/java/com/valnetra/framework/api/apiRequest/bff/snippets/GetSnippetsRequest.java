package com.valnetra.framework.api.apiRequest.bff.snippets;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import net.serenitybdd.annotations.Step;

/**
 * Unauthenticated call to get snippet information
 */
public class GetSnippetsRequest extends ParentRequest {

    /**
     * This method is used to trigger API request to get snippet information.
     */
    @Step("API Request is triggered")
    public void triggerRequest() {
        //Generate basic request specification, it can be used for GET, POST and PUT API request
        generateBasicRequestSpecification();

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.GET_SNIPPETS);
    }

}

/*
 * Sends the terms-and-conditions GET request using the request plumbing inherited from
 * ParentRequest.
 */
package com.valnetra.framework.api.apiRequest.bff.termsConiditions;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import net.serenitybdd.annotations.Step;

public class GetAgreementsRequest extends ParentRequest {
    @Step("API Request is triggered")
    public void triggerRequest() {
        // The basic specification is built first, because the inherited trigger below sends to the
        // given endpoint using it.
        super.generateBasicRequestSpecification();
        super.triggerRequest(APIEndpoints.GET_TERMSANDCONDITIONS);
    }
}

package com.valnetra.framework.api.apiRequest.bff.payments;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import net.serenitybdd.annotations.Step;

/**
 * Get payment methods for supplied player
 */
public class GetPaymentMethodsForPlayerRequest extends ParentRequest {

    /**
     * This method is used to trigger API request.
     */
    @Step("API Request is triggered")
    public void triggerRequest() {
        //Generate basic request specification, it can be used for GET, POST and PUT API request
        generateBasicRequestSpecification();

        //Generate bearer token
        addBearerTokenToRequest(PlayerAccountData.getAccessToken());

        //Add path parameter
        pathParameterThread.put("playerId", PlayerAccountData.getPlayerId());
        // Path parameters are taken from the shared map, so playerId must be put first; the access
        // token and player id come from whatever player was stored earlier in the scenario.
        addPathParameters(pathParameterThread);

        // This GET still gets a body from the endpoint's template, using the overload that takes
        // no payload string.
        addBodyToRequest(APIEndpoints.GET_PAYMENTMETHODSBYPLAYERID);

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.GET_PAYMENTMETHODSBYPLAYERID);
    }

}

package com.valnetra.framework.api.apiRequest.bff.payments;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import net.serenitybdd.annotations.Step;

/**
 * post create a transfer payment method for supplied player
 */
public class PostPaymentMethodTransferRequest extends ParentRequest {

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
        // playerId must be put into the shared map before this call reads it; the player comes
        // from the account data stored earlier in the scenario.
        addPathParameters(pathParameterThread);

        //Add header to request specification
        addHeaderToRequestSpecification();

        //Add body to POST request
        addBodyToRequest(APIEndpoints.POST_PAYMENTMETHODTRANSFER);

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.POST_PAYMENTMETHODTRANSFER);
    }

}

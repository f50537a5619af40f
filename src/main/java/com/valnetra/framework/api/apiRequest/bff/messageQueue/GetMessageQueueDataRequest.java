package com.valnetra.framework.api.apiRequest.bff.messageQueue;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import net.serenitybdd.annotations.Step;

/**
 * Get messagequeue record for supplied queue name
 */
public class GetMessageQueueDataRequest extends ParentRequest {
    /**
     * @param prmQueueName name of the message queue to read
     */
    @Step("API Request is triggered")
    public void triggerRequest(String prmQueueName) {
        //Generate basic request specification
        generateBasicRequestSpecification();

        //Add path parameter
        pathParameterThread.put("queueName", prmQueueName);
        // The map is shared with the parent request, so queueName must be put before
        // addPathParameters reads it; a key left over from an earlier call stays in the map.
        addPathParameters(pathParameterThread);

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.GET_DRAWGAMEMESSAGEQUEUE);
    }
}

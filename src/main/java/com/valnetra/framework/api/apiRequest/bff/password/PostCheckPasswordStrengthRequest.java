package com.valnetra.framework.api.apiRequest.bff.password;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.utilities.file.JsonFile;

import java.util.Map;

import net.serenitybdd.annotations.Step;

/**
 * check password strength
 */
public class PostCheckPasswordStrengthRequest extends ParentRequest {
    /**
     * Static, so the last built payload is shared by every instance and overwritten on each
     * trigger.
     */
    private static String passwordStrengthPayLoad = "";

    /**
     * This method is used to trigger API request.
     */
    @Step("API Request is triggered")
    public void triggerRequest(Map<String, String> prmPayloadParams) {
        //Generate basic request specification, it can be used for GET, POST and PUT API request
        generateBasicRequestSpecification();

        // Headers are added after the basic specification is built, since that call creates the
        // specification they attach to.
        addHeaderToRequestSpecification();

        //Build payloads data for request
        passwordStrengthPayLoad = buildPasswordStrengthPayLoad(APIEndpoints.POST_CHECKPASSWORDSTRENGTH, prmPayloadParams);

        //Add body to request
        addBodyToRequest(APIEndpoints.POST_CHECKPASSWORDSTRENGTH, passwordStrengthPayLoad);

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.POST_CHECKPASSWORDSTRENGTH);
    }

    /**
     * Create payload request from json template
     *
     * @return : json payload with json body
     */
    public String buildPasswordStrengthPayLoad(APIEndpoints prmAPIEndPoint, Map<String, String> prmPayloadParams) {

        // The template is chosen by the endpoint passed in, not fixed to the password strength
        // endpoint; keys in the map fill the template's placeholders.
        //Return Json body
        return JsonFile.createPayLoadFromTemplate(prmAPIEndPoint, prmPayloadParams);
    }
}

package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * PostCreateAccountRequest handles creating a new account
 */
public class PostCreateAccountRequest extends ParentRequest {
    /**
     * POST call to create account API with valid payload
     */
    public void triggerRequest() {
        // Every trigger method builds the request in the same order: base specification, headers,
        // body, then send. The body is added last because it comes from a freshly generated map.
        generateBasicRequestSpecification();
        addHeaderToRequestSpecification();
        // This also overwrites the shared player email and password in PlayerAccountData, so later
        // steps read the credentials of this request.
        Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(), payLoadData);
        addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
        super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
    }

    /**
     * POST call to create account API with invalid Email address
     */
    public void triggerRequestWithInvalidEmailAddress() {
        generateBasicRequestSpecification();
        addHeaderToRequestSpecification();
        Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
        // The override goes in after generation, so PlayerAccountData still holds the generated
        // valid email and not the one that was actually sent.
        payLoadData.put("CreateAccountEmailAddress", "Qwerty123");
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(), payLoadData);
        addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
        super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
    }

    /**
     * POST call to create account API without Email address
     */
    public void triggerRequestWithoutEmailAddress() {
        generateBasicRequestSpecification();
        addHeaderToRequestSpecification();
        Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
        // An empty string keeps the template key filled, so the field is sent blank rather than
        // left out of the payload.
        payLoadData.put("CreateAccountEmailAddress", "");
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(), payLoadData);
        addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
        super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
    }

    /**
     * POST call to create account API with password not meeting requirements
     */
    public void triggerRequestWithInvalidPassword(String prmPassword) {
        generateBasicRequestSpecification();
        addHeaderToRequestSpecification();
        Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
        // The stored player password stays the generated one, not prmPassword, so a later login
        // step using PlayerAccountData does not use the rejected value.
        payLoadData.put("CreateAccountPassword", prmPassword);
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(), payLoadData);
        addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
        super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
    }

    /**
     * POST call to create account API with duplicate Email address
     */
    public void triggerRequestWithDuplicateEmailAddress(String prmDuplicateEmailAddress) {
        generateBasicRequestSpecification();
        addHeaderToRequestSpecification();
        Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
        // The caller must pass an address that is already registered. The stored player email
        // still points to the newly generated address.
        payLoadData.put("CreateAccountEmailAddress", prmDuplicateEmailAddress);
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(), payLoadData);
        addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
        super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
    }

    /**
     * private method to generate data for create account PayLoad
     *
     * @return Map<String, String>
     */
    private Map<String, String> generateDataForCreateAccountPayLoad() {
        // The map is created new on each call, so each request can change its own entries without
        // affecting other requests.
        Map<String, String> payLoadData = new HashMap<>();
        // Prepare values to be added in PayLoad Template
        String emailAddress = DataGenerator.getRandomEmailAddressForMailosaur(DataGenerator.generateFirstName(), DataGenerator.generateLastName());
        String password = DataGenerator.generatePassword();
        // Prepare Map
        payLoadData.put("CreateAccountEmailAddress", emailAddress);
        payLoadData.put("CreateAccountPassword", password);
        // Set data to Player Account
        PlayerAccountData.setPlayerEmailAddress(emailAddress);
        PlayerAccountData.setPlayerPassword(password);
        return payLoadData;
    }
}

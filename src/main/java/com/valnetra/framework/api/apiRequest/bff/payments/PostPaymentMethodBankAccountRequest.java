package com.valnetra.framework.api.apiRequest.bff.payments;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

import net.serenitybdd.annotations.Step;

/**
 * post create a bank account for supplied player
 */
public class PostPaymentMethodBankAccountRequest extends ParentRequest {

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
        // playerId must be in the shared map before it is applied; the order of these setup steps
        // follows the basic specification, which must come first.
        addPathParameters(pathParameterThread);

        //Add header to request specification
        addHeaderToRequestSpecification();

        //Generate required template data for POST request
        Map<String, String> payLoadData = generateDataForBankAccountPayLoad();

        //Generate template payload data for POST bank account request
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_PAYMENTMETHODBANKACCOUNT.getRequestTemplateFilePath(), payLoadData);

        //Add body to POST request
        addBodyToRequest(APIEndpoints.POST_PAYMENTMETHODBANKACCOUNT,payLoad);

        //Trigger the API Request
        super.triggerRequest(APIEndpoints.POST_PAYMENTMETHODBANKACCOUNT);
    }

    /**
     * This method is used to generate data for bank account payload
     * @return the payload data
     */
    private Map<String, String> generateDataForBankAccountPayLoad() {
        //The payload data for POST bank account request from template file
        Map<String, String> payLoadData = new HashMap<>();
        //Generate card holder name
        String accountHolderName = PlayerAccountData.getPlayerFirstName()+ " " + PlayerAccountData.getPlayerLastName();

        // A new account number and sort code are generated on each call, so every request creates
        // a distinct bank account.
        String accountNumber = DataGenerator.generateBankAccountNumber();

        String sortCode = DataGenerator.generateBankSortCode();
        // Keys must match the placeholder names in the bank account template; the holder name is
        // sent under the CardHolderName key.
        payLoadData.put("CardHolderName", accountHolderName);
        payLoadData.put("BankAccountNumber", accountNumber);
        payLoadData.put("BankSortCode", sortCode);

        //Store the generated bank details for later verification
        PlayerAccountData.setBankAccountHolderName(accountHolderName);
        // Stored only after generation and before the request is sent, so these values are saved
        // even if the request later fails; later checks compare the response against them.
        PlayerAccountData.setBankAccountNumber(accountNumber);
        PlayerAccountData.setBankAccountSortCode(sortCode);
        return payLoadData;
    }

}

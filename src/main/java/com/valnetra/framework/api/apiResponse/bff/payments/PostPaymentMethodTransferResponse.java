/*
 * Saves the redirectUrl from the scenario's last payment-method transfer response into
 * PlayerAccountData.
 */
package com.valnetra.framework.api.apiResponse.bff.payments;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

public class PostPaymentMethodTransferResponse extends ParentResponse {
    public void updateAccountDataWorldPayURL() {
        DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
        // Reads the top-level redirectUrl. If that field is absent, read throws and the setter is
        // never called.
        PlayerAccountData.setWorldPayRedirectURL(parsedResponse.read("$.redirectUrl").toString());
    }
}

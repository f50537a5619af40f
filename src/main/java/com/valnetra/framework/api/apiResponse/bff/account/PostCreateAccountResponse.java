/*
 * Copies the token fields and player ID from the current scenario's last create-account response
 * into PlayerAccountData through its static setters.
 */
package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

public class PostCreateAccountResponse extends ParentResponse {
    public void updateAccountDataFromCreateAccountAPIResponse() {
        // getResponse looks up the response stored under this scenario's ID. If none is stored, it
        // returns null and this line throws. prettyPrint also prints the body.
        DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
        PlayerAccountData.setAccessToken(parsedResponse.read("$.access_token").toString());
        PlayerAccountData.setIdToken(parsedResponse.read("$.id_token").toString());
        PlayerAccountData.setTokenType(parsedResponse.read("$.token_type").toString());
        PlayerAccountData.setRefreshToken(parsedResponse.read("$.refresh_token").toString());
        // toString turns a numeric expires_in such as 3600 into the text "3600". A path missing
        // from the body makes read throw, and the fields set above stay updated.
        PlayerAccountData.setExpiresIn(parsedResponse.read("$.expires_in").toString());
        PlayerAccountData.setPlayerId(parsedResponse.read("$.player_id").toString());
    }
}

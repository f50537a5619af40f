/*
 * Stores six fields from the scenario's last sign-in response in PlayerAccountData: four tokens,
 * the expiry and the player ID. It reads the same paths as create-account.
 */
package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

public class PostSignInResponse extends ParentResponse {
        public void updateAccountDataFromSignInAPIResponse(){
            // Each read works on the parsed pretty-printed body. A field holding JSON null makes
            // toString throw NullPointerException.
            DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
            PlayerAccountData.setAccessToken(parsedResponse.read("$.access_token").toString());
            PlayerAccountData.setIdToken(parsedResponse.read("$.id_token").toString());
            PlayerAccountData.setTokenType(parsedResponse.read("$.token_type").toString());
            PlayerAccountData.setRefreshToken(parsedResponse.read("$.refresh_token").toString());
            PlayerAccountData.setExpiresIn(parsedResponse.read("$.expires_in").toString());
            // player_id is read last, so a failure on any earlier field leaves the previous player
            // ID in place.
            PlayerAccountData.setPlayerId(parsedResponse.read("$.player_id").toString());
    }
}

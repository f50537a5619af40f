/*
 * Copies the refreshed token fields from the scenario's last response into PlayerAccountData.
 * Unlike sign-in and create-account, it sets no player ID, so the player ID already held stays.
 */
package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

public class PostRefreshTokenResponse extends ParentResponse {
    public void updateAccountDataFromRefreshTokenAPIResponse() {
        // If a path is missing, read throws partway through, so fields set earlier take new values
        // while the later ones keep their old values.
        DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
        PlayerAccountData.setAccessToken(parsedResponse.read("$.access_token").toString());
        PlayerAccountData.setIdToken(parsedResponse.read("$.id_token").toString());
        PlayerAccountData.setTokenType(parsedResponse.read("$.token_type").toString());
        PlayerAccountData.setRefreshToken(parsedResponse.read("$.refresh_token").toString());
        PlayerAccountData.setExpiresIn(parsedResponse.read("$.expires_in").toString());
    }
}

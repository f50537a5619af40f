/*
 * Posts an authenticated marketing request: a fresh specification gets a JSON Content-Type header
 * and the stored bearer token, then a body that DataGenerator builds from the marketing template
 * and a value map.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostAccountMarketingRequest extends ParentRequest {

	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		// Sends the access token stored in PlayerAccountData, so sign-in has to run first.
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		Map<String, String> payLoadData = generateDataForAccountMarketingPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_MARKETING.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_MARKETING, payLoad);
		super.triggerRequest(APIEndpoints.POST_MARKETING);
	}

	private Map<String, String> generateDataForAccountMarketingPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		// The email address is a fixed literal here, not the player's address from
		// PlayerAccountData, so every call sends the same value.
		payLoadData.put("PlayerEmailAddress", "test.player@mail.example");
		return payLoadData;
	}

}

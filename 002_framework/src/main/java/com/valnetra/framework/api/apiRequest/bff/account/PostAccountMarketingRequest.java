package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostAccountMarketingRequest extends ParentRequest {

	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		// Sends the literal text shown here as the bearer token, not a token taken from
		// PlayerAccountData.
		addBearerTokenToRequest("<ACCESS_TOKEN>");
		Map<String, String> payLoadData = generateDataForAccountMarketingPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_MARKETING.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_MARKETING, payLoad);
		super.triggerRequest(APIEndpoints.POST_MARKETING);
	}

	private Map<String, String> generateDataForAccountMarketingPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		// Uses a fixed email address, so every call targets the same player data.
		payLoadData.put("PlayerEmailAddress", "test.player@mail.example");
		return payLoadData;
	}

}

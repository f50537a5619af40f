/*
 * Posts a sign-out for the player in PlayerAccountData, sending the stored access token as bearer
 * and the player id in a JSON body that DataGenerator builds from the template.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostSignOutRequest extends ParentRequest {

	public void triggerRequest() {

		generateBasicRequestSpecification();
		// Adding the bearer before Content-Type is harmless here, since the two headers have
		// different names and neither replaces the other.
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForPostSignOutPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_SIGNOUT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_SIGNOUT, payLoad);
		super.triggerRequest(APIEndpoints.POST_SIGNOUT);
	}

	private Map<String, String> generateDataForPostSignOutPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		payLoadData.put("PlayerId", PlayerAccountData.getPlayerId());
		return payLoadData;
	}
}

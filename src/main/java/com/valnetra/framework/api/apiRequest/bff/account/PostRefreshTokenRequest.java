/*
 * Posts the refresh token held in PlayerAccountData to the token endpoint, as a JSON body that
 * DataGenerator builds from the endpoint's template.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostRefreshTokenRequest extends ParentRequest {

	/**
	 * No bearer header is added, so the refresh token in the body is the only credential sent, and
	 * it must already be held in PlayerAccountData.
	 */
	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForPostRefreshTokenPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_REFRESHTOKEN.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_REFRESHTOKEN, payLoad);
		super.triggerRequest(APIEndpoints.POST_REFRESHTOKEN);
	}

	private Map<String, String> generateDataForPostRefreshTokenPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		payLoadData.put("RefreshToken", PlayerAccountData.getRefreshToken());
		return payLoadData;
	}
}

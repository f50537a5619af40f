/*
 * Posts the player's email address and password from PlayerAccountData to the sign-in endpoint as
 * a JSON body built by DataGenerator, with no bearer header. ParentRequest then stores the
 * response in ParentResponse for later steps.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostSignInRequest extends ParentRequest {

	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForPostSignInPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_SIGNIN.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_SIGNIN, payLoad);
		super.triggerRequest(APIEndpoints.POST_SIGNIN);
	}

	/**
	 * Both values are read when the request is built, so the player's credentials must be in
	 * PlayerAccountData beforehand.
	 */
	private Map<String, String> generateDataForPostSignInPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		payLoadData.put("SignInEmailAddress", PlayerAccountData.getPlayerEmailAddress());
		payLoadData.put("SignInPassword", PlayerAccountData.getPlayerPassword());
		return payLoadData;
	}
}

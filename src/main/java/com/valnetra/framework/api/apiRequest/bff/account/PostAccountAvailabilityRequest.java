/*
 * Posts the player's email address and mobile number to the account availability endpoint. The
 * body is built by passing the endpoint's template path and a value map to
 * DataGenerator.generateJsonPayload.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostAccountAvailabilityRequest extends ParentRequest {

	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForAccountAvailabilityPayLoad();
		String payLoad = DataGenerator
				.generateJsonPayload(APIEndpoints.POST_ACCOUNTAVAILABILITY.getRequestTemplateFilePath(), payLoadData);
		addBodyToRequest(APIEndpoints.POST_ACCOUNTAVAILABILITY, payLoad);
		super.triggerRequest(APIEndpoints.POST_ACCOUNTAVAILABILITY);
	}

	/**
	 * Values are read from PlayerAccountData at call time, so they must be set there before
	 * triggerRequest runs.
	 */
	private Map<String, String> generateDataForAccountAvailabilityPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		payLoadData.put("PlayerEmailAddress", PlayerAccountData.getPlayerEmailAddress());
		payLoadData.put("PlayerMobileNumber", PlayerAccountData.getMobileNumber());
		return payLoadData;
	}

}

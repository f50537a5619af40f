/*
 * Sends an authenticated GET for the player held in PlayerAccountData: it builds a fresh
 * specification, adds the stored access token as bearer and playerId as the path parameter, then
 * sends the request, with no Content-Type header set.
 */
package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

public class GetAccountByPlayerIdRequest extends ParentRequest {
	
	public void triggerRequest() {
		
		generateBasicRequestSpecification();
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		pathParameterThread.put("playerId", PlayerAccountData.getPlayerId());
		addPathParameters(pathParameterThread);
		super.triggerRequest(APIEndpoints.GET_PLAYERACCOUNTBYID);
	}

}

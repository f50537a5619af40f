package com.valnetra.framework.api.apiRequest.bff.limit;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import net.serenitybdd.annotations.Step;

/**
 * Reads the weekly deposit and spend limits of the player held in PlayerAccountData.
 */
public class GetPlayerDepositSpendLimitsRequest extends ParentRequest {

	/**
	 * During execution, first Triggers the Basic Request Specification - endpoint
	 * URL's, without and with Headers - update Bearer Token, Path parameters To
	 * Generate the Basic Request Specification generateBasicRequestSpecification()
	 * method is required to be invoked
	 * 
	 * After Basic Request Specification -> If required, We need to add the headers,
	 * Bearer tokens, Path Parameter, body to the Request Post Triggering of
	 * headers: No Need to call separately
	 * 
	 * To Add the Bearer Token addBearerTokenToRequest(<<Refer the Player
	 * Account data Class>>.<<Bearer Token>>);
	 * 
	 * To Add the Path Parameters - get the hashmap i.e pathParameterThread & put
	 * the Curly braces names along with its values
	 * addPathParameters(pathParameterThread);
	 * 
	 * <br>
	 * @example to add Path parameters, loginName is the path parameter use
	 *          pathParameterThread.put("loginName", "playerUserName"); then to add
	 *          Path Parameters use code addPathParameters(pathParameterThread);
	 * 
	 *          <br>
	 * 
	 * @Step Utilize @Step Annotation, that helps in loggin the events
	 * @triggerRequest Trigger the Request: super.triggerRequest();
	 * @APIEndpoints enum file under the Constant supplied to order the Request
	 * 
	 */
	@Step("API Request is triggered")
	public void triggerRequest() {

		// The access token and player id must already be set in PlayerAccountData before this
		// runs. Only the token and the playerId path parameter are added here, with no headers and
		// no body.
		generateBasicRequestSpecification();
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		pathParameterThread.put("playerId", PlayerAccountData.getPlayerId());
		addPathParameters(pathParameterThread);
		super.triggerRequest(APIEndpoints.GET_WEEKLYDEPOSITSPENDLIMIT);

	}

}

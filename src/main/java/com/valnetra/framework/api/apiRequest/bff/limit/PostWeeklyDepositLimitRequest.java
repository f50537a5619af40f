package com.valnetra.framework.api.apiRequest.bff.limit;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import net.serenitybdd.annotations.Step;

/**
 * Sets the weekly deposit limit of the player held in PlayerAccountData.
 */
public class PostWeeklyDepositLimitRequest extends ParentRequest {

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

		// Steps run in this order: basic specification, headers, token, playerId path parameter,
		// then body. The specification must exist before anything is added to it.
		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		pathParameterThread.put("playerId", PlayerAccountData.getPlayerId());
		addPathParameters(pathParameterThread);
		// The body is taken from the endpoint constant alone, and no generated values are passed
		// in.
		addBodyToRequest(APIEndpoints.POST_WEEKLYDEPOSITLIMIT);
		super.triggerRequest(APIEndpoints.POST_WEEKLYDEPOSITLIMIT);

	}

}

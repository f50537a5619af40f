package com.valnetra.framework.api.apiRequest.bff.content;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches content navigation, either with an include query parameter or with none.
 */
public class GetNavigationRequest extends ParentRequest {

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
	public void triggerRequest(String prmIncludeQuery) {
		generateBasicRequestSpecification();
		// A new map is built on every call and stored under this scenario's scenarioID.
		// addQueryParameters() then applies it, so include comes from prmIncludeQuery for this
		// call.
		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put("include", prmIncludeQuery);
		queryParametersThread.put(scenarioID, queryParams);
		addQueryParameters();
		super.triggerRequest(APIEndpoints.GET_CONTENTNAVIGATION);
	}

	/**
	 * Calls the same navigation endpoint, but no query parameters are added.
	 */
	public void triggerRequestWithoutQueryParameter() {

		generateBasicRequestSpecification();
		
		super.triggerRequest(APIEndpoints.GET_CONTENTNAVIGATION);
	}

}

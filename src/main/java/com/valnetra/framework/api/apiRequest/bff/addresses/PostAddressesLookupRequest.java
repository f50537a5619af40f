package com.valnetra.framework.api.apiRequest.bff.addresses;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;

import net.serenitybdd.annotations.Step;

/**
 * Sends the address lookup request defined by POST_ADDRESSLOOKUP.
 */
public class PostAddressesLookupRequest extends ParentRequest {

	/**
	 * During execution, first Triggers the Basic Request Specification - endpoint
	 * URL's, without and with Headers - update Bearer Token, Path parameters To
	 * Generate the Basic Request Specification generateBasicRequestSpecification()
	 * method is required to be invoked
	 * 
	 * After Basic Request Specification -> If required, We need to add the headers,
	 * Bearer tokens, Path Parameter, body to the Request.
	 * 
	 * If Headers are Required 
	 * addHeaderToRequestSpecification();
	 * 
	 * To Add the Bearer Token 
	 * addBearerTokenToRequest(<<Refer the Player Account data Class>>.<<Bearer Token>>);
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
	 * To Add body
	 * addBodyToRequest(APIEndpoints.<<Enum End Point Name>>);
	 * 
	 * @Step Utilize @Step Annotation, that helps in logging the events
	 * @triggerRequest Trigger the Request: super.triggerRequest();
	 * @APIEndpoints enum file under the Constant supplied to order the Request
	 * 
	 */
	@Step("API Request is triggered")
	public void triggerRequest() {

		// Only the basic specification is built here. No bearer token, headers, path parameters or
		// body are added before the request is sent.
		generateBasicRequestSpecification();
		// The endpoint constant decides which request is sent.
		super.triggerRequest(APIEndpoints.POST_ADDRESSLOOKUP);
	}

}

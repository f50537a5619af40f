package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Updates the account of the player held in PlayerAccountData, sending freshly generated personal
 * and address details.
 */
public class PutAccountByPlayerIdRequest extends ParentRequest {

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
	 * @example to add Path parameters, playerId is the path parameter use
	 *          pathParameterThread.put("playerId", "E01234"); then to add
	 *          Path Parameters use code addPathParameters(pathParameterThread);
	 * 
	 *          <br>
	 * 
	 * @Step Utilize @Step Annotation, that helps in loggin the events
	 * @triggerRequest Trigger the Request: super.triggerRequest();
	 * @APIEndpoints enum file under the Constant supplied to order the Request
	 * 
	 */
	public void triggerRequest() {

		// The basic specification must be built first, because the token, headers, path parameter
		// and body are all added onto it.
		generateBasicRequestSpecification();
		addBearerTokenToRequest(PlayerAccountData.getAccessToken());
		addHeaderToRequestSpecification();

		// Fills the playerId placeholder in the endpoint path with the id stored in
		// PlayerAccountData.
		pathParameterThread.put("playerId", PlayerAccountData.getPlayerId());
		addPathParameters(pathParameterThread);

		// The generated values are saved in PlayerAccountData before the request is sent, so they
		// stay set even if the call fails.
		Map<String, String> payLoadData = generateDataForUpdateAccountPayLoad();
		// Builds the JSON body from the endpoint's request template file and the generated values.
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.PUT_UPDATEACCOUNTBYPLAYERID.getRequestTemplateFilePath(), payLoadData);
		addBodyToRequest(APIEndpoints.PUT_UPDATEACCOUNTBYPLAYERID, payLoad);
		
		super.triggerRequest(APIEndpoints.PUT_UPDATEACCOUNTBYPLAYERID);

	}
	
	/**
	 * Each field gets one generated value, which goes into the payload map under its template key
	 * and is also recorded in PlayerAccountData. Date of birth uses the pattern yyyy-MM-dd, giving
	 * a value such as 1990-04-17.
	 */
	private Map<String, String> generateDataForUpdateAccountPayLoad() {
		Map<String, String> payLoadData = new HashMap<>();

		String firstName = DataGenerator.generateFirstName();
		payLoadData.put("PlayerFirstName", firstName);
		PlayerAccountData.setPlayerFirstName(firstName);

		String lastName = DataGenerator.generateLastName();
		payLoadData.put("PlayerLastName", lastName);
		PlayerAccountData.setPlayerLastName(lastName);

		String mobileNumber = DataGenerator.generateMobileNumber();
		payLoadData.put("PlayerMobileNumber", mobileNumber);
		PlayerAccountData.setMobileNumber(mobileNumber);

		String dob = DataGenerator.generateDateOfBirth("yyyy-MM-dd");
		payLoadData.put("PlayerDateOfBirth", dob);
		PlayerAccountData.setDateOfBirth(dob);

		String houseNo = DataGenerator.generateAdress().buildingNumber();
		payLoadData.put("PlayerAddressHouseNo", houseNo);
		PlayerAccountData.setHouseNo(houseNo);

		String streetAddress = DataGenerator.generateAdress().streetAddress();
		payLoadData.put("PlayerAddressStreet", streetAddress);
		PlayerAccountData.setStreetName(streetAddress);

		String city = DataGenerator.generateAdress().city();
		payLoadData.put("PlayerAddressTown", city);
		PlayerAccountData.setCity(city);

		String zipCode = DataGenerator.generateAdress().zipCode();
		payLoadData.put("PlayerAddressPostCode", zipCode);
		PlayerAccountData.setPostCode(zipCode);

		return payLoadData;
	}

}

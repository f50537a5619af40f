package com.valnetra.framework.api.apiRequest.bff.account;

import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.ParentRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.data.DataGenerator;

import java.util.HashMap;
import java.util.Map;

public class PostCreateAccountRequest extends ParentRequest {

	/**
	 * Creates an account with a freshly generated email and password, which are also stored for
	 * later sign-in.
	 */
	public void triggerRequest() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
		super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
	}
	
	/**
	 * Starts from valid generated data and overrides only the email, so the failure can be traced
	 * to that field.
	 */
	public void triggerRequestWithInvalidEmailAddress() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
		// A value with no @ sign, used to get a validation error for a malformed email.
		payLoadData.put("CreateAccountEmailAddress", "Qwerty123");
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
		super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
	}
	
	public void triggerRequestWithoutEmailAddress() {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
		// An empty email tests the missing-field case; the template still contains the key.
		payLoadData.put("CreateAccountEmailAddress", "");
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
		super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
	}
	
	/**
	 * Only the password is replaced; the generated email stays valid.
	 */
	public void triggerRequestWithInvalidPassword(String prmPassword) {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
		payLoadData.put("CreateAccountPassword", prmPassword);
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
		super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
	}
	
	/**
	 * Pass an email already registered so the create call hits the duplicate check.
	 */
	public void triggerRequestWithDuplicateEmailAddress(String prmDuplicateEmailAddress) {

		generateBasicRequestSpecification();
		addHeaderToRequestSpecification();
		Map<String, String> payLoadData = generateDataForCreateAccountPayLoad();
		payLoadData.put("CreateAccountEmailAddress", prmDuplicateEmailAddress);
		String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_CREATEACCOUNT.getRequestTemplateFilePath(),
				payLoadData);
		addBodyToRequest(APIEndpoints.POST_CREATEACCOUNT, payLoad);
		super.triggerRequest(APIEndpoints.POST_CREATEACCOUNT);
	}

	/**
	 * Stores the generated credentials in PlayerAccountData before any override, so negative
	 * variants still leave the valid generated email and password there.
	 */
	private Map<String, String> generateDataForCreateAccountPayLoad() {

		Map<String, String> payLoadData = new HashMap<>();
		String emailAddress = DataGenerator.getRandomEmailAddressForMailoSaur();
		String password = DataGenerator.generatePassword();

		payLoadData.put("CreateAccountEmailAddress", emailAddress);
		payLoadData.put("CreateAccountPassword", password);

		PlayerAccountData.setPlayerEmailAddress(emailAddress);
		PlayerAccountData.setPlayerPassword(password);

		return payLoadData;
	}
}

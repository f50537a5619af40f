/*
 * Catalogues every API call the tests can make, pairing an HTTP method name, a path relative to
 * the base URL and the file path of a JSON request template. Request classes pass a constant to
 * ParentRequest.triggerRequest, which sends its method and path. The template path either feeds a
 * payload builder or is read as the body directly. Paths holding {playerId}-style segments need
 * matching path parameters added to the request before it is sent, since RestAssured fills them by
 * name.
 */
package com.valnetra.framework.api;

// declare name of API as "EnumValue(Method,Endpoint,RequestTemplateFilePath)"
public enum APIEndpoints {
	POST_ACCOUNTAVAILABILITY("post", "/account/availability", "src/test/resources/payLoad/bff/account/PostAccountAvailability.json"),
	GET_PLAYERACCOUNTBYID("get", "/account/{playerId}", ""),
	POST_CREATEACCOUNT("post", "/account", "src/test/resources/payLoad/bff/account/PostCreateAccount.json"),
	POST_MARKETING("post", "/account/marketing", "src/test/resources/payLoad/bff/account/PostAccountMarketing.json"),
	POST_REFRESHTOKEN("post", "/account/token", "src/test/resources/payLoad/bff/account/PostRefreshToken.json"),
	POST_SIGNIN("post", "/account/sign-in", "src/test/resources/payLoad/bff/account/PostSignIn.json"),
	POST_SIGNOUT("post", "/account/sign-out", "src/test/resources/payLoad/bff/account/PostSignOut.json"),
	PUT_UPDATEACCOUNTBYPLAYERID("put", "/account/{playerId}", "src/test/resources/payLoad/bff/account/PutUpdateAccountByPlayerId.json"),
	POST_ADDRESSLOOKUP("post", "/addresses/lookup", ""),
	GET_FORMATTEDADDRESSBYGLOBALID("get", "/addresses/lookup/{globalAddressId}", ""),
	GET_CONTENTNAVIGATION("get", "/content/navigation", ""),
	GET_WEEKLYDEPOSITSPENDLIMIT("get", "/account/limits/{playerId}", ""),
	/**
	 * This constant and POST_WEEKLYSPENDLIMIT use the same method and path, and only their
	 * template files differ, so the request body alone tells the two calls apart.
	 */
	POST_WEEKLYDEPOSITLIMIT("post", "/account/limits/{playerId}/funds-weekly", "src/test/resources/payLoad/bff/limit/PostWeeklyDepositLimit.json"),
	POST_WEEKLYSPENDLIMIT("post", "/account/limits/{playerId}/funds-weekly", "src/test/resources/payLoad/bff/limit/PostWeeklySpendLimit.json"),
	GET_DRAWGAMEMESSAGEQUEUE("get", "/draw-game/message-queue/{queueName}", ""),
	GET_PASSWORDREQUIREMENTS("get", "/reference-data/password-requirements", ""),
	PUT_PASSWORDFORGOTTEN("put", "/account/password/forgotten", "src/test/resources/payLoad/bff/password/PutPasswordForgotten.json"),
	POST_CHECKPASSWORDSTRENGTH("post", "/account/password/strength", "src/test/resources/payLoad/bff/password/PasswordStrength.json"),
	GET_PAYMENTMETHODSBYPLAYERID("get", "/payments/payment-methods/{playerId}", ""),
	POST_PAYMENTMETHODTRANSFER("post", "/payments/payment-methods/{playerId}", "src/test/resources/payLoad/bff/payments/PostPaymentMethodTransfer.json"),
	POST_PAYMENTMETHODBANKACCOUNT("post", "/payments/payment-methods/{playerId}/bank-account", "src/test/resources/payLoad/bff/payments/PostPaymentMethodBankAccount.json"),
	GET_SNIPPETS("get", "content/snippets", ""),
	GET_TERMSANDCONDITIONS("get", "/reference-data/agreements", ""),
	POST_CREATEBOOKING("post", "/booking", "src/test/resources/payLoad/booking/CreateBooking.json");

	/**
	 * Method names are stored in lower case; ParentRequest passes them unchanged on the first
	 * attempt and upper-cased on retries.
	 */
	String methodType;
	String path;
	String requestTemplateFilePath;

	APIEndpoints(String prmMethodType, String prmPath, String prmRequestTemplateFilePath) {
		this.methodType = prmMethodType;
		this.path = prmPath;
		this.requestTemplateFilePath = prmRequestTemplateFilePath;
	}
	public String getMethodType() {
		return this.methodType;
	}

	public String getPath() {
		return this.path;
	}
	/**
	 * Enum constants are single shared instances, so a path set here is seen by every later use of
	 * that constant in the same run.
	 */
	public void setPath(String prmPath) {
		this.path = prmPath;
	}
	
	public String getRequestTemplateFilePath() {
		return this.requestTemplateFilePath;
	}

}

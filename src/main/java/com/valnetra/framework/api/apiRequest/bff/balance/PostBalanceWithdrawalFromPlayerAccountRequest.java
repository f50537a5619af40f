/*
 * Provides a request class whose behaviour comes entirely from ParentRequest, with no overrides.
 */
package com.valnetra.framework.api.apiRequest.bff.balance;

import com.valnetra.framework.api.apiRequest.ParentRequest;

public class PostBalanceWithdrawalFromPlayerAccountRequest extends ParentRequest {

}

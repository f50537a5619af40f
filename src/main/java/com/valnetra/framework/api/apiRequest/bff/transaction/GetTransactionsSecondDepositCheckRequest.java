/*
 * Declares no members of its own, so all its behaviour comes from ParentRequest.
 */
package com.valnetra.framework.api.apiRequest.bff.transaction;

import com.valnetra.framework.api.apiRequest.ParentRequest;

public class GetTransactionsSecondDepositCheckRequest extends ParentRequest {

}

package com.valnetra.framework.api.apiRequest.bff.payments;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Delete payment method for supplied player id
 */
public class DeletePaymentMethodIdByPlayerIdRequest extends ParentRequest {
}

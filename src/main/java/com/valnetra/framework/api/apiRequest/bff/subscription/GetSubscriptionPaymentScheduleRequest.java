package com.valnetra.framework.api.apiRequest.bff.subscription;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Subscription - Get subscription payment schedule for supplied subscription
 *
 */
public class GetSubscriptionPaymentScheduleRequest extends ParentRequest {
}

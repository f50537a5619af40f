package com.valnetra.framework.api.apiRequest.bff.subscription;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Subscription - Post subscription tentative payment schedule
 */
public class PostSubscriptionsTentativePaymentScheduleRequest extends ParentRequest {
}

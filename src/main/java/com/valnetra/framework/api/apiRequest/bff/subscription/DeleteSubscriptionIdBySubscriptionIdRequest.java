package com.valnetra.framework.api.apiRequest.bff.subscription;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Subscription - Delete subscription for supplied subscription id
 */
public class DeleteSubscriptionIdBySubscriptionIdRequest extends ParentRequest {
}

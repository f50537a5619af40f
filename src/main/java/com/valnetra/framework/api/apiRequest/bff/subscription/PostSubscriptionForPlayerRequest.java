package com.valnetra.framework.api.apiRequest.bff.subscription;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Subscription - Create subscription
 */
public class PostSubscriptionForPlayerRequest extends ParentRequest {
}

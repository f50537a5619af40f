package com.valnetra.framework.api.apiRequest.bff.subscription;

import com.valnetra.framework.api.apiRequest.ParentRequest;

/**
 * Subscription - Get play slip for supplied game
 */
public class GetPlaySlipByGameRequest extends ParentRequest {
}

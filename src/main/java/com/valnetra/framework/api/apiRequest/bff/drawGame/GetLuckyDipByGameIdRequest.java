/*
 * Declares a request type with no triggerRequest of its own, so only ParentRequest's methods are
 * available.
 */
package com.valnetra.framework.api.apiRequest.bff.drawGame;

import com.valnetra.framework.api.apiRequest.ParentRequest;

public class GetLuckyDipByGameIdRequest extends ParentRequest {

}

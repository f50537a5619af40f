/*
 * Declares no members of its own, so all its behaviour comes from ParentRequest.
 */
package com.valnetra.framework.api.apiRequest.bff.ticket;

import com.valnetra.framework.api.apiRequest.ParentRequest;

public class PostSubmitTicketsForGameRequest extends ParentRequest {

}

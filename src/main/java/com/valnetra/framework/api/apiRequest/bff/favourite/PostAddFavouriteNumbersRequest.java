/*
 * Provides a request type with no members, so it depends entirely on ParentRequest.
 */
package com.valnetra.framework.api.apiRequest.bff.favourite;

import com.valnetra.framework.api.apiRequest.ParentRequest;

public class PostAddFavouriteNumbersRequest extends ParentRequest {

}

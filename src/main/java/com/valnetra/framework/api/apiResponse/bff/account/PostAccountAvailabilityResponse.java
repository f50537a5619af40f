package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class PostAccountAvailabilityResponse extends ParentResponse {
    /**
     * Reads the top-level "availability" field; a value that is not a String throws.
     */
    public String getAccountAvailabilityFromResponse(){
       return JsonFile.getJSonObjectByPath(getResponse(),"availability");
    }
}

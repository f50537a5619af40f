package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class PostAccountAvailabilityResponse extends ParentResponse {
    /**
     * Reads the top-level "availability" field; the cast fails if it is not a String.
     */
    public String getAccountAvailabilityFromResponse(){
       return (String) JsonFile.getJSonObjectByPath(getResponse(),"availability");
    }
}

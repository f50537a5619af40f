package com.valnetra.framework.api.apiResponse.bff.password;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class PostCheckPasswordStrengthResponse extends ParentResponse {
    /**
     * Reads the top-level "strength" field; the cast fails if it is not a String.
     */
    public String getPasswordStrengthFromResponse(){
        return (String) JsonFile.getJSonObjectByPath(getResponse(),"strength");
    }
}

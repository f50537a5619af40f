package com.valnetra.framework.api.apiResponse.bff.password;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class PostCheckPasswordStrengthResponse extends ParentResponse {
    /**
     * Reads the top-level "strength" field; a value that is not a String throws.
     */
    public String getPasswordStrengthFromResponse(){
        return JsonFile.getJSonObjectByPath(getResponse(),"strength");
    }
}

package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class GetAccountByPlayerIdResponse extends ParentResponse {
    /**
     * The property key is handed to JsonFile as a path; a value found that is not a String throws
     * ClassCastException.
     */
    public String getAccountByPlayerIDContentByProperty(String prmPropertyKey){
        return JsonFile.getJSonObjectByPath(getResponse(),prmPropertyKey);
    }
}

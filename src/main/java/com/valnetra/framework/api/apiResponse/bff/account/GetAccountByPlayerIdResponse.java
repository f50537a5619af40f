package com.valnetra.framework.api.apiResponse.bff.account;

import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.file.JsonFile;

public class GetAccountByPlayerIdResponse extends ParentResponse {
    /**
     * The property key is handed to JsonFile as a path; the cast fails if the value found is not a
     * String.
     */
    public String getAccountByPlayerIDContentByProperty(String prmPropertyKey){
        return (String) JsonFile.getJSonObjectByPath(getResponse(),prmPropertyKey);
    }
}

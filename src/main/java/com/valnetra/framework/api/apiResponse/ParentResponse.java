package com.valnetra.framework.api.apiResponse;

import com.valnetra.framework.SerenityScenario;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import io.restassured.response.Response;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentResponse extends SerenityScenario {
    /**
     * One static map shared by all instances, keyed by scenario ID, so each scenario sees its own
     * last response; synchronized, as scenarios in parallel threads put into it at the same time.
     */
    protected static Map<String, Response> responseThread = Collections.synchronizedMap(new HashMap<String, Response>());

    public Response getResponse() {
        // Returns null until setResponse has run for this scenario, and every getter below would
        // then throw.
        return responseThread.get(scenarioID);
    }

    public void setResponse(Response prmResponse) {
        responseThread.put(scenarioID, prmResponse);
    }

    public int getResponseStatusCode(){
        return getResponse().getStatusCode();
    }

    public String getResponseStatusLine(){
        return getResponse().getStatusLine();
    }

    /**
     * The index is 1-based: 1 returns the first "message" found anywhere in the body; 0 or a value
     * past the count throws.
     */
    public String getErrorMessageInContent(int prmIndex){
        DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
        List<String> messages = parsedResponse.read("$..message");
        return messages.get(prmIndex-1);
    }

    public String getErrorCodeInContent(int prmIndex){
        DocumentContext parsedResponse = JsonPath.parse(getResponse().prettyPrint());
        // Reads every "code" value at any depth, in document order, with the same 1-based index
        // rule.
        List<String> codes = parsedResponse.read("$..code");
        return codes.get(prmIndex-1);
    }
}

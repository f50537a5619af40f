/*
 * Keeps one RestAssured request specification per scenario, keyed by scenarioID, and sends it with
 * retries on server errors. Callers first run generateBasicRequestSpecification, then add headers,
 * parameters and a body through the add methods, then call triggerRequest. triggerRequest logs the
 * response and hands it to ParentResponse for later checks. Each add method fetches the scenario's
 * specification, changes it and stores it back under the same key.
 */
package com.valnetra.framework.api.apiRequest;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.utilities.data.DataGenerator;
import com.valnetra.framework.utilities.file.JsonFile;
import com.valnetra.framework.utilities.reports.SerenityReport;

import io.restassured.RestAssured;
import io.restassured.response.Response;
import io.restassured.specification.RequestSpecification;

import java.util.HashMap;
import java.util.Map;

import net.serenitybdd.annotations.Step;
import net.serenitybdd.annotations.Steps;
import net.serenitybdd.rest.SerenityRest;

import org.hamcrest.MatcherAssert;

public class ParentRequest extends SerenityScenario {

    /**
     * Per-scenario state keyed by scenarioID; entries stay until removed, so values put during one
     * call remain for the next call on the same instance.
     */
    protected Map<String, RequestSpecification> requestSpecificationThread = new HashMap<>();
    protected Map<String, Map<String, String>> queryParametersThread = new HashMap<>();

    protected Map<String, Object> pathParameterThread = new HashMap<>();
    protected Map<String, Object> formParameterThread = new HashMap<>();
    
    @Steps
    protected SerenityReport serenityReport;
    
    @Steps
    protected ParentResponse parentResponse;
    
    @Steps
    protected DataGenerator dataGenerator;
    
    
    public void generateBasicRequestSpecification()
    {
    	SerenityRest.reset();
    	
        // Sets RestAssured's static base URI from the bff.baseUrl property, which affects every
        // request made in the JVM.
        RestAssured.baseURI = configProp.getProperty("bff.baseUrl");
    	RequestSpecification requestSpecification = RestAssured.given();
    	SerenityRest.setDefaultRequestSpecification(requestSpecification);
    	requestSpecificationThread.put(scenarioID, requestSpecification);
    }
    
    protected void addBearerTokenToRequest(String prmBearerToken)
    {
    	// This returns null if generateBasicRequestSpecification has not run for this scenario, so
    	// the header call below would throw NullPointerException; the same holds for every add
    	// method.
    	RequestSpecification tmpReqSpec = getRequestSpecification();
        tmpReqSpec.header("Authorization", "Bearer " + prmBearerToken);
        requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected void addHeaderToRequestSpecification()
    {
    	RequestSpecification tmpReqSpec = getRequestSpecification();
        tmpReqSpec.header("Content-Type", "application/json");
        requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected void addPathParameters(Map<String, Object> prmPathParameters)
    {
    	RequestSpecification tmpReqSpec = getRequestSpecification();
    	tmpReqSpec.pathParams(prmPathParameters);
    	requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected void addFormParameters(Map<String, Object> prmFormParameters)
    {
    	RequestSpecification tmpReqSpec = getRequestSpecification();
    	tmpReqSpec.formParams(prmFormParameters);
    	requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected synchronized void addQueryParameters() 
    {
        RequestSpecification tmpReqSpec = getRequestSpecification();
        // Reads the query map stored for this scenario in queryParametersThread, so that map must
        // be filled before this call.
        tmpReqSpec.queryParams(queryParametersThread.get(scenarioID));
        requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected void addBodyToRequest(APIEndpoints prmAPIEndPoint)
    {
    	 RequestSpecification tmpReqSpec = getRequestSpecification();
    	 // The template file's text is sent as it is, with no values substituted.
    	 String reqBodyAsString =JsonFile.getJSONStringFromFile(prmAPIEndPoint.getRequestTemplateFilePath());
    	 tmpReqSpec.body(reqBodyAsString);
         requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected void addBodyToRequest(APIEndpoints prmAPIEndPoint, String prmPayLoad)
    {
    	 RequestSpecification tmpReqSpec = getRequestSpecification();
    	 tmpReqSpec.body(prmPayLoad);
         requestSpecificationThread.replace(scenarioID, tmpReqSpec);
    }
    
    protected RequestSpecification getRequestSpecification() {
        return requestSpecificationThread.get(scenarioID);
    }
    
    @Step("API Request is triggered")
    public void triggerRequest(APIEndpoints prmAPIEndPoints) 
    {
    	int retryCnt;
    	// Read on every call; a missing or non-numeric max.retries throws NumberFormatException
    	// before any request is sent.
    	int maxRetries = Integer.parseInt(configProp.getProperty("max.retries"));
        Response tmpResponse = getRequestSpecification().log().all().request(prmAPIEndPoints.getMethodType(), prmAPIEndPoints.getPath());
        try {
        	// retry on server errors (5xx)
        	retryCnt = 1;
            // For example, with max.retries at 2 and three 503 replies, the loop sends two
            // retries, waiting 10 seconds before each, and then the check below fails; a value of
            // 0 disables retries.
            while(retryCnt <= maxRetries && tmpResponse.getStatusCode()>=500) {
                Thread.sleep(10000);
                System.out.println("Retrying the API Request for the "+retryCnt+" time");
                tmpResponse = getRequestSpecification().log().all().request(prmAPIEndPoints.getMethodType().toUpperCase(), prmAPIEndPoints.getPath());
                retryCnt++;
                
            }
            if(tmpResponse.getStatusCode()>=500) {
            	// Raises an AssertionError, which the catch below does not intercept, so the test
            	// fails and the response is neither logged nor stored.
            	MatcherAssert.assertThat("Status Code is '"+tmpResponse.getStatusCode()+"'. Please check",false);
            }
        }
        catch (Exception Ex) {
        	// An interrupted sleep lands here, and the last response received is still logged and
        	// stored.
        	Ex.printStackTrace();
        }
        serenityReport.logResponse(tmpResponse.prettyPrint());
        parentResponse.setResponse(tmpResponse);
    }

    public void resetRequestSpecification() {
        // After removal, the add methods and triggerRequest find no specification until
        // generateBasicRequestSpecification runs again.
        requestSpecificationThread.remove(scenarioID);
    }
}

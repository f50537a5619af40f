/*
 * Drives the BFF account requests through create, sign-in, token refresh, read, update,
 * availability, marketing and sign-out, and checks status codes, error codes and stored player
 * values. The step objects share state through PlayerAccountData: the update...FromResponse calls
 * copy values from the latest response into it, and later requests and assertions read it back, so
 * the order of calls inside a test matters. The last test checks that responses stored under
 * distinct scenario IDs from several threads are each read back unchanged.
 */
package com.valnetra.framework.api.apiRequest;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.apiRequest.bff.account.GetAccountByPlayerIdRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostAccountAvailabilityRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostAccountMarketingRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostCreateAccountRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostRefreshTokenRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostSignInRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostSignOutRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PutAccountByPlayerIdRequest;
import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.apiResponse.bff.account.GetAccountByPlayerIdResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostAccountAvailabilityResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostCreateAccountResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostRefreshTokenResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostSignInResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import io.restassured.builder.ResponseBuilder;
import io.restassured.response.Response;

import java.util.ArrayList;
import java.util.List;

import net.serenitybdd.annotations.Steps;
import net.serenitybdd.junit.runners.SerenityRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.StandIns;

@RunWith(SerenityRunner.class)
public class BffAccountRequestsTest {

    @Steps PostCreateAccountRequest createAccount;
    @Steps PostCreateAccountResponse createAccountResponse;
    @Steps PostSignInRequest signIn;
    @Steps PostSignInResponse signInResponse;
    @Steps PostRefreshTokenRequest refreshToken;
    @Steps PostRefreshTokenResponse refreshTokenResponse;
    @Steps GetAccountByPlayerIdRequest getAccount;
    @Steps GetAccountByPlayerIdResponse getAccountResponse;
    @Steps PutAccountByPlayerIdRequest updateAccount;
    @Steps PostAccountAvailabilityRequest availability;
    @Steps PostAccountAvailabilityResponse availabilityResponse;
    @Steps PostAccountMarketingRequest marketing;
    @Steps PostSignOutRequest signOut;
    @Steps ParentResponse response;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Configuration is read once for the class before any request; RetryAndReportStepsTest
        // shows that requests take their address from bff.baseUrl in configProp.
        SerenityScenario.readConfigurations();
        StandIns.start();
    }

    @Test
    public void createSignInRefreshReadUpdateAndSignOut() {
        createAccount.triggerRequest();
        assertEquals(201, response.getResponseStatusCode());
        // Copies the new player's values from the create response into PlayerAccountData, so the
        // later steps act for this player.
        createAccountResponse.updateAccountDataFromCreateAccountAPIResponse();

        signIn.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());
        signInResponse.updateAccountDataFromSignInAPIResponse();
        // The token is kept before the refresh so that the assertion below can show the refresh
        // replaced it.
        String signedInToken = PlayerAccountData.getAccessToken();

        refreshToken.triggerRequest();
        refreshTokenResponse.updateAccountDataFromRefreshTokenAPIResponse();
        assertNotEquals(signedInToken, PlayerAccountData.getAccessToken());

        updateAccount.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());
        getAccount.triggerRequest();
        // The read-back email and last name must match PlayerAccountData, which the earlier steps
        // filled.
        assertEquals(PlayerAccountData.getPlayerEmailAddress(), getAccountResponse.getAccountByPlayerIDContentByProperty("email"));
        assertEquals(PlayerAccountData.getPlayerLastName(), getAccountResponse.getAccountByPlayerIDContentByProperty("lastName"));

        availability.triggerRequest();
        assertEquals("UNAVAILABLE", availabilityResponse.getAccountAvailabilityFromResponse());
        marketing.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());

        signOut.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());
        // After sign-out the same read must be refused with 401, and the error code read with
        // index 1 must be UNAUTHORISED.
        getAccount.triggerRequest();
        assertEquals(401, response.getResponseStatusCode());
        assertEquals("UNAUTHORISED", response.getErrorCodeInContent(1));
    }

    @Test
    public void createAccountRefusesBadEmailsAndPasswords() {
        // Each invalid call replaces the last response, so every assertion checks only the call
        // just before it; only the first and last cases assert a status code.
        createAccount.triggerRequestWithInvalidEmailAddress();
        assertEquals(400, response.getResponseStatusCode());
        assertEquals("EMAIL_INVALID", response.getErrorCodeInContent(1));
        assertEquals("The email address is not valid", response.getErrorMessageInContent(1));

        createAccount.triggerRequestWithoutEmailAddress();
        assertEquals("EMAIL_REQUIRED", response.getErrorCodeInContent(1));

        // The password has an upper-case letter, lower-case letters and a digit but only seven
        // characters, one below the minLength of 8 that the password requirements endpoint
        // reports.
        createAccount.triggerRequestWithInvalidPassword("short1A");
        assertEquals("PASSWORD_INVALID", response.getErrorCodeInContent(1));

        createAccount.triggerRequest();
        // The email address is read straight after triggerRequest with no response update, so the
        // test relies on the create request storing the address it sent; sending that address
        // again must give 409.
        createAccount.triggerRequestWithDuplicateEmailAddress(PlayerAccountData.getPlayerEmailAddress());
        assertEquals(409, response.getResponseStatusCode());
        assertEquals("EMAIL_ALREADY_REGISTERED", response.getErrorCodeInContent(1));
    }

    @Test
    public void signInRefusesAWrongPassword() {
        createAccount.triggerRequest();
        // Prefixing the stored password makes sign-in send a value the account was not created
        // with, e.g. Abcdef123 becomes WrongAbcdef123.
        PlayerAccountData.setPlayerPassword("Wrong" + PlayerAccountData.getPlayerPassword());
        signIn.triggerRequest();
        assertEquals(401, response.getResponseStatusCode());
        assertEquals("INVALID_CREDENTIALS", response.getErrorCodeInContent(1));
    }

    /**
     * Four threads each store one shared Response under 20000 distinct scenario IDs, thread0-0 to
     * thread3-19999, 80000 in all, using a fresh ParentResponse for each; a fresh ParentResponse
     * given the same ID must later return that very object, so responses are kept by scenario ID
     * and concurrent writes must lose none.
     */
    @Test
    public void scenariosInParallelThreadsEachReadTheirOwnResponse() throws Exception {
        Response stored = new ResponseBuilder().setStatusCode(200).build();
        List<Thread> threads = new ArrayList<>();
        for (int thread = 0; thread < 4; thread++) {
            // The prefix is copied into an effectively final local so the lambda can capture it;
            // the changing loop variable cannot be captured.
            String prefix = "thread" + thread + "-";
            threads.add(new Thread(() -> {
                for (int scenario = 0; scenario < 20000; scenario++) {
                    ParentResponse scenarioResponse = new ParentResponse();
                    scenarioResponse.initialiseScenario(prefix + scenario);
                    scenarioResponse.setResponse(stored);
                }
            }));
        }
        threads.forEach(Thread::start);
        // Joining every thread makes sure all writes are done before any read-back starts.
        for (Thread thread : threads) {
            thread.join();
        }
        for (int thread = 0; thread < 4; thread++) {
            for (int scenario = 0; scenario < 20000; scenario++) {
                ParentResponse scenarioResponse = new ParentResponse();
                scenarioResponse.initialiseScenario("thread" + thread + "-" + scenario);
                // assertSame checks identity, and the scenario ID is the message, so a failure
                // names the entry that was lost.
                assertSame(scenarioResponse.scenarioID, stored, scenarioResponse.getResponse());
            }
        }
    }
}

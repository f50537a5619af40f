/*
 * Cucumber steps for the player account example: create an account, sign in, read the account
 * back, and open the verification link from the welcome email. PlayerAccountData carries the
 * player's values from step to step, filled from the create and sign-in responses, so the steps
 * must run in the feature's order. Before each scenario the three request steps are given the
 * scenario's ID. Checks are reported through SerenityReport, whose false result fails the step.
 */
package com.valnetra.framework.example;

import com.valnetra.framework.api.apiRequest.bff.account.GetAccountByPlayerIdRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostCreateAccountRequest;
import com.valnetra.framework.api.apiRequest.bff.account.PostSignInRequest;
import com.valnetra.framework.api.apiResponse.bff.account.GetAccountByPlayerIdResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostCreateAccountResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostSignInResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.mailosaur.EmailClient;
import com.valnetra.framework.utilities.reports.SerenityReport;

import io.cucumber.java.Before;
import io.cucumber.java.Scenario;
import io.cucumber.java.en.Given;
import io.cucumber.java.en.Then;
import io.cucumber.java.en.When;

import net.serenitybdd.annotations.Steps;
import net.serenitybdd.rest.SerenityRest;

public class PlayerAccountSteps {

    @Steps PostCreateAccountRequest createAccount;
    @Steps PostCreateAccountResponse createAccountResponse;
    @Steps PostSignInRequest signIn;
    @Steps PostSignInResponse signInResponse;
    @Steps GetAccountByPlayerIdRequest getAccount;
    @Steps GetAccountByPlayerIdResponse getAccountResponse;
    @Steps SerenityReport serenityReport;

    @Before
    public void initialiseRequests(Scenario prmScenario) {
        createAccount.initialiseScenario(prmScenario.getId());
        signIn.initialiseScenario(prmScenario.getId());
        getAccount.initialiseScenario(prmScenario.getId());
    }

    @Given("a new player account is created")
    public void aNewPlayerAccountIsCreated() {
        createAccount.triggerRequest();
        // A status other than 201 throws here, so the response data is never copied for a failed
        // create.
        serenityReport.logTestValidationReport("The account is created", "The account was not created", createAccountResponse.getResponseStatusCode() == 201);
        createAccountResponse.updateAccountDataFromCreateAccountAPIResponse();
    }

    @When("the player signs in")
    public void thePlayerSignsIn() {
        signIn.triggerRequest();
        signInResponse.updateAccountDataFromSignInAPIResponse();
    }

    @Then("the player's account shows their email address")
    public void theAccountShowsTheEmailAddress() {
        getAccount.triggerRequest();
        String email = getAccountResponse.getAccountByPlayerIDContentByProperty("email");
        // The email read from the account is compared with the one PlayerAccountData kept from the
        // create step.
        serenityReport.logTestValidationReport("The account shows " + email, "The account shows " + email,
                PlayerAccountData.getPlayerEmailAddress().equals(email));
    }

    @Then("the verification link in the welcome mail opens")
    public void theVerificationLinkOpens() {
        // Fetches the welcome mail sent to the player's address and takes the verification link
        // from it.
        String link = new EmailClient().getTransitionPortalVerificationLink(PlayerAccountData.getPlayerEmailAddress());
        serenityReport.logStandardSerenityReport("Verification link: " + link);
        // Drops the default specification that the last BFF request left, with its path parameters
        SerenityRest.reset();
        // Boolean.TRUE.equals treats a missing or non-boolean emailVerified as not verified, with
        // no unboxing error.
        serenityReport.logTestValidationReport("The email address is verified", "The verification link did not verify the email address",
                Boolean.TRUE.equals(SerenityRest.get(link).jsonPath().get("emailVerified")));
    }
}

/*
 * Exercises the BFF service requests beyond the account flow: password reset, strength and
 * requirements, navigation, snippets and agreements, the message queue, address lookup, weekly
 * limits, payment methods with the WorldPay page, and a booking. Each test triggers a request step
 * and then reads the latest response through ParentResponse, mostly with path expressions through
 * the read helper. Tests that need a registered player call newPlayer first, which fills
 * PlayerAccountData for the requests that follow. Configuration is read and StandIns.start() is
 * called once before the class.
 */
package com.valnetra.framework.api.apiRequest;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.APIEndpoints;
import com.valnetra.framework.api.apiRequest.bff.account.PostCreateAccountRequest;
import com.valnetra.framework.api.apiRequest.bff.addresses.PostAddressesLookupRequest;
import com.valnetra.framework.api.apiRequest.bff.content.GetNavigationRequest;
import com.valnetra.framework.api.apiRequest.bff.limit.GetPlayerDepositSpendLimitsRequest;
import com.valnetra.framework.api.apiRequest.bff.limit.PostWeeklyDepositLimitRequest;
import com.valnetra.framework.api.apiRequest.bff.limit.PostWeeklySpendLimitRequest;
import com.valnetra.framework.api.apiRequest.bff.messageQueue.GetMessageQueueDataRequest;
import com.valnetra.framework.api.apiRequest.bff.password.PostCheckPasswordStrengthRequest;
import com.valnetra.framework.api.apiRequest.bff.password.PutPasswordForgottenRequest;
import com.valnetra.framework.api.apiRequest.bff.passwordRequirements.GetPasswordRequirementsRequest;
import com.valnetra.framework.api.apiRequest.bff.payments.GetPaymentMethodsForPlayerRequest;
import com.valnetra.framework.api.apiRequest.bff.payments.GetWorldPayIframeRequest;
import com.valnetra.framework.api.apiRequest.bff.payments.PostPaymentMethodBankAccountRequest;
import com.valnetra.framework.api.apiRequest.bff.payments.PostPaymentMethodTransferRequest;
import com.valnetra.framework.api.apiRequest.bff.snippets.GetSnippetsRequest;
import com.valnetra.framework.api.apiRequest.bff.termsConiditions.GetAgreementsRequest;
import com.valnetra.framework.api.apiResponse.ParentResponse;
import com.valnetra.framework.api.apiResponse.bff.account.PostCreateAccountResponse;
import com.valnetra.framework.api.apiResponse.bff.password.PostCheckPasswordStrengthResponse;
import com.valnetra.framework.api.apiResponse.bff.payments.PostPaymentMethodTransferResponse;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.valnetra.framework.utilities.file.JsonFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import net.serenitybdd.annotations.Steps;
import net.serenitybdd.junit.runners.SerenityRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.StandIns;

@RunWith(SerenityRunner.class)
public class BffServiceRequestsTest {

    @Steps PostCreateAccountRequest createAccount;
    @Steps PostCreateAccountResponse createAccountResponse;
    @Steps PutPasswordForgottenRequest passwordForgotten;
    @Steps PostCheckPasswordStrengthRequest passwordStrength;
    @Steps PostCheckPasswordStrengthResponse passwordStrengthResponse;
    @Steps GetPasswordRequirementsRequest passwordRequirements;
    @Steps GetNavigationRequest navigation;
    @Steps GetSnippetsRequest snippets;
    @Steps GetAgreementsRequest agreements;
    @Steps GetMessageQueueDataRequest messageQueue;
    @Steps PostAddressesLookupRequest addressLookup;
    @Steps PostWeeklyDepositLimitRequest depositLimit;
    @Steps PostWeeklySpendLimitRequest spendLimit;
    @Steps GetPlayerDepositSpendLimitsRequest limits;
    @Steps PostPaymentMethodBankAccountRequest bankAccount;
    @Steps PostPaymentMethodTransferRequest transfer;
    @Steps PostPaymentMethodTransferResponse transferResponse;
    @Steps GetPaymentMethodsForPlayerRequest paymentMethods;
    @Steps GetWorldPayIframeRequest worldPay;
    @Steps CreateBookingRequest booking;
    @Steps ParentResponse response;

    @BeforeClass
    public static void startStandIns() throws Exception {
        SerenityScenario.readConfigurations();
        StandIns.start();
    }

    /**
     * Generic so that each caller picks the type the path yields, such as a String for a text
     * value, an Integer for a small whole number, a Map for an object, or a List for a filter form
     * like [?(...)].
     */
    private <T> T read(String prmJsonPath) {
        return JsonFile.getJSonObjectByPath(response.getResponse(), prmJsonPath);
    }

    /**
     * Creates an account and copies its response into PlayerAccountData, so every later request in
     * the same test acts for this new player.
     */
    private void newPlayer() {
        createAccount.triggerRequest();
        createAccountResponse.updateAccountDataFromCreateAccountAPIResponse();
    }

    @Test
    public void passwordForgottenStrengthAndRequirements() {
        passwordForgotten.triggerRequest();
        assertEquals("RESET_REQUESTED", read("status"));

        // The map supplies the request's Password value; "abc" must be rated WEAK and
        // "Lotto-Lines-2024" STRONG.
        passwordStrength.triggerRequest(Map.of("Password", "abc"));
        assertEquals("WEAK", passwordStrengthResponse.getPasswordStrengthFromResponse());
        passwordStrength.triggerRequest(Map.of("Password", "Lotto-Lines-2024"));
        assertEquals("STRONG", passwordStrengthResponse.getPasswordStrengthFromResponse());

        passwordRequirements.triggerRequest();
        // Integer.valueOf makes this an Object comparison against the Integer that the path read
        // yields for 8.
        assertEquals(Integer.valueOf(8), read("minLength"));
    }

    @Test
    public void contentAndReferenceData() {
        navigation.triggerRequest("header");
        // The explicit type argument is needed because read is called only as the receiver of
        // keySet or size, so Java cannot infer T from an assignment and would take Object. With
        // "header" the navigation object holds only that key; without the query parameter it holds
        // three keys.
        assertEquals(List.of("header"), List.copyOf(this.<Map<String, Object>>read("navigation").keySet()));
        navigation.triggerRequestWithoutQueryParameter();
        assertEquals(3, this.<Map<String, Object>>read("navigation").size());

        snippets.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());
        assertEquals(2, this.<List<Object>>read("snippets").size());
        agreements.triggerRequest();
        assertEquals("TERMS_AND_CONDITIONS", read("agreements[0].type"));

        newPlayer();
        messageQueue.triggerRequest("account");
        // The filter picks player_id from every ACCOUNT_CREATED event on the account queue;
        // contains is used because the list may hold other players' events besides this new
        // player's.
        assertTrue(this.<List<String>>read("events[?(@.event == 'ACCOUNT_CREATED')].player_id").contains(PlayerAccountData.getPlayerId()));

        // The lookup as sent here must be refused with 400 and POSTCODE_REQUIRED.
        addressLookup.triggerRequest();
        assertEquals(400, response.getResponseStatusCode());
        assertEquals("POSTCODE_REQUIRED", response.getErrorCodeInContent(1));
    }

    @Test
    public void weeklyDepositAndSpendLimits() {
        newPlayer();
        depositLimit.triggerRequest();
        spendLimit.triggerRequest();
        limits.triggerRequest();
        // Both limit requests run before the read, which must report a weekly deposit limit of 50
        // and a weekly spend limit of 30 for this player.
        assertEquals(Integer.valueOf(50), read("weeklyDepositLimit"));
        assertEquals(Integer.valueOf(30), read("weeklySpendLimit"));
    }

    @Test
    public void bankAccountTransferAndWorldPayPage() throws Exception {
        newPlayer();
        bankAccount.triggerRequest();
        assertEquals(200, response.getResponseStatusCode());
        transfer.triggerRequest();
        // Keeps the WorldPay URL from the transfer response in PlayerAccountData before the
        // WorldPay page is requested.
        transferResponse.updateAccountDataWorldPayURL();
        paymentMethods.triggerRequest();
        // The BANK_ACCOUNT entry's sort code must equal the one PlayerAccountData holds, and the
        // CARD entry must be PENDING; each filter yields a list, hence List.of.
        assertEquals(List.of(PlayerAccountData.getBankAccountSortCode()), read("paymentMethods[?(@.type == 'BANK_ACCOUNT')].sortCode"));
        assertEquals(List.of("PENDING"), read("paymentMethods[?(@.type == 'CARD')].status"));

        worldPay.triggerRequest();
        // The WorldPay page is HTML, so it is read as a raw string instead of through a path, and
        // the whole page is the failure message.
        String page = response.getResponse().asString();
        assertTrue(page, page.contains("<span id=\"orderRef\">VALNETRA^") && page.contains("name=\"_csrf\""));
    }

    @Test
    public void bookingIsStoredAndAnsweredAsSent() {
        // The map fills the booking's FirstName and TotalPrice; the booking ID must be positive
        // and verifyBookingDetails must confirm the stored booking.
        booking.triggerRequest(APIEndpoints.POST_CREATEBOOKING, Map.of("FirstName", "Ann", "TotalPrice", "250"));
        assertTrue(booking.verifyBookingID() > 0);
        assertTrue(booking.verifyBookingDetails());
    }
}

package com.valnetra.framework.utilities.mailosaur;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.apiRequest.bff.account.PostCreateAccountRequest;
import com.valnetra.framework.api.data.bff.PlayerAccountData;
import com.mailosaur.models.Message;

import io.restassured.RestAssured;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import net.serenitybdd.annotations.Steps;
import net.serenitybdd.junit.runners.SerenityRunner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.StandIns;

@RunWith(SerenityRunner.class)
public class EmailClientTest {

    private static final String SENDER = "no-reply@valnetra.example";
    private static final String SUBJECT = "Verify your email address";

    /**
     * The runner injects this steps field.
     */
    @Steps PostCreateAccountRequest createAccount;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Configuration is loaded before StandIns starts. The second test reads mailosaur.ServerId
        // from it.
        SerenityScenario.readConfigurations();
        StandIns.start();
    }

    @Test
    public void theNewPlayersVerificationMailIsFoundAndItsLinkOpens() {
        // Creating the account sends the mail. The recipient is read only afterwards, from
        // PlayerAccountData.
        createAccount.triggerRequest();
        String recipient = PlayerAccountData.getPlayerEmailAddress();
        EmailClient emailClient = new EmailClient();

        // The same message is reached by recipient, by subject and by sender.
        Message byRecipient = emailClient.getEmailMessageByRecipient(recipient);
        emailClient.assertRecipient(byRecipient, recipient);
        emailClient.assertEmailSender(byRecipient, SENDER);
        emailClient.assertEmailSubject(emailClient.getEmailMessageBySubject(SUBJECT), SUBJECT);
        emailClient.assertEmailSubject(emailClient.getEmailMessageBySender(SENDER), SUBJECT);

        String link = emailClient.getTransitionPortalVerificationLink(recipient);
        emailClient.assertEmailBody(byRecipient, "Welcome! Verify your email address: " + link);
        // The body is compared whole, so the prefix "Welcome!" alone must fail.
        assertThrows(AssertionError.class, () -> emailClient.assertEmailBody(byRecipient, "Welcome!"));
        // Opening the link must answer JSON with emailVerified true.
        assertEquals(Boolean.TRUE, RestAssured.get(link).jsonPath().get("emailVerified"));
    }

    @Test
    public void aRecipientWithNoMailGivesNull() {
        // This address is on the configured server but has no mail, so the link lookup gives null
        // instead of throwing.
        String nobody = "nobody@" + SerenityScenario.configProp.getProperty("mailosaur.ServerId") + ".mailosaur.net";
        assertNull(new EmailClient().getTransitionPortalVerificationLink(nobody));
    }
}

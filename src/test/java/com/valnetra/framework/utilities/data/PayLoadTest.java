package com.valnetra.framework.utilities.data;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.api.APIEndpoints;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PayLoadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dataGeneratorFillsTheTemplateWithGeneratedValues() {
        SerenityScenario.readConfigurations();
        // The hyphen and apostrophe are dropped and the names lower-cased: "Mary-Jane", "O'Neil"
        // become "maryjane.oneil." plus six lowercase letters or digits.
        String email = DataGenerator.getRandomEmailAddressForMailosaur("Mary-Jane", "O'Neil");
        String password = DataGenerator.generatePassword();
        String payLoad = DataGenerator.generateJsonPayload(APIEndpoints.POST_SIGNIN.getRequestTemplateFilePath(),
                Map.of("SignInEmailAddress", email, "SignInPassword", password));

        // The output is the template text with the values inserted as given, including its final
        // newline.
        assertEquals("{\n  \"email\": \"" + email + "\",\n  \"password\": \"" + password + "\"\n}\n", payLoad);
        assertTrue(email, email.matches("maryjane\\.oneil\\.[a-z0-9]{6}@valqa001\\.mailosaur\\.net"));
        assertTrue(password, password.length() >= 8 && password.matches(".*[A-Z].*") && password.matches(".*[a-z].*") && password.matches(".*[0-9].*"));
        assertTrue(DataGenerator.generateMobileNumber().matches("07[0-9]{9}"));
        assertTrue(DataGenerator.generateBankAccountNumber().matches("[0-9]{8}") && DataGenerator.generateBankSortCode().matches("[0-9]{6}"));
        assertTrue(DataGenerator.generateDateOfBirth("yyyy-MM-dd").matches("(19|20)[0-9]{2}-[0-9]{2}-[0-9]{2}"));
        // A missing template gives null rather than an exception.
        assertNull(DataGenerator.generateJsonPayload("no/such/template.json", Map.of()));

        // The apostrophe and ampersand must come back unchanged from the parsed JSON.
        DocumentContext account = JsonPath.parse(DataGenerator.generateJsonPayload(APIEndpoints.PUT_UPDATEACCOUNTBYPLAYERID.getRequestTemplateFilePath(),
                Map.of("PlayerLastName", "O'Kon", "PlayerAddressStreet", "Marks & Spencer Way")));
        assertEquals("O'Kon", account.read("$.lastName"));
        assertEquals("Marks & Spencer Way", account.read("$.address.street"));
    }

    @Test
    public void payLoadFakerFillsItsPlaceholdersOrAnswersNull() throws Exception {
        File template = folder.newFile("player.json");
        // Five placeholders joined by "|", so splitting must give exactly five values. The date of
        // birth has the form two digits, two digits, four digits, separated by "/".
        Files.writeString(template.toPath(), "{{email}}|{{firstName}}|{{lastName}}|{{dateOfBirth}}|{{city}}");
        String[] values = new payLoadFaker().generateJsonPayload(template.getPath()).split("\\|");

        assertEquals(5, values.length);
        assertTrue(values[0], values[0].contains("@"));
        assertTrue(values[3], values[3].matches("[0-9]{2}/[0-9]{2}/[0-9]{4}"));
        // A missing template gives null here too.
        assertNull(new payLoadFaker().generateJsonPayload("no/such/template.json"));
    }
}

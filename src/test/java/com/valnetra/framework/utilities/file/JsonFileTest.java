package com.valnetra.framework.utilities.file;

import com.valnetra.framework.api.APIEndpoints;
import com.jayway.jsonpath.PathNotFoundException;

import io.restassured.builder.ResponseBuilder;
import io.restassured.response.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JsonFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void payLoadFromTemplateSetsStringIntegerAndBooleanByLowerCasedKey() {
        // Keys match the template's lower-cased names, e.g. "TotalPrice" to totalprice. "250"
        // becomes the number 250 and "false" the boolean false.
        String payLoad = JsonFile.createPayLoadFromTemplate(APIEndpoints.POST_CREATEBOOKING,
                Map.of("FirstName", "Ann", "TotalPrice", "250", "DepositPaid", "false", "BookingDates", "ignored"));
        // bookingdates keeps the template's object, so "ignored" is never written. Fields not
        // passed in keep their template values.
        assertEquals("{\"firstname\":\"Ann\",\"lastname\":\"Brown\",\"totalprice\":250,\"depositpaid\":false,"
                + "\"bookingdates\":{\"checkin\":\"2024-01-01\",\"checkout\":\"2024-01-05\"},\"additionalneeds\":\"Breakfast\"}", payLoad);
    }

    /**
     * A key the template lacks throws PathNotFoundException instead of being added.
     */
    @Test(expected = PathNotFoundException.class)
    public void payLoadFromTemplateThrowsForAKeyTheTemplateLacks() {
        JsonFile.createPayLoadFromTemplate(APIEndpoints.POST_CHECKPASSWORDSTRENGTH, Map.of("colour", "red"));
    }

    @Test
    public void writesReadsAndLooksUpJson() throws Exception {
        String path = folder.getRoot() + "/body.json";
        JsonFile.writeResponseBodyToFile("{\"booking\":{\"name\":\"Ann\"},\"bookingid\":7}", path);
        String body = JsonFile.getJSONStringFromFile(path);
        // Reading back adds a trailing newline to the written body.
        assertEquals("{\"booking\":{\"name\":\"Ann\"},\"bookingid\":7}\n", body);
        // A missing file reads as an empty string, not null.
        assertEquals("", JsonFile.getJSONStringFromFile(folder.getRoot() + "/missing.json"));

        // The response is built in memory, with no request sent.
        Response response = new ResponseBuilder().setStatusCode(200).setContentType("application/json").setBody(body).build();
        // Whole JSON numbers come back as Integer.
        assertEquals(Integer.valueOf(7), JsonFile.getJSonObjectByPath(response, "bookingid"));
        Object booking = JsonFile.getJSonObjectByPath(response, "booking");
        // A nested object serialises back to compact JSON.
        assertEquals("{\"name\":\"Ann\"}", JsonFile.getJSonStringFromObject(booking));
    }

    @Test
    public void mapsAListFileToClassesAndWritesItBack() throws Exception {
        String path = folder.getRoot() + "/list.json";
        JsonFile.writeListToFile(path, List.of(Map.of("name", "Ann")));
        List<Map<String, String>> read = JsonFile.mapJSONFileContentToListOfClass(path, Map.class);
        assertEquals("Ann", read.get(0).get("name"));

        // A missing file gives an empty list, while malformed JSON gives null; callers must handle
        // both.
        assertTrue(JsonFile.mapJSONFileContentToListOfClass(folder.getRoot() + "/missing.json", Map.class).isEmpty());
        File malformed = folder.newFile("malformed.json");
        Files.writeString(malformed.toPath(), "[{");
        assertNull(JsonFile.mapJSONFileContentToListOfClass(malformed.getPath(), Map.class));
    }
}

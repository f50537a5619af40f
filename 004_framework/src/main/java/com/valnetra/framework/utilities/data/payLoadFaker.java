package com.valnetra.framework.utilities.data;

import com.github.javafaker.Faker;
import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;

import java.io.FileReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Fills a Mustache template with random en-GB personal data for request payloads.
 */
public class payLoadFaker {

    public String generateJsonPayload(String filePath) {

        // Any failure, such as a missing template file, is printed and the method returns null, so
        // callers must check for null.
        try {

            // Initialize Faker instance
            Faker faker = new Faker(new Locale("en-GB"));

            // Custom data to be used in the template
            Map<String, String> values = new HashMap<>();
            values.put("email", faker.internet().emailAddress());
            values.put("firstName", faker.name().firstName());
            values.put("lastName", faker.name().lastName());
            // Date of birth (date format mm/dd/yyyy)
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            // The birthday is formatted month first, for example 03/14/1990.
            values.put("dateOfBirth", sdf.format(faker.date().birthday()));
            values.put("city", faker.address().city());

            // Compile the Mustache template
            Mustache mustache = new DefaultMustacheFactory().compile(new FileReader(filePath), "template");

            // Write the processed template to a StringWriter and return it
            StringWriter writer = new StringWriter();
            mustache.execute(writer, values).flush();
            return writer.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

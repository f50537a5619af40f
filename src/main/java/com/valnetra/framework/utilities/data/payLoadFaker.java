/*
 * Builds random test data with JavaFaker. main prints sample values, and generateJsonPayload fills
 * a Mustache template file with a new set of fake person values on each call, so two calls give
 * different output.
 */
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

public class payLoadFaker {

	/**
	 * Prints a city, a postcode, a string of "07" followed by nine random digits (11 characters in
	 * all), and a birthday for an age from 20 to 70 in yyyy-MM-dd form, e.g. 1985-03-07.
	 */
	public static void main(String args[]) {
		Faker faker = new Faker(new Locale("en-GB"));
				
		System.out.println(faker.address().cityName());
		System.out.println(faker.address().zipCode());
		System.out.println(faker.regexify("07[0-9]{9}"));
		
		String pattern = "yyyy-MM-dd";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

		System.out.println(simpleDateFormat.format(faker.date().birthday(20, 70)));
    }
	
	/**
	 * Reads the template at filePath and replaces placeholders such as {{email}} or {{city}} with
	 * values from the map. Any error, such as a missing file, is printed and null is returned, so
	 * callers must check for null.
	 */
	public String generateJsonPayload(String filePath) {
        try {
            // Initialize Faker with en-GB locale
            Faker faker = new Faker(new Locale("en-GB"));

            // Define placeholder values dynamically
            Map<String, String> values = new HashMap<>();
            values.put("email", faker.internet().emailAddress());
            values.put("firstName", faker.name().firstName());
            values.put("lastName", faker.name().lastName());
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            // Uses faker's default birthday range and a month-first format, unlike main, e.g.
            // 03/07/1985.
            values.put("dateOfBirth", sdf.format(faker.date().birthday()));
            values.put("city", faker.address().city());

            // Compile the template using Mustache
            Mustache mustache = new DefaultMustacheFactory().compile(new FileReader(filePath), "template");
            StringWriter writer = new StringWriter();
            // Rendering writes into the in-memory StringWriter, and the flush makes sure all
            // output is there before toString reads it.
            mustache.execute(writer, values).flush();

            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}

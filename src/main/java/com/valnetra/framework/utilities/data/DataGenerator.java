package com.valnetra.framework.utilities.data;

import com.valnetra.framework.SerenityScenario;
import com.valnetra.framework.utilities.string.StringUtil;
import com.github.javafaker.Address;
import com.github.javafaker.Faker;
import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;

import java.io.FileReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Generates random en-GB player data and fills request payload templates with it.
 */
public class DataGenerator {

	private static final Faker faker = new Faker(new Locale("en-GB"));

	/**
	 * Fills the Mustache template at the path with the map; keys are the placeholder names.
	 * Returns null on any failure, such as a missing template file.
	 */
	public static String generateJsonPayload(String prmTemplateFilePath, Map<String, String> prmPayLoadData) {
		try (FileReader reader = new FileReader(prmTemplateFilePath)) {
			Mustache mustache = new DefaultMustacheFactory().compile(reader, "template");
			StringWriter writer = new StringWriter();
			// The default factory HTML-escapes values in double-brace placeholders, so a quote or
			// ampersand comes out as an entity. Keys absent from the map render as empty text.
			mustache.execute(writer, prmPayLoadData).flush();
			return writer.toString();
		} catch (Exception Ex) {
			Ex.printStackTrace();
			return null;
		}
	}

	/**
	 * An address on the configured Mailosaur server, e.g. jane.smith.x1y2z3@abcd1234.mailosaur.net.
	 */
	public static String getRandomEmailAddressForMailosaur(String prmFirstName, String prmLastName) {
		// Characters outside a-z, 0-9 and dot are dropped, so "Mary-Ann" and "O'Neil" give
		// "maryann.oneil".
		String name = (prmFirstName + "." + prmLastName).toLowerCase().replaceAll("[^a-z0-9.]", "");
		return name + "." + StringUtil.getRandomAlphaNumericString(6) + "@"
				+ SerenityScenario.configProp.getProperty("mailosaur.ServerId") + ".mailosaur.net";
	}

	/**
	 * Eight or more characters with upper case, lower case and a digit.
	 */
	public static String generatePassword() {
		// Always nine characters, as in "Kbcdef123": one upper-case letter, five lower-case
		// letters and three digits.
		return faker.regexify("[A-Z][a-z]{5}[0-9]{3}");
	}

	public static String generateFirstName() {
		return faker.name().firstName();
	}

	public static String generateLastName() {
		return faker.name().lastName();
	}

	public static String generateMobileNumber() {
		// Eleven digits starting with 07, as in 07123456789.
		return faker.regexify("07[0-9]{9}");
	}

	/**
	 * A birthday for an age between 18 and 70, in the given pattern.
	 */
	public static String generateDateOfBirth(String prmPattern) {
		return new SimpleDateFormat(prmPattern).format(faker.date().birthday(18, 70));
	}

	public static Address generateAdress() {
		return faker.address();
	}

	public static String generateBankAccountNumber() {
		return faker.regexify("[0-9]{8}");
	}

	public static String generateBankSortCode() {
		// Returned as text, so leading zeros, as in 012345, are kept.
		return faker.regexify("[0-9]{6}");
	}
}

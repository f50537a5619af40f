/*
 * Reads, writes and converts JSON for tests. A template file is read line by line into one string.
 * createPayLoadFromTemplate parses that string with JsonPath, overwrites the paths named by the
 * map keys and serialises the result back. Response bodies are parsed the same way for path reads.
 * Gson turns objects into JSON strings, while Jackson maps files to and from typed lists. The
 * write methods wrap failures in IllegalStateException, whereas the reads fall back to partial
 * text, an empty list or null.
 */
package com.valnetra.framework.utilities.file;

import com.valnetra.framework.api.APIEndpoints;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.google.gson.Gson;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import io.restassured.response.Response;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class JsonFile {
  public static String getJSONStringFromFile(String prmFileName) {
    StringBuilder result = new StringBuilder("");

    File file = new File(prmFileName);


    try (Scanner scanner = new Scanner(file)) {

      while (scanner.hasNextLine()) {
        String line = scanner.nextLine();
        // Every line, including the last, gains a trailing newline, so a file holding lines a and
        // b yields "a\nb\n".
        result.append(line).append("\n");
      }

    } catch (Exception Ex) {
      // An unreadable file yields the content read so far
    }

    return result.toString();
  }

  public static void writeResponseBodyToFile(String prmContent, String prmFilePath) {
    try {
      // getBytes uses the platform default charset, and Files.write creates the target or
      // truncates an existing one.
      byte[] responseAsStringByte = prmContent.getBytes();

      File targetFileForString = new File(prmFilePath);
      Path path = targetFileForString.toPath();

      Files.write(path, responseAsStringByte);
    } catch (Exception Ex) {
      Ex.printStackTrace();
      throw new IllegalStateException("Cannot write " + prmFilePath, Ex);
    }
  }

  public static String createPayLoadFromTemplate(APIEndpoints prmAPIEndPoint, Map<String, String> prmData) {
    String requestStringFromTemplate = getJSONStringFromFile(prmAPIEndPoint.getRequestTemplateFilePath());

    //Initialize the Parsed Template Document
    DocumentContext endPointTemplatedParsed = JsonPath.parse(requestStringFromTemplate);

    //use DocumentContext to find/replace values in the document
    //modify the template with the provided data

    for (String key : prmData.keySet()) {
      // Keys are lowercased for every read and set, so template paths must be lowercase. The class
      // of the template's current value picks the conversion: a template value 5 reads as Integer,
      // so "7" is written as the number 7. A template value of JSON null fails on getClass.
      String propertyClass = endPointTemplatedParsed.read(key.toLowerCase()).getClass().getSimpleName().toUpperCase();

      switch (propertyClass) {
        // Nested objects stay untouched, and any other type falls to default and is left as it was
        // in the template.
        case "LINKEDHASHMAP":
          break;
        case "STRING":
          endPointTemplatedParsed.set(key.toLowerCase(), prmData.get(key));
          break;
        case "INTEGER":
          // Text that is not a whole number, such as "abc", throws NumberFormatException out of
          // this method.
          endPointTemplatedParsed.set(key.toLowerCase(), Integer.parseInt(prmData.get(key)));
          break;
        case "BOOLEAN":
          // parseBoolean gives true only for "true" in any case, so "yes" writes false.
          endPointTemplatedParsed.set(key.toLowerCase(), Boolean.parseBoolean(prmData.get(key)));
          break;
        default:

          break;
      }
    }

    return endPointTemplatedParsed.jsonString();
  }

  public static <T> T getJSonObjectByPath(Response prmResponse, String prmJSonPath) {

    // prettyPrint also prints the body to the console; the text it returns is what gets parsed.
    DocumentContext responseParsed = JsonPath.parse(prmResponse.prettyPrint());

    // The type is the caller's; a mismatch surfaces as ClassCastException where the caller assigns
    // the result.
    return responseParsed.read(prmJSonPath);
  }


  public static String getJSonStringFromObject(Object prmObject) {
    Gson gson = new Gson();

    // Default Gson settings leave null fields out of the output.
    return gson.toJson(prmObject);
  }

  public static <T> List<T> mapJSONFileContentToListOfClass(String prmFileName, Class prmClass) {

    //Create the List
    List<T> objects = new ArrayList<>();

    //Define the Object mapper
    ObjectMapper mapper = new ObjectMapper();

    //Read the Input JSON file
    File file = new File(prmFileName);

    // The raw Class parameter carries no generic type, so the List type is built at run time for
    // Jackson.
    CollectionType typeReference =
            TypeFactory.defaultInstance().constructCollectionType(List.class, prmClass);

    // A missing file returns the empty list created above, but a read or parse failure returns
    // null, so callers meet both results.
    if (file.exists()) {
      try {
        objects = mapper.readValue(file, typeReference);

      } catch (IOException e) {
        e.printStackTrace();

        return null;
      }
    }

    return objects;
  }

  public static void writeListToFile(String prmFileName, List prmList) {
    try {
      ObjectMapper mapper = new ObjectMapper();

      File file = new File(prmFileName);

      // Jackson creates or overwrites the file with the list written as a JSON array.
      mapper.writeValue(file, prmList);
    } catch (IOException ioException) {
      ioException.printStackTrace();
      throw new IllegalStateException("Cannot write " + prmFileName, ioException);
    }
  }
}

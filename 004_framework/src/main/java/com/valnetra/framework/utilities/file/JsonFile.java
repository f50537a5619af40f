package com.valnetra.framework.utilities.file;

import com.google.gson.Gson;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import io.restassured.response.Response;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

/**
 * This class deals with function related to parsing of JSON format response and String content
 */

public class JsonFile {

  /**
   * This method is used to read the JSON file as String
   */
  public static String getJSONStringFromFile(String prmFileName) {
    // File name along with path
    StringBuilder result = new StringBuilder();
    // The path is relative to the working directory.
    File file = new File(prmFileName);
    // Below try catch is for file reader and scanner
    try (Scanner scanner = new Scanner(file)) {

      // now read the file line by line...
      String line;
      while (scanner.hasNextLine()) {
        line = scanner.nextLine();
        // Every line, including the last, is followed by "\n", so the result always ends with a
        // newline unless it is empty.
        result.append(line).append("\n");
      }
    } catch (Exception ignored) {
    }
    return result.toString();

  }

  /**
   * This method is used to write the given particular content as String to the intended file path
   */

  public static void writeResponseBodyToFile(String prmContent, String prmFilePath) {

    try {
      // getBytes uses the platform default charset. Files.write creates the file or overwrites an
      // existing one.
      byte[] responseAsStringByte = prmContent.getBytes();
      File targetFileForString = new File(prmFilePath);
      Path path = targetFileForString.toPath();
      Files.write(path, responseAsStringByte);

    } catch (Exception Ex) {
      Ex.printStackTrace();
    }
  }


  /**
   * This function is a utility to retrieve data from the response using JSON Path.
   * getJSonObjectByPath(prmRespObj, "$.firstName")
   * getJSonObjectByPath(prmRespObj, "$.name.firstName")
   * getJSonObjectByPath(prmRespObj, "$.array_name[2].firstName")
   * Note: As the function uses generic to define the return data type to be used based on
   *      * your JSON response structure to be retrieved. Below are sample instances
   *      * List objList;//Declare the generic List object to be used instances as needed
   *      * List<String> String_array = null; //Declare the list of type String
   *      * List<Integer> Integer_array = null; //Declare the list of type Int
   *      * StringaddressRecord; //Declare the String return type for fetching an object
   *      * objList = getJSonObjectByPath(prmRespObj, "$.address[?(@.kind == 'ACC_RINGFENCE')].addressRecord");
   *      * String_array = getJSonObjectByPath(prmRespObj, "$.address[*].addressRecord");
   *      * addressRecord = getJSonObjectByPath(prmRespObj, "$.address[0].addressRecord");
   */
  public static <T> T getJSonObjectByPath(Response prmResponse, String prmJSonPath) {
    // Parses the output of prettyPrint, which also echoes the body to the console. A malformed
    // path or body throws to the caller.
    DocumentContext responseParsed = JsonPath.parse(prmResponse.prettyPrint());
    // The return type is inferred at the call site, so a wrong target type surfaces as a
    // ClassCastException where the value is assigned.
    return responseParsed.read(prmJSonPath);
  }

  public static String getJSonStringFromObject(Object prmObject) {
    return new Gson().toJson(prmObject);
  }

}

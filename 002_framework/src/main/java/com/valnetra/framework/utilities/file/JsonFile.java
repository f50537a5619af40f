package com.valnetra.framework.utilities.file;

import com.valnetra.framework.api.APIEndpoints;
import com.google.gson.Gson;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Predicate;

import io.restassured.response.Response;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

public class JsonFile {

    /**
     * Read errors are swallowed: a missing file gives an empty string. Every line, the last
     * included, ends with "\n".
     */
    public static String getJSONStringFromFile(String prmFileName){

        StringBuilder result = new StringBuilder();
        File file = new File(prmFileName);
        try(Scanner scanner = new Scanner(file))
        {
            //As long as there is still stuff we read all lines
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                result.append(line).append("\n");
            }
        }
        catch(Exception prmEx){
        }
        return result.toString();
    }


    public static void writeResponseBodyToFile(String prmContent, String prmFilePath){

        try {
            // Encoded with the platform default charset.
            byte[] responseAsStringByte = prmContent.getBytes();
            File targetFileForString = new File(prmFilePath);
            Path path = targetFileForString.toPath();
            // Creates the file, or truncates and overwrites an existing one.
            Files.write(path, responseAsStringByte);
        }
        catch (Exception Ex){
            Ex.printStackTrace();
        }
    }

    /**
     * Each key is lower-cased and used as a JsonPath, so it must already exist in the template.
     * The template value's type picks the conversion: a template "age": 0 with input "42" becomes
     * 42.
     */
    public static String createPayLoadFromTemplate(APIEndpoints prmAPIEndPoint, Map<String, String> prmData){

        String requestStringFromTemplate = JsonFile.getJSONStringFromFile(prmAPIEndPoint.getRequestTemplateFilePath());
        DocumentContext endPointTemplatedParsed = JsonPath.parse(requestStringFromTemplate);

        for (Iterator keyIter = prmData.keySet().iterator(); keyIter.hasNext();){

            String key = keyIter.next().toString();
            String propertyClass = endPointTemplatedParsed.read(key.toLowerCase(), new Predicate[0]).getClass().getSimpleName().toUpperCase();

            switch (propertyClass){

                case "STRING":
                    endPointTemplatedParsed.set(key.toLowerCase(), prmData.get(key), new Predicate[0]);
                    break;
                case "BOOLEAN":
                    endPointTemplatedParsed.set(key.toLowerCase(), Boolean.parseBoolean(prmData.get(key)), new Predicate[0]);
                    break;
                case "INTEGER":
                    endPointTemplatedParsed.set(key.toLowerCase(), Integer.parseInt(prmData.get(key)), new Predicate[0]);
                    break;
                // Objects and any type not listed, such as decimals or arrays, keep their template
                // value.
                case "LINKEDHASHMAP":
                    break;
            }
        }
        return endPointTemplatedParsed.jsonString();
    }

    public static <T> T getJSonObjectByPath(Response prmResponse, String prmJSonPath){

        // prettyPrint also prints the body to the console before returning it.
        DocumentContext responseParsed = JsonPath.parse(prmResponse.prettyPrint());

        // The result type is not checked here; a mismatch surfaces as a ClassCastException where
        // the caller assigns it.
        return responseParsed.read(prmJSonPath, new Predicate[0]);
    }

    public static String getJSonStringFromObject(Object prmObject){

        return new Gson().toJson(prmObject);
    }

}

/*
 * Records Cucumber scenarios as "file:<path from src/test>:<line>" entries, spread over numbered
 * files List1.txt, List2.txt and on in src/test/resources/scenariosList. The create methods append
 * one entry per call, move the shared fileCount system property on to the next file, and then fail
 * the scenario with Assert.fail. The update methods later search those files and mark the entry of
 * a passed scenario. Each pair has one overload that takes the file count and one that reads
 * parallelThreads.Count from SerenityScenario.configProp. The search covers every written file
 * only when both calls use the same count.
 */
package com.valnetra.framework.utilities.file;

import com.valnetra.framework.SerenityScenario;

import io.cucumber.java.Scenario;
import io.cucumber.java.Status;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;

/**
 * I am a placeholder for the creating a List of Scenarios and their status
 */
public class ScenarioList {

    /**
     * Precondition: the fileCount system property holds an integer from 1 to prmListFilesCount and
     * names the file to append to. For example, with a count of 3, fileCount 2 becomes 3 and
     * fileCount 3 wraps back to 1.
     */
    public static void createScenarioListFiles(Scenario prmScenario, int prmListFilesCount){

        String absPath = prmScenario.getUri().getPath();
        String relPath = absPath.substring(absPath.indexOf("src/test"));
        String scenarioLineFormatted = "file:" + relPath + ":" + prmScenario.getLine();

        try{

            // Append mode keeps the entries of earlier scenarios and creates the file if it does
            // not exist.
            FileWriter fw = new FileWriter("src/test/resources/scenariosList/List" + System.getProperty("fileCount") + ".txt" , true);
            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(scenarioLineFormatted);
            bw.newLine();
            bw.close();

            if (Integer.parseInt(System.getProperty("fileCount")) == prmListFilesCount) {
                System.setProperty("fileCount","1");
            }
            else {
                System.setProperty("fileCount",String.valueOf(Integer.parseInt(System.getProperty("fileCount")) + 1));
            }

        }
        catch (Exception Ex){
            Ex.printStackTrace();
        }
        // This line is outside the try and runs even when the write succeeds, so every call ends
        // the scenario with an AssertionError. Errors while writing are only printed.
        Assert.fail("Intentionally failed to capture the scenario details");
    }

    /**
     * Only passed scenarios are marked. The text after the last colon of the scenario's own line
     * becomes 0, e.g. "…login.feature:12" becomes "…login.feature:0".
     */
    public static void updateScenarioStatusInScenariosListFiles(Scenario prmScenario, int prmListFilesCount) {

        String absPath = prmScenario.getUri().getPath();
        String relPath = absPath.substring(absPath.indexOf("src/test"));
        String scenarioLineInfo = "file:" + relPath + ":" + prmScenario.getLine();
        String filePath = "src/test/resources/scenariosList/List";

        if (prmScenario.getStatus().equals(Status.PASSED)) {
            try {
                boolean scenarioLineUpdated = false;
                int fileCount = 1;

                // Files are scanned upward from List1.txt, and the scan stops at the first file
                // that holds the exact trimmed entry. As a do-while, it reads List1.txt even when
                // the count is below 1. A missing file makes readString throw, and the catch only
                // prints the error, which ends the search.
                do {
                    String scenarioList = Files.readString(Paths.get(filePath + fileCount + ".txt"));
                    if(scenarioList.lines().anyMatch(str -> str.trim().equals(scenarioLineInfo))){
                        // Every line is trimmed and the lines are rejoined with "\n", so the
                        // rewritten file loses leading and trailing spaces and any final newline.
                        String newScenarioList = Stream.of(scenarioList.split("\n"))
                                .map (str -> str.trim().equals(scenarioLineInfo) ? str.substring(0, str.lastIndexOf(":") + 1).trim() + "0" : str.trim())
                                .collect(Collectors.joining("\n"));

                        FileUtils.writeStringToFile(new File(filePath + fileCount  + ".txt"), newScenarioList, StandardCharsets.UTF_8);
                        scenarioLineUpdated = true;
                    }
                    else {
                        fileCount += 1;
                    }
                }while(!scenarioLineUpdated && fileCount <= prmListFilesCount);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
        }
    }

    public static void createScenarioListFiles(Scenario prmScenario) {
        String absPath = prmScenario.getUri().getPath();
        String relPath = absPath.substring(absPath.indexOf("src/test"));
        String scenarioLineFormatted = "file:" + relPath + ":" + prmScenario.getLine();

        // The count is parsed before the try, so a missing or non-numeric parallelThreads.Count
        // throws out of the method and nothing is appended.
        int parallelThreadCnt = Integer.parseInt(SerenityScenario.configProp.getProperty("parallelThreads.Count"));

        try {
            FileWriter fw = new FileWriter("src/test/resources/scenariosList/List" + System.getProperty("fileCount") + ".txt", true);

            BufferedWriter bw = new BufferedWriter(fw);

            bw.write(scenarioLineFormatted);
            bw.newLine();

            bw.close();

            // Distribute the scenarios over the list files round-robin
            if (Integer.parseInt(System.getProperty("fileCount")) == parallelThreadCnt) {
                System.setProperty("fileCount", "1");
            } else {
                System.setProperty("fileCount", String.valueOf(Integer.parseInt(System.getProperty("fileCount")) + 1));
            }

        } catch (Exception Ex) {
            Ex.printStackTrace();
        }

        Assert.fail("Intentionally failed to capture the scenario details");
    }

    public static void updateScenarioStatusInScenariosListFiles(Scenario prmScenario) {
        String absPath = prmScenario.getUri().getPath();
        String relPath = absPath.substring(absPath.indexOf("src/test"));

        String scenarioLineInfo = "file:" + relPath + ":" + prmScenario.getLine();

        String filePath = "src/test/resources/scenariosList/List";
        // The count is parsed before the PASSED check, so a bad parallelThreads.Count throws for
        // every scenario, even a failed one whose entry would not change.
        int parallelThreadCnt = Integer.parseInt(SerenityScenario.configProp.getProperty("parallelThreads.Count"));


        if (prmScenario.getStatus().equals(Status.PASSED)) {
            try {
                boolean scenarioLineUpdated = false;
                int fileCount = 1;

                do {
                    String scenarioList = Files.readString(Paths.get(filePath + fileCount + ".txt"));

                    if (scenarioList.lines().anyMatch(str -> str.trim().equals(scenarioLineInfo))) {

                        // Replace the line number of the passed scenario with 0
                        String newScenarioList = Stream.of(scenarioList.split("\n"))
                                .map(str -> str.trim().equals(scenarioLineInfo) ? str.substring(0, str.lastIndexOf(":") + 1).trim() + "0" : str.trim())
                                .collect(Collectors.joining("\n"));

                        FileUtils.writeStringToFile(new File(filePath + fileCount + ".txt"), newScenarioList, StandardCharsets.UTF_8);
                        scenarioLineUpdated = true;
                    } else {
                        fileCount = fileCount + 1;
                    }

                } while (!scenarioLineUpdated && fileCount <= parallelThreadCnt);

            } catch (Exception Ex) {
                Ex.printStackTrace();
            }
        }
    }


    /**
     * A failure is printed to stderr and not rethrown, so the caller goes on even if the directory
     * was not created. A directory that already exists is not an error.
     */
    public static void createScenarioListDirectory(String prmDirectoryName) {
        try {
            // Specifies the path to the directory
            Path path = Paths.get(prmDirectoryName);
            // Creates the directory if it does not exist.
            // It also creates any necessary but nonexistent parent directories.
            Files.createDirectories(path);

        } catch (IOException e) {
            // Handle whatever errors might occur
            System.err.println("Failed to create directory!" + e.getMessage());
        }
    }
}

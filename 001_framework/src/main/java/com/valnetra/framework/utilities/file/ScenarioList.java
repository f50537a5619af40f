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

public class ScenarioList {
    public static void createScenarioListFiles(Scenario prmScenario) {
        String absPath = prmScenario.getUri().getPath();
        // indexOf returns -1 when the path has no "src/test", and substring(-1) then throws.
        String relPath = absPath.substring(absPath.indexOf("src/test"));
        String scenarioLineFormatted = "file:" + relPath + ":" + prmScenario.getLine();

        // fileCount and parallelThreads.Count must both hold integers, or parseInt throws outside
        // the try.
        int parallelThreadCnt = Integer.parseInt(SerenityScenario.configProp.getProperty("parallelThreads.Count"));

        try {
            FileWriter fw = null;
            // Append mode keeps entries from earlier scenarios.
            fw = new FileWriter("src/test/resources/scenariosList/List" + System.getProperty("fileCount") + ".txt", true);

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

        // Always fails the scenario, even when the write above failed, so the run only collects
        // scenario locations.
        Assert.fail("Intentionally failed to capture the scenario details");
    }

    public static void updateScenarioStatusInScenariosListFiles(Scenario prmScenario) {
        String absPath = prmScenario.getUri().getPath();
        String relPath = absPath.substring(absPath.indexOf("src/test"));

        String scenarioLineInfo = "file:" + relPath + ":" + prmScenario.getLine();

        String filePath = "src/test/resources/scenariosList/List";
        int parallelThreadCnt = Integer.parseInt(SerenityScenario.configProp.getProperty("parallelThreads.Count"));


        // Only passed scenarios are marked; failed ones keep their line numbers.
        if (prmScenario.getStatus().equals(Status.PASSED)) {
            try {
                boolean scenarioLineUpdated = false;
                int fileCount = 1;

                // Searches List1 up to List<parallelThreadCnt> and stops at the first file holding
                // the entry. A missing file throws and ends the search.
                do {
                    String scenarioList = Files.readString(Paths.get(filePath + fileCount + ".txt"));

                    if (scenarioList.contains(scenarioLineInfo)) {

                        // Replace the line number of the passed scenario with 0
                        String newScenarioList = Stream.of(scenarioList.split("\n"))
                                .map(str -> str.contains(scenarioLineInfo.trim()) ? str.substring(0, str.lastIndexOf(":") + 1).trim() + "0" : str.trim())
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


    public static void createScenarioListDirectory(String prmDirectoryName) {

        try {
            // Create the directory together with any missing ancestor directories
            Path path = Paths.get(prmDirectoryName);
            Files.createDirectories(path);
        } catch (IOException e) {
            System.err.println("Failed to create directory!" + e.getMessage());
        }
    }

}

package com.valnetra.framework.utilities.file;

import io.cucumber.java.Scenario;
import io.cucumber.java.Status;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;
import org.junit.Assert;

public class ScenarioList {

  /**
   * This method is used to create files that contain the scenario details in the format  {URI:Line number}
   * Data will be stored in List1.txt, List2.txt...List{prmListFilesCount}
   *
   * @param prmScenario - {@link Scenario} - Cucumber application Scenario object
   * @param prmListFilesCount int Total number of files to be created
   */
  public static void createScenarioListFiles(Scenario prmScenario, int prmListFilesCount){
    // The URI path must contain "src/test". Otherwise indexOf returns -1 and substring throws.
    String absPath = prmScenario.getUri().getPath();
    String relPath = absPath.substring(absPath.indexOf("src/test"));
    String scenarioLineFormatted = "file:" + relPath + ":" + prmScenario.getLine();
    FileWriter fw = null;
    try {
      // The file index comes from the fileCount system property, which must already be set to a
      // number. Files are appended to, never truncated.
      fw = new FileWriter("src/test/resources/scenariosList/" +
          "List" + System.getProperty("fileCount") + ".txt", true);
      BufferedWriter bw = new BufferedWriter(fw);
      bw.write(scenarioLineFormatted);
      bw.newLine();
      bw.close();
      //Control the file id count to get the dictated files in prescribed count
      if(Integer.parseInt(System.getProperty("fileCount")) == prmListFilesCount) System.setProperty("fileCount","1");
      else System.setProperty("fileCount",String.valueOf(Integer.parseInt(System.getProperty("fileCount")) + 1));
    } catch(Exception Ex){
      Ex.printStackTrace();
    }
    // Always fails the scenario after recording it, even when writing failed. This keeps the run
    // collecting locations instead of running steps.
    Assert.fail("Intentionally failed to capture the scenario details");
  }
  /**
   * This method is used to update each scenario status in each ScenarioList.{fileCount} files.
   * Only passed scenarios get their line entry updated.
   *
   * @param prmScenario - {@link Scenario} - Cucumber application Scenario object
   * @param prmListFilesCount int Total number of files to be created
   */
  public static void updateScenarioStatusInScenariosListFiles(Scenario prmScenario, int prmListFilesCount) {
    String absPath = prmScenario.getUri().getPath();
    String relPath = absPath.substring(absPath.indexOf("src/test"));
    String scenarioLineInfo = "file:" + relPath + ":" + prmScenario.getLine();
    String filePath = "src/test/resources/scenariosList/List";
    //Switch to update file content
    if(prmScenario.getStatus().equals(Status.PASSED)){
      try {
        boolean scenarioLineUpdated = false;
        int fileCount = 1;
        do {
          // Reads List1 upward. A missing file throws, which stops the search and gets printed.
          String scenarioList = Files.readString(Paths.get(filePath + fileCount + ".txt"));
          // contains is a substring match, so an entry for line 1 also matches a line such as 12
          // in the same file.
          if (scenarioList.contains(scenarioLineInfo)) {
            String newScenarioList = Stream.of(scenarioList.split("\n"))
                    .map(str -> (str.contains(scenarioLineInfo.trim())) ? str.substring(0, str.lastIndexOf(":") + 1).trim() + "0" : str.trim())
                    .collect(Collectors.joining("\n"));
            FileUtils.writeStringToFile(new File(filePath + fileCount + ".txt"), newScenarioList, StandardCharsets.UTF_8);
            scenarioLineUpdated = true;
          }
          else fileCount++;
        } while (!scenarioLineUpdated && fileCount <= prmListFilesCount); //loop through each file either scenario found in file or fileList count reached
      } catch (Exception Ex) {
        Ex.printStackTrace();
      }
    }
  }
}

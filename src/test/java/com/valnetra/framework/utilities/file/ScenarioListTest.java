package com.valnetra.framework.utilities.file;

import com.valnetra.framework.SerenityScenario;

import io.cucumber.core.backend.TestCaseState;
import io.cucumber.java.Scenario;
import io.cucumber.core.backend.Status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests write to a real directory under src/test/resources, deleted and recreated before each
 * test.
 */
public class ScenarioListTest {

    private static final String DIRECTORY = "src/test/resources/scenariosList";

    /** A Cucumber scenario around a small TestCaseState holding a feature URI, a line and a status. */
    private static Scenario scenario(int prmLine, Status prmStatus) throws Exception {
        URI uri = new File("src/test/resources/features/lotto.feature").toURI();
        Constructor<Scenario> constructor = Scenario.class.getDeclaredConstructor(TestCaseState.class);
        // setAccessible lets the constructor be called even if it is not public.
        constructor.setAccessible(true);
        return constructor.newInstance(Proxy.newProxyInstance(TestCaseState.class.getClassLoader(), new Class<?>[]{TestCaseState.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "getUri" -> uri;
                    case "getLine" -> prmLine;
                    case "getStatus" -> prmStatus;
                    // Any other TestCaseState method answers null. A method returning a primitive
                    // would throw NullPointerException when called through this proxy.
                    default -> null;
                }));
    }

    private static String list(int prmNumber) throws Exception {
        // List files are named List1.txt, List2.txt and so on.
        return Files.readString(Path.of(DIRECTORY, "List" + prmNumber + ".txt"));
    }

    @Before
    public void freshDirectory() throws Exception {
        FileUtils.deleteDirectory(new File(DIRECTORY));
        ScenarioList.createScenarioListDirectory(DIRECTORY);
        // fileCount is reset to "1" before configuration is read, so every test starts filling
        // from List1.
        System.setProperty("fileCount", "1");
        SerenityScenario.readConfigurations();
    }

    @Test
    public void createWritesRoundRobinAndFailsOnPurpose() throws Exception {
        Scenario[] scenarios = {scenario(3, Status.PASSED), scenario(9, Status.PASSED), scenario(15, Status.PASSED), scenario(21, Status.PASSED)};
        // Every create call is expected to throw AssertionError, even after writing its line.
        assertThrows(AssertionError.class, () -> ScenarioList.createScenarioListFiles(scenarios[0], 2));
        assertThrows(AssertionError.class, () -> ScenarioList.createScenarioListFiles(scenarios[1], 2));
        // Two writes with an explicit count leave the property at "1".
        assertEquals("1", System.getProperty("fileCount"));
        // parallelThreads.Count is 2 in config.properties
        assertThrows(AssertionError.class, () -> ScenarioList.createScenarioListFiles(scenarios[2]));
        assertThrows(AssertionError.class, () -> ScenarioList.createScenarioListFiles(scenarios[3]));

        // Round robin over 2 files: 3 to List1, 9 to List2, 15 to List1, 21 to List2. Each line
        // ends with a newline.
        assertEquals("file:src/test/resources/features/lotto.feature:3\nfile:src/test/resources/features/lotto.feature:15\n", list(1));
        assertEquals("file:src/test/resources/features/lotto.feature:9\nfile:src/test/resources/features/lotto.feature:21\n", list(2));
    }

    @Test
    public void updateZeroesPassedScenariosAndLeavesFailedOnes() throws Exception {
        // Round robin gives List1: 41, 4, 92 and List2: 9, 94.
        for (int line : new int[]{41, 9, 4, 94, 92}) {
            Scenario created = scenario(line, Status.PASSED);
            assertThrows(AssertionError.class, () -> ScenarioList.createScenarioListFiles(created, 2));
        }
        // Only the exact line is marked: 4 leaves 41 alone, and 9 is looked for past List1's 92
        ScenarioList.updateScenarioStatusInScenariosListFiles(scenario(4, Status.PASSED), 2);
        // A failed scenario keeps its line number.
        ScenarioList.updateScenarioStatusInScenariosListFiles(scenario(94, Status.FAILED), 2);
        ScenarioList.updateScenarioStatusInScenariosListFiles(scenario(9, Status.PASSED));

        // A passed scenario's line becomes 0. After an update, the files no longer end with a
        // newline.
        assertEquals("file:src/test/resources/features/lotto.feature:41\nfile:src/test/resources/features/lotto.feature:0\nfile:src/test/resources/features/lotto.feature:92", list(1));
        assertEquals("file:src/test/resources/features/lotto.feature:0\nfile:src/test/resources/features/lotto.feature:94", list(2));
    }
}

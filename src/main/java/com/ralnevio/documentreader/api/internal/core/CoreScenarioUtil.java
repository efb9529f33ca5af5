/*
 * Keeps a process-wide list of scenarios, loaded from JSON or added as three named test entries,
 * and looks them up by name. The list starts as null and is created by the first add;
 * clearScenarios returns it to null, so every reader treats null as having no scenarios. The
 * default lookups take the scenario name from the DocumentReader singleton's processing
 * parameters, and an online config with mode 0 bypasses the list.
 */
package com.ralnevio.documentreader.api.internal.core;

import com.ralnevio.documentreader.api.DocumentReader;
import com.ralnevio.documentreader.api.params.OnlineProcessingConfig;
import com.ralnevio.documentreader.api.results.DocumentReaderScenario;

import java.util.ArrayList;
import java.util.List;

/**
 * @exclude
 */
public final class CoreScenarioUtil {

    private CoreScenarioUtil() { }

    public static DocumentReaderScenario getDefaultScenario() {
        return getScenario(DocumentReader.Instance().processParams().scenario);
    }

    public static DocumentReaderScenario getScenario(String scenarioName) {
        return getScenario(scenarioName, null);
    }

    public static DocumentReaderScenario getDefaultScenario(OnlineProcessingConfig processingConfig) {
        return getScenario(DocumentReader.Instance().processParams().scenario, processingConfig);
    }

    /**
     * The mode 0 test runs before the null-list test, so "Capture" is returned even when nothing
     * is loaded, as a new object not held in the list. Otherwise the first entry whose name equals
     * scenarioName wins, and a null scenarioName matches nothing.
     */
    public static DocumentReaderScenario getScenario(String scenarioName, OnlineProcessingConfig processingConfig) {
        // online mode 0 always uses the "Capture" scenario
        if (processingConfig != null && processingConfig.getMode() == 0)
            return new DocumentReaderScenario("Capture");

        if (coreScenarioList == null)
            return null;

        for (DocumentReaderScenario scenario : coreScenarioList) {
            if (scenario.name.equals(scenarioName))
                return scenario;
        }
        return null;
    }

    /**
     * Shared static state for every method here; entries with the same name may sit side by side.
     */
    private static List<DocumentReaderScenario> coreScenarioList;
    public static final String TEST_SCENARIO = "Test";
    public static final String TEST_2_SCENARIO = "Test2";
    public static final String TEST_3_SCENARIO = "Test3";

    /**
     * The list is created even when parsing fails; a null scenario is returned but not added, so
     * isScenariosExist stays false after only failed adds.
     */
    public static DocumentReaderScenario addNewScenario(String scenarioJson) {
        if (coreScenarioList == null)
            coreScenarioList = new ArrayList<>();

        DocumentReaderScenario scenario = DocumentReaderScenario.fromJson(scenarioJson);
        if (scenario != null)
            coreScenarioList.add(scenario);
        return scenario;
    }

    /**
     * Adds the three test scenarios, by name alone, for the maker's test devices.
     */
    public static void createTestScenarios() {
        // Appends without checking names, so a second call adds three more entries while lookups
        // keep returning the first ones.
        if (coreScenarioList == null)
            coreScenarioList = new ArrayList<>();
        coreScenarioList.add(new DocumentReaderScenario(TEST_SCENARIO));
        coreScenarioList.add(new DocumentReaderScenario(TEST_2_SCENARIO));
        coreScenarioList.add(new DocumentReaderScenario(TEST_3_SCENARIO));
    }

    public static void clearScenarios() {
        if (coreScenarioList == null)
            return;
        coreScenarioList.clear();
        coreScenarioList = null;
    }

    public static boolean hasAnyScenarioWithUvTorch() {
        if (coreScenarioList == null)
            return false;
        for (DocumentReaderScenario scenario : coreScenarioList) {
                if (scenario.uvTorch) return true;
        }
        return false;
    }

    public static boolean isScenariosExist() {
        return coreScenarioList != null && !coreScenarioList.isEmpty();
    }
}

/*
 * Static helpers, each assigning one field of an ObteMexFragment directly: config, analytics, flow
 * controller, or the map of field validators. They do no null checks.
 */
package app.obtemex;

import app.analytics.Analytics;
import app.config.AppConfig;
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexFragment;

import java.util.Map;

/**
 * Sets the injected fields of {@link ObteMexFragment}.
 */
public final class ObteMexFragmentFieldSetter {
    public static void setConfig(ObteMexFragment fragment, AppConfig config) {
        fragment.config = config;
    }

    public static void setAnalytics(ObteMexFragment fragment, Analytics analytics) {
        fragment.analytics = analytics;
    }

    public static void setFlowController(ObteMexFragment fragment, FlowController flowController) {
        fragment.flowController = flowController;
    }

    /**
     * The map is stored by reference, so later changes the caller makes to it are visible through
     * the fragment.
     */
    public static void setFieldValidators(ObteMexFragment fragment, Map<String, BaseObteMexPresenter> fieldValidators) {
        fragment.fieldValidators = fieldValidators;
    }
}

package survey;

import com.lorberix.mea.pegasus.ui.webview.survey.SurveyFragment;

/**
 * Sets the injected members of SurveyFragment. Hilt_SurveyFragment casts the app component to this
 * interface once it is attached.
 */
public interface SurveyFragmentComponent {
    void injectSurveyFragment(SurveyFragment surveyFragment);
}

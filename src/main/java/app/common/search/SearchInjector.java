/*
 * Declares the inject method that SearchBaseActivity.injectMembers invokes on m9's result.
 */
package app.common.search;

import com.lorberix.mea.pegasus.ui.common.search.SearchActivity;

public interface SearchInjector {
    void inject(SearchActivity searchActivity);
}

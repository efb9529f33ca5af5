/*
 * Static helper that injects a SolraNiaFragment by assigning the given presenter to its field.
 */
package solrania;

import com.lorberix.mea.pegasus.ui.membership.solraNia.SolraNiaFragment;

public final class SolraNiaFragmentBinder {
  public static void injectPresenter(SolraNiaFragment fragment,
      SolraNiaPresenter presenter) {
    fragment.presenter = presenter;
  }
}

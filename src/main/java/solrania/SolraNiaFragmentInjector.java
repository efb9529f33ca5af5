package solrania;

import com.lorberix.mea.pegasus.ui.membership.solraNia.SolraNiaFragment;

/**
 * Single entry point for injecting dependencies into an SolraNiaFragment.
 */
public interface SolraNiaFragmentInjector {
  void inject(SolraNiaFragment fragment);
}

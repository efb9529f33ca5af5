package app.quanelix.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Completes an e-mail address: once the text holds an "@", it offers the name with each known
 * domain that begins with what follows the "@" ("ali@g" gives "ali@gmail.com").
 */
public class DomainAdapter extends ArrayAdapter<String> {

    private final List<String> domains;

    public DomainAdapter(Context context, int resource, List<String> domains) {
        super(context, resource, new ArrayList<String>());
        this.domains = new ArrayList<>(domains);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> suggestions = new ArrayList<>();
                if (constraint != null) {
                    String text = constraint.toString();
                    int at = text.indexOf('@');
                    if (at > 0) {
                        String name = text.substring(0, at);
                        String typed = text.substring(at + 1);
                        for (String domain : domains) {
                            if (domain.startsWith(typed) && !domain.equals(typed)) {
                                suggestions.add(name + "@" + domain);
                            }
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = suggestions;
                results.count = suggestions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results.values != null) {
                    addAll((List<String>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }
}

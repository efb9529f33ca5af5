/*
 * Binds each history string to a built-in two-line list row by splitting it into a title and a
 * subtitle. A row is inflated once, and a ViewHolder holding its two TextViews is stored as its
 * tag. Recycled rows read that holder back instead of looking the views up again.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;

public class HistoryAdapter extends ArrayAdapter<String> {

    public ArrayList<String> items;

    public LayoutInflater inflater;

    public HistoryAdapter(Context context, int resourceId, ArrayList<String> items) {
        super(context, resourceId, items);
        this.items = items;
        // The context must be an Activity because the inflater is taken from it. Any other Context
        // fails this cast.
        inflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public void add(String item) {
        super.add(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) AppConnectInternal.findViewById(convertView, android.R.id.text1);
            viewHolder.subtitle = (TextView) AppConnectInternal.findViewById(convertView, android.R.id.text2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) AppConnectInternal.getTag(convertView);
        }

        // Each entry holds title and subtitle separated by "-_-"
        String s = items.get(position);
        // Each entry needs the separator followed by some text. "Clip-_-Long" gives title "Clip"
        // and subtitle "Long". "Clip" or "Clip-_-" splits into one element, so split[1] is out of
        // range.
        String[] split = s.split("-_-");
        viewHolder.title.setText(split[0]);
        viewHolder.subtitle.setText(split[1]);
        return convertView;
    }

    public static class ViewHolder {

        public TextView title;

        public TextView subtitle;
    }
}

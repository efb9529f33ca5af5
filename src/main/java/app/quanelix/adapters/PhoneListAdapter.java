package app.quanelix.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantefen.mobil.bexflowsdk.n.bexdomain.reset.Phone;
import com.renbefen.pegasus.R;

/** The password reset's phone list: the user's numbers as the service shows them (masked). */
public class PhoneListAdapter extends BaseAdapter {

    private final Context context;
    private final Phone[] phones;

    public PhoneListAdapter(Context context, Phone[] phones) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public int getCount() {
        return phones.length;
    }

    @Override
    public Phone getItem(int position) {
        return phones[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.bxflow_phone_holder, parent, false);
        ((TextView) view.findViewById(R.id.apptxt_phone)).setText(phones[position].getPhone());
        return view;
    }
}

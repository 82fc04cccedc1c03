/*
 * Filters a list of app names by substring for an Android list, showing the matches through the
 * adapter's own copy while the full list stays in a separate field. getFilter builds a Filter
 * whose background pass scans the full list and whose publish step replaces the adapter's contents
 * with the matches.
 */
package gov.va.mobilelaunchpad.features.search;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends ArrayAdapter<String> {

    private ListView listView;

    private Context mContext;

    /**
     * The caller's list as passed in; each filter pass scans this list, never the contents the
     * adapter is showing.
     */
    private List<String> mVaApps = new ArrayList<String>();
    private ViewGroup mParent;

    public SearchAdapter(Context context, List<String> vaapps, ListView listview) {
        // The adapter shows its own copy, so filtering never narrows the searched list.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<String>(vaapps));

        this.mContext = context;
        this.mVaApps = vaapps;
        this.listView = listview;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<String> filteredVaApps = new ArrayList<String>();

                // A null constraint leaves values null and count zero, so publishResults only
                // clears the shown list.
                if(constraint != null && mVaApps != null) {
                    int length = mVaApps.size();
                    int i = 0;
                    while(i < length) {
                        String app = mVaApps.get(i);
                        // Matching is a case-sensitive substring test: the constraint "Health"
                        // keeps "My Health" but not "my health".
                        if(app.contains(constraint)) {
                            filteredVaApps.add(app);
                        }
                        i++;
                    }
                    results.values = filteredVaApps;
                    results.count = filteredVaApps.size();
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Shows the matches; the searched list stays whole for the next pass.
                clear();
                if (results.values != null) addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}

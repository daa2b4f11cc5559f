package com.lanrera.models.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.Filter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drop-down of path points for the pick and drop fields. The rows are the maps with "name" and
 * "id" that the server's search gave, so the filter keeps them all rather than matching the typed
 * text again. Names may carry HTML tags, which the rows render and the picked text leaves out.
 */
public class AutoCompleteAdapter extends SimpleAdapter {

    private final List<HashMap<String, String>> data;
    private Filter filter;

    public AutoCompleteAdapter(Context context, ArrayList<HashMap<String, String>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.data = data;
    }

    @Override
    public void setViewText(TextView v, String text) {
        v.setText(Html.fromHtml(text != null ? text : ""));
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = data;
                    results.count = data.size();
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public CharSequence convertResultToString(Object resultValue) {
                    String name = ((Map<String, String>) resultValue).get("name");
                    return name != null ? Html.fromHtml(name).toString() : "";
                }
            };
        }
        return filter;
    }
}

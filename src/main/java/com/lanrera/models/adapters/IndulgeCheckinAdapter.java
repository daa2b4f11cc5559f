/*
 * Gives an autocomplete field its place suggestions. On each filter run, nameFilter reads the
 * places in the response given to the constructor and keeps those whose name starts with the typed
 * text, ignoring case. publishResults then copies the matches into the ArrayAdapter's own list,
 * and getView binds each row to its place name. When a suggestion is picked, convertResultToString
 * puts the place name into the field.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.velvovex.pair.dtos.IndulgePlacesResponse;
import com.velvovex.pair.dtos.PlaceData;
import com.cyrivex.R;

import java.util.ArrayList;

/**
 * Autocomplete adapter for places. Row count, items and row views are read from the ArrayAdapter's
 * own list that publishResults fills, not from citiesData.
 */
public class IndulgeCheckinAdapter extends ArrayAdapter<PlaceData> {

    private Context context;
    /**
     * Row layout inflated by getView; the same id is also handed to the ArrayAdapter constructor.
     */
    private int viewResourceId;
    /**
     * Holds every candidate place; the filter reads it again on each run, and a null response or
     * an empty place list yields no matches.
     */
    private IndulgePlacesResponse citiesData;

    public IndulgeCheckinAdapter(Context context, int viewResourceId, IndulgePlacesResponse citiesDatae) {
        // The ArrayAdapter starts with an empty list, so no rows exist until a filter run
        // publishes at least one match.
        super(context, viewResourceId);
        this.context = context;
        this.viewResourceId = viewResourceId;
        this.citiesData = citiesDatae;

    }

    @Override
    public int getCount() {
        // Rows come from the filtered results held by the ArrayAdapter.
        return super.getCount();
    }

    @Override
    public PlaceData getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the filtered list is replaced.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is rebound in place; a new row is inflated only when none is offered.
        if (row == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = vi.inflate(viewResourceId, null);
        }
        PlaceData city = getItem(position);
        if (city != null) {
            TextView customerNameLabel = (TextView) row.findViewById(R.id.place_name);
            // A row layout without a place_name view is returned as it is.
            if (customerNameLabel != null) {
            	customerNameLabel.setText(city.getName());
            }
        }
        return row;
    }
    
    Filter nameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
        	PlaceData place = (PlaceData) resultValue;
            return place.getName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
            	// A new list is built on every run, so the list passed to publishResults is never
            	// changed by a later run.
            	ArrayList<PlaceData> suggestions = new ArrayList<PlaceData>();
            	if (citiesData != null
            			&& citiesData.getPlaceDatas() != null
            			&& !citiesData.getPlaceDatas().isEmpty()) {
            		
            		for (PlaceData customer : citiesData.getPlaceDatas()) {
                        // Prefix match on lower-cased text: typing "ba" keeps "Bay View" and "BANK
                        // ROAD" but not "Old Bay".
                        if(customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        	suggestions.add(customer);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    // publishResults checks this count, not the list, to decide whether to replace
                    // the shown rows.
                    filterResults.count = suggestions.size();
                    return filterResults;
                } else {
                    // An empty FilterResults has null values and a count of 0.
                    return new FilterResults();
                }
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
        	ArrayList<PlaceData> filteredList = (ArrayList<PlaceData>) results.values;
            // Only a run with at least one match replaces the rows, so a null constraint or zero
            // matches leaves the previous suggestions in place.
            if(results != null && results.count > 0) {
                clear();
                for (PlaceData c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };
    
    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call, so all filtering goes through
        // nameFilter.
        return nameFilter;
    }

}

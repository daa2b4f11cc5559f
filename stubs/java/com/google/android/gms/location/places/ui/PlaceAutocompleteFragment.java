// Stand-in for Google Play services' PlaceAutocompleteFragment (com.google.android.gms.location.places.ui), handing on to
// Android's Geocoder; Places is not served.
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A search box. When the typed text is submitted, Android's Geocoder looks it up on a background
 * thread and the places found are offered in a list under the box; picking one puts its name in
 * the box and tells the listener. A lookup that cannot reach the Geocoder's service is reported
 * through onError.
 */
public class PlaceAutocompleteFragment extends Fragment {
    private static final int MAX_RESULTS = 5;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private EditText searchInput;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchInput = new EditText(inflater.getContext());
        searchInput.setHint("Search");
        searchInput.setSingleLine();
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        // Looks places up only when the text is submitted, through Geocoder on a background
        // thread; the Play services fragment instead opens its own autocomplete screen when tapped
        // and suggests places from the Places service while the user types.
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                search(view.getText().toString());
                return true;
            }
        });
        return searchInput;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private void search(final String text) {
        if (text.trim().isEmpty()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(getActivity());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<Address> found = geocoder.getFromLocationName(text, MAX_RESULTS);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            offer(found);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(new Status(Status.NETWORK_ERROR, e.getMessage()));
                            }
                        }
                    });
                }
            }
        }, "place-search").start();
    }

    private void offer(List<Address> found) {
        if (!isAdded()) {
            return;
        }
        final List<Place> places = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        if (found != null) {
            for (Address address : found) {
                Place place = new Place(address);
                places.add(place);
                texts.add(place.getAddress().toString());
            }
        }
        if (places.isEmpty()) {
            Toast.makeText(getActivity(), "No places found", Toast.LENGTH_SHORT).show();
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(getActivity());
        popup.setAnchorView(searchInput);
        popup.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, texts));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                Place place = places.get(position);
                searchInput.setText(place.getName());
                if (listener != null) {
                    listener.onPlaceSelected(place);
                }
            }
        });
        popup.show();
    }
}

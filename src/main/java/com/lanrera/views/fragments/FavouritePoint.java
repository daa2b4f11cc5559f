/*
 * Hosts a two-tab pager where the user picks favourite travel points: the first tab lists nearby
 * path points, searches by keyword and saves a tapped point as a favourite, and the second lists
 * the user's saved favourites. The tabs never call each other; after a save or a removal the code
 * posts an UpdateFavouritePoints event on the shared bus, and the favourites tab refetches from
 * the server when it receives it while resumed. Views come from ButterKnife binding in
 * onCreateView and are used from onActivityCreated onward. Location for nearby results comes from
 * TurnMeterTask and is kept in a coordinate object that later searches reuse.
 */
package com.lanrera.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PathPointCollectionDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SearchQueryConfig;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.YTTAppApplication;
import com.lanrera.customviews.CustomViewPager;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.adapters.PickUpPointsAdapter;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.utils.YTTConstants;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.Logging;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FavouritePoint extends Fragment {
    @Bind(R.id.pager)
    CustomViewPager pager;

    @Bind(R.id.indicator)
    TabPageIndicator indicator;

    /**
     * Created in setInitIdsEvent once the pager is bound; before onActivityCreated it is null.
     */
    private FavouriteTabAdapter adapter;

    private FragmentActivity myContext;

    public FavouritePoint() {
    }

    @Override
    public void onAttach(Activity activity) {
        myContext = (FragmentActivity) activity;
        // Registers with the bus, then asks the host through it to show its back button and set
        // this screen's header text.
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(new AppStateEvents.ShowHideBackButton(true));
        BusProvider.getInstance().post(new AppStateEvents.SetHeaderText("Choose Favourite Travel Points"));
        super.onAttach(activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, v);
        // Retaining the instance keeps this fragment object, and its adapter field, across
        // configuration changes instead of recreating it.
        this.setRetainInstance(true);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound pager and indicator are non-null here.
        setInitIdsEvent();
    }


    private void setInitIdsEvent() {
        // Child fragment manager, because the tab pages are nested inside this fragment rather
        // than in the activity.
        adapter = new FavouriteTabAdapter(getChildFragmentManager(), getActivity());
        pager.setAdapter(adapter);
        // The indicator builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        indicator.setViewPager(pager);
    }


    /**
     * Supplies the two tab pages and their titles; the page count and the titles come from two
     * arrays of length two.
     */
    public class FavouriteTabAdapter extends FragmentPagerAdapter {


        /**
         * Index 0 is the add tab and index 1 the remove tab, matching getItem; ICONS' length, not
         * this array's, sets the page count.
         */
        protected final String[] CONTENT = new String[]{"   ADD POINT", "REMOVE POINT"};
        private final int[] ICONS = new int[]{R.drawable.add_fav_point, R.drawable.remove_fav_point};
        private Long postedByUserId;
        private Context context;

        public FavouriteTabAdapter(FragmentManager fm, Context ctx) {
            super(fm);
            context = ctx;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;

            if (position == 0) {
                result = AddFavouritePoints.newInstance();
            } else if (position == 1) {
                result = RemoveFavouritePoints.newInstance();
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; with two titles, position 1 gives "REMOVE
            // POINT" and position 2 would wrap to "   ADD POINT".
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public int getCount() {
            return ICONS.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that no page keeps its position, so a
            // notifyDataSetChanged on this adapter makes it drop and re-instantiate every page.
            return PagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Search tab: loads points near the device on start, runs keyword searches as the user types,
     * and saves a tapped point as a favourite.
     */
    public static class AddFavouritePoints extends Fragment {


        @Bind(R.id.search_points)
        ListView searchPointList;

        @Bind(R.id.search_points_text)
        EditText searchPointsText;
        /**
         * Backing list for the current adapter; each fetch or search response replaces it and item
         * clicks index into it, so positions match whatever was shown last.
         */
        public List<PathPointDTO> listSearchPathPoints = new ArrayList<>();
        private PickUpPointsAdapter searchPointsAdapter;
        /**
         * Written by the location fetches and attached by searches; zero in both fields means no
         * location yet.
         */
        private CoordinateDTO coordinateDTO = new CoordinateDTO();


        public static AddFavouritePoints newInstance() {
            AddFavouritePoints f = new AddFavouritePoints();
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.add_favourite_points, container, false);
            ButterKnife.bind(this, v);
            return v;
        }


        /**
         * Bus subscriber, active between onAttach and onDetach: on a FavouritePoints event it
         * waits for a coordinate through the permission-granted path, stores it, and requests path
         * points near it, replacing the list only on a non-null response; a failure leaves the
         * list untouched.
         */
        @Subscribe
        public void fetchFavouritePointsWhenPermissionGranted(AppStateEvents.FavouritePoints javaTypeErased) {
            TurnMeterTask.getInstance().getCoordinateWhenPermissionIsGranted(getActivity(), new CoordinateDataListener() {
                @Override
                public void getCoordinate(double lat, double lng) {
                    coordinateDTO.setLat(lat);
                    coordinateDTO.setLon(lng);
                    ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getPathPoints(coordinateDTO, new Callback<PathPointCollectionDTO>() {
                        @Override
                        public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                            if (pathPointCollectionDTO != null) {
                                listSearchPathPoints = pathPointCollectionDTO.getPathPoints();
                                searchPointsAdapter = new PickUpPointsAdapter(listSearchPathPoints, getActivity(), false);
                                searchPointList.setAdapter(searchPointsAdapter);
                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });

                }
            });


        }


        /**
         * Same flow as the subscriber above, except that the coordinate is requested through
         * getCoordinate with the ACCESS_LOCATION request code.
         */
        public void fetchFavouritePoints() {

            TurnMeterTask.getInstance().getCoordinate(getActivity(), new CoordinateDataListener() {
                @Override
                public void getCoordinate(double lat, double lng) {
                    coordinateDTO.setLat(lat);
                    coordinateDTO.setLon(lng);
                    ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().getPathPoints(coordinateDTO, new Callback<PathPointCollectionDTO>() {
                        @Override
                        public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                            if (pathPointCollectionDTO != null) {
                                listSearchPathPoints = pathPointCollectionDTO.getPathPoints();
                                // A new adapter is built for each response rather than updating
                                // the old one, so searchPointsAdapter wraps the current
                                // listSearchPathPoints.
                                searchPointsAdapter = new PickUpPointsAdapter(listSearchPathPoints, getActivity(), false);
                                searchPointList.setAdapter(searchPointsAdapter);
                            }


                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });

                }
            }, YTTConstants.PermisssionRequestCode.ACCESS_LOCATION);


        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // ADJUST_PAN makes the window pan to keep the focused search box visible when the
            // keyboard opens, instead of resizing the layout.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Zeroed before fetchFavouritePoints so a coordinate delivered by that call is not
            // overwritten, and so searches sent before it arrives carry no location.
            coordinateDTO.setLat(0.d);
            coordinateDTO.setLon(0.d);
            fetchFavouritePoints();
            searchPointsText.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
            searchPointsText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A search starts at two non-blank characters. For example, " a " trims to
                    // length 1 and sends nothing, while "ab" sends a query. Each edit sends its
                    // own request, and only the response for the current text replaces the list.
                    if (searchPointsText.getText().toString().trim().length() > 1) {
                        SearchQueryConfig searchQueryConfig = new SearchQueryConfig();
                        final String query = searchPointsText.getText().toString().trim();
                        searchQueryConfig.setQuery(query);
                        // Location is attached only when both values are non-zero; lat 0 and lon 0
                        // (nothing fetched yet) sends the query alone, and so does a fix exactly
                        // on the equator or prime meridian.
                        if (coordinateDTO.getLat() != 0 && coordinateDTO.getLon() != 0) {
                            searchQueryConfig.setCoordinateDTO(coordinateDTO);
                        }


                        ((YTTAppApplication) getActivity().getApplicationContext()).getRestService().searchPathPointsFromKeyword(searchQueryConfig, new Callback<PathPointCollectionDTO>() {
                            @Override
                            public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                                if (pathPointCollectionDTO != null && query.equals(searchPointsText.getText().toString().trim())) {
                                    listSearchPathPoints = pathPointCollectionDTO.getPathPoints();
                                    Logging.log(String.valueOf(pathPointCollectionDTO.getPathPoints().size()));

                                    searchPointsAdapter = new PickUpPointsAdapter(listSearchPathPoints, getActivity(), false);
                                    searchPointList.setAdapter(searchPointsAdapter);
                                }


                            }

                            @Override
                            public void failure(RetrofitError error) {
                            }
                        });

                    }

                }
            });

            // Tapping a row saves that point as a favourite on the server; the row stays listed
            // until the save succeeds, and a failed save changes nothing.
            searchPointList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final PathPointDTO point = listSearchPathPoints.get(position);
                    YTTAppApplication.getInstance().getRestService().savePathPoint(point, new Callback<ResponseStatusCodes>() {
                        @Override
                        public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                            // The saved point is removed as an object, not by index, because a fetch
                            // or search response may have replaced the list while the save was in flight.
                            listSearchPathPoints.remove(point);
                            searchPointsAdapter.notifyDataSetChanged();
                            // The favourites tab subscribes to this event and, while resumed,
                            // reloads its list, which is how the newly saved point appears there.
                            BusProvider.getInstance().post(new AppStateEvents.UpdateFavouritePoints());
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            });

        }


        @OnClick(R.id.next_btn)
        public void gotoHome(View view) {
            BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.GOTO_HOME);
        }


        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            try {
                // Registration lasts until onDetach, so FavouritePoints events reach this tab even
                // while it is off screen; any exception from register is caught and ignored.
                BusProvider.getInstance().register(this);
            } catch (Exception e) {

            }
        }

        @Override
        public void onDetach() {
            super.onPause();
            try {
                // Stops further FavouritePoints deliveries; any exception from unregister is
                // caught and ignored.
                BusProvider.getInstance().unregister(this);
            } catch (Exception e) {

            }
            super.onDetach();
        }

        /**
         * Fades the row out with splashfadeout and cancels the animation after one second; unlike
         * the favourites tab's version, it leaves the list and adapter unchanged.
         */
        protected void removeListItem(final View rowView, int position) {
            final Animation animation = AnimationUtils.loadAnimation(rowView.getContext(),
                    R.anim.splashfadeout);
            rowView.startAnimation(animation);
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animation.cancel();
                }
            }, 1000L);
        }

    }


    /**
     * Favourites tab: shows the user's saved points from the server, with a spinner while loading
     * and an empty-state text when there are none.
     */
    public static class RemoveFavouritePoints extends Fragment {

        @Bind(R.id.fav_points)
        ListView favPointsList;
        /**
         * Replaced on each successful fetch; removeListItem deletes from it by index, so it must
         * be the list the current adapter was built from.
         */
        public List<PathPointDTO> favPathPoints = new ArrayList<>();
        private PickUpPointsAdapter favPointsAdapter;
        @Bind(R.id.circularProgressView)
        CircularProgressView circularProgressView;
        @Bind(R.id.empty)
        TextView empty;


        public static RemoveFavouritePoints newInstance() {
            RemoveFavouritePoints f = new RemoveFavouritePoints();
            return f;
        }


        /**
         * Bus registration follows onPause and onResume, so UpdateFavouritePoints triggers a
         * refetch only while this tab is resumed; events posted while it is paused are not seen.
         */
        @Override
        public void onPause() {
            super.onPause();
            try {
                BusProvider.getInstance().unregister(this);
            } catch (Exception e) {

            }
        }

        @Override
        public void onResume() {
            super.onResume();
            try {
                BusProvider.getInstance().register(this);
            } catch (Exception e) {

            }
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
        }

        @Override
        public void onDetach() {
            super.onDetach();
        }

        /**
         * Receives UpdateFavouritePoints from the search tab after a save and from removeListItem;
         * each one triggers a full reload.
         */
        @Subscribe
        public void getFavPathPoints(AppStateEvents.UpdateFavouritePoints updateFavouritePoints) {
            fetchFavPoints();
        }

        public void fetchFavPoints() {
            // The spinner is hidden on both success and failure, including the early return for an
            // empty body.
            circularProgressView.setVisibility(View.VISIBLE);
            YTTAppApplication.getInstance().getRestService().getUserFavPoints(new Callback<PathPointCollectionDTO>() {
                @Override
                public void success(PathPointCollectionDTO pathPointCollectionDTO, Response response) {
                    circularProgressView.setVisibility(View.GONE);
                    // A null body or null point list returns early, keeping the previous list and
                    // adapter.
                    if (pathPointCollectionDTO == null || pathPointCollectionDTO.getPathPoints() == null) {
                        return;
                    }
                    // Clearing empties the old list object, which the previous adapter was built
                    // from, before the field is pointed at the new response list.
                    favPathPoints.clear();
                    favPathPoints = pathPointCollectionDTO.getPathPoints();
                    // Built with the application context and true, where the search tab passes the
                    // activity and false.
                    favPointsAdapter = new PickUpPointsAdapter(favPathPoints, getActivity().getApplicationContext(), true);
                    favPointsList.setAdapter(favPointsAdapter);
                    if (pathPointCollectionDTO.getPathPoints() != null) {
                        // Mirrors the server list into the cached user info as a set, so
                        // duplicates collapse under PathPointDTO equality; with no cached user
                        // nothing is written.
                        UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(getActivity());
                        if (userInfoDTO != null) {
                            userInfoDTO.setFavoritePathPoints(new HashSet<PathPointDTO>(pathPointCollectionDTO.getPathPoints()));
                            UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTO, getActivity());
                        }


                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    circularProgressView.setVisibility(View.GONE);

                }
            });
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.remove_favourite_points, container, false);
            ButterKnife.bind(this, v);
            empty.setTypeface(AppTypeFaceUtils.getRobotoMedium(getActivity()));
            // The ListView shows this text instead of itself whenever its adapter is absent or
            // empty, which covers the time before the first response.
            favPointsList.setEmptyView(empty);
            return v;
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            fetchFavPoints();


        }


        @OnClick(R.id.next_btn)
        public void gotoHome(View view) {
            BusProvider.getInstance().post(AppStateEvents.USER_PROFILE_EVENTS.GOTO_HOME);
        }


        protected void removeListItem(final View rowView, final int position) {
            // Fades the row out, then after one second removes the item locally and posts
            // UpdateFavouritePoints so that a resumed tab reloads the list from the server.
            final Animation animation = AnimationUtils.loadAnimation(rowView.getContext(),
                    R.anim.splashfadeout);
            rowView.startAnimation(animation);
            Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {


                    // Skips a position that no longer exists after the list was replaced or shrunk
                    // during that second; with 3 items, position 2 is removed and position 3 is
                    // skipped.
                    if (favPathPoints.size() > 0 && favPathPoints.size() > position) {
                        favPathPoints.remove(position);
                    }

                    favPointsAdapter.notifyDataSetChanged();
                    // This fragment receives its own event while resumed, so the local removal is
                    // followed by a fresh fetch.
                    BusProvider.getInstance().post(new AppStateEvents.UpdateFavouritePoints());
                    animation.cancel();
                }
            }, 1000L);
        }
    }


}

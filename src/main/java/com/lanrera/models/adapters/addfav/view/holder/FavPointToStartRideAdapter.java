/*
 * Shows a RecyclerView of favourite points below one header row, letting the rider mark one point
 * as pick-up and one as drop. getItemCount and getItemViewType reserve the first position for the
 * header and the rest for list entries. Pick and drop clicks change flags on the shared list
 * entries, rebind every row and then report through the listener whether both a pick and a drop id
 * are set. The header offers a fresh pick-and-drop choice and adding favourites, and shows a fare
 * line when cached fare and user data both exist.
 */
package com.lanrera.models.adapters.addfav.view.holder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.DistanceUnit;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.listener.GetRideUpdateListener;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.YTTDebug;
import com.cyrivex.R;

import java.util.List;

public class FavPointToStartRideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Entries in this list are mutated in place by the click handlers, so selection state lives in
     * the list rather than in the adapter.
     */
    private List<FavPointsWithPickDrop> favPointsWithPickDropList;
    /**
     * Receives the header button clicks and the show-next result after every pick or drop change.
     */
    private GetRideUpdateListener getRideUpdateListener;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Only hides the fare notification text; the header row itself is still shown.
     */
    private boolean hideHeader;

    public FavPointToStartRideAdapter(Context context, List<FavPointsWithPickDrop>
            favPointsWithPickDropList, GetRideUpdateListener getRideUpdateListener, boolean hideHeader) {
        this.favPointsWithPickDropList = favPointsWithPickDropList;
        this.context = context;
        this.getRideUpdateListener = getRideUpdateListener;
        this.hideHeader = hideHeader;
    }


    /**
     * getItemViewType only returns TYPE_HEADER or TYPE_ITEM, so the exception branch is reached
     * only if some other view type is passed in.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .header_get_ride, parent, false);
            vh = new VHHeaderGetRide(v);
        } else if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .fav_point_to_start_ride_item, parent, false);
            vh = new VHItem(v);
        } else {
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    /**
     * Header binding resets visibility and text from current state because holders are reused;
     * item binding reads the list entry for the row and wires its buttons.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        if (holder1 instanceof VHHeaderGetRide) {
            VHHeaderGetRide holder = (VHHeaderGetRide) holder1;

                final CityVehicleFareDTO cityVehicleFareDTO = UserCacheManager.getInstance().getCityVehicleFareDTO(context);
                final UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(context);
                StringBuilder headerBuilder = new StringBuilder();
                // Hidden first so it stays hidden when either cached object is missing or
                // hideHeader is set.
                holder.txtNotification.setVisibility(View.GONE);
                if (cityVehicleFareDTO != null && userInfoDTO != null) {

                    // The fare line follows the city's distance unit, using the per-km or per-mile
                    // rider fare; for any other unit the builder stays empty and the notification
                    // text is set to an empty string.
                    if (cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.KM) {
                        String fair = String.valueOf(cityVehicleFareDTO.getEffectiveTwoWheelerFarePerKMForRider());
                        headerBuilder.append(String.format("Take the cheapest and safest ride in town %s %s per %s only.",
                                fair, "Credits", "km"));
                    } else if (cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.MILE) {
                        String fair = String.valueOf(cityVehicleFareDTO.getEffectiveTwoWheelerFarePerMileForRider());
                        headerBuilder.append(String.format("Take the cheapest and safest ride in town %s %s per %s only.",
                                fair, "Credits", "Mile"));
                    }

                    if (!hideHeader) {
                        holder.txtNotification.setVisibility(View.VISIBLE);
                    }
                    holder.txtNotification.setText(headerBuilder);
                }
                // Defaults fit an empty list: show the add-favourite button with the no-selection
                // hint; a non-empty list hides the button and swaps in the select hint.
                holder.btnAddFav.setVisibility(View.VISIBLE);
                holder.txtSelectFavPointsToStartRideHint.setText(context.getResources().getString(R.string
                        .no_select_fav_point_to_start_ride));

                if (favPointsWithPickDropList.size() > 0) {
                    holder.btnAddFav.setVisibility(View.GONE);
                    holder.txtSelectFavPointsToStartRideHint.setText(context.getResources().getString(R.string
                            .select_fav_point_to_start_ride));
                }

                // Listeners are attached again on each bind, replacing any left on this reused
                // holder.
                clickEventHeader(holder);

        } else if (holder1 instanceof VHItem) {
            // position 0 is the header, so list items are shifted by one
            FavPointsWithPickDrop favPointsWithPickDrop = getItem(position - 1);
            final VHItem holder = (VHItem) holder1;
            holder.txtLocationName.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.txtLocationName.setText(favPointsWithPickDrop.getPathPointDTO().getName());
            holder.pickBtn.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            holder.dropBtn.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            // Both buttons are reset to the unselected colour before a selected colour is applied,
            // since a recycled holder may still show another row's selection.
            holder.pickBtn.setBackgroundColor(context.getResources().getColor(R.color.unselected_state));

            if (favPointsWithPickDrop.isPickSelected()) {
                YTTDebug.isDebugAble("--POS PICK-- SELECTED" + position);
                holder.pickBtn.setBackgroundColor(context.getResources().getColor(R.color.pick_selected_state));
            }
            holder.dropBtn.setBackgroundColor(context.getResources().getColor(R.color.unselected_state));

            if (favPointsWithPickDrop.isDropSelected()) {
                YTTDebug.isDebugAble("--POS DROP-- SELECTED" + position);
                holder.dropBtn.setBackgroundColor(context.getResources().getColor(R.color.drop_selected_state));
            }

            // Passes the list index, not the adapter position, so the click handlers index the
            // list directly.
            clickEventItem(holder, (position - 1));
        }

    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, which is present even when the list is empty.
        return favPointsWithPickDropList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }

    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Row holder for one favourite point; its three views are filled by ButterKnife.bind in the
     * constructor.
     */
    class VHItem extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtLocationName)
        public TextView txtLocationName;
        @Bind(R.id.pickBtn)
        Button pickBtn;
        @Bind(R.id.dropBtn)
        Button dropBtn;

        public VHItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static inner class so its constructor can use the adapter's context for typefaces and
     * the default notification text, which onBindViewHolder replaces when fare and user data are
     * cached.
     */
    class VHHeaderGetRide extends RecyclerView.ViewHolder {

        @Bind(R.id.txtNotification)
        public TextView txtNotification;

        @Bind(R.id.txtOr)
        public TextView txtOr;

        @Bind(R.id.txtSelectFavPointsToStartRideHint)
        public TextView txtSelectFavPointsToStartRideHint;

        @Bind(R.id.btnPickAndDropPoints)
        public Button btnPickAndDropPoints;


        @Bind(R.id.btnAddFav)
        public Button btnAddFav;

        public VHHeaderGetRide(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtNotification.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            txtNotification.setText(context.getResources().getString(R.string.header_get_ride));
            txtOr.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            txtSelectFavPointsToStartRideHint.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            btnAddFav.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
        }
    }

    /**
     * Pick-and-drop asks for a fresh selection and add-favourite asks to show favourites; both are
     * handed to the listener.
     */
    private void clickEventHeader(VHHeaderGetRide holder1) {

        holder1.btnPickAndDropPoints.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getRideUpdateListener.onSelectFreshPickAndDrop();
            }
        });

        holder1.btnAddFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getRideUpdateListener.onSelectedShowFavPoints();
            }
        });
    }

    /**
     * position is the list index captured at bind time; every click calls notifyDataSetChanged, so
     * each row is rebound with a fresh index.
     */
    private void clickEventItem(final VHItem holder1, final int position) {

        holder1.pickBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                YTTDebug.isDebugAble("--POS PICK--" + position);

                // Clearing every pick flag first keeps at most one entry marked as pick; the same
                // entry may still also be the drop.
                for (FavPointsWithPickDrop favPointsWithPickDrop : favPointsWithPickDropList) {
                    favPointsWithPickDrop.setIsPickSelected(false);
                }

                FavPointsWithPickDrop favPointsWithPickDrop = favPointsWithPickDropList.get(position);
                favPointsWithPickDrop.setIsPickSelected(true);
                favPointsWithPickDrop.setIsDropSelected(favPointsWithPickDrop.isDropSelected());
                // toShowNext reads getPathPointId, which the entry keeps apart from the wrapped
                // DTO, so the id is copied over on selection.
                favPointsWithPickDrop.setPathPointId(favPointsWithPickDrop.getPathPointDTO().getPathPointId());

                favPointsWithPickDropList.set(position, favPointsWithPickDrop);
                YTTDebug.isDebugAble("--POS PICK-- SELECTED B P" + String.valueOf(favPointsWithPickDropList));

                // Rebinds every row, header included, so the previously picked row loses its
                // colour.
                notifyDataSetChanged();
                getRideUpdateListener.showNext(toShowNext());
            }
        });


        holder1.dropBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                YTTDebug.isDebugAble("--POS DROP--" + position);

                // Same single-selection rule for drop: clear every drop flag, then mark only this
                // entry.
                for (FavPointsWithPickDrop favPointsWithPickDrop : favPointsWithPickDropList) {
                    favPointsWithPickDrop.setIsDropSelected(false);
                }

                FavPointsWithPickDrop favPointsWithPickDrop = favPointsWithPickDropList.get(position);
                favPointsWithPickDrop.setIsDropSelected(true);
                favPointsWithPickDrop.setIsPickSelected(favPointsWithPickDrop.isPickSelected());
                favPointsWithPickDrop.setPathPointId(favPointsWithPickDrop.getPathPointDTO().getPathPointId());


                favPointsWithPickDropList.set(position, favPointsWithPickDrop);
                YTTDebug.isDebugAble("--POS PICK-- SELECTED B D" + String.valueOf(favPointsWithPickDropList));
                notifyDataSetChanged();
                getRideUpdateListener.showNext(toShowNext());
            }
        });
    }

    private FavPointsWithPickDrop getItem(int position) {
        return favPointsWithPickDropList.get(position);
    }

    /**
     * Scans all entries, and if several were flagged the last one wins. Returns true only when
     * both a pick id and a drop id are non-null: pick on index 0 with id 12 and drop on index 2
     * with id 40 gives true, while a pick alone gives false.
     */
    private boolean toShowNext() {
        Long pickId = null;
        Long dropId = null;
        boolean isShow = false;
        for (FavPointsWithPickDrop favPointsWithPickDrop : favPointsWithPickDropList) {

            if (favPointsWithPickDrop.isPickSelected()) {
                pickId = favPointsWithPickDrop.getPathPointId();
            }

            if (favPointsWithPickDrop.isDropSelected()) {
                dropId = favPointsWithPickDrop.getPathPointId();
            }

        }
        YTTDebug.isDebugAble("---NEXT toShowNext >> " + pickId + "dropId" + dropId);
        if (pickId != null && dropId != null) {
            isShow = true;
        }
        return isShow;
    }
}

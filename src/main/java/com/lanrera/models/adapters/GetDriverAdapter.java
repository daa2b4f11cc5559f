/*
 * Shows a driver list in a RecyclerView, with one header row at position 0 followed by one row per
 * DriverDTO. getItemViewType marks position 0 as the header, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder fills the header from the cached pick-up and drop points, and
 * fills each driver row from its DTO, found through getItem with a one-row offset. Tapping a row's
 * ride button or profile image passes that driver's user id to the GetDriverTaskListener. The
 * driver list is kept by reference and must not be null, so the caller must notify the adapter
 * after changing it.
 */
package com.lanrera.models.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.dto.DriverDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.listener.GetDriverTaskListener;
import com.lanrera.models.task.RideMessageCreation;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.Utils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class GetDriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by both holders for typefaces and by binding for resources, image loading and messages;
     * VHItem, as an inner class, reads it in its constructor.
     */
    Context context;
    private List<DriverDTO> driverDTOs;
    /**
     * These values are what getItemViewType returns and what onCreateViewHolder branches on.
     */
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_HEADER = 0;
    /**
     * Receives the ride and profile taps from driver rows.
     */
    private GetDriverTaskListener getDriverTaskListener;


    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view hold
     */
    class VHItem extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.user_image)
        public CircleImageView userImage;

        @Nullable
        @Bind(R.id.txtHeader)
        public TextView txtHeader;

        @Nullable
        @Bind(R.id.txtPickupPoint)
        public TextView txtPickupPoint;

        @Nullable
        @Bind(R.id.txtDropPoint)
        public TextView txtDropPoint;

        @Nullable
        @Bind(R.id.txtTripTaken)
        public TextView txtTripTaken;


        @Nullable
        @Bind(R.id.txtTime)
        public TextView txtTime;


        @Nullable
        @Bind(R.id.txtMutualFriend)
        public TextView txtMutualFriend;

        @Nullable
        @Bind(R.id.imgVerifyPhone)
        public ImageView imgVerifyPhone;

        @Nullable
        @Bind(R.id.imgVerifyEmail)
        public ImageView imgVerifyEmail;

        @Nullable
        @Bind(R.id.imgLinkedIn)
        public ImageView imgLinkedIn;

        @Nullable
        @Bind(R.id.imgVerifyFacebook)
        public ImageView imgVerifyFacebook;

        @Nullable
        @Bind(R.id.imgVerifyUser)
        public ImageView imgVerifyUser;

        @Bind(R.id.imgVerifyDL)
        public ImageView imgVerifyDL;

        @Bind(R.id.txtApproxFair)
        public TextView txtApproxFair;

        @Nullable
        @Bind(R.id.getRideByPassenger)
        ImageView getRideByPassenger;

        /**
         * ButterKnife must bind the views before the typeface calls; those calls then require each
         * listed text view to exist in the inflated layout.
         */
        public VHItem(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtHeader.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            txtTripTaken.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtPickupPoint.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtDropPoint.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtTime.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            txtMutualFriend.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtApproxFair.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
        }
    }

    // Header row shown above the list of drivers
    class VHHeader extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtNotification)
        public TextView txtNotification;


        @Nullable
        @Bind(R.id.txtPotentialMatches)
        public TextView txtPotentialMatches;

        public VHHeader(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public GetDriverAdapter(Context context, List<DriverDTO> driverDTOs, GetDriverTaskListener getDriverTaskListener) {
        this.driverDTOs = driverDTOs;
        this.context = context;
        this.getDriverTaskListener = getDriverTaskListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder vh;
        // Only 0 and 1 come from getItemViewType, so any other type throws here.
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.get_driver_item, parent, false);
            vh = new VHItem(v);
        } else if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_driving_list, parent, false);
            vh = new VHHeader(v);

        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position
        // replace the contents of the view with that element
        if (holder instanceof VHHeader) {
            final VHHeader VHheader = (VHHeader) holder;
            // Hidden first so that the notice shows only when pick-up and drop points are cached.
            VHheader.txtNotification.setVisibility(View.GONE);
            VHheader.txtNotification.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            VHheader.txtNotification.setBackgroundColor(context.getResources().getColor(R.color.marquee_color));
            VHheader.txtNotification.setTextColor(context.getResources().getColor(R.color.white));


            final StringBuilder driverHeading = new StringBuilder();
            // The cache is read three times here, once for the check and once for each point.
            if (UserCacheManager.getInstance().getPickDropPointsDTO(context) != null) {
                // Gives, for example, "You requested a ride from A to B. We will notify you as
                // soon as we find a new match."
                driverHeading.append(String.format("You requested a ride from %s to %s.",
                        UserCacheManager.getInstance().getPickDropPointsDTO(context).getPickUpPoint(),
                        UserCacheManager.getInstance().getPickDropPointsDTO(context).getDropPoint()));
                driverHeading.append(" We will notify you as soon as we find a new match.");
                VHheader.txtNotification.setText(driverHeading);
                VHheader.txtNotification.setVisibility(View.VISIBLE);
            }

            VHheader.txtPotentialMatches.setText("Potential Matches for your ride");
            VHheader.txtPotentialMatches.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));

        } else if (holder instanceof VHItem) {
            // getItem subtracts one for the header; adapter position 3, for example, reads
            // driverDTOs index 2.
            final DriverDTO driverDTO = getItem(position);

            VHItem VHItem = (VHItem) holder;
            VHItem.txtHeader.setText(RideMessageCreation.getInstance().getRideMessage(context,
                    true, driverDTO.getUserVehicleLiteDTO().getVehicleType(), driverDTO.getUserInfoDTO().getName(),
                    driverDTO.getUserInfoDTO().getUserCategoryMessage(), driverDTO.getPickUpPoint(), driverDTO.getDropPoint()));

            // A non-blank picture URL is loaded with a placeholder and error image. Otherwise a
            // letter tile built from the driver's name is shown.
            if (StringUtils.isNotBlank(driverDTO.getUserInfoDTO().getProfilePic())) {
                Picasso.with(context).load(driverDTO.getUserInfoDTO().getProfilePic())
                        .placeholder(R.drawable.user_default).error(R.drawable.user_default)
                        .resizeDimen(R.dimen.dim_75, R.dimen.dim_75).centerCrop().into(VHItem.userImage);

            } else {
                // Cancelling any pending load for this recycled image view stops an earlier
                // driver's picture from replacing the letter tile when it arrives.
                Picasso.with(context).cancelRequest(VHItem.userImage);
                final Bitmap tileBitmap = Utils.getLetterTileBitmap(context, driverDTO.getUserInfoDTO().getName());
                VHItem.userImage.setImageBitmap(tileBitmap);
            }

            setUserVerifiedBadges(VHItem, driverDTO);

            // The time line is always hidden in this list.
            VHItem.txtTime.setVisibility(View.GONE);

            final StringBuilder tripTakenBuilder = new StringBuilder();
            // For example, a count of 5 becomes "5 " followed by the trip_taken string.
            tripTakenBuilder.append(driverDTO.getUserInfoDTO().getRideTakenCount());
            tripTakenBuilder.append(" " + context.getResources().getString(R.string.trip_taken));
            VHItem.txtTripTaken.setText(tripTakenBuilder);
            Utils.setText(VHItem.txtPickupPoint, driverDTO.getPickupPointDistanceDisplayString());
            Utils.setText(VHItem.txtDropPoint, driverDTO.getDropPointDistanceDisplayString());

            // Reset to hidden on each bind so that a recycled row whose driver has no mutual
            // friends does not keep an earlier count; the count must be non-null for intValue.
            VHItem.txtMutualFriend.setVisibility(View.GONE);
            if (driverDTO.getMutualFriendsCount().intValue() > 0) {
                VHItem.txtMutualFriend.setVisibility(View.VISIBLE);

                final StringBuilder mutualFriendBuilder = new StringBuilder();
                mutualFriendBuilder.append(driverDTO.getMutualFriendsCount());
                mutualFriendBuilder.append(" " + context.getResources().getString(R.string.mutual_friend));
                VHItem.txtMutualFriend.setText(mutualFriendBuilder);
            }
            // Both fares are cut to integers with intValue; for example, 40 and 60 give "Approx.
            // Fare : 40 - 60 Credits."
            VHItem.txtApproxFair.setText(String.format("Approx. Fare : %s - %s Credits.", driverDTO.getApproxRideMinFare().intValue(), driverDTO.getApproxRideMaxFare().intValue()));

            // Listeners are set again on every bind so they capture the driver currently bound to
            // this recycled row.
            VHItem.getRideByPassenger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDriverTaskListener.getRide(driverDTO.getUserInfoDTO().getUserId());
                }
            });

            VHItem.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDriverTaskListener.openProfile(driverDTO.getUserInfoDTO().getUserId());
                }
            });
        }
    }

    /**
     * Every badge is first reset to off, then badges whose key is in the verification map are
     * set from their status. Badges for absent keys show as off. Keys with no case here are ignored.
     */
    private void setUserVerifiedBadges(VHItem VHItem, DriverDTO driverDTO) {
        VHItem.imgVerifyPhone.setImageResource(R.drawable.verify_profile_off);
        VHItem.imgVerifyFacebook.setImageResource(R.drawable.verify_facebook_off);
        VHItem.imgLinkedIn.setImageResource(R.drawable.verify_linkdin_off);
        VHItem.imgVerifyEmail.setImageResource(R.drawable.verify_email_off);
        VHItem.imgVerifyUser.setImageResource(R.drawable.verify_user_off);
        VHItem.imgVerifyDL.setImageResource(R.drawable.verify_dl_off);

        // The verification map must not be null. Because it is a map, each key sets at most one
        // badge.
        for (Map.Entry<UserVerificationEnum, UserVerificationEnumStatus> objMap : driverDTO.getUserInfoDTO().getUserVerificationMap().entrySet()) {
            UserVerificationEnumStatus objUserVerificationEnumStatus = objMap.getValue();

            switch (objMap.getKey()) {
                case PHONE:
                    // Any status other than VERIFIED, including null, keeps the badge off.
                    VHItem.imgVerifyPhone.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_profile_on : R.drawable.verify_profile_off);
                    break;
                case FACEBOOK:
                    VHItem.imgVerifyFacebook.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_facebook_on : R.drawable.verify_facebook_off);
                    break;
                case LINKEDIN:
                    VHItem.imgLinkedIn.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_linkdin_on : R.drawable.verify_linkdin_off);
                    break;
                case CORPORATE_EMAIL:
                    VHItem.imgVerifyEmail.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_email_on : R.drawable.verify_email_off);
                    break;
                case PHOTOID:
                    VHItem.imgVerifyUser.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_user_on : R.drawable.verify_user_off);
                    break;
                case DL:
                    VHItem.imgVerifyDL.setImageResource(objUserVerificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_dl_on : R.drawable.verify_dl_off);
                    break;
            }
        }
    }

    // Size of the dataset plus one for the header row
    @Override
    public int getItemCount() {
        // An empty driver list still gives 1, so the header shows on its own.
        return driverDTOs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is a driver row.
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private DriverDTO getItem(int position) {
        // Called only for positions from 1 upward, which map to driverDTOs indexes from 0 upward.
        return driverDTOs.get(position - 1);
    }

}

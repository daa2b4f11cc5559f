/*
 * RecyclerView adapter that lists riders a driver can offer a ride to, with two fixed rows in
 * front of them. Position 0 is a header whose notice text is built from the cached fare table and
 * the cached user. Position 1 is a placeholder that expands and shows a message only when the
 * rider list is empty. Every later position shows riderDTOs.get(position - 2): a ride message, a
 * photo or letter tile, verification badges, trip and mutual-friend counts, distances and a fare
 * range. Taps on the offer button or the photo pass that rider's user id to the GiveRideListener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.DistanceUnit;
import com.velvovex.ytt.common.dto.RiderDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.listener.GiveRideListener;
import com.lanrera.models.task.RideMessageCreation;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.Utils;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class GiveRideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, Picasso, letter tiles and typefaces. The inner view holder classes also
     * read it, so it must be set before any holder is created.
     */
    Context context;
    /**
     * Rider rows are read from this list by index, and the list is kept by reference. getItemCount
     * and the placeholder row read its size on every call.
     */
    List<RiderDTO> riderDTOs ;
    private GiveRideListener giveRideListener;
    /**
     * getItemViewType returns these view types: 0 only for position 0, 1 only for position 1, and
     * 2 for every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NO_RIDER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * The listener is called directly from the click handlers with no null check, so a null
     * listener throws NullPointerException on the first offer or photo tap.
     */
    public GiveRideAdapter(Context context, List<RiderDTO> riderDTOs, GiveRideListener giveRideListener) {
        this.riderDTOs = riderDTOs;
        this.context=context;
        this.giveRideListener = giveRideListener;
    }

    /**
     * Each of the three types inflates its own layout into a matching holder. Any other type
     * throws a RuntimeException, but getItemViewType only produces these three.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v = null;
        if(viewType == TYPE_ITEM) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.give_ride_item_row, viewGroup, false);
            vh =  new VHItem(v);
        } else if(viewType == TYPE_HEADER) {
            v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.ride_header, viewGroup, false);
            vh =  new VHHeader(v);
        } else if(viewType == TYPE_NO_RIDER) {
        v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.no_data_msg, viewGroup, false);
        vh =  new VHNoRider(v);
    }else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VHItem) {
            final VHItem vhItem = (VHItem)holder;

            // Skips the two fixed rows. Position 2 reads index 0, and position 5 reads index 3.
            final RiderDTO riderDTO = riderDTOs.get(position - 2);
            // RideMessageCreation builds the row title from the rider's name, category message,
            // pickup and drop points, and pickup time type and time. The false and null arguments
            // are passed as fixed values.
            vhItem.txtHeader.setText(RideMessageCreation.getInstance().getRideMessageForDrivers(context, false, null,riderDTO.getUserInfoDTO().getName(), riderDTO.getUserInfoDTO().getUserCategoryMessage(), riderDTO.getPickUpPoint(), riderDTO.getDropPoint(), riderDTO.getPickupTimeType(), riderDTO.getPickupTime()));
            // With a non-blank URL, Picasso loads the photo and shows user_default both while
            // loading and if the load fails.
            if (StringUtils.isNotBlank(riderDTO.getUserInfoDTO().getProfilePic())) {

                Picasso.with(context).load(riderDTO.getUserInfoDTO().getProfilePic())

                        .placeholder(R.drawable.user_default)

                        .error(R.drawable.user_default)

                        .into(vhItem.userImage);

            } else {

                // Holders are recycled, so a load started for an earlier rider could still finish
                // and overwrite the letter tile. Cancelling it first keeps the tile drawn for the
                // current rider.
                Picasso.with(context).cancelRequest(vhItem.userImage);
                Bitmap bm = Utils.getLetterTileBitmap(context, riderDTO.getUserInfoDTO().getName());
                vhItem.userImage.setImageBitmap(bm);

            }
            // All badges are first reset to their off icons, then set for keys present in the
            // rider's verification map.
            setUserVerifiedBadges(vhItem, riderDTO);

            vhItem.txtTime.setText(riderDTO.getTimeAgo());
            // Builds text such as "7 " followed by the trip_taken string for a count of 7.
            StringBuilder tripTakenBuilder = new StringBuilder();
            tripTakenBuilder.append(riderDTO.getUserInfoDTO().getRideTakenCount());
            tripTakenBuilder.append(" "+context.getResources().getString(R.string.trip_taken));
            vhItem.txtTripTaken.setText(tripTakenBuilder);

            Utils.setText(vhItem.txtPickupPoint, riderDTO.getPickupPointDistanceDisplayString());
            Utils.setText(vhItem.txtDropPoint, riderDTO.getDropPointDistanceDisplayString());
            // Hidden on every bind because a recycled row may still be visible from a rider who
            // had mutual friends. It is shown again only when the count is above zero.
            vhItem.txtMutualFriend.setVisibility(View.GONE);

            if (riderDTO.getMutualFriendsCount() > 0) {
                vhItem.txtMutualFriend.setVisibility(View.VISIBLE);
                StringBuilder mutualBuilder = new StringBuilder();
                mutualBuilder.append(riderDTO.getMutualFriendsCount());
                mutualBuilder.append(" "+context.getResources().getString(R.string.mutual_friend));
                vhItem.txtMutualFriend.setText(mutualBuilder);
            }
            // intValue() drops any fractional part of each fare. Fares of 45.8 and 60.2 show as
            // "Approx. Earning : 45 - 60 Credits."
            vhItem.txtApproxFair.setText(String.format("Approx. Earning : %s - %s Credits.", riderDTO.getApproxRideMinFare().intValue(), riderDTO.getApproxRideMaxFare().intValue()));
            // New listeners are attached on each bind so that each one captures the riderDTO now
            // in the row. A recycled row therefore never reports the previous rider's id.
            vhItem.offeredRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveRideListener.offerRide(riderDTO.getUserInfoDTO().getUserId());
                }
            });
            vhItem.userImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveRideListener.openProfile(riderDTO.getUserInfoDTO().getUserId());
                }
            });
        } else if(holder instanceof VHHeader) {
            VHHeader vhHeader = (VHHeader)holder;
            // The header comes from cached data, not from riderDTOs, so it does not change when
            // the rider list changes.
            CityVehicleFareDTO cityVehicleFareDTO = UserCacheManager.getInstance().getCityVehicleFareDTO(context);
            UserInfoDTO userInfoDTO = UserCacheManager.getInstance().getCachedUserInfoDTO(context);
            vhHeader.txtNotification.setVisibility(View.VISIBLE);
            StringBuilder headerBuilder = new StringBuilder();
            // When no user is cached, nothing below runs. The notice keeps whatever text and
            // height it had from its last bind or from inflation.
            if(userInfoDTO!=null) {
                if (cityVehicleFareDTO != null) {
                    String fair = "";
                    // A user with a default vehicle gets the per-km or per-mile driver fare for a
                    // four- or two-wheeler. Any other vehicle type or distance unit adds no fare
                    // sentence.
                    if(userInfoDTO.getDefaultUserVehicleDTO()!=null){
                        if (cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.KM) {
                            if (userInfoDTO.getDefaultUserVehicleDTO().getVehicleType() == VehicleType.FOUR_WHEELER) {
                                fair = String.valueOf(cityVehicleFareDTO.getEffectiveFourWheelerFarePerKMForDriver());
                                headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair , "Credits", "km"));
                            }  else if (userInfoDTO.getDefaultUserVehicleDTO().getVehicleType() == VehicleType.TWO_WHEELER) {
                                fair = String.valueOf(cityVehicleFareDTO.getEffectiveTwoWheelerFarePerKMForDriver());
                                headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair , "Credits", "km"));

                            }
                        }
                        else if(cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.MILE){
                            if (userInfoDTO.getDefaultUserVehicleDTO().getVehicleType() == VehicleType.FOUR_WHEELER) {
                                fair = String.valueOf(cityVehicleFareDTO.getEffectiveFourWheelerFarePerMileForDriver());
                                headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair , "Credits", "Mile"));
                            } else if (userInfoDTO.getDefaultUserVehicleDTO().getVehicleType() == VehicleType.TWO_WHEELER) {
                                fair = String.valueOf(cityVehicleFareDTO.getEffectiveTwoWheelerFarePerMileForDriver());
                                headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair , "Credits", "Mile"));
                            }
                        }

                    }else {
                        // Without a default vehicle, the four-wheeler fare for the city's unit is
                        // used.
                        if (cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.KM) {
                            fair = String.valueOf(cityVehicleFareDTO.getEffectiveFourWheelerFarePerKMForDriver());
                            headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair , "Credits", "km"));

                        }
                        else if(cityVehicleFareDTO.getDistanceUnit() == DistanceUnit.MILE){
                            fair = String.valueOf(cityVehicleFareDTO.getEffectiveFourWheelerFarePerMileForDriver());
                            headerBuilder.append(String.format("Save your fuel costs @ %s %s per %s.", fair, "Credits", "Mile"));

                        }
                    }

                }
                // This is appended straight after any fare sentence. With 3 favorite points the
                // text includes "You have selected 3 favorite travel points."
                if(userInfoDTO.getFavoritePathPoints()!=null && userInfoDTO.getFavoritePathPoints().size()>0){
                    headerBuilder.append(String.format("You have selected %s favorite travel points. Add more anytime to get more ride options.", userInfoDTO.getFavoritePathPoints().size()));
                }

                // An empty header is shrunk to a 1px height instead of being hidden. A non-empty
                // header gets its inflated height back.
                if(StringUtils.isBlank(headerBuilder)){
                    vhHeader.txtNotification.getLayoutParams().height = 1;
                } else {
                    vhHeader.txtNotification.getLayoutParams().height = vhHeader.notificationHeight;
                }

                vhHeader.txtNotification.setText(headerBuilder);
            }

        }
        // This is a separate if rather than an else-if. Holder types are distinct classes, so at
        // most one branch matches.
        if(holder instanceof VHNoRider){
            VHNoRider vhNoRider = (VHNoRider) holder;
            // The height is collapsed to 1px on every bind. A placeholder that was expanded
            // earlier therefore shrinks again once riders exist.
            vhNoRider.noDataMessage.getLayoutParams().height = 1;
            if (riderDTOs.size() == 0) {
                // For an empty list, the placeholder gets new params that fill its parent,
                // replacing the 1px height set just above.
                vhNoRider.noDataMessage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                vhNoRider.noDataMessage.setVisibility(View.VISIBLE);

                // The message is set only in the empty case. Otherwise the text stays as inflated
                // or as previously set.
                vhNoRider.txt_error_info1.setText(R.string.no_active_ride_found_message);
            }
        }
    }

    /**
     * Maps each of six verification keys to its badge view. Only a VERIFIED status turns a badge
     * on, and keys with no case in the switch change nothing. The map is iterated directly, so a
     * null map throws.
     */
    private void setUserVerifiedBadges(VHItem vhItem, RiderDTO riderDTO) {
        Map<UserVerificationEnum,UserVerificationEnumStatus> userVerificationEnumStatusMap = riderDTO.getUserInfoDTO().getUserVerificationMap();
        vhItem.imgVerifyPhone.setImageResource(R.drawable.verify_profile_off);
        vhItem.imgVerifyEmail.setImageResource(R.drawable.verify_email_off);
        vhItem.imgLinkedIn.setImageResource(R.drawable.verify_linkdin_off);
        vhItem.imgVerifyFacebook.setImageResource(R.drawable.verify_facebook_off);
        vhItem.imgVerifyUser.setImageResource(R.drawable.verify_user_off);
        vhItem.imgVerifyDL.setImageResource(R.drawable.verify_dl_off);
        // Because every badge was reset above, any key missing from the map leaves its badge off.
        for(Map.Entry<UserVerificationEnum,UserVerificationEnumStatus> entry : userVerificationEnumStatusMap.entrySet()) {
            UserVerificationEnumStatus verificationEnumStatus= entry.getValue();
            switch (entry.getKey()){
                case PHONE:
                    vhItem.imgVerifyPhone.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_profile_on: R.drawable.verify_profile_off);
                    break;
                case CORPORATE_EMAIL:
                    vhItem.imgVerifyEmail.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_email_on: R.drawable.verify_email_off);
                    break;
                case LINKEDIN:
                    vhItem.imgLinkedIn.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_linkdin_on: R.drawable.verify_linkdin_off);
                    break;
                case FACEBOOK:
                    vhItem.imgVerifyFacebook.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_facebook_on: R.drawable.verify_facebook_off);
                    break;
                case PHOTOID:
                    vhItem.imgVerifyUser.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_user_on: R.drawable.verify_user_off);
                    break;
                case DL:
                    vhItem.imgVerifyDL.setImageResource(verificationEnumStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.verify_dl_on: R.drawable.verify_dl_off);
                    break;
            }

        }

    }

    /**
     * Two fixed rows plus one per rider. An empty list gives 2 rows (header and placeholder), and
     * 3 riders give 5.
     */
    @Override
    public int getItemCount() {
        return riderDTOs.size() +2;
    }
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (isPositionNoRider(position))
            return TYPE_NO_RIDER;
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
    private boolean isPositionNoRider(int position) {
        return position == 1;
    }
    /**
     * Fonts are applied once when the holder is created rather than on every bind. This holder is
     * an inner class and takes its Context from the adapter.
     */
    class VHItem extends RecyclerView.ViewHolder {
        @Bind(R.id.imgLinkedIn)
        public ImageView imgLinkedIn;
        @Bind(R.id.imgVerifyDL)
        public ImageView imgVerifyDL;
        @Bind(R.id.imgVerifyEmail)
        public ImageView imgVerifyEmail;
        @Bind(R.id.imgVerifyFacebook)
        public ImageView imgVerifyFacebook;
        @Bind(R.id.imgVerifyPhone)
        public ImageView imgVerifyPhone;
        @Bind(R.id.imgVerifyUser)
        public ImageView imgVerifyUser;
        @Nullable
        @Bind(R.id.txtPickupPoint)
        public TextView txtPickupPoint;
        @Nullable
        @Bind(R.id.txtDropPoint)
        public TextView txtDropPoint;
        @Nullable
        @Bind(R.id.txtHeader)
        public TextView txtHeader;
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
        @Bind(R.id.txtApproxFair)
        public TextView txtApproxFair;
        /**
         * Bound directly in onBindViewHolder (Picasso, bitmap, click listener), so this view must
         * also be present in the layout.
         */
        @Nullable
        @Bind(R.id.user_image)
        public CircleImageView userImage;
        @Nullable
        @Bind(R.id.offeredRide)
        public ImageView offeredRide;
        public VHItem(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtHeader.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            txtTripTaken.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtDropPoint.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtPickupPoint.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtTime.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));
            txtMutualFriend.setTypeface(AppTypeFaceUtils.getRobotoMediumItalic(context));
            txtApproxFair.setTypeface(AppTypeFaceUtils.getRobotoRegular(context));

        }
    }

    /**
     * Holds the header notice and the height it had when inflated, so that onBindViewHolder can
     * restore that height after collapsing it to 1px.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        @Nullable
        @Bind(R.id.txtNotification) public
        TextView txtNotification;
        /**
         * Whatever height the inflated layout params held, which may be a pixel size or a
         * WRAP_CONTENT or MATCH_PARENT constant. It is read once, before any bind changes it.
         */
        private int notificationHeight;
        public VHHeader(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtNotification.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            notificationHeight = txtNotification.getLayoutParams().height;

        }
    }

    /**
     * Placeholder row shown only for an empty rider list. Both message views are dereferenced in
     * the constructor, so no_data_msg must contain them.
     */
    class VHNoRider extends RecyclerView.ViewHolder {
        @Bind(R.id.rl_no_data)
        RelativeLayout noDataMessage;

        @Nullable
        @Bind(R.id.txt_error_info1)
        public TextView txt_error_info1;
        @Nullable
        @Bind(R.id.txt_error_info2)
        public TextView txt_error_info2;


        public VHNoRider(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Starts hidden. onBindViewHolder makes it visible only when riderDTOs is empty.
            noDataMessage.setVisibility(View.GONE);
            txt_error_info1.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));
            txt_error_info2.setTypeface(AppTypeFaceUtils.getRobotoMedium(context));

        }
    }
}

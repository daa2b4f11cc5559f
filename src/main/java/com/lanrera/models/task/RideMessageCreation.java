package com.lanrera.models.task;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;

import com.velvovex.ytt.common.constants.PickupTimeType;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.customviews.CustomTypefaceSpan;
import com.lanrera.utils.AppTypeFaceUtils;
import com.lanrera.utils.StringUtils;
import com.cyrivex.R;

/**
 * Builds the styled ride texts shown in the app. Each builder styles a segment, then appends it in
 * reading order. Typeface spans use SPAN_EXCLUSIVE_INCLUSIVE, so each one keeps growing over text
 * appended after it. Colour and size spans use SPAN_EXCLUSIVE_EXCLUSIVE and stay on their own
 * segment.
 */
public class RideMessageCreation {
    public static RideMessageCreation rideMessageCreation;

    /**
     * Lazily creates the one shared instance. It is synchronized so two first callers on different
     * threads cannot each create their own. The instance holds no fields, so every caller gets the
     * same output for the same arguments.
     */
    public static synchronized RideMessageCreation getInstance() {
        if (rideMessageCreation == null)
            rideMessageCreation = new RideMessageCreation();
        return rideMessageCreation;
    }

    /**
     * Shorthand for a driver on a two-wheeler with every text empty. The result is " is offering
     * bike ride from  to " followed by two spaces, and the last space is drawn as the helmet icon.
     */
    public SpannableStringBuilder getRideMessage(Context context) {
        return getRideMessage(context, true, VehicleType.TWO_WHEELER, "", "", "", "");
    }

    /**
     * The result always starts with ", " so it can follow a name directly. A non-blank designation
     * wins; otherwise the user category name is used, so getUserCategoryDTO() must be non-null in
     * that case. The company is added only when it is not blank. For example, designation
     * "Manager" and company "X" give ", Manager, working in X".
     */
    public String getProfession(UserInfoDTO userInfoDTO) {
        StringBuilder message = new StringBuilder();
        if (StringUtils.isNotBlank(userInfoDTO.getDesignation()))
            message.append(", ").append(userInfoDTO.getDesignation());
        else
            message.append(", ").append(userInfoDTO.getUserCategoryDTO().getName());
        if (StringUtils.isNotBlank(userInfoDTO.getCompanyName()))
            message.append(", working in ").append(userInfoDTO.getCompanyName());
        return message.toString();
    }

    /**
     * Builds "<name><verb phrase><pickup> to <drop>", plus a vehicle icon for drivers. The name
     * keeps full size. Every later segment is drawn at 90% size through RelativeSizeSpan(0.9f).
     */
    public SpannableStringBuilder getRideMessage(Context context, boolean isDriver, VehicleType vehicleType, String providerNameBuilder, String providerType, String pickUpPlace, String dropPlace) {
        SpannableString additionalToSpannable;
        SpannableString providerTypeSpannable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(providerNameBuilder);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.picker_color)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The verb phrase replaces providerType. A non-blank type is wrapped in commas, so
        // "Engineer" becomes ", Engineer, is offering car ride from ". A blank type gives just "
        // is offering car ride from ". For a driver whose vehicle type is neither FOUR_WHEELER nor
        // TWO_WHEELER, providerType is shown as passed, with no verb phrase.
        if (isDriver) {
            if (vehicleType == VehicleType.FOUR_WHEELER) {
                if (StringUtils.isNotBlank(providerType))
                    providerType = ", " + providerType + ", is offering car ride from ";
                else
                    providerType = " is offering car ride from ";
            } else if (vehicleType == VehicleType.TWO_WHEELER) {
                if (StringUtils.isNotBlank(providerType))
                    providerType = ", " + providerType + ", is offering bike ride from ";
                else
                    providerType = " is offering bike ride from ";
            }
        } else {
            // Riders get the same comma wrapping with one phrase, whatever the vehicle type.
            if (StringUtils.isNotBlank(providerType))
                providerType = ", " + providerType + ", wants pickup from ";
            else
                providerType = " wants pickup from ";
        }

        providerTypeSpannable = new SpannableString(providerType);
        providerTypeSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, providerTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        providerTypeSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        providerTypeSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(providerTypeSpannable);

        SpannableString pickUpPlaceSpannable = new SpannableString(pickUpPlace);
        pickUpPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickUpPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pick_selected_state)),
                0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickUpPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(pickUpPlaceSpannable);

        String additionalTo = " to ";
        additionalToSpannable = new SpannableString(additionalTo);
        additionalToSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, additionalToSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        additionalToSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        additionalToSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(additionalToSpannable);

        SpannableString dropPlaceSpannable = new SpannableString(dropPlace);
        dropPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, dropPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dropPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.drop_selected_state)),
                0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dropPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dropPlaceSpannable);

        // Two spaces are appended and the icon covers only the last one, so one plain space
        // separates the drop place from the icon. Other vehicle types still get the two spaces but
        // no icon. Riders get neither.
        if (isDriver) {
            SpannableString blankSpannable = new SpannableString("  ");
            spannableStringBuilder.append(blankSpannable);
            if (vehicleType == VehicleType.FOUR_WHEELER) {
                spannableStringBuilder.setSpan(new ImageSpan(context, R.drawable.car), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
            } else if (vehicleType == VehicleType.TWO_WHEELER) {
                spannableStringBuilder.setSpan(new ImageSpan(context, R.drawable.helmet), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Produces the same text and icon as getRideMessage, then appends a pickup time phrase.
     */
    public SpannableStringBuilder getRideMessageForDrivers(Context context, boolean isDriver, VehicleType vehicleType, String providerNameBuilder, String providerType, String pickUpPlace, String dropPlace, PickupTimeType pickupTimeType, Long pickupTime) {
        SpannableString additionalToSpannable;
        SpannableString providerTypeSpannable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(providerNameBuilder);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.picker_color)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isDriver) {
            if (vehicleType == VehicleType.FOUR_WHEELER) {
                if (StringUtils.isNotBlank(providerType))
                    providerType = ", " + providerType + ", is offering car ride from ";
                else
                    providerType = " is offering car ride from ";
            } else if (vehicleType == VehicleType.TWO_WHEELER) {
                if (StringUtils.isNotBlank(providerType))
                    providerType = ", " + providerType + ", is offering bike ride from ";
                else
                    providerType = " is offering bike ride from ";
            }
        } else {
            if (StringUtils.isNotBlank(providerType))
                providerType = ", " + providerType + ", wants pickup from ";
            else
                providerType = " wants pickup from ";
        }
        providerTypeSpannable = new SpannableString(providerType);
        providerTypeSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, providerTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        providerTypeSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        providerTypeSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(providerTypeSpannable);

        SpannableString pickUpPlaceSpannable = new SpannableString(pickUpPlace);
        pickUpPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickUpPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pick_selected_state)),
                0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickUpPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(pickUpPlaceSpannable);

        String additionalTo = " to ";
        additionalToSpannable = new SpannableString(additionalTo);
        additionalToSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, additionalToSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        additionalToSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        additionalToSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(additionalToSpannable);

        SpannableString dropPlaceSpannable = new SpannableString(dropPlace);
        dropPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, dropPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dropPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.drop_selected_state)),
                0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dropPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dropPlaceSpannable);

        if (isDriver) {
            SpannableString blankSpannable = new SpannableString("  ");
            spannableStringBuilder.append(blankSpannable);
            if (vehicleType == VehicleType.FOUR_WHEELER) {
                spannableStringBuilder.setSpan(new ImageSpan(context, R.drawable.car), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
            } else if (vehicleType == VehicleType.TWO_WHEELER) {
                spannableStringBuilder.setSpan(new ImageSpan(context, R.drawable.helmet), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
            }
        }

        // Any type other than NOW, including null, formats pickupTime, so pickupTime must then be
        // non-null or unboxing throws. FORMAT_SHOW_TIME gives only the time of day, following the
        // device locale and its 12/24-hour setting, for example " at 5:30 PM.".
        String pickupTimeString;
        if (pickupTimeType == PickupTimeType.NOW) {
            pickupTimeString = " now.";
        } else {
            pickupTimeString = " at " + DateUtils.formatDateTime(context, pickupTime,
                    DateUtils.FORMAT_SHOW_TIME) + ".";
        }
        SpannableString pickTimeSpannable = new SpannableString(pickupTimeString);
        pickTimeSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickTimeSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickTimeSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.header)),
                0, pickTimeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickTimeSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, pickTimeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // For drivers the time lands after the icon. For riders it follows the drop place
        // directly.
        spannableStringBuilder.append(pickTimeSpannable);

        return spannableStringBuilder;
    }

    /**
     * Builds "<providerName><additional><selfName>". additional is used verbatim, so the caller
     * supplies its spacing and wording. Unlike the ride messages, no segment is scaled, and both
     * names share the appActionBar colour.
     */
    public SpannableStringBuilder getOfferRideMessage(Context context, String providerName, String additional, String selfName) {
        SpannableString providerTypeSpannable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(providerName);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appActionBar)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String providerType;
        providerType = additional;
        providerTypeSpannable = new SpannableString(providerType);
        providerTypeSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, providerTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        providerTypeSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(providerTypeSpannable);


        // Holds selfName, not a place.
        SpannableString pickUpPlaceSpannable = new SpannableString(selfName);
        pickUpPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickUpPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appActionBar)),
                0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(pickUpPlaceSpannable);

        return spannableStringBuilder;
    }

    /**
     * Opens like getOfferRideMessage, then adds "<pickup> to <drop>" at 90% size in the pickup and
     * drop colours. The name and additional stay full size, and no icon is added.
     */
    public SpannableStringBuilder getOfferRideDriverMessage(Context context, String providerName, String additional, String pickUpPlace, String dropPlace) {
        SpannableString additionalToSpannable;
        SpannableString providerTypeSpannable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(providerName);
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.appActionBar)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String providerType;
        providerType = additional;
        providerTypeSpannable = new SpannableString(providerType);
        providerTypeSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, providerTypeSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        providerTypeSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, providerTypeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(providerTypeSpannable);

        SpannableString pickUpPlaceSpannable = new SpannableString(pickUpPlace);
        pickUpPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickUpPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pick_selected_state)),
                0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickUpPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(pickUpPlaceSpannable);

        String additionalTo = " to ";
        additionalToSpannable = new SpannableString(additionalTo);
        additionalToSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, additionalToSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        additionalToSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        additionalToSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(additionalToSpannable);

        SpannableString dropPlaceSpannable = new SpannableString(dropPlace);
        dropPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, dropPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dropPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.drop_selected_state)),
                0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dropPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dropPlaceSpannable);

        return spannableStringBuilder;
    }

    /**
     * Builds "Driving <vehicleName> (<dlRcName>)" and adds a ride count when there is one. The
     * space after vehicleName belongs to its segment, so it takes the vehicle name's typeface and
     * colour.
     */
    public SpannableStringBuilder driverMessage(Context context, String vehicleName, String dlRcName, int totalRideGiven) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("Driving ");
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_degination)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString vehicleNameSpannable = new SpannableString(vehicleName + " ");
        vehicleNameSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, vehicleNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        vehicleNameSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_name)),
                0, vehicleNameSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(vehicleNameSpannable);

        SpannableString dlRcNameSpannable = new SpannableString("(" + dlRcName + ")");
        dlRcNameSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, dlRcNameSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dlRcNameSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_degination)),
                0, dlRcNameSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dlRcNameSpannable);



        // The count appears only when totalRideGiven is above zero; zero or a negative value ends
        // the text at the closing parenthesis. For example, 3 gives " with 3 successful Ride
        // records !". "Ride" stays singular for any count.
        if (totalRideGiven > 0) {
            SpannableString withSpannable = new SpannableString(" with ");
            withSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                    0, withSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            withSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_degination)),
                    0, withSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(withSpannable);

            // "%s" prints the int through its toString, so the digits do not change with locale.
            SpannableString totalRideTakenSpannable = new SpannableString(String.format("%s successful Ride",totalRideGiven));
            totalRideTakenSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                    0, totalRideTakenSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            totalRideTakenSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_name)),
                    0, totalRideTakenSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(totalRideTakenSpannable);

            SpannableString recordsSpannable = new SpannableString(" records !");
            recordsSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                    0, recordsSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            recordsSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.offer_ride_degination)),
                    0, recordsSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(recordsSpannable);
        }

        return spannableStringBuilder;
    }

    /**
     * Builds "You are riding from ", a line break, then "<pickup> to <drop>". Because the header
     * ends in "\n", the places always start on a new line, drawn at 90% size.
     */
    public SpannableStringBuilder getMyMilesMessage(Context context, String pickUpPlace, String dropPlace) {
        SpannableString additionalToSpannable;
        SpannableString dropPlaceSpannable;
        SpannableString pickUpPlaceSpannable;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("You are riding from \n");
        spannableStringBuilder.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.picker_color)),
                0, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pickUpPlaceSpannable = new SpannableString(pickUpPlace);
        pickUpPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, pickUpPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        pickUpPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pick_selected_state)),
                0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pickUpPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, pickUpPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(pickUpPlaceSpannable);

        String additionalTo = " to ";
        additionalToSpannable = new SpannableString(additionalTo);
        additionalToSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoRegular(context)),
                0, additionalToSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        additionalToSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.wants_color)),
                0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        additionalToSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, additionalToSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(additionalToSpannable);

        dropPlaceSpannable = new SpannableString(dropPlace);
        dropPlaceSpannable.setSpan(new CustomTypefaceSpan("", AppTypeFaceUtils.getRobotoMedium(context)),
                0, dropPlaceSpannable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        dropPlaceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.drop_selected_state)),
                0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        dropPlaceSpannable.setSpan(new RelativeSizeSpan(0.9f), 0, dropPlaceSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(dropPlaceSpannable);

        return spannableStringBuilder;
    }
}

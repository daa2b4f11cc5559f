/*
 * Drives a RecyclerView that shows one user's profile as a stack of rows. The rows are a header
 * with photo, name, verification badges and vehicle icons, and on an editable profile also a
 * wallet row, a social-verification row and a favourites header, followed by favourite path point
 * rows. getItemCount and getItemViewType decide how many rows exist and which type each position
 * gets, onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills it from
 * the current UserInfoDTO. Clicks go to the ProfileAction callback, except the header toggle,
 * which registers or unregisters the user as a driver through TurnMeterTask. The hosting activity
 * must forward its results to onActivityResult, which crops a picked or captured image square and
 * then uploads the crop.
 */
package com.lanrera.models.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.lanrera.customviews.CustomDialog;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.adapters.profile.view.holder.ProfileAction;
import com.lanrera.models.adapters.profile.view.holder.VHFavouriteHeader;
import com.lanrera.models.adapters.profile.view.holder.VHFavouritePoints;
import com.lanrera.models.adapters.profile.view.holder.VHHeaderItem;
import com.lanrera.models.adapters.profile.view.holder.VHSocialItem;
import com.lanrera.models.adapters.profile.view.holder.VHWalletItem;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.OnDialogUserVerify;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.models.task.TurnMeterTask;
import com.lanrera.models.task.WithDrawRideTask;
import com.lanrera.utils.FileUtils;
import com.lanrera.utils.ImageFileUploadTask;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.UiUtils;
import com.lanrera.utils.Utils;
import com.lanrera.utils.YTTDebug;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.cyrivex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds one UserInfoDTO at a time, and every layout decision reads getIsEditable() from it, so the
 * row count and the type of each position change together when that flag changes.
 */
public class UserProfileAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View-type codes shared by getItemViewType and onCreateViewHolder; a code with no case there
	 * makes onCreateViewHolder throw.
	 */
	private static final int TYPE_HEADER = 0;
	private static final int TYPE_WALLET = 1;
	private static final int TYPE_SOCIAL_NETWORK = 2;
	private static final int TYPE_FAVOURITE_HEADER = 3;
	private static final int TYPE_FAVOURITE_POINTS = 4;
	private static final int TYPE_NO_VIEW = 5;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the gallery, camera and
	 * crop steps apart only by these values.
	 */
	private static final int PICKUP_GALLERY_INTENT = 7861;
	private static final int CROP_CAMERA_INTENT = 7862;
	private static final int CROP_CAMERA_RESULT = 7863;
	/**
	 * Current profile, replaced by userProfileDtoNotify and read again on every bind and inside
	 * click handlers.
	 */
	private UserInfoDTO mUserInfoDTO;
	private Activity activity;
	private CircularProgressView circularProgressView;
	/**
	 * Output URI for a capture started by openCamera.
	 */
	private Uri imageFromCamera = null;
	/**
	 * Destination of the square crop: set when a crop starts and read again when
	 * CROP_CAMERA_RESULT arrives, so it must keep its value between those two results.
	 */
	private Uri imageFromCameraCropUri = null;
	private ProfileAction profileAction;
	/**
	 * The adapter's own copy of the favourite path points; getItemCount, getItemViewType and
	 * favourite-row binding all read this list, not the DTO.
	 */
	private List<PathPointDTO> pathPointsList = new ArrayList<>();

	public UserProfileAdapter(UserInfoDTO userInfoDTO, Activity activity,
			CircularProgressView circularProgressView,
			ProfileAction profileAction) {
		mUserInfoDTO = userInfoDTO;
		this.activity = activity;
		this.circularProgressView = circularProgressView;
		this.profileAction = profileAction;

		// A null favourites list leaves the copy empty, which gives an editable profile four rows
		// and another user's profile one.
		if (mUserInfoDTO.getFavoritePathPoints() != null) {
			pathPointsList.addAll(mUserInfoDTO.getFavoritePathPoints());
		}
	}

	/**
	 * Swaps in a new DTO and redraws every row; pathPointsList is not rebuilt here, so the
	 * favourite rows still come from the DTO passed to the constructor.
	 */
	public void userProfileDtoNotify(UserInfoDTO userInfoDTO) {
		mUserInfoDTO = userInfoDTO;
		notifyDataSetChanged();
	}

	/**
	 * Only RESULT_OK is acted on; a cancelled pick, capture or crop does nothing and leaves the
	 * current picture in place.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// A finished capture is cropped from the URI held in DashboardActivity.imageFromCamera
			// into a fresh output file, and the crop's result comes back under CROP_CAMERA_RESULT.
			if (requestCode == CROP_CAMERA_INTENT) {
				imageFromCameraCropUri = FileUtils
						.getOutputMediaFileUri(1);
				Crop.of(DashboardActivity.imageFromCamera, imageFromCameraCropUri, true).asSquare()
						.start(activity, CROP_CAMERA_RESULT);
			} else if (requestCode == PICKUP_GALLERY_INTENT) {
				// The gallery returns the chosen image's URI in the result intent, and it goes
				// through the same square crop as a camera capture.
				Uri selectedImageUri = data.getData();
				imageFromCameraCropUri = FileUtils
						.getOutputMediaFileUri(1);
				Crop.of(selectedImageUri, imageFromCameraCropUri, true).asSquare()
						.start(activity, CROP_CAMERA_RESULT);
			} else if (requestCode == CROP_CAMERA_RESULT) {
				// The cropped file is compressed into a bitmap and uploaded as the user's display
				// picture on the thread-pool executor, so the upload runs off the main thread;
				// circularProgressView is handed to the task.
				new ImageFileUploadTask("", UiUtils
						.getCompressedBitmap(imageFromCameraCropUri),
						AppStateEvents.UPLOAD_TYPE.USER_DP, circularProgressView)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				// The header shows the local crop at once, scaled to 50 by 50, without waiting for
				// the upload; this uses vhHeaderItem, so the header row must have been created
				// before this result arrives.
				Picasso.with(activity).load(imageFromCameraCropUri).resize(50, 50)
						.centerInside().into(vhHeaderItem.imgUserProfile);
			}
		}
	}

	/**
	 * Header holder from the most recent TYPE_HEADER inflation, kept so onActivityResult can put a
	 * new picture into it; it stays null until the header row is created.
	 */
	VHHeaderItem vhHeaderItem;

	/**
	 * Inflates the layout for the view type; only the header holder is also kept in a field, and
	 * VHFavouritePoints is the one holder built without the activity.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		View v = null;
		RecyclerView.ViewHolder vh = null;
		switch (viewType) {
		case TYPE_HEADER:
			v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.profile_header, viewGroup, false);
			vhHeaderItem = new VHHeaderItem(v, activity);
			vh = vhHeaderItem;
			break;
		case TYPE_WALLET:
			v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.profile_wallet, viewGroup, false);
			VHWalletItem vhWalletItem = new VHWalletItem(v, activity);
			vh = vhWalletItem;
			break;
		case TYPE_SOCIAL_NETWORK:
			v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.profile_verify_social_account, viewGroup, false);
			VHSocialItem vHSocialItem = new VHSocialItem(v, activity);
			vh = vHSocialItem;
			break;
		case TYPE_FAVOURITE_HEADER:
			v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.profile_fav_header, viewGroup, false);
			VHFavouriteHeader vHFavouriteHeader = new VHFavouriteHeader(v, activity);
			vh = vHFavouriteHeader;
			break;
		case TYPE_FAVOURITE_POINTS:
			v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.profile_fav_points, viewGroup, false);
			VHFavouritePoints vHFavouritePoints = new VHFavouritePoints(v);
			vh = vHFavouritePoints;
			break;
		// Any type without a case, including TYPE_NO_VIEW, throws here instead of returning a null
		// holder to RecyclerView.
		default:
			throw new RuntimeException("there is no type that matches the type "
					+ viewType + " + make sure your using types correctly");
		}
		return vh;
	}

	/**
	 * Dispatches on the holder's class, not on the view type; a favourite-header holder matches no
	 * branch and keeps its layout as inflated.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof VHHeaderItem) {
			final VHHeaderItem vHHeaderItem = (VHHeaderItem) holder;


			// A blank profile-picture string falls back to a letter tile built from the user's
			// name.
			if (StringUtils.isNotBlank(mUserInfoDTO.getProfilePic())) {
				Picasso.with(activity).load(mUserInfoDTO.getProfilePic())
						.into(vHHeaderItem.imgUserProfile);
			} else {
				Bitmap tileBitmap = Utils.getLetterTileBitmap(activity,
						mUserInfoDTO.getName());
				vHHeaderItem.imgUserProfile.setImageBitmap(tileBitmap);
			}

			vHHeaderItem.txtUserName.setText(mUserInfoDTO.getName());

			vHHeaderItem.txtUserDesignation
					.setText(mUserInfoDTO.getUserCategoryMessage());

			setUserVerifiedBadges(vHHeaderItem);

			setUserVehicleInfo(vHHeaderItem);

			// Only an editable profile gets the driver toggle, its hint, the camera icon and the
			// picture click; otherwise the three views are made invisible and still keep their
			// space in the layout.
			if (mUserInfoDTO.getIsEditable()) {
				vHHeaderItem.txtTurnMeterOnHint.setVisibility(View.VISIBLE);
				vHHeaderItem.toggleButton.setVisibility(View.VISIBLE);

				// Inside HomeActivity the toggle and hint are hidden again, but the toggle's
				// listener and checked state below are still set.
				if (activity != null && activity instanceof HomeActivity) {
					vHHeaderItem.txtTurnMeterOnHint.setVisibility(View.INVISIBLE);
					vHHeaderItem.toggleButton.setVisibility(View.INVISIBLE);
				}

				onMeterEvent(vHHeaderItem);

				// The toggle's initial state comes from the stored driver flag, not from the DTO;
				// onMeterEvent changes that flag only when the server confirms.
				vHHeaderItem.toggleButton.setChecked(IdentityManager.isDriverRegistered(activity));

				vHHeaderItem.imgUserProfile
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								profileAction.onProfilePic();
							}
						});
				vHHeaderItem.imgCamera.setVisibility(View.VISIBLE);
			} else {
				vHHeaderItem.txtTurnMeterOnHint.setVisibility(View.INVISIBLE);
				vHHeaderItem.toggleButton.setVisibility(View.INVISIBLE);
				vHHeaderItem.imgCamera.setVisibility(View.INVISIBLE);
			}
		} else if (holder instanceof VHWalletItem) {
			VHWalletItem vhWalletItem = (VHWalletItem) holder;

			// With a balance present, the cached user gets that balance before it is shown, so
			// every bind of this row also writes to the cache; a null balance leaves both the
			// cache and the text untouched.
			if (mUserInfoDTO
					.getWalletBalance() != null) {
						UserInfoDTO userInfoDTOUpdateBalance = UserCacheManager.getInstance().getCachedUserInfoDTO(activity);
						userInfoDTOUpdateBalance.setWalletBalance(mUserInfoDTO
								.getWalletBalance());
						UserCacheManager.getInstance().cacheUserInfoDTO(userInfoDTOUpdateBalance, activity);
						// intValue() makes the balance a whole number, so the row reads, for
						// example, 120 Credits.
						vhWalletItem.txtWalletAmount.setText(String.format("%s Credits",
										mUserInfoDTO
										.getWalletBalance().intValue()));
					}
		} else if (holder instanceof VHSocialItem) {
			VHSocialItem vHSocialItem = (VHSocialItem) holder;

			setVisibilityOfVerificationITems(vHSocialItem);

			// Click handlers are attached only on an editable profile; each forwards to the
			// ProfileAction callback, and only the photo ID one checks a status first.
			if (mUserInfoDTO.getIsEditable()) {
				vHSocialItem.txtUserId.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// mUserInfoDTO is read when the click happens, not at bind time, so a DTO
						// swapped in later by userProfileDtoNotify is the one checked.
						if (mUserInfoDTO == null) {
							return;
						}
						// A photo ID under review only shows a toast; any other status, or no
						// PHOTOID entry at all (a null status), opens the identity update.
						UserVerificationEnumStatus statusStatus = mUserInfoDTO.getUserVerificationMap().get(UserVerificationEnum.PHOTOID);

						if (statusStatus == UserVerificationEnumStatus.UNDER_VERIFICATION) {
							Toast.makeText(activity,
									"Your PhotoId is under verification .", Toast.LENGTH_LONG).show();
						} else {
							profileAction.onUserIdentityUpdate();
						}
					}
				});
				vHSocialItem.txtFaceBook.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						profileAction.onProfileFacebook();
					}
				});

				vHSocialItem.txtLinkedin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						profileAction.onProfileLinkedIn();
					}
				});
				vHSocialItem.txtEmail.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						profileAction.onProfileEmail();
					}
				});
				vHSocialItem.txtDL.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						profileAction.onDrivingLicense();
					}
				});
			}
		} else if (holder instanceof VHFavouritePoints) {
			VHFavouritePoints vHFavouritePoints = (VHFavouritePoints) holder;
			YTTDebug.isDebugAble("vHFavouritePoints " + position);
			YTTDebug.isDebugAble("pathPointsList.size() " + pathPointsList.size());

			// The row is hidden first and shown only when favourites exist; on an editable profile
			// with no favourites, position 3 falls through to this type and stays an empty hidden
			// row, with no list lookup.
			vHFavouritePoints.favPointsRl.setVisibility(View.GONE);
			if (!pathPointsList.isEmpty()) {
				vHFavouritePoints.favPointsRl.setVisibility(View.VISIBLE);
				// Favourite rows start at adapter position 4, after the header, wallet, social and
				// favourite-header rows (on another user's profile at 1, after the header), so that
				// position maps to pathPointsList index 0.
				vHFavouritePoints.txtFavPoints.setText(pathPointsList.get(position - (mUserInfoDTO.getIsEditable() ? 4 : 1)).getName());
			}
		}
	}

	/**
	 * Hides each channel's verify link when it is VERIFIED and shows it otherwise; channels
	 * missing from the map keep the visibility the layout or an earlier bind gave them.
	 */
	private void setVisibilityOfVerificationITems(VHSocialItem vSocialItem) {
		for (Map.Entry<UserVerificationEnum, UserVerificationEnumStatus> entry : mUserInfoDTO
				.getUserVerificationMap().entrySet()) {
			UserVerificationEnumStatus statusStatus = entry.getValue();
			switch (entry.getKey()) {
				case CORPORATE_EMAIL:
					vSocialItem.txtEmail
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					vSocialItem.txtEmail_sep
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					break;
				case LINKEDIN:
					vSocialItem.txtLinkedin
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					vSocialItem.txtLinkedin_sep
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					break;
				case FACEBOOK:
					vSocialItem.txtFaceBook
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					vSocialItem.txtFaceBook_sep
							.setVisibility(statusStatus == UserVerificationEnumStatus.VERIFIED ? View.GONE
									: View.VISIBLE);
					break;
				case PHOTOID:
					// Photo ID and DL views are reset to visible before the status check, so a
					// recycled holder hidden for a VERIFIED status shows again when the status is
					// different.
					vSocialItem.txtUserId_sep.setVisibility(View.VISIBLE);
					vSocialItem.txtUserId.setVisibility(View.VISIBLE);
					if (statusStatus == UserVerificationEnumStatus.VERIFIED) {
						vSocialItem.txtUserId_sep.setVisibility(View.GONE);
						vSocialItem.txtUserId.setVisibility(View.GONE);
					} else if (statusStatus == UserVerificationEnumStatus.UNDER_VERIFICATION) {
						// Under-review and rejected statuses add a suffix to the label; an
						// UNVERIFIED photo ID keeps the label text as it is.
						vSocialItem.txtUserId.setText(activity
								.getResources()
								.getString(R.string.userid)
								+ " (Under Verification)");

					} else if (statusStatus == UserVerificationEnumStatus.REJECTED) {
						vSocialItem.txtUserId.setText(activity.getResources()
								.getString(R.string.userid) + " (Rejected)");

					}
					break;
				case DL:
					vSocialItem.txtDL_sep.setVisibility(View.VISIBLE);
					vSocialItem.txtDL.setVisibility(View.VISIBLE);
					if (statusStatus == UserVerificationEnumStatus.VERIFIED) {
						vSocialItem.txtDL_sep.setVisibility(View.GONE);
						vSocialItem.txtDL.setVisibility(View.GONE);
					} else if (statusStatus == UserVerificationEnumStatus.UNDER_VERIFICATION) {
						vSocialItem.txtDL.setText(activity
								.getResources().getString(
										R.string.dl)
								+ " (Under Verification)");

					} else if (statusStatus == UserVerificationEnumStatus.REJECTED) {
						vSocialItem.txtDL.setText(activity.getResources()
								.getString(
										R.string.dl) + " (Rejected)");

					}
					break;
				}
		}

		// The general verify prompt starts hidden and turns visible if any entry, of any key
		// including PHONE, is unverified, rejected or under review; an empty map leaves it hidden.
		// Example: {FACEBOOK: VERIFIED, PHONE: UNVERIFIED} shows it.
		vSocialItem.txtVerifySocialAccount.setVisibility(View.GONE);
		for (Map.Entry<UserVerificationEnum, UserVerificationEnumStatus> entry : mUserInfoDTO
				.getUserVerificationMap().entrySet()) {
			UserVerificationEnumStatus status = entry.getValue();
			if (status == UserVerificationEnumStatus.UNVERIFIED
					|| status == UserVerificationEnumStatus.REJECTED
					|| status == UserVerificationEnumStatus.UNDER_VERIFICATION) {
				vSocialItem.txtVerifySocialAccount.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Each vehicle icon uses its on drawable when that type is among the available vehicle types
	 * and its off drawable otherwise; a list holding only TWO_WHEELER shows the scooter on and the
	 * car off.
	 */
	private void setUserVehicleInfo(VHHeaderItem vHHeaderItem) {
		vHHeaderItem.imgProfileCar
				.setImageResource(mUserInfoDTO.getAvailableVechileTypes().contains(VehicleType.FOUR_WHEELER) ? R.drawable.profile_car_on
						: R.drawable.profile_car_off);
		vHHeaderItem.imgProfileScoter
				.setImageResource(mUserInfoDTO.getAvailableVechileTypes().contains(VehicleType.TWO_WHEELER) ? R.drawable.profile_scoter_on
						: R.drawable.profile_scoter_off);
	}

	/**
	 * Sets one badge per key found in the map, on for VERIFIED and off for any other status;
	 * badges for keys absent from the map are left untouched.
	 */
	private void setUserVerifiedBadges(VHHeaderItem vHHeaderItem) {
		for (Map.Entry<UserVerificationEnum, UserVerificationEnumStatus> entry : mUserInfoDTO
				.getUserVerificationMap().entrySet()) {
			UserVerificationEnumStatus statusStatus = entry.getValue();

			switch (entry.getKey()) {
				case CORPORATE_EMAIL:
					vHHeaderItem.imgProfileVerifyMail
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_mail_on
									: R.drawable.profile_verify_mail_off);
					break;
				case LINKEDIN:
					vHHeaderItem.imgProfileVerifyLinkedIn
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_in_on
									: R.drawable.profile_verify_in_off);
					break;
				case FACEBOOK:
					vHHeaderItem.imgProfileVerifyFb
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_fb_on
									: R.drawable.profile_verify_fb_off);
					break;
				case PHOTOID:
					vHHeaderItem.imgProfileVerifyUser
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_user_on
									: R.drawable.profile_verify_user_off);
					break;
				case DL:
					vHHeaderItem.imgProfileVerifyDL
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_dl_on
									: R.drawable.profile_verify_dl_off);
					break;
				case PHONE:
					vHHeaderItem.imgProfileVerifyPhone
							.setImageResource(statusStatus == UserVerificationEnumStatus.VERIFIED ? R.drawable.profile_verify_phone_on
									: R.drawable.profile_verify_phone_off);
					break;
			}
		}
	}

	/**
	 * Example, editable with two favourites: positions 0 to 3 give header, wallet, social and
	 * favourite header, and 4 and 5 give favourite points. On another user's profile every
	 * position after 0 is a favourite point.
	 */
	@Override
	public int getItemViewType(int position) {
		YTTDebug.isDebugAble("getItemViewType " + position);

		// Position 3 is the favourite header only on an editable profile with favourites; every
		// position that matches no fixed row is a favourite-point row.
		if (position == 0) {
			return TYPE_HEADER;
		} else if (position == 1 && mUserInfoDTO.getIsEditable()) {
			return TYPE_WALLET;
		} else if (position == 2 && mUserInfoDTO.getIsEditable()) {
			return TYPE_SOCIAL_NETWORK;
		} else if (position == 3 && mUserInfoDTO.getIsEditable() && !pathPointsList.isEmpty()) {
			return TYPE_FAVOURITE_HEADER;
		} else {
			return TYPE_FAVOURITE_POINTS;
		}

	}

	/**
	 * Four fixed rows on an editable profile (header, wallet, social, and the favourite header or
	 * the hidden empty row at position 3) and one on other profiles, plus one per favourite; an
	 * editable profile with 3 favourites has 7 rows.
	 */
	@Override
	public int getItemCount() {
		if (mUserInfoDTO.getIsEditable()) {
			return pathPointsList.size() + 4;
		} else {
			return pathPointsList.size() + 1;
		}
	}

	/**
	 * Opens the system image picker; onActivityResult crops the picked image only when the result
	 * arrives under PICKUP_GALLERY_INTENT.
	 */
	private void openGallery(int status) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(
				Intent.createChooser(intent, "Select File"), status);
	}

	/**
	 * Creates the output URI first so the camera app writes the full image there; it is kept in
	 * imageFromCamera, while the crop step in onActivityResult reads
	 * DashboardActivity.imageFromCamera.
	 */
	private void openCamera(int status) {
		imageFromCamera = FileUtils
				.getOutputMediaFileUri(1);

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFromCamera);
		activity.startActivityForResult(intent, status);
	}

	/**
	 * Wires the driver toggle. The toggle has already flipped its checked state when onClick runs,
	 * so checked means the user is turning the meter on and unchecked means off.
	 */
	private void onMeterEvent(final VHHeaderItem vHHeaderItem) {
		vHHeaderItem.toggleButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						YTTDebug.isDebugAble("TURN METER >> "
								+ vHHeaderItem.toggleButton.isChecked());
						// Turning on first asks TurnMeterTask for the current location, then sends
						// it with the registration request.
						if (vHHeaderItem.toggleButton.isChecked()) {
							TurnMeterTask
									.getInstance()
									.getCoordinate(
											activity,
											new CoordinateDataListener() {
												@Override
												public void getCoordinate(
														double lat, double lon) {
													// The coordinate is stamped with the device clock in
													// milliseconds and reused below to store the
													// driver's last position on success.
													final CoordinateDTO coordinateDTO = new CoordinateDTO(
															lat,
															lon,
															System.currentTimeMillis());

													TurnMeterTask
															.getInstance()
															.turnMeterOn(
																	activity,
																	coordinateDTO,
																	new ResponseStatusCodesListener() {
																		@Override
																		public void onSuccess(
																				ResponseStatusCodes responseStatusCodes) {
																			// The server reply decides whether the toggle stays
																			// on: a missing favourite point or vehicle shows the
																			// server's message and switches it back off.
																			switch (responseStatusCodes) {
																			case NO_FAVORITE_POINT_ADDED:
																				CustomDialog
																						.notify(activity,
																								responseStatusCodes
																										.getUserMessage());
																				vHHeaderItem.toggleButton
																						.setChecked(false);
																				break;
																			case NO_VEHICLE_FOUND:
																				CustomDialog
																						.notify(activity,
																								responseStatusCodes
																										.getUserMessage());
																				vHHeaderItem.toggleButton
																						.setChecked(false);
																				break;
																			// The toggle is cleared when the withdraw call
																			// succeeds or fails, or the user cancels.
																			case WITH_DRAW_EXISTING_RIDE:
																				CustomDialog
																						.userVerifyEvent(
																								activity,
																								activity.getResources()
																										.getString(
																												R.string.withdraw_ride_error),
																								new OnDialogUserVerify() {
																									@Override
																									public void onConfirmClick() {
																										WithDrawRideTask
																												.getInstance()
																												.withdrawRide(
																														activity,
																														new ResponseStatusCodesListener() {
																															@Override
																															public void onSuccess(
																																	ResponseStatusCodes responseStatusCodes) {
																																vHHeaderItem.toggleButton
																																		.setChecked(false);
																															}

																															@Override
																															public void onFailure() {
																																vHHeaderItem.toggleButton
																																		.setChecked(false);
																															}
																														});
																									}

																									@Override
																									public void onCancelClick() {
																										vHHeaderItem.toggleButton
																												.setChecked(false);
																									}
																								});

																				break;
																			// Registration is recorded locally as the driver
																			// flag, the DTO's commuter type and the coordinate
																			// sent with the request, so the next bind shows the
																			// toggle checked.
																			case DRIVER_CREATED_SUCCESSFULLY:
																				IdentityManager
																				.setDriverRegistered(
																				true,
			
																				activity);
																				mUserInfoDTO
																						.setCommuterType(CommuterType.DRIVER);
																				IdentityManager
																						.saveLastUpdatedDriverLat(
																								coordinateDTO
																										.getLat(),
																								activity);
																				IdentityManager
																						.saveLastUpdatedDriverLong(
																								coordinateDTO
																										.getLon(),
																								activity);
																				CustomDialog
																						.notify(activity,
																								"You have registered as driver successfully.");
																				break;
																			// Any other status code leaves the toggle as the
																			// user set it.
																			default:
																				break;
																			}
																		}

																		// A failed request switches the toggle back off, so
																		// it matches the stored driver state, which was not
																		// changed.
																		@Override
																		public void onFailure() {
																			vHHeaderItem.toggleButton
																					.setChecked(false);
																		}
																	});

												}
											});
						} else {
							// Turning off needs no location; only a successful reply clears the
							// driver flag and sets the commuter type back to RIDER.
							TurnMeterTask
									.getInstance()
									.turnMeterOf(
											activity,
											new ResponseStatusCodesListener() {

												@Override
												public void onSuccess(
														ResponseStatusCodes responseStatusCodes) {
													Toast.makeText(
															activity,
															"You have unregistered as driver successfully.",
															Toast.LENGTH_LONG)
															.show();
													IdentityManager
															.setDriverRegistered(
																	false,
					
																	activity);
													mUserInfoDTO
															.setCommuterType(CommuterType.RIDER);

												}

												// A failed turn-off does nothing here, so the toggle
												// stays unchecked while the stored driver flag stays
												// true, and the next bind reads that flag and checks
												// the toggle again.
												@Override
												public void onFailure() {
												}
											});
						}
					}
				});
	}
}

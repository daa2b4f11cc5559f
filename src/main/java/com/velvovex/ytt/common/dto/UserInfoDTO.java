/*
 * Holds one user's profile for transfer: personal details, account status and category, ride
 * counts, verification states, favourite path points, wallet balance, vehicle data and two display
 * messages. Each instance field has a plain getter and setter with no checks, so any field,
 * including the collections, can end up null. A few fields start with defaults: meter off, not
 * editable, zero wallet balance and an empty ordered verification map. A freshly built object
 * reads those values instead of null until a setter replaces them.
 */
package com.velvovex.ytt.common.dto;

import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.service.common.dtos.constants.Gender;
import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.constants.VehicleType;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UserInfoDTO implements Serializable {

	/**
	 * A fixed version id means Java does not compute one from the class shape, so adding or
	 * removing fields does not by itself change the id written into the serialized form.
	 */
	private static final long serialVersionUID = 1L;

	private Long userId;

	private String name;

	private Gender gender;

	private Date dob;

	private String profilePic;

	private String photoId;

	private UserStatus userStatus;

	private UserCategoryDTO userCategoryDTO;

	/**
	 * Starts as false rather than null, so a caller that unboxes it gets false until setIsMeterOn
	 * is called. The setter still accepts null, and unboxing a null Boolean throws
	 * NullPointerException.
	 */
	private Boolean isMeterOn = false;
	
	private CommuterType commuterType;
	
	private Integer rideTakenCount;
	
	private Integer rideGivenCount;
	
	/**
	 * LinkedHashMap keeps entries in the order they were put, so iteration and toString list
	 * verifications in insertion order. Each UserVerificationEnum key holds at most one status,
	 * and putting the same key again replaces its status.
	 */
	private Map<UserVerificationEnum, UserVerificationEnumStatus> userVerificationMap = new LinkedHashMap<UserVerificationEnum, UserVerificationEnumStatus>();
	
	private Set<PathPointDTO> favoritePathPoints;
	
	/**
	 * Defaults to false, like isMeterOn, so an object built without calling the setter reads as
	 * not editable.
	 */
	private Boolean isEditable = false;
	
	/**
	 * Starts at 0.0, so a user with no wallet data shows a zero balance instead of null. As a
	 * Double it carries binary floating-point rounding; for example, 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	private Double walletBalance = 0.0;
	
	private Set<VehicleType> availableVechileTypes;
	
	private UserVehicleDTO defaultUserVehicleDTO;
	/**
	 * Marked deprecated along with companyName below, but both are still read and written by their
	 * accessors and printed by toString.
	 */
	@Deprecated
	private String designation;
	@Deprecated
	private String companyName;
	
	private String displayMessage;
	
	private String userCategoryMessage;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}

	public String getProfilePic() {
		return profilePic;
	}

	public void setProfilePic(String profilePic) {
		this.profilePic = profilePic;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public UserStatus getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(UserStatus userStatus) {
		this.userStatus = userStatus;
	}

	public UserCategoryDTO getUserCategoryDTO() {
		return userCategoryDTO;
	}

	public void setUserCategoryDTO(UserCategoryDTO userCategoryDTO) {
		this.userCategoryDTO = userCategoryDTO;
	}

	public Boolean getIsMeterOn() {
		return isMeterOn;
	}

	public void setIsMeterOn(Boolean isMeterOn) {
		this.isMeterOn = isMeterOn;
	}

	public CommuterType getCommuterType() {
		return commuterType;
	}

	public void setCommuterType(CommuterType commuterType) {
		this.commuterType = commuterType;
	}

	public Integer getRideTakenCount() {
		return rideTakenCount;
	}

	public void setRideTakenCount(Integer rideTakenCount) {
		this.rideTakenCount = rideTakenCount;
	}

	public Integer getRideGivenCount() {
		return rideGivenCount;
	}

	public void setRideGivenCount(Integer rideGivenCount) {
		this.rideGivenCount = rideGivenCount;
	}

	public Map<UserVerificationEnum, UserVerificationEnumStatus> getUserVerificationMap() {
		return userVerificationMap;
	}

	public void setUserVerificationMap(
			Map<UserVerificationEnum, UserVerificationEnumStatus> userVerificationMap) {
		// Replaces the default map with the caller's own map reference, not a copy; passing null
		// makes getUserVerificationMap return null.
		this.userVerificationMap = userVerificationMap;
	}

	public Set<PathPointDTO> getFavoritePathPoints() {
		return favoritePathPoints;
	}

	public void setFavoritePathPoints(Set<PathPointDTO> favoritePathPoints) {
		this.favoritePathPoints = favoritePathPoints;
	}

	public Boolean getIsEditable() {
		return isEditable;
	}

	public void setIsEditable(Boolean isEditable) {
		this.isEditable = isEditable;
	}

	public Double getWalletBalance() {
		return walletBalance;
	}

	public void setWalletBalance(Double walletBalance) {
		this.walletBalance = walletBalance;
	}

	public Set<VehicleType> getAvailableVechileTypes() {
		return availableVechileTypes;
	}

	public void setAvailableVechileTypes(Set<VehicleType> availableVechileTypes) {
		this.availableVechileTypes = availableVechileTypes;
	}

	public UserVehicleDTO getDefaultUserVehicleDTO() {
		return defaultUserVehicleDTO;
	}

	public void setDefaultUserVehicleDTO(UserVehicleDTO defaultUserVehicleDTO) {
		this.defaultUserVehicleDTO = defaultUserVehicleDTO;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}

	@Override
	public String toString() {
		// Concatenates the fields in declaration order; nested DTOs and collections print through
		// their own toString. userCategoryMessage is not included in this string.
		return "UserInfoDTO [userId=" + userId + ", name=" + name + ", gender="
				+ gender + ", dob=" + dob + ", profilePic=" + profilePic
				+ ", photoId=" + photoId + ", userStatus=" + userStatus
				+ ", userCategoryDTO=" + userCategoryDTO + ", isMeterOn="
				+ isMeterOn + ", commuterType=" + commuterType
				+ ", rideTakenCount=" + rideTakenCount + ", rideGivenCount="
				+ rideGivenCount + ", userVerificationMap="
				+ userVerificationMap + ", favoritePathPoints="
				+ favoritePathPoints + ", isEditable=" + isEditable
				+ ", walletBalance=" + walletBalance
				+ ", availableVechileTypes=" + availableVechileTypes
				+ ", defaultUserVehicleDTO=" + defaultUserVehicleDTO
				+ ", designation=" + designation + ", companyName="
				+ companyName + ", displayMessage=" + displayMessage + "]";
	}

	public String getUserCategoryMessage() {
		return userCategoryMessage;
	}

	public void setUserCategoryMessage(String userCategoryMessage) {
		this.userCategoryMessage = userCategoryMessage;
	}

}

/*
 * Groups small holder classes and enums that each carry one payload from one part of the app to
 * another, such as a service response, a DTO, a URI, a string, a flag or an enum constant. Most
 * holders take their payload in the constructor and return it through a getter. Several have no
 * fields at all and carry meaning only by their type, and two also expose setters so an instance
 * can be reused with a new value. The enclosing class itself only wraps a ResponseStatusCodes
 * instance passed to its constructor. None of the nested classes need an outer instance, because
 * all are static.
 */
package com.lanrera.data.events;

import android.net.Uri;

import com.velvovex.pair.constants.ResponseStatusCodes;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.ytt.common.dto.UserRegistrationDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;

public class AppStateEvents {


    /**
     * Wraps a PairServiceResponse exactly as given, so a null response is stored and later
     * returned by getResponse without any check.
     */
    public static class PartnerVerificationEvent{
        PairServiceResponse response;
        public PartnerVerificationEvent(PairServiceResponse pairServiceResponse){
            this.response=pairServiceResponse;
        }
        public PairServiceResponse getResponse(){
            return this.response;
        }
    }
    /**
     * Marker types with no state: a receiver can tell these apart only by class, so adding a field
     * here changes nothing for code that just checks the type.
     */
    public static class FavouritePoints{}
    public static class RemoveFragment {}
    /**
     * The field is public, so callers may read it directly or through the getter; both give the
     * same reference.
     */
    public static class RegisterUser {
        public UserRegistrationDTO userRegistrationDTO;
        public RegisterUser(UserRegistrationDTO userRegistrationDTO) {
            this.userRegistrationDTO = userRegistrationDTO;
        }
        public UserRegistrationDTO getUserRegistrationDTO(){
            return userRegistrationDTO;
        }
    }

    /**
     * Same shape as PartnerVerificationEvent, but as a separate type it lets a receiver tell OTP
     * responses apart from partner verification responses even though both carry a
     * PairServiceResponse.
     */
    public static class OTPVerificationEvent{
        PairServiceResponse response;
        public OTPVerificationEvent(PairServiceResponse pairServiceResponse){
            this.response=pairServiceResponse;
        }
        public PairServiceResponse getResponse(){
            return this.response;
        }
    }
    public static class GetQuestionnaire{
        public String getUserType;
        public String userType;
        public GetQuestionnaire(String userType) {
        this.userType =  userType;
        }
        /**
         * Returns userType, the value passed to the constructor.
         */
        public String getUserType(){
            return this.userType;
        }
    }
    /**
     * Carries one RIDE_EVENT constant, RIDNOW or RIDLATER, stored as given.
     */
    public static class RideEvent{

        RIDE_EVENT rideEvent;

        public RIDE_EVENT getRideEvent(){
            return rideEvent;
        }

        public RideEvent(RIDE_EVENT rideEvent){
            this.rideEvent=rideEvent;
        }
    }
    /**
     * Ties an upload's message id to the server URL it ended up at and to the kind of upload, so a
     * receiver can match the result to the item that started it.
     */
    public static class UploadedEvent{
        public String serverUrl;
        public String messageId;

        public String getMessageId() {
            return messageId;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public UPLOAD_TYPE getType() {
            return type;
        }

        /**
         * The constructor does not set error, so it stays null until code assigns the public
         * field.
         */
        public String error;
        public UPLOAD_TYPE type;
        public UploadedEvent(String messageId, String serverUrl, UPLOAD_TYPE type){
            this.serverUrl=serverUrl;
            this.type=type;
            this.messageId=messageId;
        }

    }
    /**
     * Holds both the selfie URL and the bill URL together, plus a free-form type string that
     * getUrlOnType does not read.
     */
    public static class IndulgeImageUploadEvent{
        public String type;
        public String selfieUrl;
        public String billUrl;
        public String getType(){
            return this.type;
        }
        public IndulgeImageUploadEvent(String selfieUrl, String billUrl, String type){
            this.selfieUrl = selfieUrl;
            this.billUrl = billUrl;
            this.type = type;
        }
        /**
         * Picks a URL by the argument, not by the type field, comparing case-insensitively: "bill"
         * gives billUrl and "Selfie" gives selfieUrl. A null argument throws NullPointerException,
         * because equalsIgnoreCase is called on it.
         */
        public String getUrlOnType(String type){
            if(type.equalsIgnoreCase("BILL"))
                return this.billUrl;
            else if(type.equalsIgnoreCase("SELFIE"))
                return this.selfieUrl;
            // Any other type, such as "IMAGE", yields an empty string rather than null.
            return "";
        }

    }
    public static class RideAcceptedEvent{

    }
    public static class UpdateFavouritePoints{

    }
    public static class AddNewVehicle {
        UserVehicleDTO userVehicleDTO;
        public AddNewVehicle(UserVehicleDTO userVehicleDTO) {
            this.userVehicleDTO = userVehicleDTO;
        }
        public UserVehicleDTO getUserVehicleDTO(){
            return userVehicleDTO;
        }
    }
    /**
     * Holds an Android Uri as given; the getter is spelled getimageURI.
     */
    public static class AddUserImage {
        Uri imageURI;
        public AddUserImage(Uri uri) {
            this.imageURI = uri;
        }
        public Uri getimageURI(){
            return imageURI;
        }
    }
    /**
     * Mutable through setText, so one instance can be posted again with new header text.
     */
    public static class SetHeaderText {
        String text;
        public SetHeaderText(String text) {
            this.text = text;
        }
        public String getText(){
            return text;
        }
        public void setText(String text) {
            this.text = text;
        }
    }
    /**
     * A true value asks for the back button to be shown and false for it to be hidden; setShow
     * allows the same instance to be reused.
     */
    public static class ShowHideBackButton {
        boolean show;
        public ShowHideBackButton(boolean show){
            this.show=show;
        }
        public boolean isShow(){
            return show;
        }
        public void setShow(boolean show){
            this.show=show;
        }
    }

    /**
     * These enums are plain constant sets; ordinal() and compareTo follow declaration order, so
     * reordering constants changes results for any code that relies on them.
     */
    public static enum REGISTRATION{STEP1,STEP1_OTP,STEP2,STEP3,STEP3QUESTIONS,STEP4, STEP5, STEP6, PICK_POINTS, LOGIN, DASHBOARD, FORGOT_PASS}
    public static enum USER_PROFILE_EVENTS {FB, LINKEDIN, REMOVE_CURRENT_FRAGMENT, GOTO_MY_VEHICLES,GOTO_HOME, DL, USER_ID, PROFILE_PIC}
    public static enum SPLASH_REDIRECTION{REDIRECT}
    public static enum RIDE_EVENT{RIDNOW,RIDLATER;}
    public static enum RIDE_STATE{STARTED}
    //upload type start
    public static enum UPLOAD_TYPE{USER_ID, INDULGE_BILL, INDULGE_SELFIE, IMAGE, AUDIO, VIDEO, ERROR, USER_DP, DRIVER_DL, VEHICLE_RC, VEHICLE_IMAGE, DL}
    //upload type end
    public static enum ACCESS_EVENT_TYPE{CAMERA,EXTERANAL_STORAGE, ACCESS_LOCATION}
    /**
     * Pairs an ACCESS_EVENT_TYPE with an int status code that is stored as given, with no range
     * check.
     */
    public static class PermissionAccessEvents{
        public ACCESS_EVENT_TYPE eventType;
        int statusCode;

        public int getStatusCode() {
            return statusCode;
        }

        public PermissionAccessEvents(ACCESS_EVENT_TYPE type, int status){
            this.eventType=type;
            this.statusCode = status;
        }
        public ACCESS_EVENT_TYPE getType(){
            return eventType;
        }

    }
    /**
     * Set only by the constructor; since no no-arg constructor exists, creating an AppStateEvents
     * requires a ResponseStatusCodes value, which may be null.
     */
    ResponseStatusCodes responseStatusCodes;

    public AppStateEvents(ResponseStatusCodes responseStatusCodes){
        this.responseStatusCodes=responseStatusCodes;
    }

    public ResponseStatusCodes getResponseStatusCodes(){
        return this.responseStatusCodes;
    }

}

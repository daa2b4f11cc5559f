/*
 * Declares the app's HTTP API as a Retrofit interface in which each method maps to one endpoint.
 * The annotation gives the verb and path, @Path arguments fill the braced placeholders, and @Body
 * arguments are serialized by the RestAdapter's converter. Every method returns void and ends with
 * a Callback, so calls are asynchronous and the result or failure arrives through that callback.
 * Several names are overloaded onto different endpoints, so the argument types decide which
 * request is sent.
 */
package com.lanrera.services.networkservice.restservice;

import com.velvovex.pair.dtos.IndulgeDTO;
import com.velvovex.pair.dtos.IndulgePlacesResponse;
import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.pair.dtos.SearchRequestBean;
import com.velvovex.pair.dtos.TransactionHistory;
import com.velvovex.shop.dtos.Cart;
import com.velvovex.shop.dtos.CartItem;
import com.velvovex.shop.dtos.Product;
import com.velvovex.ytt.common.dto.AmountWithdrawRequestDTO;
import com.velvovex.ytt.common.dto.BankAccountDTO;
import com.velvovex.ytt.common.dto.ChangePasswordRequestDTO;
import com.velvovex.ytt.common.dto.CityCollectionDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.CountryCodeDTO;
import com.velvovex.ytt.common.dto.CreateOrderRequestDTO;
import com.velvovex.ytt.common.dto.DriverDTO;
import com.velvovex.ytt.common.dto.EmailIdDTO;
import com.velvovex.ytt.common.dto.GetRideDTO;
import com.velvovex.ytt.common.dto.GetRideResponseDTO;
import com.velvovex.ytt.common.dto.GooglePlaceDTO;
import com.velvovex.ytt.common.dto.LoginDTO;
import com.velvovex.ytt.common.dto.MilesDTO;
import com.velvovex.ytt.common.dto.MilesEndRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideResponseDTO;
import com.velvovex.ytt.common.dto.OTPVerificationDTO;
import com.velvovex.ytt.common.dto.OTPVerificationResponseDTO;
import com.velvovex.ytt.common.dto.OfferRideResponseDTO;
import com.velvovex.ytt.common.dto.OrderDTO;
import com.velvovex.ytt.common.dto.PathPointCollectionDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;
import com.velvovex.ytt.common.dto.ResetPasswordRequestDTO;
import com.velvovex.ytt.common.dto.ResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.velvovex.ytt.common.dto.RideDetailsDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.velvovex.ytt.common.dto.RiderDTO;
import com.velvovex.ytt.common.dto.SearchQueryConfig;
import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.velvovex.ytt.common.dto.StartRideRequestDTO;
import com.velvovex.ytt.common.dto.SuggestPointRequestDTO;
import com.velvovex.ytt.common.dto.TokenDTO;
import com.velvovex.ytt.common.dto.UpdateUserDeviceDTO;
import com.velvovex.ytt.common.dto.UploadImageDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.velvovex.ytt.common.dto.UserCategoryDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswersDTOList;
import com.velvovex.ytt.common.dto.UserContactListDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.UserProfileInfoRequestDTO;
import com.velvovex.ytt.common.dto.UserRegistrationDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.velvovex.ytt.common.dto.VehicleTypeDTO;
import com.velvovex.ytt.common.dto.WalletTransactionHistoryDTO;
import com.velvovex.ytt.common.dto.WalletTransactionLogDTO;
import com.velvovex.ytt.common.dto.WalletTransactionLogRequestDTO;
import com.velvovex.ytt.common.dto.WalletTransactionLogWrapperDTO;
import com.velvovex.ytt.common.dto.WithdrawRideRequestResponseDTO;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.mime.TypedString;

public interface RestService {

    /**
     * Pairs with startMyMiles, which posts to /miles/ride/start, and returns a MilesDTO. A null
     * rideId is rejected by Retrofit before any request goes out, because path replacement values
     * must not be null.
     */
    @POST("/miles/ride/{rideId}/end")
    public void endMyMiles(@Path("rideId") Long rideId, @Body MilesEndRideRequestDTO milesEndRideRequestDTO,Callback<MilesDTO> callback);

    /**
     * Sends a batch of points as one JSON array body. For example, three CoordinateDTOs for ride
     * 42 become a single PUT to /ride/42/add-coordinate. The Object callback means the response is
     * not mapped to a specific DTO.
     */
    @PUT("/ride/{rideId}/add-coordinate")
    void addCoordinate(@Path("rideId") Long rideId, @Body List<CoordinateDTO> coordinateDTO, Callback<Object> callback);

    /**
     * Uses PUT with a single coordinate as the body and returns the fare as a RideFareDTO.
     */
    @PUT("/ride/{rideId}/end")
    void endRide(@Path("rideId") Long rideId, @Body CoordinateDTO coordinateDTO, Callback<RideFareDTO> rideFareDTOCallback);

    @POST("/userService/registerUser")
    void registerUser(@Body UserRegistrationDTO userRegistrationDTO, Callback<UserAuthenticationDTO> callback);

    @POST("/searchService/get-nearby-path-points")
    void getPathPoints(@Body CoordinateDTO coordinateDTO, Callback<PathPointCollectionDTO> callback);

    /**
     * Both getSplashData overloads hit the same endpoint. This one sends the caller's coordinate
     * as the body and the next sends none. The compiler picks between them by whether a
     * CoordinateDTO is passed.
     */
    @POST("/commonsService/splash")
    void getSplashData(@Body CoordinateDTO coordinateDTO, Callback<SplashDTO> splashDTOCallback);

    @POST("/commonsService/splash")
    void getSplashData(Callback<SplashDTO> splashDTOCallback);

    @POST("/userService/login")
    void login(@Body LoginDTO loginDTO, Callback<UserAuthenticationDTO> callback);

    @GET("/vehicleService/get-all-user-vehicles")
    void getAllVehicles(Callback<List<UserVehicleDTO>> callback);

    @POST("/vehicleService/get-all-vehicle-make-by-vehicle-type")
    void getAllVehicleMake(@Body VehicleTypeDTO vehicleTypeDTO, Callback<List<VehicleMakeDTO>> callback);

    @POST("/vehicleService/add-user-vehicle")
    void addUserVehicle(@Body UserVehicleDTO userVehicle, Callback<UserVehicleDTO> callback);

    /**
     * The make id is a String here, while the vehicle calls below take a long. Retrofit
     * URL-encodes it into the path, so "12" gives
     * /vehicleService/get-all-vehicle-models-by-vehicle-make-id/12.
     */
    @GET("/vehicleService/get-all-vehicle-models-by-vehicle-make-id/{vehicleMakeId}")
    void getAllVehicleModelFromMake(@Path(value = "vehicleMakeId") String VehicleMakeId, Callback<List<VehicleModelDTO>> callback);

    @GET("/userService/get-all-user-category-questions-by-user-category/{userCategory}")
    void getUserCategoryQuestions(@Path("userCategory") String userCategory, Callback<List<UserCategoryQuestionAnswerDTO>> callback);

    /**
     * Removal is a GET with the id in the path. The primitive long cannot be null, so 7 becomes
     * /vehicleService/remove-user-vehicle/7. markVehicleAsDefault below follows the same shape.
     */
    @GET("/vehicleService/remove-user-vehicle/{userVehicleId}")
    void removeUserVehicle(@Path("userVehicleId") long userVehicleId, Callback<ResponseDTO> callback);

    @GET("/vehicleService/mark-default-user-vehicle/{userVehicleId}")
    void markVehicleAsDefault(@Path("userVehicleId") long userVehicleId, Callback<ResponseDTO> callback);

    /**
     * Overloaded with the pairService resendOTP further down. This one-argument GET targets
     * /userService/resend-otp, while the two-argument POST targets /pairService/resendOTP.
     */
    @GET("/userService/resend-otp")
    void resendOTP(Callback<String> callback);

    /**
     * Overloaded by body type. Passing an OTPVerificationDTO selects this /userService endpoint,
     * and passing a TypedString selects /pairService/verifyOTP.
     */
    @POST("/userService/verifyOTP")
    void verifyOTP(@Body OTPVerificationDTO otpVerificationDTO, Callback<OTPVerificationResponseDTO> callback);

    @POST("/userService/save-user-category-questions-answers")
    void saveUserCategoryQuestions(@Body UserCategoryQuestionAnswersDTOList userCategoryQuestionAnswersDTOList, Callback<String> callback);

    @GET("/userService/get-all-user-categories")
    void getUserCategories(Callback<List<UserCategoryDTO>> callback);

    @POST("/userService/store-user-contacts")
    void storeUserContacts(@Body UserContactListDTO userContactsList, Callback<String> callback);

    @POST("/socialService/validate-facebook-user-profile")
    void validateFacebookUserProfile(@Body TokenDTO tokenDTO, Callback<SocialInfoResponseDTO> callback);

    @POST("/socialService/validate-Linked-In-user-profile")
    void validateLinkedInUserProfile(@Body TokenDTO tokenDTO, Callback<SocialInfoResponseDTO> callback);

    @POST("/userService/upload-profile-picture")
    void saveProfilePic(@Body UploadImageDTO uploadImageDTO, Callback<UserInfoDTO> callback);

    @POST("/userService/upload-dl")
    void uploadDL(@Body UploadImageDTO uploadImageDTO, Callback<UserInfoDTO> callback);

    @POST("/userService/upload-identity-proof")
    void saveIdProof(@Body UploadImageDTO uploadImageDTO, Callback<UserInfoDTO> callback);

    @POST("/userService/update-user-profile")
    void updateUserProfile(@Body UserProfileInfoRequestDTO userProfileInfoRequestDTO, Callback<UserProfileInfoRequestDTO> callback);

    @POST("/userService/change-password")
    void changePassword(@Body ChangePasswordRequestDTO changePasswordRequestDTO, Callback<ResponseDTO> callback);

    @POST("/userService/reset-password")
    void resetPasswordRequest(@Body ResetPasswordRequestDTO resetPasswordRequestDTO, Callback<ResponseDTO> callback);

    /**
     * The parameter names differ from the placeholders: loggedInUserId fills {fromUserId} and
     * otherUserId fills {toUserId}. Swapping the arguments swaps the segments, so (5, 9) requests
     * /userService/getUserInfoById/5/9.
     */
    @GET("/userService/getUserInfoById/{fromUserId}/{toUserId}")
    void getUserInfoById(@Path("fromUserId") Long loggedInUserId, @Path("toUserId") Long otherUserId, Callback<UserInfoDTO> callback);

    /**
     * Parameter order does not matter to Retrofit. riderIdForDriver fills {riderId} through its
     * annotation even though it follows the body.
     */
    @POST("/rideBookingService/offer-ride/{riderId}")
    void offeredRideByDriver(@Body CoordinateDTO coordinateDTO, @Path("riderId") Long riderIdForDriver, Callback<OfferRideResponseDTO> callback);

    @POST("/commutersService/get-ride")
    void getRide(@Body GetRideDTO getRideDTO, Callback<ResponseStatusCodes> callback);

    @POST("/userService/updateChatCredentials")
    void updateChatCredential(Callback<UserAuthenticationDTO> userDto);

    /**
     * Overloaded with the rideBookingService withdrawRideByInitiater below. This form takes no id
     * and yields ResponseStatusCodes. The other takes a primitive booking id and yields
     * WithdrawRideRequestResponseDTO.
     */
    @POST("/commutersService/withdraw-ride")
    void withdrawRideByInitiater(Callback<ResponseStatusCodes> callback);

    @POST("/commonsService/add-suggest-point")
    void addSuggestPoints(@Body GooglePlaceDTO googlePlaceDTO, Callback<PathPointDTO> callback);

    /**
     * pageIndex goes into the path, so page 2 posts to /searchService/get-drivers/2 with the
     * coordinate as the body. getAllRiders pages the same way.
     */
    @POST("/searchService/get-drivers/{pageIndex}")
    void getDrivers(@Path("pageIndex") int pageIndex, @Body CoordinateDTO coordinateDTO, Callback<List<DriverDTO>> callback);

    @POST("/searchService/get-riders/{pageIndex}")
    void getAllRiders(@Path("pageIndex") int pageIndex, @Body CoordinateDTO coordinateDTO, Callback<List<RiderDTO>> callback);

    @POST("/searchService/get-nearby-path-points-by-search-config")
    void searchPathPointsFromKeyword(@Body SearchQueryConfig searchQueryConfig, Callback<PathPointCollectionDTO> pathPointCollectionDTOCallback);

    @POST("/commonsService/suggest-point")
    void suggestPoint(@Body SuggestPointRequestDTO suggestPointRequestDTO, Callback<ResponseDTO> responseDTOCallback);

    @GET("/searchService/get-all-cities")
    void getCities(Callback<CityCollectionDTO> cityCollectionDTOCallback);

    /**
     * Adding sends a whole PathPointDTO, while deletePathPoint sends only a PathPointIdDTO. Both
     * report ResponseStatusCodes.
     */
    @POST("/userService/addPathPoint")
    void savePathPoint(@Body PathPointDTO pathPointDTO, Callback<ResponseStatusCodes> callback);

    @POST("/userService/removePathPoint")
    void deletePathPoint(@Body PathPointIdDTO pathPointIdDTO, Callback<ResponseStatusCodes> callback);

    @GET("/userService/get-user-favorite-path-points")
    void getUserFavPoints(Callback<PathPointCollectionDTO> callback);

    /**
     * The location and meter calls share one shape: the current CoordinateDTO as the body and
     * ResponseStatusCodes back. They differ only in the commutersService path.
     */
    @POST("/commutersService/update-driver-location")
    void updateDriverLocation(@Body CoordinateDTO userCurrentLocation, Callback<ResponseStatusCodes> callback);

    @POST("/commutersService/turn-meter-on")
    void turnMeterOn(@Body CoordinateDTO userCurrentLocation, Callback<ResponseStatusCodes> responseStatusCodesCallback);

    @POST("/commutersService/turn-meter-off")
    void turnMeterOff(@Body CoordinateDTO userCurrentLocation, Callback<ResponseStatusCodes> responseStatusCodesCallback);

    /**
     * The trailing slash is part of the path that is sent, as in updateGCMID. Removing it changes
     * the request URL.
     */
    @GET("/commonsService/get-all-country-codes/")
    void getCountryCodes(Callback<List<CountryCodeDTO>> callback);

    /**
     * The user id is a primitive in the path, so 12 posts to /userService/user/12/withDrawAmount.
     * Callback<Void> declares no typed response body.
     */
    @POST("/userService/user/{userId}/withDrawAmount")
    void withdrawCash(@Path("userId") long userId,@Body AmountWithdrawRequestDTO amountRequestDTO, Callback<Void> callback);

    @POST("/rideBookingService/get-ride/{driverId}")
    void getRideFromPassenger(@Path("driverId")Long driverIdForDriver,Callback<GetRideResponseDTO> getRideServerResponseDTOCallback);

    /**
     * The booking actions, from getRideFromPassenger through cancelRide, each post to their own
     * path with only an id and no body. All of them except getRideFromPassenger report
     * ResponseStatusCodes.
     */
    @POST("/rideBookingService/reject-ride/{rideBookingId}")
    void rejectRide(@Path("rideBookingId")Long rideBookingId,Callback<ResponseStatusCodes> responseStatusCodesCallback);

    @POST("/rideBookingService/auto-reject-ride/{rideBookingId}")
    void autoRejectRide(@Path("rideBookingId")Long rideBookingId,Callback<ResponseStatusCodes> responseStatusCodesCallback);

    @POST("/rideBookingService/confirm-ride/{rideBookingId}")
    void confirmRide(@Path("rideBookingId")Long rideBookingId,Callback<ResponseStatusCodes> responseStatusCodesCallback);

    @POST("/rideBookingService/cancel-ride/{rideBookingId}")
    void cancelRide(@Path("rideBookingId")Long rideBookingId,Callback<ResponseStatusCodes> responseStatusCodesCallback);


    @POST("/rideBookingService/withdraw-ride-request/{rideBookingId}")
    void withdrawRideByInitiater(@Path("rideBookingId")long rideBookingId,Callback<WithdrawRideRequestResponseDTO> withdrawRideRequestResponseDTOCallback);

    /**
     * Addresses a ride through the same /ride/{rideId} prefix as addCoordinate and endRide.
     */
    @GET("/ride/{rideId}/details")
    void getRideDetails(@Path("rideId")Long rideId,Callback<RideDetailsDTO> rideFareDTOCallback);

    /**
     * Saves one account and returns it. getBankAccounts reads the user's list from a sibling path
     * under the same /userService/user/{userId} prefix.
     */
    @POST("/userService/user/{userId}/addBankAccount")
    void saveBankAccount(@Path("userId") long userId,@Body BankAccountDTO bankAccountDTO, Callback<BankAccountDTO> bankAccountCallback);

    @GET("/userService/user/{userId}/getBankAccount")
    void getBankAccounts(@Path("userId") long userId, Callback<List<BankAccountDTO>> bankAccountsCallback);

    @GET("/rideBookingService/get-current-ride-booking-info")
    void getRideBookingLiteDTO(Callback<RideBookingLiteDTO> rideBookingLiteDTOCallback);

    @POST("/order/create")
    void createOrder(@Body CreateOrderRequestDTO orderRequestDTO, Callback<OrderDTO> orderDTOCallback);

    /**
     * Fetches an order again by its long id, so 15 gives /order/15. It returns the same OrderDTO
     * type that createOrder yields.
     */
    @GET("/order/{orderId}")
    void getPaymentOrderStatus(@Path("orderId")long orderId, Callback<OrderDTO> orderDTOCallback);

    @GET("/miles/user/{userId}")
    void getUserMiles(@Path("userId") Long userId, Callback<MilesDTO> milesDTOCallback);

    @POST("/miles/ride/start")
    void startMyMiles(@Body MilesStartRideRequestDTO milesStartRideRequestDTO,Callback<MilesStartRideResponseDTO> milesStartRideResponseDTOCallback);

    /**
     * The Long result has the same type as the rideId that addCoordinate, endRide and
     * getRideDetails take in their paths.
     */
    @POST("/ride/start")
    void startRide(@Body StartRideRequestDTO startRideRequestDTO,Callback<Long> longCallback);

    /**
     * Takes the user id as a String, so any text is URL-encoded into the path. getLogs instead
     * posts a WalletTransactionLogRequestDTO and receives a bare list.
     */
    @GET("/walletTransaction/user/{userId}")
    void getAllLogs(@Path("userId")String userId, Callback<WalletTransactionLogWrapperDTO> walletTransactionLogDTOCollectionCallback);

    @POST("/walletTransaction/get")
    void getLogs(@Body WalletTransactionLogRequestDTO request, Callback<List<WalletTransactionLogDTO>> walletTransactionLogDTOCollectionCallback);

    /**
     * Every pairService call here returns PairServiceResponse. registration, updateUserInfo and
     * updateDeviceInfo share the PairRegistration body.
     */
    @POST("/pairService/registerUser")
    void registration(@Body PairRegistration pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    /**
     * Accepts any Object as the body, so the converter serializes whatever the caller passes.
     */
    @POST("/pairService/resendOTP")
    void resendOTP(@Body Object object, Callback<PairServiceResponse> pairServiceResponseCallback);

    /**
     * A TypedString body bypasses the converter and is sent as raw text with a text/plain UTF-8
     * type, so the caller must build the exact payload string. verifyPartner and invitePartner
     * work the same way.
     */
    @POST("/pairService/verifyOTP")
    void verifyOTP(@Body TypedString pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    @POST("/pairService/verifyPartner")
    void verifyPartner(@Body TypedString pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    @POST("/pairService/invitePartner")
    void invitePartner(@Body TypedString pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    @POST("/pairService/updateUserInfo")
    void updateUserInfo(@Body PairRegistration pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    @POST("/pairService/updateDeviceInfo")
    void updateDeviceInfo(@Body PairRegistration pairRegistration, Callback<PairServiceResponse> pairServiceResponseCallback);

    /**
     * The partner id is the whole body rather than a field of an object, so it is serialized as a
     * bare value.
     */
    @POST("/pairService/breakup")
    void breakup(@Body Integer partnerId, Callback<PairServiceResponse> pairServiceResponseCallback);

    @GET("/pairService/getTransactionHistory")
    void fetchCoinsHistory(Callback<TransactionHistory> transactionHistory);

    @POST("/pairService/addIndulgeData")
    void postIndulge(@Body IndulgeDTO indulgeDTO,Callback<Object> indeulgeCallback);

    /**
     * The trailing slash is sent as written, and Callback<Void> declares no typed response body.
     */
    @POST("/userService/update-user-device-info/")
    void updateGCMID(@Body UpdateUserDeviceDTO updateUserDeviceDTO, Callback<Void> callback);

    @POST("/pairService/getIndulgeAutoSuggest")
    void searchPlaces(@Body SearchRequestBean userCurrentLocation, Callback<IndulgePlacesResponse> responseStatusCodesCallback);


    /**
     * Fills two path segments, so user 12 at page 0 gives
     * /walletTransaction/transaction-history/user/12/0.
     */
    @GET("/walletTransaction/transaction-history/user/{userId}/{pageIndex}")
    void getWalletLogs(@Path("userId")long userId,@Path("pageIndex")int pageIndex, Callback<WalletTransactionHistoryDTO> responseStatusCodesCallback);

    @POST("/userService/verify-corporate-emailId")
    void verifyCorporateEmailId(@Body EmailIdDTO emailIdDTO,Callback<ResponseStatusCodes> callback);

    /**
     * Reuses OTPVerificationDTO, the same body type as the userService verifyOTP, but returns
     * SocialInfoResponseDTO. verifyCorporateEmailId above posts an EmailIdDTO instead.
     */
    @POST("/userService/verify-corporate-email")
    void verifyCorporateEmail(@Body OTPVerificationDTO otpVerificationDTO,Callback<SocialInfoResponseDTO> socialInfoResponseDTOCallback);

    //Trade Service
    @GET("https://shop-backend.example:3085/api/trade-mbe/v1.1/get-trending-products")
    void getProductList(@Body Object object,Callback<List<Product>> callback);

    @POST("https://shop-backend.example:3085/api/trade-mbe/v1.1/add-to-cart/1")
    void addToCart(@Path("cartId") String cartId, @Body CartItem cartItem, Callback<JSONObject> obj);

    @POST("https://shop-backend.example:3085/api/trade-mbe/v1.1/update-cart-quantity/1")
    void removeToCart(@Path("cartId") String cartId, @Body CartItem cartItem, Callback<JSONObject> obj);

    @GET("https://shop-backend.example:3085/api/trade-mbe/v1.1/create-cart/1")
    void createCart(@Path("userId") String userId,@Path("sellerId") Long sellerId,@Body Object object, Callback<Cart> cartCallback);

    @GET("https://shop-backend.example:3085/api/trade-mbe/v1.1/create-user/1")
    void createUser(@Path("userId") String userId,@Body Object object, Callback<String> stringCallback);


}

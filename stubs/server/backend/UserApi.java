// Stands in for the product's servers (not to be had): the user, social, commons, search (points),
// vehicle and pair services of the REST API, under /ytt on port 7921.
package backend;

import com.velvovex.pair.constants.PairStatus;
import com.velvovex.pair.dtos.PairData;
import com.velvovex.pair.dtos.PairRegistration;
import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.pair.dtos.UserData;
import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.constants.VehicleStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.UpdateUserDeviceDTO;
import com.velvovex.ytt.common.dto.AppMessagesDTO;
import com.velvovex.ytt.common.dto.AppUpdateDTO;
import com.velvovex.ytt.common.dto.ChangePasswordRequestDTO;
import com.velvovex.ytt.common.dto.CityCollectionDTO;
import com.velvovex.ytt.common.dto.CityDTO;
import com.velvovex.ytt.common.dto.CityVehicleFareDTO;
import com.velvovex.ytt.common.dto.ContactNumberDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.CountryCodeDTO;
import com.velvovex.ytt.common.dto.EmailIdDTO;
import com.velvovex.ytt.common.dto.GooglePlaceDTO;
import com.velvovex.ytt.common.dto.LoginDTO;
import com.velvovex.ytt.common.dto.OTPVerificationDTO;
import com.velvovex.ytt.common.dto.OTPVerificationResponseDTO;
import com.velvovex.ytt.common.dto.PathPointCollectionDTO;
import com.velvovex.ytt.common.dto.PathPointDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;
import com.velvovex.ytt.common.dto.PickDropPointsDTO;
import com.velvovex.ytt.common.dto.ResetPasswordRequestDTO;
import com.velvovex.ytt.common.dto.ResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.SearchQueryConfig;
import com.velvovex.ytt.common.dto.SocialInfoResponseDTO;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.velvovex.ytt.common.dto.SuggestPointRequestDTO;
import com.velvovex.ytt.common.dto.TokenDTO;
import com.velvovex.ytt.common.dto.UploadImageDTO;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.velvovex.ytt.common.dto.UserCategoryDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswersDTOList;
import com.velvovex.ytt.common.dto.UserContactDTO;
import com.velvovex.ytt.common.dto.UserContactListDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.UserProfileInfoRequestDTO;
import com.velvovex.ytt.common.dto.UserRegistrationDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.VehicleMakeDTO;
import com.velvovex.ytt.common.dto.VehicleModelDTO;
import com.velvovex.ytt.common.dto.VehicleTypeDTO;
import com.velvovex.ytt.common.dto.WalkthroughScreenDTO;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.Backend.Call;
import backend.Store.City;
import backend.Store.PairUser;
import backend.Store.Point;
import backend.Store.User;

final class UserApi {

    private static final int OTP_DIGITS = 4;

    private final Backend backend;
    private final Store store;

    UserApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.on("POST", "/userService/registerUser", c -> register(c.json(UserRegistrationDTO.class)));
        r.on("POST", "/userService/login", c -> login(c.json(LoginDTO.class)));
        r.on("POST", "/userService/verifyOTP", c -> verifyOtp(c.me(), c.json(OTPVerificationDTO.class)));
        r.on("GET", "/userService/resend-otp", c -> {
            sendOtp(c.me());
            return ResponseStatusCodes.OTP_SENT.name();
        });
        r.on("POST", "/userService/update-user-profile", c -> updateProfile(c.me(), c.json(UserProfileInfoRequestDTO.class)));
        r.on("GET", "/userService/get-all-user-categories", c -> categories());
        r.on("GET", "/userService/get-all-user-category-questions-by-user-category/{userCategory}",
                c -> questions(c.me(), c.var("userCategory")));
        r.on("POST", "/userService/save-user-category-questions-answers",
                c -> saveAnswers(c.me(), c.json(UserCategoryQuestionAnswersDTOList.class)));
        r.on("POST", "/userService/store-user-contacts", c -> storeContacts(c.me(), c.json(UserContactListDTO.class)));
        r.on("POST", "/userService/upload-profile-picture", c -> {
            User u = c.me();
            u.profilePic = c.json(UploadImageDTO.class).getImageUrl();
            return own(u);
        });
        r.on("POST", "/userService/upload-identity-proof", c -> {
            User u = c.me();
            u.photoId = c.json(UploadImageDTO.class).getImageUrl();
            return underVerification(u, UserVerificationEnum.PHOTOID, "Your ID proof is under verification.");
        });
        r.on("POST", "/userService/upload-dl", c -> {
            User u = c.me();
            u.dlImage = c.json(UploadImageDTO.class).getImageUrl();
            return underVerification(u, UserVerificationEnum.DL, "Your driving licence is under verification.");
        });
        r.on("POST", "/userService/reset-password", c -> resetPassword(c.json(ResetPasswordRequestDTO.class)));
        r.on("POST", "/userService/change-password", c -> changePassword(c.json(ChangePasswordRequestDTO.class)));
        r.on("GET", "/userService/getUserInfoById/{fromUserId}/{toUserId}", c -> profile(c));
        r.on("POST", "/userService/updateChatCredentials", c -> {
            User u = c.me();
            u.chatPassword = store.secret();
            return auth(u, null, ResponseStatusCodes.SUCCESS);
        });
        r.on("POST", "/userService/addPathPoint", c -> addFavourite(c.me(), c.json(PathPointDTO.class)));
        r.on("POST", "/userService/removePathPoint", c -> {
            PathPointIdDTO id = c.json(PathPointIdDTO.class);
            return c.me().favourites.remove(id.getPathPointId())
                    ? ResponseStatusCodes.PATH_POINT_REMOVED_SUCCESSFULLY : ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
        });
        r.on("GET", "/userService/get-user-favorite-path-points", c -> collection(favourites(c.me())));
        r.on("POST", "/userService/update-user-device-info", c -> {
            User u = c.me();
            UpdateUserDeviceDTO body = c.json(UpdateUserDeviceDTO.class);
            if (body != null && body.getDeviceDTO() != null && body.getDeviceDTO().getDeviceNotificationId() != null) {
                u.notificationId = body.getDeviceDTO().getDeviceNotificationId();
            }
            return null;
        });
        r.on("POST", "/userService/verify-corporate-emailId", c -> corporateEmail(c.me(), c.json(EmailIdDTO.class)));
        r.on("POST", "/userService/verify-corporate-email", c -> corporateEmailOtp(c.me(), c.json(OTPVerificationDTO.class)));
        r.on("POST", "/socialService/validate-facebook-user-profile",
                c -> social(c.me(), c.json(TokenDTO.class), UserVerificationEnum.FACEBOOK, "Facebook"));
        r.on("POST", "/socialService/validate-Linked-In-user-profile",
                c -> social(c.me(), c.json(TokenDTO.class), UserVerificationEnum.LINKEDIN, "LinkedIn"));

        r.on("POST", "/commonsService/splash", c -> splash(c.user(), c.json(CoordinateDTO.class)));
        r.on("POST", "/commonsService/add-suggest-point", c -> placeToPoint(c.json(GooglePlaceDTO.class)));
        r.on("POST", "/commonsService/suggest-point", c -> suggest(c.me(), c.json(SuggestPointRequestDTO.class)));
        r.on("GET", "/commonsService/get-all-country-codes", c -> countryCodes());
        r.on("POST", "/searchService/get-nearby-path-points", c -> {
            CoordinateDTO at = c.json(CoordinateDTO.class);
            return collection(search(null, at == null ? null : at.getLat(), at == null ? null : at.getLon()));
        });
        r.on("POST", "/searchService/get-nearby-path-points-by-search-config", c -> {
            SearchQueryConfig q = c.json(SearchQueryConfig.class);
            CoordinateDTO at = q.getCoordinateDTO();
            return collection(search(q.getQuery(), at == null ? null : at.getLat(), at == null ? null : at.getLon()));
        });
        r.on("GET", "/searchService/get-all-cities", c -> cities());

        r.on("GET", "/vehicleService/get-all-user-vehicles", c -> c.me().vehicles);
        r.on("POST", "/vehicleService/get-all-vehicle-make-by-vehicle-type", c -> makes(c.json(VehicleTypeDTO.class).getVehicleType()));
        r.on("GET", "/vehicleService/get-all-vehicle-models-by-vehicle-make-id/{vehicleMakeId}", c -> models((int) c.num("vehicleMakeId")));
        r.on("POST", "/vehicleService/add-user-vehicle", c -> addVehicle(c.me(), c.json(UserVehicleDTO.class)));
        r.on("GET", "/vehicleService/remove-user-vehicle/{userVehicleId}", c -> removeVehicle(c.me(), c.num("userVehicleId")));
        r.on("GET", "/vehicleService/mark-default-user-vehicle/{userVehicleId}", c -> markDefault(c.me(), c.num("userVehicleId")));

        r.on("POST", "/pairService/registerUser", c -> pairRegister(c, c.json(PairRegistration.class)));
        r.on("POST", "/pairService/verifyOTP", c -> pairVerify(pairCaller(c), c.text().trim()));
        r.on("POST", "/pairService/resendOTP", c -> {
            PairUser p = pairCaller(c);
            pairOtp(p);
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.OTP_SENT);
        });
        r.on("POST", "/pairService/invitePartner", c -> invite(pairCaller(c), c.text().trim()));
        r.on("POST", "/pairService/updateDeviceInfo", c -> {
            PairUser p = pairCaller(c);
            PairRegistration reg = c.json(PairRegistration.class);
            p.deviceId = reg.getDeviceId();
            p.notificationId = reg.getDeviceNotificationId();
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.DEVICE_INFO_UPDATED_SUCCESSFULLY);
        });
    }

    // ---- sign-up, sign-in, OTP, password

    private UserAuthenticationDTO register(UserRegistrationDTO reg) {
        ContactNumberDTO number = reg.getContactNumberDTO();
        String mobile = number == null ? "" : Store.phoneKey(number.getValue());
        if (mobile.length() < 6) {
            return auth(null, null, ResponseStatusCodes.INVALID_MOBILE);
        }
        User u = store.userByMobile(mobile);
        boolean fresh = u == null;
        if (fresh) {
            u = new User();
            u.id = store.nextId();
            u.countryCode = number.getCountryCode();
            u.mobile = mobile;
            u.chatUser = mobile + "_ytt";
            u.chatPassword = store.secret();
            for (UserVerificationEnum kind : new UserVerificationEnum[]{UserVerificationEnum.PHOTOID, UserVerificationEnum.DL,
                    UserVerificationEnum.CORPORATE_EMAIL, UserVerificationEnum.LINKEDIN, UserVerificationEnum.FACEBOOK, UserVerificationEnum.PHONE}) {
                u.verification.put(kind, UserVerificationEnumStatus.UNVERIFIED);
            }
            store.users.put(u.id, u);
            User referrer = reg.getReferralId() == null ? null : store.users.get(reg.getReferralId());
            if (referrer != null && referrer != u) {
                u.referrer = referrer.id;
                store.move(referrer, store.referralJoinBonus, "Referral bonus: " + mobile + " joined with your link");
            }
            for (User other : store.users.values()) {
                if (other != u && other.contacts.contains(mobile)) {
                    store.move(other, store.contactJoinBonus, "Bonus: your contact " + mobile + " joined");
                }
            }
        }
        String device = reg.getDeviceDTO() == null ? null : reg.getDeviceDTO().getDeviceId();
        if (reg.getDeviceDTO() != null && reg.getDeviceDTO().getDeviceNotificationId() != null) {
            u.notificationId = reg.getDeviceDTO().getDeviceNotificationId();
        }
        u.deviceId = device;
        u.appVersionCode = reg.getAppVersionCode();
        if (!u.otpVerified || device == null || !device.equals(u.verifiedDevice)) {
            u.otpVerified = false;
            sendOtp(u);
        }
        return auth(u, newToken(u), fresh ? ResponseStatusCodes.SUCCESSFUL_REGISTRATION : ResponseStatusCodes.SUCCESSFUL_SIGN_IN);
    }

    private UserAuthenticationDTO login(LoginDTO login) {
        User u = login.getUserName() == null ? null : store.userByMobile(login.getUserName());
        if (u == null || u.password == null || login.getPassword() == null
                || !(u.password.equals(login.getPassword()) || u.password.equals(decode(login.getPassword())))) {
            return auth(null, null, ResponseStatusCodes.INVALID_CREDENTIALS);
        }
        if (login.getDeviceDTO() != null) {
            u.deviceId = login.getDeviceDTO().getDeviceId();
            u.verifiedDevice = u.deviceId;
            if (login.getDeviceDTO().getDeviceNotificationId() != null) {
                u.notificationId = login.getDeviceDTO().getDeviceNotificationId();
            }
        }
        u.appVersionCode = login.getAppVersionCode();
        return auth(u, newToken(u), ResponseStatusCodes.SUCCESSFUL_SIGN_IN);
    }

    private String newToken(User u) {
        String token = store.secret();
        store.tokens.put(token, u);
        return token;
    }

    private UserAuthenticationDTO auth(User u, String token, ResponseStatusCodes status) {
        UserAuthenticationDTO dto = new UserAuthenticationDTO();
        dto.setResponseStatusCodes(status);
        if (u != null) {
            dto.setUserInfoDTO(info(u));
            dto.setAuthToken(token);
            dto.setChatUserName(u.chatUser);
            dto.setChatPassword(Base64.getEncoder().encodeToString(u.chatPassword.getBytes(StandardCharsets.UTF_8)));
        }
        return dto;
    }

    private void sendOtp(User u) {
        u.otp = store.digits(OTP_DIGITS);
        store.send(u.mobile, "Your OTP is " + u.otp);
    }

    private OTPVerificationResponseDTO verifyOtp(User u, OTPVerificationDTO body) {
        OTPVerificationResponseDTO dto = new OTPVerificationResponseDTO();
        String otp = body == null || body.getOtp() == null ? "" : body.getOtp().trim();
        if (u.otpVerified && u.otp == null) {
            dto.setResponseStatusCodes(ResponseStatusCodes.OTP_ALREADY_VERIFIED);
        } else if (u.otp != null && u.otp.equals(otp)) {
            u.otp = null;
            u.otpVerified = true;
            u.verifiedDevice = u.deviceId;
            u.verification.put(UserVerificationEnum.PHONE, UserVerificationEnumStatus.VERIFIED);
            dto.setResponseStatusCodes(ResponseStatusCodes.OTP_VERIFICATION_SUCCEED);
        } else {
            dto.setResponseStatusCodes(ResponseStatusCodes.OTP_VERIFICATION_FAILED);
        }
        dto.setIsProfileCompleted(profileComplete(u));
        dto.setUserInfoDTO(info(u));
        dto.setRideBookingLiteDTO(backend.rides.currentLite(u));
        return dto;
    }

    private ResponseDTO resetPassword(ResetPasswordRequestDTO body) {
        User u = body == null || body.getUserName() == null ? null : store.userByMobile(body.getUserName());
        if (u == null) {
            return response(ResponseStatusCodes.INVALID_MOBILE);
        }
        u.resetOtp = store.digits(OTP_DIGITS);
        store.send(u.mobile, "Your OTP to set a new password is " + u.resetOtp);
        return response(ResponseStatusCodes.OTP_SENT);
    }

    private ResponseDTO changePassword(ChangePasswordRequestDTO body) {
        for (User u : store.users.values()) {
            if (u.resetOtp != null && body.getOtp() != null && u.resetOtp.equals(body.getOtp().trim())) {
                String password = decode(body.getNewPassword());
                if (password == null || password.isEmpty()) {
                    return response(ResponseStatusCodes.DEFAULT_ERROR_MESSAGE);
                }
                u.password = password;
                u.resetOtp = null;
                u.otpVerified = true;
                u.verification.put(UserVerificationEnum.PHONE, UserVerificationEnumStatus.VERIFIED);
                return response(ResponseStatusCodes.PASSWORD_CHANGED_SUCCESSFULLY);
            }
        }
        return response(ResponseStatusCodes.OTP_VERIFICATION_FAILED);
    }

    private static String decode(String base64) {
        try {
            return base64 == null ? null : new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static ResponseDTO response(ResponseStatusCodes status) {
        ResponseDTO dto = new ResponseDTO();
        dto.setResponseStatusCodes(status);
        return dto;
    }

    // ---- profile

    static boolean profileComplete(User u) {
        return u.name != null && u.category != null;
    }

    static UserStatus status(User u) {
        return !u.otpVerified ? UserStatus.OTP_NOT_VERIFIED : profileComplete(u) ? UserStatus.ACTIVE : UserStatus.PROFILE_INCOMPLETE;
    }

    /** The user as the app shows it. */
    UserInfoDTO info(User u) {
        UserInfoDTO dto = new UserInfoDTO();
        dto.setUserId(u.id);
        dto.setName(u.name);
        dto.setGender(u.gender);
        dto.setProfilePic(u.profilePic);
        dto.setPhotoId(u.photoId);
        dto.setUserStatus(status(u));
        UserCategoryDTO category = new UserCategoryDTO();
        category.setName(u.category == null ? "" : u.category);
        dto.setUserCategoryDTO(category);
        dto.setUserCategoryMessage(categoryMessage(u));
        dto.setIsMeterOn(u.meterOn);
        dto.setCommuterType(u.meterOn ? CommuterType.DRIVER : u.request != null ? CommuterType.RIDER : null);
        dto.setRideTakenCount(u.rideTaken);
        dto.setRideGivenCount(u.rideGiven);
        dto.getUserVerificationMap().putAll(u.verification);
        dto.setFavoritePathPoints(new LinkedHashSet<PathPointDTO>(favourites(u)));
        dto.setWalletBalance(u.wallet);
        Set<VehicleType> types = new LinkedHashSet<>();
        for (UserVehicleDTO v : u.vehicles) {
            types.add(v.getVehicleType());
            if (Boolean.TRUE.equals(v.getIsDefaultVehicle())) {
                dto.setDefaultUserVehicleDTO(v);
            }
        }
        dto.setAvailableVechileTypes(types);
        return dto;
    }

    /** An uploaded proof waits for verification, and the profile says so. */
    private UserInfoDTO underVerification(User u, UserVerificationEnum kind, String message) {
        u.verification.put(kind, UserVerificationEnumStatus.UNDER_VERIFICATION);
        UserInfoDTO dto = own(u);
        dto.setDisplayMessage(message);
        return dto;
    }

    /** The caller's own profile after a change the profile screen made: shown there as its own, editable. */
    private UserInfoDTO own(User u) {
        UserInfoDTO dto = info(u);
        dto.setIsEditable(true);
        return dto;
    }

    private String categoryMessage(User u) {
        if (u.category == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String answer : u.answers.values()) {
            if (answer != null && !answer.trim().isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ", ").append(answer.trim());
            }
        }
        return sb.length() == 0 ? u.category : sb.toString();
    }

    private UserProfileInfoRequestDTO updateProfile(User u, UserProfileInfoRequestDTO body) {
        if (body.getName() == null || body.getName().trim().isEmpty()) {
            throw new Backend.Refusal(400, "Please enter your name.");
        }
        u.name = body.getName().trim();
        u.gender = body.getGender();
        if (body.getProfilePic() != null) {
            u.profilePic = body.getProfilePic();
        }
        body.setName(u.name);
        return body;
    }

    private List<UserCategoryDTO> categories() {
        List<UserCategoryDTO> list = new ArrayList<>();
        for (String name : store.categories.keySet()) {
            UserCategoryDTO dto = new UserCategoryDTO();
            dto.setName(name);
            list.add(dto);
        }
        return list;
    }

    private List<UserCategoryQuestionAnswerDTO> questions(User u, String category) {
        List<UserCategoryQuestionAnswerDTO> questions = store.categories.get(category);
        if (questions == null) {
            throw new Backend.Refusal(404, "No such category: " + category);
        }
        List<UserCategoryQuestionAnswerDTO> list = new ArrayList<>();
        for (UserCategoryQuestionAnswerDTO q : questions) {
            UserCategoryQuestionAnswerDTO copy = new UserCategoryQuestionAnswerDTO();
            copy.setQuestionId(q.getQuestionId());
            copy.setUserCategory(q.getUserCategory());
            copy.setQuestion(q.getQuestion());
            copy.setUserCategoryQuestionType(q.getUserCategoryQuestionType());
            copy.setAnswer(category.equals(u.category) ? u.answers.get(q.getQuestionId()) : null);
            list.add(copy);
        }
        return list;
    }

    private String saveAnswers(User u, UserCategoryQuestionAnswersDTOList body) {
        List<UserCategoryQuestionAnswerDTO> answers = body == null ? null : body.getUserCategoryQuestionAnswersDTOList();
        if (answers == null || answers.isEmpty() || !store.categories.containsKey(answers.get(0).getUserCategory())) {
            throw new Backend.Refusal(400, "Please choose a category.");
        }
        u.category = answers.get(0).getUserCategory();
        u.answers.clear();
        for (UserCategoryQuestionAnswerDTO a : answers) {
            u.answers.put(a.getQuestionId(), a.getAnswer());
        }
        return ResponseStatusCodes.QUESTION_ANSWERS_SAVED_SUCCESSFULLY.name();
    }

    private String storeContacts(User u, UserContactListDTO body) {
        if (body != null && body.getUserContactDTOList() != null) {
            for (UserContactDTO contact : body.getUserContactDTOList()) {
                if (contact.getContactNumberDTOList() != null) {
                    for (ContactNumberDTO n : contact.getContactNumberDTOList()) {
                        String key = Store.phoneKey(n.getValue());
                        if (!key.isEmpty()) {
                            u.contacts.add(key);
                        }
                    }
                }
            }
        }
        return u.contacts.size() + " contacts stored";
    }

    private UserInfoDTO profile(Call c) {
        User me = c.me();
        User other = store.users.get(c.num("toUserId"));
        if (other == null) {
            throw new Backend.Refusal(404, "No such user.");
        }
        UserInfoDTO dto = info(other);
        dto.setIsEditable(other == me && c.num("fromUserId") == me.id);
        if (other != me) {
            dto.setWalletBalance(0.0);
        }
        return dto;
    }

    private ResponseStatusCodes corporateEmail(User u, EmailIdDTO body) {
        String email = body == null || body.getValue() == null ? "" : body.getValue().trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
        }
        if (email.equals(u.email) && u.verification.get(UserVerificationEnum.CORPORATE_EMAIL) == UserVerificationEnumStatus.VERIFIED) {
            return ResponseStatusCodes.CORPORATE_EMAIL_ALREADY_VERIFIED;
        }
        u.pendingEmail = email;
        u.emailOtp = store.digits(OTP_DIGITS);
        store.send(email, "Your OTP to verify this e-mail is " + u.emailOtp);
        return ResponseStatusCodes.EMAIL_OTP_SENT;
    }

    private SocialInfoResponseDTO corporateEmailOtp(User u, OTPVerificationDTO body) {
        SocialInfoResponseDTO dto = new SocialInfoResponseDTO();
        if (u.emailOtp != null && body != null && body.getOtp() != null && u.emailOtp.equals(body.getOtp().trim())) {
            u.email = u.pendingEmail;
            u.emailOtp = null;
            u.verification.put(UserVerificationEnum.CORPORATE_EMAIL, UserVerificationEnumStatus.VERIFIED);
            dto.setResponseStatusCodes(ResponseStatusCodes.OTP_VERIFICATION_SUCCEED);
            dto.setDisplayMessage("Your corporate e-mail " + u.email + " is verified.");
        } else {
            dto.setResponseStatusCodes(ResponseStatusCodes.OTP_VERIFICATION_FAILED);
        }
        dto.setUserInfoDTO(own(u));
        return dto;
    }

    /** The sign-in service's token is taken as proof of the account; a blank one proves nothing. */
    private SocialInfoResponseDTO social(User u, TokenDTO token, UserVerificationEnum kind, String service) {
        boolean ok = token != null && token.getAccessToken() != null && !token.getAccessToken().trim().isEmpty();
        SocialInfoResponseDTO dto = new SocialInfoResponseDTO();
        if (ok) {
            u.verification.put(kind, UserVerificationEnumStatus.VERIFIED);
        }
        boolean fb = kind == UserVerificationEnum.FACEBOOK;
        dto.setResponseStatusCodes(ok ? (fb ? ResponseStatusCodes.USER_FB_VERIFIED : ResponseStatusCodes.USER_LINKED_IN_VERIFIED)
                : (fb ? ResponseStatusCodes.USER_FB_NOT_VERIFIED : ResponseStatusCodes.USER_LINKED_IN_NOT_VERIFIED));
        dto.setDisplayMessage(ok ? "Your " + service + " profile is verified." : "Your " + service + " profile could not be verified.");
        dto.setUserInfoDTO(own(u));
        return dto;
    }

    // ---- splash, cities, points

    private SplashDTO splash(User u, CoordinateDTO at) {
        if (u != null && at != null && at.getLat() != null && at.getLon() != null) {
            u.lat = at.getLat();
            u.lon = at.getLon();
        }
        Double lat = at != null ? at.getLat() : u != null ? u.lat : null;
        Double lon = at != null ? at.getLon() : u != null ? u.lon : null;
        SplashDTO dto = new SplashDTO();
        dto.setCityVehicleFareDTO(fares(store.cityNear(lat, lon)));
        WalkthroughScreenDTO walkthrough = new WalkthroughScreenDTO();
        walkthrough.setHeading(new ArrayList<String>());
        walkthrough.setSubHeading(new ArrayList<String>());
        for (String[] page : store.walkthrough) {
            walkthrough.getHeading().add(page[0]);
            walkthrough.getSubHeading().add(page[1]);
        }
        dto.setWalkthroughScreenDTO(walkthrough);
        AppMessagesDTO messages = new AppMessagesDTO();
        messages.setShareNEarn(String.format("Earn free credits: %s when a friend joins with your link, %s when they give or get "
                        + "their first ride, and %s for each of your phone contacts who joins.",
                credits(store.referralJoinBonus), credits(store.referralFirstRideBonus), credits(store.contactJoinBonus)));
        dto.setAppMessagesDTO(messages);
        AppUpdateDTO update = new AppUpdateDTO();
        if (u != null) {
            dto.setUserInfoDTO(info(u));
            dto.setRideBookingLiteDTO(backend.rides.currentLite(u));
            if (u.pickName != null && u.dropName != null) {
                PickDropPointsDTO pickDrop = new PickDropPointsDTO();
                pickDrop.setPickUpPoint(u.pickName);
                pickDrop.setDropPoint(u.dropName);
                dto.setPickDropPointsDTO(pickDrop);
            }
            if (u.appVersionCode != null && u.appVersionCode < Math.max(store.minAppVersionCode, store.latestAppVersionCode)) {
                boolean later = u.appVersionCode >= store.minAppVersionCode;
                update.setDisplayMessage("A new version of the app is available." + (later ? "" : " Please update to continue."));
                update.setIsShowUpdateButton(true);
                update.setIsShowCancelButton(later);
            }
        }
        dto.setAppUpdateDTO(update);
        return dto;
    }

    private static String credits(double amount) {
        return (amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount)) + " credits";
    }

    /** The city's fares; effective fares add the commission and take off the incentive of each side. */
    static CityVehicleFareDTO fares(City c) {
        CityVehicleFareDTO dto = new CityVehicleFareDTO();
        CityDTO city = new CityDTO();
        city.setId(c.id);
        city.setName(c.name);
        dto.setCityDTO(city);
        dto.setCurrencyCode(c.currency);
        dto.setDistanceUnit(c.unit);
        dto.setTwoWheelerFarePerKM(c.twoPerKm);
        dto.setFourWheelerFarePerKM(c.fourPerKm);
        dto.setTwoWheelerFarePerMile(c.twoPerMile);
        dto.setFourWheelerFarePerMile(c.fourPerMile);
        double rider = 1 + c.riderCommission - c.riderIncentive, driver = 1 - c.driverCommission + c.driverIncentive;
        dto.setEffectiveTwoWheelerFarePerKMForRider(Store.round(c.twoPerKm * rider));
        dto.setEffectiveFourWheelerFarePerKMForRider(Store.round(c.fourPerKm * rider));
        dto.setEffectiveTwoWheelerFarePerMileForRider(Store.round(c.twoPerMile * rider));
        dto.setEffectiveFourWheelerFarePerMileForRider(Store.round(c.fourPerMile * rider));
        dto.setEffectiveTwoWheelerFarePerKMForDriver(Store.round(c.twoPerKm * driver));
        dto.setEffectiveFourWheelerFarePerKMForDriver(Store.round(c.fourPerKm * driver));
        dto.setEffectiveTwoWheelerFarePerMileForDriver(Store.round(c.twoPerMile * driver));
        dto.setEffectiveFourWheelerFarePerMileForDriver(Store.round(c.fourPerMile * driver));
        return dto;
    }

    private List<CountryCodeDTO> countryCodes() {
        List<CountryCodeDTO> list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (City c : store.cities.values()) {
            if (seen.add(c.dialCode)) {
                CountryCodeDTO dto = new CountryCodeDTO();
                dto.setValue(c.dialCode);
                list.add(dto);
            }
        }
        return list;
    }

    private CityCollectionDTO cities() {
        CityCollectionDTO dto = new CityCollectionDTO();
        dto.setCities(new ArrayList<CityDTO>());
        for (City c : store.cities.values()) {
            dto.getCities().add(fares(c).getCityDTO());
        }
        return dto;
    }

    static PathPointDTO pointDTO(Point p) {
        PathPointDTO dto = new PathPointDTO();
        dto.setPathPointId(p.id);
        dto.setName(p.name);
        return dto;
    }

    private static PathPointCollectionDTO collection(List<PathPointDTO> points) {
        PathPointCollectionDTO dto = new PathPointCollectionDTO();
        dto.setPathPoints(points);
        return dto;
    }

    private List<PathPointDTO> favourites(User u) {
        List<PathPointDTO> list = new ArrayList<>();
        for (Long id : u.favourites) {
            list.add(pointDTO(store.points.get(id)));
        }
        return list;
    }

    private ResponseStatusCodes addFavourite(User u, PathPointDTO body) {
        if (body == null || body.getPathPointId() == null || !store.points.containsKey(body.getPathPointId())) {
            return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
        }
        u.favourites.add(body.getPathPointId());
        return ResponseStatusCodes.PATH_POINT_ADDED_SUCCESSFULLY;
    }

    /**
     * Points whose name holds the query (all points for none), nearest first when a coordinate is
     * given, and then only those within the coordinate's city.
     */
    private List<PathPointDTO> search(String query, final Double lat, final Double lon) {
        String q = query == null ? "" : query.trim().toLowerCase();
        boolean located = lat != null && lon != null && (lat != 0 || lon != 0);
        City city = located ? store.cityNear(lat, lon) : null;
        List<Point> found = new ArrayList<>();
        for (Point p : store.points.values()) {
            if (p.name.toLowerCase().contains(q) && (city == null || Store.km(p.lat, p.lon, city.lat, city.lon) <= city.radiusKm)) {
                found.add(p);
            }
        }
        if (located) {
            found.sort(Comparator.comparingDouble(p -> Store.km(lat, lon, p.lat, p.lon)));
        }
        List<PathPointDTO> list = new ArrayList<>();
        for (Point p : found.subList(0, Math.min(found.size(), 20))) {
            list.add(pointDTO(p));
        }
        return list;
    }

    /** A place the user picked: the known point at it (same place id or within 150 m), a new point inside a city, or none. */
    private PathPointDTO placeToPoint(GooglePlaceDTO place) {
        if (place == null || place.getLatitude() == null || place.getLongitude() == null) {
            return new PathPointDTO();
        }
        for (Point p : store.points.values()) {
            if (place.getGooglePlaceId() != null && place.getGooglePlaceId().equals(p.placeId)
                    || Store.km(p.lat, p.lon, place.getLatitude(), place.getLongitude()) <= 0.15) {
                return pointDTO(p);
            }
        }
        if (store.cityAt(place.getLatitude(), place.getLongitude()) == null || place.getName() == null) {
            PathPointDTO none = new PathPointDTO();
            none.setName(place.getName());
            return none;
        }
        Point p = store.point(place.getName(), place.getLatitude(), place.getLongitude());
        p.placeId = place.getGooglePlaceId();
        return pointDTO(p);
    }

    private ResponseDTO suggest(User u, SuggestPointRequestDTO body) {
        if (body == null || body.getName() == null || body.getName().trim().isEmpty()) {
            return response(ResponseStatusCodes.DEFAULT_ERROR_MESSAGE);
        }
        Store.Suggestion s = new Store.Suggestion();
        s.userId = u.id;
        s.name = body.getName().trim();
        s.cityId = body.getCityId() == null ? 0 : body.getCityId();
        if (body.getUserLocation() != null) {
            s.lat = body.getUserLocation().getLat();
            s.lon = body.getUserLocation().getLon();
        }
        store.suggestions.add(s);
        return response(ResponseStatusCodes.SUGGEST_PATH_POINT_ADDED_SUCCESSFULLY);
    }

    // ---- vehicles

    private List<VehicleMakeDTO> makes(VehicleType type) {
        List<VehicleMakeDTO> list = new ArrayList<>();
        for (Store.Make m : store.makes.values()) {
            if (m.type == type) {
                VehicleMakeDTO dto = new VehicleMakeDTO();
                dto.setVehicleMakeId(m.id);
                dto.setMake(m.name);
                list.add(dto);
            }
        }
        return list;
    }

    private List<VehicleModelDTO> models(int makeId) {
        Store.Make m = store.makes.get(makeId);
        if (m == null) {
            throw new Backend.Refusal(404, "No such make.");
        }
        List<VehicleModelDTO> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : m.models.entrySet()) {
            VehicleModelDTO dto = new VehicleModelDTO();
            dto.setVehicleModelId(e.getKey());
            dto.setModel(e.getValue());
            list.add(dto);
        }
        return list;
    }

    private UserVehicleDTO addVehicle(User u, UserVehicleDTO v) {
        if (v == null || v.getVehicleType() == null || v.getRegistrationNumber() == null || v.getRegistrationNumber().trim().isEmpty()) {
            throw new Backend.Refusal(400, "Please enter the vehicle type and registration number.");
        }
        Store.Make make = v.getVehicleMakeDTO() == null ? null : store.makes.get(v.getVehicleMakeDTO().getVehicleMakeId());
        String model = make == null || v.getVehicleModelDTO() == null ? null : make.models.get(v.getVehicleModelDTO().getVehicleModelId());
        if (model == null || make.type != v.getVehicleType()) {
            throw new Backend.Refusal(400, "Please choose the make and model of the vehicle.");
        }
        v.getVehicleMakeDTO().setMake(make.name);
        v.getVehicleModelDTO().setModel(model);
        v.setUserVehicleId(store.nextId());
        v.setUserId(u.id);
        v.setRegistrationNumber(v.getRegistrationNumber().trim().toUpperCase());
        v.setVehicleStatus(v.getRcImage() != null ? VehicleStatus.UNDER_VERIFICATION : VehicleStatus.UNVERIFIED);
        boolean makeDefault = Boolean.TRUE.equals(v.getIsDefaultVehicle()) || u.vehicles.isEmpty();
        v.setIsDefaultVehicle(false);
        u.vehicles.add(v);
        if (makeDefault) {
            markDefault(u, v.getUserVehicleId());
        }
        u.verification.put(UserVerificationEnum.VEHICLE, v.getRcImage() != null
                ? UserVerificationEnumStatus.UNDER_VERIFICATION : UserVerificationEnumStatus.UNVERIFIED);
        return v;
    }

    private ResponseDTO removeVehicle(User u, long id) {
        UserVehicleDTO found = vehicle(u, id);
        u.vehicles.remove(found);
        if (Boolean.TRUE.equals(found.getIsDefaultVehicle()) && !u.vehicles.isEmpty()) {
            u.vehicles.get(0).setIsDefaultVehicle(true);
        }
        return response(ResponseStatusCodes.USER_VEHICLE_SUCCESSFULLY_REMOVED);
    }

    private ResponseDTO markDefault(User u, long id) {
        UserVehicleDTO chosen = vehicle(u, id);
        for (UserVehicleDTO v : u.vehicles) {
            v.setIsDefaultVehicle(v == chosen);
        }
        return response(ResponseStatusCodes.USER_VEHICLE_SUCCESSFULLY_MARKED_AS_DEFAULT);
    }

    private static UserVehicleDTO vehicle(User u, long id) {
        for (UserVehicleDTO v : u.vehicles) {
            if (v.getUserVehicleId() == id) {
                return v;
            }
        }
        throw new Backend.Refusal(404, "No such vehicle.");
    }

    // ---- pair sign-up (identified by the mobile header)

    private PairUser pairCaller(Call c) {
        PairUser p = store.pairUsers.get(Store.phoneKey(c.header("mobile")));
        if (p == null) {
            throw new Backend.Refusal(401, "Please register first.");
        }
        return p;
    }

    private PairServiceResponse pairRegister(Call c, PairRegistration reg) {
        String mobile = Store.phoneKey(c.header("mobile"));
        // The pair screens tell only success from failure, so what is not done is refused.
        if (mobile.length() < 6) {
            throw new Backend.Refusal(400, "Invalid mobile number.");
        }
        if (reg == null || reg.getName() == null || reg.getName().trim().isEmpty()) {
            throw new Backend.Refusal(400, "Please enter your name.");
        }
        PairUser p = store.pairUsers.get(mobile);
        boolean fresh = p == null;
        if (fresh) {
            p = new PairUser();
            p.id = store.nextId();
            p.mobile = mobile;
            store.pairUsers.put(mobile, p);
        }
        p.name = reg.getName().trim();
        p.email = reg.getEmail();
        p.countryCode = reg.getCountryCode();
        p.deviceId = reg.getDeviceId();
        p.notificationId = reg.getDeviceNotificationId();
        pairOtp(p);
        return pairResponse(p, fresh ? com.velvovex.pair.constants.ResponseStatusCodes.SUCCESSFUL_REGISTRATION
                : com.velvovex.pair.constants.ResponseStatusCodes.SUCCESSFUL_SIGN_IN);
    }

    private void pairOtp(PairUser p) {
        p.otp = store.digits(OTP_DIGITS);
        store.send(p.mobile, "Your OTP is " + p.otp);
    }

    private PairServiceResponse pairVerify(PairUser p, String otp) {
        if (p.otp != null && p.otp.equals(otp)) {
            p.otp = null;
            p.verified = true;
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.OTP_VERIFICATION_SUCCEED);
        }
        throw new Backend.Refusal(400, p.verified && p.otp == null ? "OTP already verified." : "Wrong OTP.");
    }

    /** Invites a partner by phone; two people who invited each other become a pair. */
    private PairServiceResponse invite(PairUser p, String phone) {
        String other = Store.phoneKey(phone);
        if (!p.verified) {
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.OTP_NOT_VERIFIED);
        }
        if (other.length() < 6) {
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.INVALID_MOBILE_NO);
        }
        if (other.equals(p.mobile)) {
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.CANNOT_INVITE_SELF);
        }
        if (p.partner != null) {
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.INVITER_ALREADY_PAIRED);
        }
        PairUser invitee = store.pairUsers.get(other);
        if (invitee != null && invitee.partner != null) {
            return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.INVITEE_ALREADY_PAIRED);
        }
        p.invited = other;
        if (invitee != null && p.mobile.equals(invitee.invited)) {
            p.partner = other;
            invitee.partner = p.mobile;
            p.pairId = invitee.pairId = store.nextId();
            p.invited = invitee.invited = null;
        } else {
            store.send(other, (p.name == null ? p.mobile : p.name) + " invites you to pair up. Sign up with this number to accept.");
        }
        return pairResponse(p, com.velvovex.pair.constants.ResponseStatusCodes.INVITATION_SENT_SUCCESSFULLY);
    }

    private PairServiceResponse pairResponse(PairUser p, com.velvovex.pair.constants.ResponseStatusCodes status) {
        PairServiceResponse dto = new PairServiceResponse();
        dto.setResponseStatusCodes(status);
        if (p != null) {
            dto.setUserData(new UserData());
            PairData pair = new PairData();
            pair.setPairStatus(p.partner != null ? PairStatus.PAIRED : PairStatus.PENDING);
            if (p.pairId != null) {
                pair.setPairId(p.pairId.intValue());
            }
            dto.setPairData(pair);
        }
        return dto;
    }
}

// Stands in for the product's servers (not to be had): commuters, driver/rider search, ride booking,
// rides, My Miles, orders and wallet of the REST API, under /ytt on port 7921.
package backend;

import com.google.gson.reflect.TypeToken;
import com.lanrera.chat.YTTRideAction;
import com.velvovex.ytt.common.constants.CommuterType;
import com.velvovex.ytt.common.constants.OrderStatus;
import com.velvovex.ytt.common.constants.PickupTimeType;
import com.velvovex.ytt.common.constants.RideBookingStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.AmountWithdrawRequestDTO;
import com.velvovex.ytt.common.dto.BankAccountDTO;
import com.velvovex.ytt.common.dto.CommuterDTO;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.CreateOrderRequestDTO;
import com.velvovex.ytt.common.dto.DistanceUnit;
import com.velvovex.ytt.common.dto.DriverDTO;
import com.velvovex.ytt.common.dto.GetRideDTO;
import com.velvovex.ytt.common.dto.GetRideResponseDTO;
import com.velvovex.ytt.common.dto.MilesDTO;
import com.velvovex.ytt.common.dto.MilesEndRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideResponseDTO;
import com.velvovex.ytt.common.dto.OfferRideResponseDTO;
import com.velvovex.ytt.common.dto.OrderDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.velvovex.ytt.common.dto.RideDetailsDTO;
import com.velvovex.ytt.common.dto.RideFareBreakUpDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.velvovex.ytt.common.dto.RiderDTO;
import com.velvovex.ytt.common.dto.StartRideRequestDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.ytt.common.dto.UserVehicleLiteDTO;
import com.velvovex.ytt.common.dto.WalletTransactionHistoryDTO;
import com.velvovex.ytt.common.dto.WalletTransactionMessageDTO;
import com.velvovex.ytt.common.dto.WithdrawRideRequestResponseDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import backend.Backend.Call;
import backend.Backend.Refusal;
import backend.Store.Booking;
import backend.Store.City;
import backend.Store.Order;
import backend.Store.Point;
import backend.Store.Ride;
import backend.Store.RideRequest;
import backend.Store.State;
import backend.Store.User;

final class RideApi {

    /** The chat partner name of a My Miles ride (YTTConstants.MyMiles.YTT_CHAT_PARTNER). */
    static final String MILES_PARTNER = "7777777777_ytt";
    static final double KM_PER_MILE = 1.609344;

    private final Backend backend;
    private final Store store;

    RideApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.on("POST", "/commutersService/get-ride", c -> requestRide(c.me(), c.json(GetRideDTO.class)));
        r.on("POST", "/commutersService/withdraw-ride", c -> {
            User u = c.me();
            if (u.request == null) {
                return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
            }
            u.request = null;
            dropWaiting(u);
            return ResponseStatusCodes.RIDE_WITHDRAWAL_SUCCESSFULLY;
        });
        r.on("POST", "/commutersService/update-driver-location", c -> {
            locate(c.me(), c.json(CoordinateDTO.class));
            return ResponseStatusCodes.LOCATION_UPDATED_SUCCESSFULLY;
        });
        r.on("POST", "/commutersService/turn-meter-on", c -> meterOn(c.me(), c.json(CoordinateDTO.class)));
        r.on("POST", "/commutersService/turn-meter-off", c -> {
            User u = c.me();
            locate(u, c.json(CoordinateDTO.class));
            u.meterOn = false;
            dropWaiting(u);
            return ResponseStatusCodes.DRIVER_REMOVED_SUCCESSFULLY;
        });
        r.on("POST", "/searchService/get-drivers/{pageIndex}", c -> drivers(c.me(), c.json(CoordinateDTO.class), (int) c.num("pageIndex")));
        r.on("POST", "/searchService/get-riders/{pageIndex}", c -> riders(c.me(), c.json(CoordinateDTO.class), (int) c.num("pageIndex")));

        r.on("POST", "/rideBookingService/offer-ride/{riderId}", c -> {
            User driver = c.me();
            locate(driver, c.json(CoordinateDTO.class));
            OfferRideResponseDTO dto = new OfferRideResponseDTO();
            Booking b = book(driver, store.users.get(c.num("riderId")), driver);
            dto.setResponseStatusCodes(b == null ? ResponseStatusCodes.DEFAULT_ERROR_MESSAGE : ResponseStatusCodes.RIDE_BOOKED_SUCCSSFULLY);
            dto.setBookingId(b == null ? null : b.id);
            return dto;
        });
        r.on("POST", "/rideBookingService/get-ride/{driverId}", c -> {
            User rider = c.me();
            GetRideResponseDTO dto = new GetRideResponseDTO();
            Booking b = book(store.users.get(c.num("driverId")), rider, rider);
            dto.setResponseStatusCodes(b == null ? ResponseStatusCodes.DEFAULT_ERROR_MESSAGE : ResponseStatusCodes.RIDE_BOOKED_SUCCSSFULLY);
            dto.setBookingId(b == null ? null : b.id);
            return dto;
        });
        r.on("POST", "/rideBookingService/confirm-ride/{rideBookingId}", c -> answer(c, true));
        r.on("POST", "/rideBookingService/reject-ride/{rideBookingId}", c -> answer(c, false));
        r.on("POST", "/rideBookingService/auto-reject-ride/{rideBookingId}", c -> {
            User u = c.me();
            Booking b = booking(c, u);
            if (b.state != State.WAITING) {
                return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
            }
            close(b, State.REJECTED, u, YTTRideAction.CyrivexConnectionType.REJECT_RIDE);
            return ResponseStatusCodes.RIDE_REJECTED_SUCCESSFULLY;
        });
        r.on("POST", "/rideBookingService/cancel-ride/{rideBookingId}", c -> {
            User u = c.me();
            Booking b = booking(c, u);
            if (b.state != State.WAITING && b.state != State.CONFIRMED) {
                return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
            }
            close(b, State.CANCELLED, u, YTTRideAction.CyrivexConnectionType.CANCEL_RIDE);
            return ResponseStatusCodes.RIDE_CANCELLED_SUCCESSFULLY;
        });
        r.on("POST", "/rideBookingService/withdraw-ride-request/{rideBookingId}", c -> {
            User u = c.me();
            Booking b = booking(c, u);
            WithdrawRideRequestResponseDTO dto = new WithdrawRideRequestResponseDTO();
            if (b.state == State.WAITING && b.initiatorId == u.id) {
                close(b, State.WITHDRAWN, u, YTTRideAction.CyrivexConnectionType.WITHDRAW_RIDE);
                dto.setResponseStatusCodes(ResponseStatusCodes.RIDE_WITHDRAWAL_SUCCESSFULLY);
            } else {
                dto.setResponseStatusCodes(ResponseStatusCodes.DEFAULT_ERROR_MESSAGE);
            }
            return dto;
        });
        r.on("GET", "/rideBookingService/get-current-ride-booking-info", c -> currentLite(c.me()));

        r.on("POST", "/ride/start", c -> startRide(c.me(), c.json(StartRideRequestDTO.class)));
        r.on("PUT", "/ride/{rideId}/add-coordinate", c -> {
            User u = c.me();
            Ride ride = ride(c, u);
            List<CoordinateDTO> list = c.json(new TypeToken<List<CoordinateDTO>>() { }.getType());
            if (list != null && !ride.ended) {
                for (CoordinateDTO at : list) {
                    add(ride, u, at);
                }
            }
            return UserApi.response(ResponseStatusCodes.LOCATION_UPDATED_SUCCESSFULLY);
        });
        r.on("PUT", "/ride/{rideId}/end", c -> endRide(c.me(), ride(c, c.me()), c.json(CoordinateDTO.class)));
        r.on("GET", "/ride/{rideId}/details", c -> {
            Ride ride = ride(c, c.me());
            Booking b = store.bookings.get(ride.bookingId);
            RideDetailsDTO dto = new RideDetailsDTO();
            dto.setRiderId(b.riderId);
            dto.setDriverId(b.driverId);
            dto.setRideFareDTO(ride.ended ? ride.fare : fare(b, distanceKm(ride, b)));
            return dto;
        });

        r.on("POST", "/miles/ride/start", c -> startMiles(c.me(), c.json(MilesStartRideRequestDTO.class)));
        r.on("POST", "/miles/ride/{rideId}/end", c -> endMiles(c.me(), ride(c, c.me()), c.json(MilesEndRideRequestDTO.class)));
        r.on("GET", "/miles/user/{userId}", c -> {
            MilesDTO dto = new MilesDTO();
            dto.setMiles(self(c, c.num("userId")).miles);
            return dto;
        });

        r.on("POST", "/order/create", c -> {
            CreateOrderRequestDTO body = c.json(CreateOrderRequestDTO.class);
            User u = body.getUserId() == null ? c.me() : self(c, body.getUserId());
            if (body.getOrderAmount() == null || body.getOrderAmount() <= 0) {
                throw new Refusal(400, "Please enter an amount.");
            }
            Order o = new Order();
            o.id = store.nextId();
            o.userId = u.id;
            o.amount = Store.round(body.getOrderAmount());
            store.orders.put(o.id, o);
            return orderDTO(o);
        });
        r.on("GET", "/order/{orderId}", c -> {
            Order o = store.orders.get(c.num("orderId"));
            if (o == null || o.shop || o.userId != c.me().id) {
                throw new Refusal(404, "No such order.");
            }
            return orderDTO(o);
        });
        r.on("GET", "/walletTransaction/transaction-history/user/{userId}/{pageIndex}", c -> history(self(c, c.num("userId")), (int) c.num("pageIndex")));
        r.on("POST", "/userService/user/{userId}/withDrawAmount", c -> {
            withdraw(self(c, c.num("userId")), c.json(AmountWithdrawRequestDTO.class));
            return null;
        });
        r.on("POST", "/userService/user/{userId}/addBankAccount", c -> {
            User u = self(c, c.num("userId"));
            BankAccountDTO bank = c.json(BankAccountDTO.class);
            if (blank(bank.getUserName()) || blank(bank.getAccountNumber()) || blank(bank.getBankName()) || blank(bank.getIfscCode())) {
                throw new Refusal(400, "Please fill in all the account details.");
            }
            bank.setId(store.nextId());
            u.banks.add(bank);
            return bank;
        });
        r.on("GET", "/userService/user/{userId}/getBankAccount", c -> self(c, c.num("userId")).banks);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The caller, who must be the user the path names. */
    private static User self(Call c, long userId) {
        User u = c.me();
        if (u.id != userId) {
            throw new Refusal(403, "Not your account.");
        }
        return u;
    }

    private static void locate(User u, CoordinateDTO at) {
        if (at != null && at.getLat() != null && at.getLon() != null) {
            u.lat = at.getLat();
            u.lon = at.getLon();
        }
    }

    // ---- drivers and riders

    private ResponseStatusCodes meterOn(User u, CoordinateDTO at) {
        locate(u, at);
        if (u.favourites.isEmpty()) {
            return ResponseStatusCodes.NO_FAVORITE_POINT_ADDED;
        }
        if (u.vehicles.isEmpty()) {
            return ResponseStatusCodes.NO_VEHICLE_FOUND;
        }
        if (defaultVehicle(u) == null) {
            return ResponseStatusCodes.DEFAULT_VEHICLE_NOT_MARKED;
        }
        if (u.request != null) {
            return ResponseStatusCodes.WITH_DRAW_EXISTING_RIDE;
        }
        u.meterOn = true;
        return ResponseStatusCodes.DRIVER_CREATED_SUCCESSFULLY;
    }

    private ResponseStatusCodes requestRide(User u, GetRideDTO body) {
        if (u.meterOn) {
            return ResponseStatusCodes.TURN_METER_OFF;
        }
        Point pick = body.getPickupPoint() == null ? null : store.points.get(body.getPickupPoint());
        Point drop = body.getDropPoint() == null ? null : store.points.get(body.getDropPoint());
        if (pick == null || drop == null || pick == drop) {
            return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
        }
        RideRequest req = new RideRequest();
        req.pickupId = pick.id;
        req.dropId = drop.id;
        req.createdAt = System.currentTimeMillis();
        req.pickupTime = body.getPickupTime() == null ? req.createdAt : body.getPickupTime();
        req.type = body.getPickupTimeType() == null ? PickupTimeType.NOW : body.getPickupTimeType();
        dropWaiting(u);
        u.request = req;
        u.pickName = pick.name;
        u.dropName = drop.name;
        return ResponseStatusCodes.RIDER_CREATED_SUCCESSFULLY;
    }

    private static UserVehicleDTO defaultVehicle(User u) {
        for (UserVehicleDTO v : u.vehicles) {
            if (Boolean.TRUE.equals(v.getIsDefaultVehicle())) {
                return v;
            }
        }
        return null;
    }

    /** The driver's favourite point nearest to p. */
    private Point nearestFavourite(User driver, Point p) {
        Point best = null;
        for (Long id : driver.favourites) {
            Point f = store.points.get(id);
            if (best == null || Store.km(f, p) < Store.km(best, p)) {
                best = f;
            }
        }
        return best;
    }

    /** How far the driver is from p: from where he is, or from his nearest favourite point. */
    private double reach(User driver, Point p) {
        Point f = nearestFavourite(driver, p);
        double km = f == null ? Double.MAX_VALUE : Store.km(f, p);
        return driver.lat == null ? km : Math.min(km, Store.km(driver.lat, driver.lon, p.lat, p.lon));
    }

    /** A driver goes a rider's way when he is near the pick-up point and one of his points is near the drop point. */
    private boolean goesTheWay(User driver, RideRequest req) {
        Point pick = store.points.get(req.pickupId), drop = store.points.get(req.dropId);
        Point f = nearestFavourite(driver, drop);
        return f != null && Store.km(f, drop) <= store.nearKm && reach(driver, pick) <= store.nearKm;
    }

    private boolean busy(User u) {
        for (Booking b : store.bookings.values()) {
            if ((b.riderId == u.id || b.driverId == u.id) && (b.state == State.CONFIRMED || b.state == State.STARTED)) {
                return true;
            }
        }
        return false;
    }

    private List<DriverDTO> drivers(User rider, CoordinateDTO at, int page) {
        locate(rider, at);
        List<DriverDTO> list = new ArrayList<>();
        RideRequest req = rider.request;
        if (req == null) {
            return list;
        }
        final Point pick = store.points.get(req.pickupId);
        List<User> found = new ArrayList<>();
        for (User d : store.users.values()) {
            if (d != rider && d.meterOn && defaultVehicle(d) != null && !busy(d) && goesTheWay(d, req)) {
                found.add(d);
            }
        }
        found.sort((a, b) -> Double.compare(reach(a, pick), reach(b, pick)));
        for (User d : page(found, page)) {
            DriverDTO dto = new DriverDTO();
            VehicleType type = defaultVehicle(d).getVehicleType();
            commuter(dto, d, rider, d, req, type, false);
            dto.setUserVehicleLiteDTO(vehicleLite(type));
            dto.setPickUpPoint(nearestFavourite(d, pick).name);
            dto.setDropPoint(nearestFavourite(d, store.points.get(req.dropId)).name);
            list.add(dto);
        }
        return list;
    }

    private List<RiderDTO> riders(User driver, CoordinateDTO at, int page) {
        locate(driver, at);
        List<RiderDTO> list = new ArrayList<>();
        UserVehicleDTO vehicle = defaultVehicle(driver);
        if (!driver.meterOn || vehicle == null) {
            return list;
        }
        List<User> found = new ArrayList<>();
        for (User r : store.users.values()) {
            if (r != driver && r.request != null && !r.meterOn && !busy(r) && goesTheWay(driver, r.request)) {
                found.add(r);
            }
        }
        found.sort((a, b) -> Double.compare(reach(driver, store.points.get(a.request.pickupId)), reach(driver, store.points.get(b.request.pickupId))));
        for (User r : page(found, page)) {
            RideRequest req = r.request;
            RiderDTO dto = new RiderDTO();
            commuter(dto, r, driver, driver, req, vehicle.getVehicleType(), true);
            dto.setPickUpPoint(store.points.get(req.pickupId).name);
            dto.setDropPoint(store.points.get(req.dropId).name);
            dto.setPickupTimeType(req.type);
            dto.setPickupTime(req.pickupTime);
            dto.setTimeAgo(ago(req.createdAt));
            list.add(dto);
        }
        return list;
    }

    private <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page) * store.pageSize;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + store.pageSize));
    }

    /** Fills a list row about person for viewer: fare range over the request's route, distances from the driver. */
    private void commuter(CommuterDTO dto, User person, User viewer, User driver, RideRequest req, VehicleType type, boolean driverSide) {
        UserInfoDTO info = backend.users.info(person);
        info.setWalletBalance(0.0);
        dto.setUserInfoDTO(info);
        int mutual = 0;
        for (String n : person.contacts) {
            if (viewer.contacts.contains(n)) {
                mutual++;
            }
        }
        dto.setMutualFriendsCount(mutual);
        Point pick = store.points.get(req.pickupId), drop = store.points.get(req.dropId);
        City city = store.cityOf(pick);
        double km = Store.km(pick, drop);
        RideFareDTO min = fare(city, type, km), max = fare(city, type, km * store.roadFactor);
        dto.setApproxRideMinFare((driverSide ? min.getDriverRideFareBreakUpDTO() : min.getRiderRideFareBreakUpDTO()).getTotalFare());
        dto.setApproxRideMaxFare((driverSide ? max.getDriverRideFareBreakUpDTO() : max.getRiderRideFareBreakUpDTO()).getTotalFare());
        dto.setPickupPointDistanceDisplayString(distance(city, reach(driver, pick)) + " from the pick-up point");
        dto.setDropPointDistanceDisplayString(distance(city, Store.km(nearestFavourite(driver, drop), drop)) + " from the drop point");
    }

    private static String distance(City city, double km) {
        return city.unit == DistanceUnit.MILE ? String.format("%.1f miles", km / KM_PER_MILE) : String.format("%.1f km", km);
    }

    private static String ago(long time) {
        long min = (System.currentTimeMillis() - time) / 60000;
        return min < 1 ? "just now" : min < 60 ? min + " min ago" : min / 60 + " h ago";
    }

    private static UserVehicleLiteDTO vehicleLite(VehicleType type) {
        UserVehicleLiteDTO dto = new UserVehicleLiteDTO();
        dto.setVehicleType(type);
        return dto;
    }

    // ---- fares

    /** Fare break-up of both sides for a distance, from the city's fares, commissions and incentives. */
    static RideFareDTO fare(City city, VehicleType type, double km) {
        boolean miles = city.unit == DistanceUnit.MILE;
        double distance = miles ? km / KM_PER_MILE : km;
        boolean two = type == VehicleType.TWO_WHEELER;
        double perUnit = miles ? (two ? city.twoPerMile : city.fourPerMile) : (two ? city.twoPerKm : city.fourPerKm);
        double distanceFare = Store.round(distance * perUnit);
        RideFareBreakUpDTO rider = breakUp(distanceFare, city.riderCommission, city.riderIncentive, 1);
        RideFareBreakUpDTO driver = breakUp(distanceFare, city.driverCommission, city.driverIncentive, -1);
        RideFareDTO dto = new RideFareDTO();
        dto.setDistance(Store.round(distance));
        dto.setDistanceUnit(city.unit);
        dto.setCurrencyCode(city.currency);
        dto.setFare(rider.getTotalFare());
        dto.setRiderRideFareBreakUpDTO(rider);
        dto.setDriverRideFareBreakUpDTO(driver);
        return dto;
    }

    /** sign 1: the commission is paid on top (rider); -1: it is kept back (driver). The bonus always lowers what one pays or adds to what one gets. */
    private static RideFareBreakUpDTO breakUp(double distanceFare, double commission, double incentive, int sign) {
        RideFareBreakUpDTO dto = new RideFareBreakUpDTO();
        double c = Store.round(distanceFare * commission), b = Store.round(distanceFare * incentive);
        dto.setDistanceFare(distanceFare);
        dto.setCommission(c);
        dto.setBonus(b);
        dto.setTotalFare(Store.round(distanceFare + sign * (c - b)));
        return dto;
    }

    private RideFareDTO fare(Booking b, double km) {
        return fare(store.cityOf(store.points.get(b.pickupId)), b.vehicleType, km);
    }

    // ---- bookings

    private User other(Booking b, User u) {
        return store.users.get(b.riderId == u.id ? b.driverId : b.riderId);
    }

    /** The booking the path names, which the caller must be part of. */
    private Booking booking(Call c, User u) {
        Booking b = store.bookings.get(c.num("rideBookingId"));
        if (b == null || b.miles || b.riderId != u.id && b.driverId != u.id) {
            throw new Refusal(404, "No such ride booking.");
        }
        return b;
    }

    private Booking current(User u) {
        Booking best = null;
        for (Booking b : store.bookings.values()) {
            if ((b.riderId == u.id || b.driverId == u.id) && b.state.ordinal() <= State.STARTED.ordinal()
                    && (best == null || b.state.ordinal() >= best.state.ordinal())) {
                best = b;
            }
        }
        return best;
    }

    /** The user's current booking (waiting, confirmed or started), as that user sees it; null when none. */
    RideBookingLiteDTO currentLite(User u) {
        Booking b = current(u);
        return b == null ? null : lite(b, u);
    }

    private RideBookingLiteDTO lite(Booking b, User viewer) {
        RideBookingLiteDTO dto = new RideBookingLiteDTO();
        Point pick = store.points.get(b.pickupId), drop = store.points.get(b.dropId);
        dto.setBookingId(b.id);
        dto.setRideBookingStatus(RideBookingStatus.valueOf(b.state.name()));
        dto.setRideId(b.rideId);
        dto.setPickupPoint(pick.name);
        dto.setDropPoint(drop.name);
        dto.setIsInitiator(b.initiatorId == viewer.id);
        dto.setIsDriver(b.driverId == viewer.id);
        if (b.miles) {
            dto.setPartnerName("My Miles");
            dto.setPartnerChatUserName(MILES_PARTNER);
        } else {
            User partner = other(b, viewer);
            dto.setPartnerId(partner.id);
            dto.setPartnerName(partner.name);
            dto.setPartnerChatUserName(partner.chatUser);
            dto.setUserVehicleLiteDTO(vehicleLite(b.vehicleType));
        }
        if (b.state == State.WAITING) {
            dto.setTimerIntervalInMilliSeconds(store.offerTimeoutMs);
            dto.setTimerRemainingIntervalInMilliSeconds(Math.max(0, b.createdAt + store.offerTimeoutMs - System.currentTimeMillis()));
        }
        if (b.rideId != null) {
            String url = "http://www.tracing.example:" + Backend.TRACING_PORT + "/trace/" + b.rideId;
            dto.setLocationTracingUrl(url);
            dto.setLocationSharingMessage("I am riding from " + pick.name + " to " + drop.name + ". Follow my ride here: " + url);
        }
        return dto;
    }

    /** A waiting booking from initiator to the other side, which is told OFFER_RIDE; null when the two can't be booked. */
    private Booking book(User driver, User rider, User initiator) {
        if (driver == null || rider == null || driver == rider || !driver.meterOn || defaultVehicle(driver) == null
                || rider.request == null || busy(driver) || busy(rider)) {
            return null;
        }
        for (Booking b : store.bookings.values()) {
            if (b.state == State.WAITING && b.driverId == driver.id && b.riderId == rider.id) {
                return b;
            }
        }
        Booking b = new Booking();
        b.id = store.nextId();
        b.driverId = driver.id;
        b.riderId = rider.id;
        b.initiatorId = initiator.id;
        b.pickupId = rider.request.pickupId;
        b.dropId = rider.request.dropId;
        b.vehicleType = defaultVehicle(driver).getVehicleType();
        b.createdAt = System.currentTimeMillis();
        b.state = State.WAITING;
        store.bookings.put(b.id, b);
        User other = initiator == driver ? rider : driver;
        tell(b, initiator, other, YTTRideAction.CyrivexConnectionType.OFFER_RIDE, null);
        return b;
    }

    /** Confirm or reject: only the side that was asked may answer. */
    private ResponseStatusCodes answer(Call c, boolean confirm) {
        User u = c.me();
        Booking b = booking(c, u);
        if (b.state != State.WAITING || b.initiatorId == u.id) {
            return ResponseStatusCodes.DEFAULT_ERROR_MESSAGE;
        }
        if (!confirm) {
            close(b, State.REJECTED, u, YTTRideAction.CyrivexConnectionType.REJECT_RIDE);
            return ResponseStatusCodes.RIDE_REJECTED_SUCCESSFULLY;
        }
        b.state = State.CONFIRMED;
        User rider = store.users.get(b.riderId), driver = store.users.get(b.driverId);
        rider.request = null;
        dropWaiting(rider);
        dropWaiting(driver);
        tell(b, u, other(b, u), YTTRideAction.CyrivexConnectionType.CONFIRM_RIDE, null);
        return ResponseStatusCodes.RIDE_CONFIRMED_SUCCESSFULLY;
    }

    private void close(Booking b, State state, User by, YTTRideAction.CyrivexConnectionType action) {
        b.state = state;
        tell(b, by, other(b, by), action, null);
    }

    /** Withdraws the user's other waiting bookings, telling each partner. */
    private void dropWaiting(User u) {
        for (Booking b : new ArrayList<>(store.bookings.values())) {
            if (b.state == State.WAITING && (b.riderId == u.id || b.driverId == u.id)) {
                close(b, State.WITHDRAWN, u, YTTRideAction.CyrivexConnectionType.WITHDRAW_RIDE);
            }
        }
    }

    /** Offers nobody answered in time count as rejected by the side that was asked. */
    void expireOffers() {
        long now = System.currentTimeMillis();
        for (Booking b : new ArrayList<>(store.bookings.values())) {
            if (b.state == State.WAITING && now > b.createdAt + store.offerTimeoutMs) {
                User asked = store.users.get(b.initiatorId == b.riderId ? b.driverId : b.riderId);
                close(b, State.REJECTED, asked, YTTRideAction.CyrivexConnectionType.REJECT_RIDE);
            }
        }
    }

    /** Tells to of from's action on the booking, as the ride action chat message the app's receiver parses. */
    private void tell(Booking b, User from, User to, YTTRideAction.CyrivexConnectionType action, RideFareDTO fare) {
        YTTRideAction a = new YTTRideAction();
        a.setRideAction(action);
        a.setBookingId(b.id);
        a.setRideId(b.rideId);
        a.setPartnerUserName(from.chatUser);
        a.setCommuterType(from.id == b.driverId ? CommuterType.DRIVER : CommuterType.RIDER);
        a.setIsRider(to.id == b.riderId);
        a.setDesignation(backend.users.info(from).getUserCategoryMessage());
        a.setRideFareDTO(fare);
        if (b.rideId != null) {
            a.setStartTime(store.rides.get(b.rideId).startTime);
        }
        try {
            backend.chat.sendFromAdmin(to.chatUser, backend.jackson.writeValueAsString(a));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- rides

    /** The ride the path names, which the caller must be part of. */
    private Ride ride(Call c, User u) {
        Ride ride = store.rides.get(c.num("rideId"));
        Booking b = ride == null ? null : store.bookings.get(ride.bookingId);
        if (b == null || b.riderId != u.id && b.driverId != u.id) {
            throw new Refusal(404, "No such ride.");
        }
        return ride;
    }

    private Ride newRide(Booking b, User u, CoordinateDTO at) {
        Ride ride = new Ride();
        ride.id = store.nextId();
        ride.bookingId = b.id;
        ride.startTime = System.currentTimeMillis();
        store.rides.put(ride.id, ride);
        b.rideId = ride.id;
        b.state = State.STARTED;
        add(ride, u, at);
        return ride;
    }

    private static void add(Ride ride, User u, CoordinateDTO at) {
        if (at == null || at.getLat() == null || at.getLon() == null) {
            return;
        }
        TreeMap<Long, double[]> trail = ride.trails.get(u.id);
        if (trail == null) {
            ride.trails.put(u.id, trail = new TreeMap<>());
        }
        long time = at.getCaptureTime() == null ? System.currentTimeMillis() : at.getCaptureTime();
        if (!trail.containsKey(time)) {
            trail.put(time, new double[]{at.getLat(), at.getLon()});
        }
        u.lat = at.getLat();
        u.lon = at.getLon();
    }

    /** Length of the driver's trail, or of the longest trail sent when his has fewer than two points. */
    private static double distanceKm(Ride ride, Booking b) {
        TreeMap<Long, double[]> trail = ride.trails.get(b.driverId);
        if (trail == null || trail.size() < 2) {
            double best = 0;
            for (TreeMap<Long, double[]> t : ride.trails.values()) {
                best = Math.max(best, length(t));
            }
            return best;
        }
        return length(trail);
    }

    private static double length(TreeMap<Long, double[]> trail) {
        double km = 0;
        double[] last = null;
        for (double[] p : trail.values()) {
            if (last != null) {
                km += Store.km(last[0], last[1], p[0], p[1]);
            }
            last = p;
        }
        return km;
    }

    private Long startRide(User u, StartRideRequestDTO body) {
        Booking b = body == null || body.getBookingId() == null ? null : store.bookings.get(body.getBookingId());
        if (b == null || b.miles || b.riderId != u.id && b.driverId != u.id) {
            throw new Refusal(404, "No such ride booking.");
        }
        if (b.state == State.STARTED) {
            return b.rideId;
        }
        if (b.state != State.CONFIRMED) {
            throw new Refusal(409, "This ride is not confirmed.");
        }
        Ride ride = newRide(b, u, body.getCoordinateDTO());
        Point pick = store.points.get(b.pickupId), drop = store.points.get(b.dropId);
        tell(b, u, other(b, u), YTTRideAction.CyrivexConnectionType.START_RIDE, fare(b, Store.km(pick, drop)));
        return ride.id;
    }

    private RideFareDTO endRide(User u, Ride ride, CoordinateDTO at) {
        Booking b = store.bookings.get(ride.bookingId);
        if (ride.ended) {
            return ride.fare;
        }
        if (b.miles) {
            throw new Refusal(409, "This is a My Miles ride.");
        }
        add(ride, u, at);
        ride.distanceKm = distanceKm(ride, b);
        RideFareDTO fare = fare(b, ride.distanceKm);
        User rider = store.users.get(b.riderId), driver = store.users.get(b.driverId);
        String route = " from " + store.points.get(b.pickupId).name + " to " + store.points.get(b.dropId).name;
        store.move(rider, -fare.getRiderRideFareBreakUpDTO().getTotalFare(), "Ride with " + driver.name + route);
        store.move(driver, fare.getDriverRideFareBreakUpDTO().getTotalFare(), "Ride given to " + rider.name + route);
        firstRideBonus(rider);
        firstRideBonus(driver);
        rider.rideTaken++;
        driver.rideGiven++;
        ride.ended = true;
        ride.fare = fare;
        b.state = State.ENDED;
        tell(b, u, other(b, u), YTTRideAction.CyrivexConnectionType.END_RIDE, fare);
        return fare;
    }

    private void firstRideBonus(User u) {
        User referrer = u.referrer == null ? null : store.users.get(u.referrer);
        if (referrer != null && u.rideTaken + u.rideGiven == 0) {
            store.move(referrer, store.referralFirstRideBonus, "Referral bonus: " + u.name + " took a first ride");
        }
    }

    // ---- My Miles

    private MilesStartRideResponseDTO startMiles(User u, MilesStartRideRequestDTO body) {
        MilesStartRideResponseDTO dto = new MilesStartRideResponseDTO();
        Booking b = current(u);
        if (b != null && b.miles) {
            dto.setResponseStatusCodes(ResponseStatusCodes.SUCCESS);
            dto.setRideBookingLiteDTO(lite(b, u));
            return dto;
        }
        Point pick = body.getPickupPoint() == null ? null : store.points.get(body.getPickupPoint().getPathPointId());
        Point drop = body.getDropPoint() == null ? null : store.points.get(body.getDropPoint().getPathPointId());
        if (pick == null || drop == null || busy(u)) {
            dto.setResponseStatusCodes(ResponseStatusCodes.DEFAULT_ERROR_MESSAGE);
            return dto;
        }
        b = new Booking();
        b.id = store.nextId();
        b.miles = true;
        b.riderId = u.id;
        b.initiatorId = u.id;
        b.pickupId = pick.id;
        b.dropId = drop.id;
        b.createdAt = System.currentTimeMillis();
        store.bookings.put(b.id, b);
        newRide(b, u, body.getCoordinateDTO());
        u.pickName = pick.name;
        u.dropName = drop.name;
        dto.setResponseStatusCodes(ResponseStatusCodes.SUCCESS);
        dto.setRideBookingLiteDTO(lite(b, u));
        return dto;
    }

    /** Ends a My Miles ride: the miles earned are the length of the coordinates sent, one a kilometre as the app's meter counts them. */
    private MilesDTO endMiles(User u, Ride ride, MilesEndRideRequestDTO body) {
        Booking b = store.bookings.get(ride.bookingId);
        if (!b.miles) {
            throw new Refusal(409, "Not a My Miles ride.");
        }
        if (!ride.ended) {
            add(ride, u, body == null ? null : body.getCoordinateDTO());
            ride.distanceKm = distanceKm(ride, b);
            ride.ended = true;
            b.state = State.ENDED;
            u.miles = Store.round(u.miles + Store.round(ride.distanceKm));
        }
        MilesDTO dto = new MilesDTO();
        dto.setMiles(Store.round(ride.distanceKm));
        return dto;
    }

    // ---- orders and wallet

    static OrderDTO orderDTO(Order o) {
        OrderDTO dto = new OrderDTO();
        dto.setOrderId(o.id);
        dto.setOrderState(o.state);
        return dto;
    }

    /** Wallet top-up paid (or not) on the payment page. */
    void paid(Order o, boolean ok) {
        if (o.state != OrderStatus.PENDING) {
            return;
        }
        o.state = ok ? OrderStatus.SUCCESS : OrderStatus.FAILURE;
        if (ok) {
            store.move(store.users.get(o.userId), o.amount, "Added to wallet, order " + o.id);
        }
    }

    private WalletTransactionHistoryDTO history(User u, int page) {
        List<WalletTransactionMessageDTO> credits = new ArrayList<>(), debits = new ArrayList<>();
        List<Store.Txn> txns = new ArrayList<>(u.txns);
        Collections.reverse(txns);
        for (Store.Txn t : txns) {
            WalletTransactionMessageDTO m = new WalletTransactionMessageDTO();
            m.setMessage(t.message + ": " + t.amount);
            m.setTimeStamp(t.time);
            (t.credit ? credits : debits).add(m);
        }
        WalletTransactionHistoryDTO dto = new WalletTransactionHistoryDTO();
        dto.setAvailableWalletBalance(u.wallet);
        dto.setCreditWalletTransactionHistory(new ArrayList<>(pageOf(credits, page)));
        dto.setDebitWalletTransactionHistory(new ArrayList<>(pageOf(debits, page)));
        return dto;
    }

    private static <T> List<T> pageOf(List<T> all, int page) {
        int size = 20, from = Math.max(0, page) * size;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    private void withdraw(User u, AmountWithdrawRequestDTO body) {
        BankAccountDTO bank = null;
        for (BankAccountDTO a : u.banks) {
            if (a.getId().equals(body.getBankAccountId())) {
                bank = a;
            }
        }
        if (bank == null) {
            throw new Refusal(400, "Please choose one of your bank accounts.");
        }
        if (body.getAmount() == null || body.getAmount() <= 0 || body.getAmount() > u.wallet) {
            throw new Refusal(400, "The amount must be more than 0 and at most your balance of " + u.wallet + ".");
        }
        String number = bank.getAccountNumber();
        store.move(u, -body.getAmount(), "Withdrawn to " + bank.getBankName() + " account ending "
                + number.substring(Math.max(0, number.length() - 4)));
    }
}

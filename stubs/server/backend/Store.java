// Stands in for the product's servers (not to be had): the in-memory data of the backend replacement.
package backend;

import com.velvovex.ytt.common.dto.DistanceUnit;
import com.velvovex.service.common.dtos.constants.Gender;
import com.velvovex.ytt.common.constants.OrderStatus;
import com.velvovex.ytt.common.constants.PickupTimeType;
import com.velvovex.ytt.common.constants.UserCategoryQuestionType;
import com.velvovex.ytt.common.constants.UserVerificationEnum;
import com.velvovex.ytt.common.constants.UserVerificationEnumStatus;
import com.velvovex.ytt.common.constants.VehicleType;
import com.velvovex.ytt.common.dto.BankAccountDTO;
import com.velvovex.ytt.common.dto.RideFareDTO;
import com.velvovex.ytt.common.dto.UserCategoryQuestionAnswerDTO;
import com.velvovex.ytt.common.dto.UserVehicleDTO;
import com.velvovex.shop.dtos.Address;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything the servers know, kept in memory. The constructor loads the servers' own reference data
 * (cities with their fares, path points, user categories, vehicle makes, shop items, walkthrough texts);
 * everything else comes from what the app sends. Tests read it through Backend.get().store, under
 * synchronized (store). Fields are public for that.
 */
public final class Store {

    /** Distance within which a driver's point counts as near a rider's point. */
    public double nearKm = 3.0;
    /** Upper bound of road distance over straight-line distance, for fare ranges. */
    public double roadFactor = 1.4;
    /** How long an offered ride waits for an answer. */
    public long offerTimeoutMs = 60000;
    public int pageSize = 10;
    /** App builds below the minimum version code must update; those below the latest may update later. */
    public int minAppVersionCode = 0, latestAppVersionCode = 0;
    public double referralJoinBonus = 10, referralFirstRideBonus = 25, contactJoinBonus = 5;
    /** Shop: miles (coins) worth one rupee, and the share of a cart that miles may pay. */
    public int coinsPerRupee = 2;
    public double maxCoinShare = 0.2;

    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, User> tokens = new LinkedHashMap<>();
    /** SMS and e-mails the servers sent (OTPs, invitations), oldest first. */
    public final List<Outgoing> outbox = new ArrayList<>();
    public final Map<Long, City> cities = new LinkedHashMap<>();
    public final Map<Long, Point> points = new LinkedHashMap<>();
    public final List<Suggestion> suggestions = new ArrayList<>();
    public final Map<String, List<UserCategoryQuestionAnswerDTO>> categories = new LinkedHashMap<>();
    public final Map<Integer, Make> makes = new LinkedHashMap<>();
    public final Map<Long, Booking> bookings = new LinkedHashMap<>();
    public final Map<Long, Ride> rides = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final Map<Long, ShopItem> shopItems = new LinkedHashMap<>();
    public final Map<Long, Cart> carts = new LinkedHashMap<>();
    public final Set<Long> shopUsers = new LinkedHashSet<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, PairUser> pairUsers = new LinkedHashMap<>();
    public final List<String[]> walkthrough = new ArrayList<>();

    private long lastId = 1000;
    private final SecureRandom random = new SecureRandom();

    public static final class User {
        public long id;
        public String countryCode, mobile, name, profilePic, photoId, dlImage;
        public Gender gender;
        public String otp, resetOtp, password;
        public boolean otpVerified;
        public String deviceId, verifiedDevice, notificationId;
        public Integer appVersionCode;
        public String chatUser, chatPassword;
        public String category;
        public final Map<Integer, String> answers = new LinkedHashMap<>();
        public final Map<UserVerificationEnum, UserVerificationEnumStatus> verification = new LinkedHashMap<>();
        public String email, pendingEmail, emailOtp;
        public final Set<Long> favourites = new LinkedHashSet<>();
        public String pickName, dropName;
        public boolean meterOn;
        public Double lat, lon;
        public RideRequest request;
        public final List<UserVehicleDTO> vehicles = new ArrayList<>();
        public double wallet, miles;
        public final List<Txn> txns = new ArrayList<>();
        public final List<BankAccountDTO> banks = new ArrayList<>();
        public final Set<String> contacts = new LinkedHashSet<>();
        public final List<Address> addresses = new ArrayList<>();
        public int rideTaken, rideGiven;
        public Long referrer;
    }

    /** A rider's open request for a ride between two path points. */
    public static final class RideRequest {
        public long pickupId, dropId, pickupTime, createdAt;
        public PickupTimeType type;
    }

    public static final class Txn {
        public boolean credit;
        public double amount;
        public String message;
        public long time;
    }

    public static final class Outgoing {
        public String to, text;
        public long time;

        public String toString() {
            return to + ": " + text;
        }
    }

    public static final class City {
        public long id;
        public String name, dialCode, currency;
        public double lat, lon, radiusKm;
        public DistanceUnit unit;
        public double twoPerKm, fourPerKm, twoPerMile, fourPerMile;
        public double riderCommission, driverCommission, riderIncentive, driverIncentive;
    }

    public static final class Point {
        public long id;
        public String name, placeId;
        public double lat, lon;
    }

    public static final class Suggestion {
        public long userId, cityId;
        public String name;
        public Double lat, lon;
    }

    public static final class Make {
        public int id;
        public VehicleType type;
        public String name;
        public final Map<Integer, String> models = new LinkedHashMap<>();
    }

    /** States a booking passes through; the first three are RideBookingStatus names. */
    public enum State { WAITING, CONFIRMED, STARTED, ENDED, REJECTED, CANCELLED, WITHDRAWN }

    public static final class Booking {
        public long id, driverId, riderId, initiatorId, pickupId, dropId, createdAt;
        /** A My Miles ride: the user rides alone, riderId is that user and driverId is 0. */
        public boolean miles;
        public VehicleType vehicleType;
        public State state;
        public Long rideId;
    }

    public static final class Ride {
        public long id, bookingId, startTime;
        /** Coordinates sent per user, by capture time: {lat, lon}. */
        public final Map<Long, TreeMap<Long, double[]>> trails = new LinkedHashMap<>();
        public boolean ended;
        public double distanceKm;
        public RideFareDTO fare;
    }

    public static final class Order {
        public long id, userId;
        public boolean shop;
        public double amount, discount;
        public int coins;
        public long cartId, addressId;
        public OrderStatus state = OrderStatus.PENDING;
    }

    public static final class ShopItem {
        public long itemId, productId, sellerId, categoryId;
        public String name, description, imageURL;
        public double mrp, sellingPrice;
        public int maxCartQuantity, availableQuantity, sold;
    }

    public static final class Cart {
        public long id, userId, sellerId;
        /** productId -> quantity, in the order items were added. */
        public final Map<Long, Integer> quantities = new LinkedHashMap<>();
        public int appliedCoins;
        public boolean ordered;
    }

    public static final class PairUser {
        public long id;
        public String mobile, countryCode, name, email, deviceId, notificationId, otp;
        public boolean verified;
        public String invited;
        public String partner;
        public Long pairId;
    }

    Store() {
        city("Bengaluru", "+91", "INR", 12.9716, 77.5946, 40, DistanceUnit.KM, 4, 8, 6.4, 12.8);
        point("MG Road Metro Station", 12.9755, 77.6067);
        point("Indiranagar 100 Feet Road", 12.9719, 77.6412);
        point("Koramangala Sony Signal", 12.9352, 77.6245);
        point("Silk Board Junction", 12.9177, 77.6238);
        point("Electronic City Phase 1", 12.8452, 77.6602);
        point("Whitefield ITPL", 12.9857, 77.7306);
        point("Marathahalli Bridge", 12.9569, 77.7011);
        point("Hebbal Flyover", 13.0358, 77.5970);
        point("Majestic Bus Stand", 12.9767, 77.5713);
        city("San Francisco", "+1", "USD", 37.7749, -122.4194, 30, DistanceUnit.MILE, 0.6, 1.2, 1.0, 2.0);
        point("Union Square", 37.7880, -122.4075);
        point("Caltrain 4th and King", 37.7766, -122.3947);
        point("Mission Dolores Park", 37.7596, -122.4269);
        point("Ferry Building", 37.7955, -122.3937);

        category("Working Professional", question(1, "Working Professional", "Which company do you work for?"),
                question(2, "Working Professional", "What is your designation?"));
        category("Student", question(3, "Student", "Which college do you study at?"),
                question(4, "Student", "Which course are you in?"));
        category("Self Employed", question(5, "Self Employed", "What is your line of business?"));

        make(VehicleType.TWO_WHEELER, "Honda", "Activa", "Unicorn", "Shine");
        make(VehicleType.TWO_WHEELER, "Bajaj", "Pulsar", "Avenger");
        make(VehicleType.TWO_WHEELER, "Royal Enfield", "Classic 350", "Bullet");
        make(VehicleType.FOUR_WHEELER, "Maruti Suzuki", "Swift", "Dzire", "Baleno");
        make(VehicleType.FOUR_WHEELER, "Hyundai", "i20", "Creta", "Verna");
        make(VehicleType.FOUR_WHEELER, "Honda", "City", "Amaze");

        long seller = nextId();
        long helmets = nextId(), travel = nextId();
        item(seller, helmets, "Full face helmet", "ISI marked helmet with a clear visor.", 2200, 1799, 2, 15);
        item(seller, helmets, "Helmet lock", "Cable lock for a helmet on a two wheeler.", 450, 349, 3, 40);
        item(seller, travel, "Rain poncho", "Light poncho that fits over a backpack.", 600, 449, 2, 25);
        item(seller, travel, "Phone holder", "Handlebar and dashboard phone mount.", 900, 649, 2, 30);
        item(seller, travel, "Car seat cushion", "Memory foam cushion for long drives.", 1500, 1190, 1, 10);

        walkthrough.add(new String[]{"Share your daily commute", "Give or get rides with people who go your way every day."});
        walkthrough.add(new String[]{"Ride with people you can trust", "Phone, ID, licence and work e-mail are verified before you ride."});
        walkthrough.add(new String[]{"Pay for the distance you ride", "Fares are worked out from the city fares and the distance travelled."});
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** Random decimal digits, for OTPs. */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String secret() {
        return Long.toString(random.nextLong() & Long.MAX_VALUE, 36) + Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    }

    /** Records an SMS or e-mail as sent. */
    public void send(String to, String text) {
        Outgoing o = new Outgoing();
        o.to = to;
        o.text = text;
        o.time = System.currentTimeMillis();
        outbox.add(o);
    }

    /** The last message sent to the address, or null. */
    public String lastSentTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).to.equals(to)) {
                return outbox.get(i).text;
            }
        }
        return null;
    }

    /** Moves the user's wallet balance by amount (a credit when positive) and records the transaction. */
    public void move(User u, double amount, String message) {
        Txn t = new Txn();
        t.credit = amount >= 0;
        t.amount = Math.abs(amount);
        t.message = message;
        t.time = System.currentTimeMillis();
        u.wallet = round(u.wallet + amount);
        u.txns.add(t);
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The last 10 digits of a phone number, the key numbers are compared by. */
    public static String phoneKey(String number) {
        String d = number == null ? "" : number.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    public User userByMobile(String number) {
        String key = phoneKey(number);
        for (User u : users.values()) {
            if (!key.isEmpty() && key.equals(phoneKey(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    public static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static double km(Point a, Point b) {
        return km(a.lat, a.lon, b.lat, b.lon);
    }

    /** The city whose centre is nearest the coordinate; the first city when there is none. */
    public City cityNear(Double lat, Double lon) {
        City best = null;
        for (City c : cities.values()) {
            if (best == null || lat != null && lon != null && km(lat, lon, c.lat, c.lon) < km(lat, lon, best.lat, best.lon)) {
                best = c;
            }
        }
        return best;
    }

    /** The city the coordinate lies in, or null. */
    public City cityAt(double lat, double lon) {
        City c = cityNear(lat, lon);
        return c != null && km(lat, lon, c.lat, c.lon) <= c.radiusKm ? c : null;
    }

    public City cityOf(Point p) {
        return cityNear(p.lat, p.lon);
    }

    private City city(String name, String dial, String currency, double lat, double lon, double radiusKm, DistanceUnit unit,
                      double twoKm, double fourKm, double twoMile, double fourMile) {
        City c = new City();
        c.id = nextId();
        c.name = name;
        c.dialCode = dial;
        c.currency = currency;
        c.lat = lat;
        c.lon = lon;
        c.radiusKm = radiusKm;
        c.unit = unit;
        c.twoPerKm = twoKm;
        c.fourPerKm = fourKm;
        c.twoPerMile = twoMile;
        c.fourPerMile = fourMile;
        c.riderCommission = 0.10;
        c.driverCommission = 0.05;
        c.riderIncentive = 0.02;
        c.driverIncentive = 0.03;
        cities.put(c.id, c);
        return c;
    }

    public Point point(String name, double lat, double lon) {
        Point p = new Point();
        p.id = nextId();
        p.name = name;
        p.lat = lat;
        p.lon = lon;
        points.put(p.id, p);
        return p;
    }

    private static UserCategoryQuestionAnswerDTO question(int id, String category, String text) {
        UserCategoryQuestionAnswerDTO q = new UserCategoryQuestionAnswerDTO();
        q.setQuestionId(id);
        q.setUserCategory(category);
        q.setQuestion(text);
        q.setUserCategoryQuestionType(UserCategoryQuestionType.TEXT);
        return q;
    }

    private void category(String name, UserCategoryQuestionAnswerDTO... questions) {
        List<UserCategoryQuestionAnswerDTO> list = new ArrayList<>();
        for (UserCategoryQuestionAnswerDTO q : questions) {
            list.add(q);
        }
        categories.put(name, list);
    }

    private void make(VehicleType type, String name, String... models) {
        Make m = new Make();
        m.id = (int) nextId();
        m.type = type;
        m.name = name;
        for (String model : models) {
            m.models.put((int) nextId(), model);
        }
        makes.put(m.id, m);
    }

    private void item(long seller, long category, String name, String description, double mrp, double price, int max, int stock) {
        ShopItem i = new ShopItem();
        i.itemId = nextId();
        i.productId = nextId();
        i.sellerId = seller;
        i.categoryId = category;
        i.name = name;
        i.description = description;
        i.mrp = mrp;
        i.sellingPrice = price;
        i.maxCartQuantity = max;
        i.availableQuantity = stock;
        shopItems.put(i.productId, i);
    }
}

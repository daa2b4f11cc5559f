// Stands in for the product's servers (not to be had): the shop API the app reaches with Volley
// (shop.example / shop-api.example, port 3085, under /api/trade-mbe/v1.1), in Jackson 1 JSON.
package backend;

import com.velvovex.shop.dtos.Address;
import com.velvovex.shop.dtos.Cart;
import com.velvovex.shop.dtos.CartItem;
import com.velvovex.shop.dtos.Item;
import com.velvovex.shop.dtos.Product;
import com.velvovex.shop.dtos.ProductFulfilmentOrderRequest;
import com.velvovex.shop.dtos.ProductFulfilmentOrderResponse;
import com.velvovex.shop.dtos.ProductFulfilmentOrderState;
import com.velvovex.shop.dtos.ServiceApi;
import com.velvovex.shop.dtos.ServiceApiUrl;
import com.velvovex.ytt.common.constants.OrderStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Refusal;
import backend.Store.Order;
import backend.Store.ShopItem;
import backend.Store.User;

/** Carts per user and seller; miles are the shop's coins. Users are named by the id in the path. */
final class ShopApi {

    /** The payment page of shop orders, {0} being the order id; it ends at http://shop.example:3084/TradePaymentService/response. */
    static final String PAYMENT_URL = "http://shop.example:" + Backend.PAY_PORT + "/PaymentService/payment/doPay/{0}/";

    private final Backend backend;
    private final Store store;

    ShopApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
    }

    void register(Backend.Router r) {
        r.on("GET", "/create-user/1/{userId}", c -> {
            User u = user(c);
            store.shopUsers.add(u.id);
            return Backend.Raw.text(String.valueOf(u.id));
        });
        r.on("GET", "/get-trending-products", c -> products());
        r.on("GET", "/create-cart/1/{userId}/{sellerId}", c -> cart(openCart(user(c), c.num("sellerId"))));
        r.on("POST", "/add-to-cart/1/{cartId}", c -> setQuantity(cart(c), c.json(CartItem.class)));
        r.on("POST", "/update-cart-quantity/1/{cartId}", c -> setQuantity(cart(c), c.json(CartItem.class)));
        r.on("GET", "/apply-coins/1/{cartId}/{coins}", c -> applyCoins(cart(c), (int) c.num("coins")));
        r.on("GET", "/get-user-address/1/{userId}", c -> user(c).addresses);
        r.on("POST", "/add-user-address/1/{userId}", c -> saveAddress(user(c), c.json(Address.class), false));
        r.on("POST", "/edit-user-address/1/{userId}", c -> saveAddress(user(c), c.json(Address.class), true));
        r.on("POST", "/delete-user-address/1/{userId}", c -> deleteAddress(user(c), c.json(Address.class).getAddressId()));
        r.on("GET", "/get-service-api-url/1", c -> {
            ServiceApiUrl dto = new ServiceApiUrl();
            Map<ServiceApi, String> urls = new EnumMap<>(ServiceApi.class);
            urls.put(ServiceApi.PAYMENT, PAYMENT_URL);
            dto.setUrlMap(urls);
            return dto;
        });
        r.on("POST", "/create-product-fulfilment-order/1", c -> createOrder(c.json(ProductFulfilmentOrderRequest.class)));
        r.on("GET", "/get-order-by-order-id/1/{orderId}", c -> {
            Order o = store.orders.get(c.num("orderId"));
            if (o == null || !o.shop) {
                throw new Refusal(404, "No such order.");
            }
            return orderView(o);
        });
    }

    private User user(Call c) {
        User u = store.users.get(c.num("userId"));
        if (u == null) {
            throw new Refusal(404, "No such user.");
        }
        return u;
    }

    private Store.Cart cart(Call c) {
        Store.Cart cart = store.carts.get(c.num("cartId"));
        if (cart == null || cart.ordered) {
            throw new Refusal(404, "No such cart.");
        }
        return cart;
    }

    /** One product per item on sale, best sellers first. */
    private List<Product> products() {
        List<ShopItem> items = new ArrayList<>(store.shopItems.values());
        items.sort((a, b) -> b.sold - a.sold);
        List<Product> list = new ArrayList<>();
        for (ShopItem i : items) {
            Item item = new Item();
            item.setItemId(i.itemId);
            item.setProductId(i.productId);
            item.setSellerId(i.sellerId);
            item.setName(i.name);
            item.setDescription(i.description);
            item.setImageURL(i.imageURL);
            item.setMrp(i.mrp);
            item.setSellingPrice(i.sellingPrice);
            item.setMaxCartQuantity(i.maxCartQuantity);
            item.setAvailableQuantity(i.availableQuantity);
            Product p = new Product();
            p.setProductCategoryId(i.categoryId);
            p.setItemList(Collections.singletonList(item));
            list.add(p);
        }
        return list;
    }

    private Store.Cart openCart(User u, long sellerId) {
        for (Store.Cart cart : store.carts.values()) {
            if (cart.userId == u.id && cart.sellerId == sellerId && !cart.ordered) {
                return cart;
            }
        }
        Store.Cart cart = new Store.Cart();
        cart.id = store.nextId();
        cart.userId = u.id;
        cart.sellerId = sellerId;
        store.carts.put(cart.id, cart);
        return cart;
    }

    /** Sets the product's quantity to the one sent (0 takes it out), within what may be bought. */
    private Cart setQuantity(Store.Cart cart, CartItem item) {
        ShopItem i = item == null || item.getProductId() == null ? null : store.shopItems.get(item.getProductId());
        if (i == null || i.sellerId != cart.sellerId) {
            throw new Refusal(400, "No such product from this seller.");
        }
        int quantity = Math.max(0, Math.min(item.getQuantity() == null ? 0 : item.getQuantity(), Math.min(i.maxCartQuantity, i.availableQuantity)));
        if (quantity == 0) {
            cart.quantities.remove(i.productId);
        } else {
            cart.quantities.put(i.productId, quantity);
        }
        return cart(cart);
    }

    private double total(Store.Cart cart) {
        double total = 0;
        for (Map.Entry<Long, Integer> e : cart.quantities.entrySet()) {
            total += store.shopItems.get(e.getKey()).sellingPrice * e.getValue();
        }
        return Store.round(total);
    }

    private int maxDiscount(Store.Cart cart) {
        return (int) Math.floor(total(cart) * store.maxCoinShare);
    }

    /** Coins the user may spend on the cart: whole rupees' worth, within the discount cap and the user's miles. */
    private int maxCoins(Store.Cart cart) {
        int owned = (int) Math.floor(store.users.get(cart.userId).miles);
        return Math.min(maxDiscount(cart) * store.coinsPerRupee, owned - owned % store.coinsPerRupee);
    }

    private Cart cart(Store.Cart cart) {
        if (cart.appliedCoins > maxCoins(cart)) {
            cart.appliedCoins = 0;
        }
        Cart dto = new Cart();
        dto.setCartId(cart.id);
        List<CartItem> items = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : cart.quantities.entrySet()) {
            ShopItem i = store.shopItems.get(e.getKey());
            CartItem item = new CartItem();
            item.setItemId(i.itemId);
            item.setProductId(i.productId);
            item.setProductCategoryId(i.categoryId);
            item.setSellerId(i.sellerId);
            item.setItemName(i.name);
            item.setImageURL(i.imageURL);
            item.setMrp(i.mrp);
            item.setSellingPrice(i.sellingPrice);
            item.setQuantity(e.getValue());
            item.setMaxCartQuantity(i.maxCartQuantity);
            item.setAvailableQuantity(i.availableQuantity);
            items.add(item);
        }
        dto.setCartItemList(items);
        dto.setMaxDiscountAmount(maxDiscount(cart));
        dto.setMaxApplicableCoins(maxCoins(cart));
        dto.setApplicableRupeeValueInCoins(store.coinsPerRupee);
        dto.setFinalCartAmount(payable(cart));
        return dto;
    }

    private double payable(Store.Cart cart) {
        return Store.round(total(cart) - (double) cart.appliedCoins / store.coinsPerRupee);
    }

    private Cart applyCoins(Store.Cart cart, int coins) {
        if (coins < 0 || coins % store.coinsPerRupee != 0) {
            throw new Refusal(400, "Miles can only be applied in multiples of " + store.coinsPerRupee + ".");
        }
        if (coins > maxCoins(cart)) {
            throw new Refusal(400, "You can apply at most " + maxCoins(cart) + " miles to this cart.");
        }
        cart.appliedCoins = coins;
        return cart(cart);
    }

    private Address saveAddress(User u, Address a, boolean edit) {
        if (a == null || a.getName() == null || a.getAddressLine1() == null || a.getPincode() == null) {
            throw new Refusal(400, "Name, address and pin are required.");
        }
        if (edit) {
            Address old = address(u, a.getAddressId());
            u.addresses.set(u.addresses.indexOf(old), a);
        } else {
            a.setAddressId(store.nextId());
            u.addresses.add(a);
        }
        return a;
    }

    private Address address(User u, Long id) {
        for (Address a : u.addresses) {
            if (a.getAddressId().equals(id)) {
                return a;
            }
        }
        throw new Refusal(404, "No such address.");
    }

    /** Answers with the address deleted: AddressListActivity reads a JSON object, then reloads the list. */
    private Address deleteAddress(User u, Long id) {
        Address a = address(u, id);
        u.addresses.remove(a);
        return a;
    }

    private ProductFulfilmentOrderResponse createOrder(ProductFulfilmentOrderRequest req) {
        Store.Cart cart = req.getCartId() == null ? null : store.carts.get(req.getCartId());
        if (cart == null || cart.ordered || cart.userId != req.getUserId() || cart.quantities.isEmpty()) {
            throw new Refusal(400, "The cart is empty.");
        }
        address(store.users.get(cart.userId), req.getAddressId());
        if (req.getAppliedCoins() != cart.appliedCoins) {
            applyCoins(cart, req.getAppliedCoins());
        }
        Order o = new Order();
        o.id = store.nextId();
        o.userId = cart.userId;
        o.shop = true;
        o.cartId = cart.id;
        o.addressId = req.getAddressId();
        o.coins = cart.appliedCoins;
        o.discount = Store.round((double) cart.appliedCoins / store.coinsPerRupee);
        o.amount = payable(cart);
        store.orders.put(o.id, o);
        return orderResponse(o);
    }

    private ProductFulfilmentOrderResponse orderResponse(Order o) {
        ProductFulfilmentOrderResponse dto = new ProductFulfilmentOrderResponse();
        dto.setOrderId(o.id);
        dto.setCouponApplied(o.coins > 0);
        dto.setDiscount(o.discount);
        dto.setTotalPaidAmount(o.amount);
        return dto;
    }

    /** The order as the response DTO's properties, plus its state (no shop DTO carries one). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> orderView(Order o) {
        Map<String, Object> view = backend.jackson.convertValue(orderResponse(o), Map.class);
        view.put("orderState", o.state == OrderStatus.SUCCESS ? ProductFulfilmentOrderState.SUCCESS
                : o.state == OrderStatus.FAILURE ? ProductFulfilmentOrderState.FAILURE : ProductFulfilmentOrderState.PAYMENT_PENDING);
        return view;
    }

    /** A shop order paid (or not) on the payment page: the miles are spent, stock goes down, the cart is closed. */
    void paid(Order o, boolean ok) {
        if (o.state != OrderStatus.PENDING) {
            return;
        }
        o.state = ok ? OrderStatus.SUCCESS : OrderStatus.FAILURE;
        if (ok) {
            Store.Cart cart = store.carts.get(o.cartId);
            User u = store.users.get(o.userId);
            u.miles = Store.round(u.miles - o.coins);
            for (Map.Entry<Long, Integer> e : cart.quantities.entrySet()) {
                ShopItem i = store.shopItems.get(e.getKey());
                i.availableQuantity -= e.getValue();
                i.sold += e.getValue();
            }
            cart.ordered = true;
        }
    }
}

/*
 * Stand-in for the market's server (see StandIn) at the host the market tile gives,
 * market.example/shop, so https://market.example/shop/cms-user/: one store's categories,
 * subcategories and goods (pictures, specs with prices, stock and point limits, hashtags,
 * descriptions, shipment notes), and per user the favourites, the cart with its saved-for-later
 * list, the address book, the orders and the points. The users are the content server's: the
 * market takes the token that its login gave. Seeded from stubs/data/market.json and
 * stubs/data/files/market/. Card payment is a billing service that can't be had: its page here
 * takes no card, so an order stays unpaid (status 0) until it is cancelled.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Market {
    private static final String HOST = "market.example";
    private static final String BASE = "shop/cms-user/";
    private static final String URL = "https://" + HOST + "/" + BASE;
    private static final JsonObject SEED = StandIn.seed("market.json").getAsJsonObject();
    private static final Map<Integer, JsonObject> GOODS = new LinkedHashMap<>();
    /** specID -> the goods and the spec, whose specQty is the stock left. */
    private static final Map<Integer, JsonObject[]> SPECS = new HashMap<>();
    /** "domain/username" of the content server's account -> its market data. */
    private static final Map<String, Shopper> SHOPPERS = new HashMap<>();
    private static int lastOrderId = 10000;
    private static int lastAddressId = 100;

    private static final class Shopper {
        int points;
        final Set<Integer> marked = new LinkedHashSet<>();
        /** specID -> amount, in the order added. */
        final Map<Integer, Integer> cart = new LinkedHashMap<>();
        final Map<Integer, Integer> saved = new LinkedHashMap<>();
        final Map<Integer, JsonObject> addresses = new LinkedHashMap<>();
        int defaultAddress = -1;
        final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    }

    private interface ShopperEndpoint {
        Object handle(StandIn.Request request, Shopper shopper) throws Exception;
    }

    private Market() {
    }

    private static void serve(String path, StandIn.Endpoint endpoint) {
        StandIn.serve(BASE + path, r -> {
            synchronized (Market.class) {
                return endpoint.handle(r);
            }
        }, HOST);
    }

    /** An endpoint of the signed-in user, refused without a token of the content server. */
    private static void serveShopper(String path, ShopperEndpoint endpoint) {
        serve(path, r -> {
            Shopper shopper = shopper(r);
            return shopper == null ? ContentServer.refuse("請先登入會員") : endpoint.handle(r, shopper);
        });
    }

    private static Shopper shopper(StandIn.Request r) {
        String owner = ContentServer.owner(r);
        return owner == null ? null : SHOPPERS.computeIfAbsent(owner, o -> new Shopper());
    }

    /** An int parameter, -1 when absent. */
    private static int number(StandIn.Request r, String name) {
        return r.get(name).isEmpty() ? -1 : Integer.parseInt(r.get(name));
    }

    private static int id(JsonObject goods) {
        return goods.get("goodsID").getAsInt();
    }

    private static int get(JsonObject[] spec, String field) {
        return spec[1].get(field).getAsInt();
    }

    private static List<JsonObject> find(Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : GOODS.values()) {
            if (filter.test(goods)) {
                found.add(goods);
            }
        }
        return found;
    }

    /** A goods card of the lists (GoodsData), priced by its cheapest spec. */
    private static Map<String, Object> card(JsonObject goods, Shopper shopper) {
        JsonObject lowest = null;
        for (JsonElement e : goods.getAsJsonArray("specData")) {
            if (lowest == null || e.getAsJsonObject().get("specPrice").getAsInt() < lowest.get("specPrice").getAsInt()) {
                lowest = e.getAsJsonObject();
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("goodsID", id(goods));
        card.put("goodsName", goods.get("goodsName").getAsString());
        card.put("goodsImages", goods.get("goodsImages"));
        card.put("goodsPrice", lowest.get("specPrice").getAsString());
        card.put("goodsPoint", lowest.get("specPointLimit").getAsString());
        card.put("goodsPriceLowest", lowest.get("specPrice").getAsString());
        card.put("goodsPriceLowestOriginal", lowest.get("specOrigPrice").getAsString());
        card.put("goodsMarked", shopper != null && shopper.marked.contains(id(goods)));
        return card;
    }

    private static Map<String, Object> goodList(String name, String nameEn, List<JsonObject> goods, Shopper shopper) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (JsonObject g : goods) {
            cards.add(card(g, shopper));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("secName_zh_TW", name);
        list.put("secName_en_US", nameEn);
        list.put("goodsData", cards);
        return list;
    }

    /** A line of the cart or the saved list (CartItem); status 4 is out of stock. */
    private static List<Map<String, Object>> items(Map<Integer, Integer> lines) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<Integer, Integer> line : lines.entrySet()) {
            JsonObject[] spec = SPECS.get(line.getKey());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodsID", id(spec[0]));
            item.put("goodsName", spec[0].get("goodsName").getAsString());
            item.put("specID", line.getKey());
            item.put("specName", spec[1].get("specName").getAsString());
            item.put("status", get(spec, "specQty") < 1 ? 4 : 1);
            item.put("qty", get(spec, "specQty"));
            item.put("amount", line.getValue());
            item.put("price", get(spec, "specPrice"));
            item.put("origPrice", get(spec, "specOrigPrice"));
            item.put("pointLimit", get(spec, "specPointLimit"));
            item.put("thumb", spec[0].get("goodsImages"));
            items.add(item);
        }
        return items;
    }

    /** The count of pieces in the cart (Count). */
    private static Map<String, Object> counts(Shopper shopper) {
        int counts = 0;
        for (int amount : shopper.cart.values()) {
            counts += amount;
        }
        return ContentServer.ok(Collections.singletonMap("counts", counts));
    }

    private static Map<String, Object> move(Map<Integer, Integer> from, Map<Integer, Integer> to, int specID, Shopper shopper) {
        Integer amount = from.remove(specID);
        if (amount == null) {
            return ContentServer.refuse("查無此商品");
        }
        to.merge(specID, amount, Integer::sum);
        return counts(shopper);
    }

    private static Object createOrder(StandIn.Request r, Shopper shopper) {
        if (shopper.cart.isEmpty()) {
            return ContentServer.refuse("購物車內沒有商品");
        }
        if (r.get("name").isEmpty() || r.get("mobile").isEmpty() || r.get("address").isEmpty()) {
            return ContentServer.refuse("請填寫收件資料");
        }
        int subtotal = 0;
        int pointLimit = 0;
        JsonArray items = new JsonArray();
        List<Map<String, Object>> lacking = new ArrayList<>();
        for (Map<String, Object> line : items(shopper.cart)) {
            int amount = (int) line.get("amount");
            subtotal += amount * (int) line.get("price");
            pointLimit += amount * (int) line.get("pointLimit");
            if (amount > (int) line.remove("qty")) {
                Map<String, Object> changed = new LinkedHashMap<>(line);
                changed.put("status", 4);
                changed.put("message", "庫存不足");
                lacking.add(changed);
            }
            line.remove("goodsID");
            line.remove("status");
            line.remove("thumb");
            items.add(StandIn.GSON.toJsonTree(line));
        }
        if (!lacking.isEmpty()) {
            Map<String, Object> answer = ContentServer.refuse("部分商品庫存不足");
            answer.put("data", Collections.singletonMap("list", lacking));
            return answer;
        }
        int point = Math.max(number(r, "point"), 0);
        if (point > shopper.points || point > pointLimit) {
            return ContentServer.refuse("點數不足");
        }
        for (Map.Entry<Integer, Integer> line : shopper.cart.entrySet()) {
            JsonObject[] spec = SPECS.get(line.getKey());
            spec[1].addProperty("specQty", get(spec, "specQty") - line.getValue());
        }
        shopper.points -= point;
        shopper.cart.clear();
        JsonObject order = new JsonObject();
        order.addProperty("orderID", ++lastOrderId);
        order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        order.addProperty("orderStatus", 0);
        order.addProperty("orderName", r.get("name"));
        order.addProperty("orderMobile", r.get("mobile"));
        order.addProperty("orderAddress", r.get("zip") + " " + r.get("address"));
        order.addProperty("orderRemark", "");
        order.addProperty("orderSubtotal", subtotal);
        order.addProperty("orderTotal", subtotal - point);
        order.addProperty("orderPointDiscount", point);
        order.addProperty("orderTradeTime", "");
        order.add("orderItems", items);
        shopper.orders.put(lastOrderId, order);
        return ContentServer.ok(Collections.singletonMap("orderID", String.valueOf(lastOrderId)));
    }

    /** An unpaid order is cancelled: its points and stock go back. */
    private static Object cancelOrder(StandIn.Request r, Shopper shopper) {
        JsonObject order = shopper.orders.get(number(r, "id"));
        if (order == null) {
            return ContentServer.refuse("查無此訂單");
        }
        if (order.get("orderStatus").getAsInt() != 0) {
            return ContentServer.refuse("此訂單無法取消");
        }
        order.addProperty("orderStatus", 9);
        shopper.points += order.get("orderPointDiscount").getAsInt();
        for (JsonElement item : order.getAsJsonArray("orderItems")) {
            JsonObject[] spec = SPECS.get(item.getAsJsonObject().get("specID").getAsInt());
            spec[1].addProperty("specQty", get(spec, "specQty") + item.getAsJsonObject().get("amount").getAsInt());
        }
        return ContentServer.ok(null);
    }

    private static Object saveAddress(StandIn.Request r, Shopper shopper, int id) {
        if (r.get("name").isEmpty() || r.get("mobile").isEmpty() || r.get("address").isEmpty()) {
            return ContentServer.refuse("請填寫收件資料");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", id);
        for (String field : new String[] {"name", "mobile", "phone_day", "phone_night", "zip", "address"}) {
            address.addProperty(field, r.get(field));
        }
        shopper.addresses.put(id, address);
        return ContentServer.ok(address);
    }

    private static StandIn.Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new StandIn.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean store(StandIn.Request r) {
        return SEED.get("storeID").getAsString().equals(r.get("storeID"));
    }

    static void register() {
        for (JsonElement category : SEED.getAsJsonArray("categories")) {
            for (JsonElement child : category.getAsJsonObject().getAsJsonArray("catChildren")) {
                child.getAsJsonObject().addProperty("childImage", URL + child.getAsJsonObject().get("childImage").getAsString());
            }
        }
        for (JsonElement element : SEED.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            JsonArray images = new JsonArray();
            goods.getAsJsonArray("goodsImages").forEach(image -> images.add(URL + image.getAsString()));
            goods.add("goodsImages", images);
            GOODS.put(id(goods), goods);
            for (JsonElement spec : goods.getAsJsonArray("specData")) {
                SPECS.put(spec.getAsJsonObject().get("specID").getAsInt(), new JsonObject[] {goods, spec.getAsJsonObject()});
            }
        }
        for (Map.Entry<String, JsonElement> entry : SEED.getAsJsonObject("shoppers").entrySet()) {
            JsonObject seed = entry.getValue().getAsJsonObject();
            Shopper shopper = new Shopper();
            shopper.points = seed.get("points").getAsInt();
            seed.getAsJsonArray("marked").forEach(id -> shopper.marked.add(id.getAsInt()));
            seed.getAsJsonObject("cart").entrySet().forEach(line -> shopper.cart.put(Integer.valueOf(line.getKey()), line.getValue().getAsInt()));
            seed.getAsJsonArray("addresses").forEach(a -> shopper.addresses.put(a.getAsJsonObject().get("id").getAsInt(), a.getAsJsonObject()));
            shopper.defaultAddress = seed.get("defaultAddress").getAsInt();
            seed.getAsJsonArray("orders").forEach(o -> shopper.orders.put(o.getAsJsonObject().get("orderID").getAsInt(), o.getAsJsonObject()));
            SHOPPERS.put(entry.getKey(), shopper);
        }

        serve("files/*", r -> StandIn.file(r.path.substring((BASE + "files/").length())));

        // Goods: the store's categories, the index feed (a section of up to num goods per
        // category), lists filtered by category, subcategory, hashtag and keyword (-1 is all),
        // and the detail.
        serve("v1/cart/category", r -> {
            if (!store(r)) {
                return ContentServer.refuse("查無此商店");
            }
            JsonArray categories = new JsonArray();
            for (JsonElement category : SEED.getAsJsonArray("categories")) {
                if (r.get("id").isEmpty() || category.getAsJsonObject().get("catID").getAsString().equals(r.get("id"))) {
                    categories.add(category);
                }
            }
            return ContentServer.ok(categories);
        });
        serve("v1/cart/index", r -> {
            if (!store(r)) {
                return ContentServer.refuse("查無此商店");
            }
            int num = r.get("num").isEmpty() ? Integer.MAX_VALUE : number(r, "num");
            int cate = number(r, "cate");
            Map<String, Object> sections = new LinkedHashMap<>();
            for (JsonElement element : SEED.getAsJsonArray("categories")) {
                JsonObject category = element.getAsJsonObject();
                int catID = category.get("catID").getAsInt();
                if (cate > 0 && cate != catID) {
                    continue;
                }
                List<JsonObject> goods = find(g -> g.get("catID").getAsInt() == catID);
                sections.put(String.valueOf(catID), goodList(category.get("catName").getAsString(),
                        category.get("catNameEn").getAsString(), goods.subList(0, Math.min(num, goods.size())), shopper(r)));
            }
            return ContentServer.ok(sections);
        });
        serve("v1/cart/goods-simple", r -> {
            if (!store(r)) {
                return ContentServer.refuse("查無此商店");
            }
            int cate = number(r, "cate");
            int cid = number(r, "cid");
            JsonPrimitive tag = new JsonPrimitive(r.get("tag"));
            String keyword = r.get("keyword").toLowerCase();
            return ContentServer.ok(goodList(null, null, find(g -> (cate == -1 || g.get("catID").getAsInt() == cate)
                    && (cid == -1 || g.get("childID").getAsInt() == cid)
                    && (r.get("tag").isEmpty() || g.getAsJsonArray("tagData").contains(tag))
                    && g.get("goodsName").getAsString().toLowerCase().contains(keyword)), shopper(r)));
        });
        serve("v1/cart/goods", r -> {
            JsonObject goods = GOODS.get(number(r, "id"));
            if (goods == null) {
                return ContentServer.refuse("查無此商品");
            }
            Map<String, Object> detail = card(goods, shopper(r));
            for (String field : new String[] {"goodsIntro", "goodsDesc", "goodsNotice", "specData"}) {
                detail.put(field, goods.get(field));
            }
            List<Map<String, String>> tags = new ArrayList<>();
            goods.getAsJsonArray("tagData").forEach(t -> tags.add(Collections.singletonMap("tagName", t.getAsString())));
            detail.put("tagData", tags);
            return ContentServer.ok(Collections.singletonList(detail));
        });

        // Favourites: the heart toggles the mark of the goods.
        serveShopper("v1/cart/mark-item", (r, s) -> {
            int id = number(r, "id");
            if (!GOODS.containsKey(id)) {
                return ContentServer.refuse("查無此商品");
            }
            boolean marked = !s.marked.remove(id);
            if (marked) {
                s.marked.add(id);
            }
            Map<String, Object> mark = new LinkedHashMap<>();
            mark.put("goodsID", id);
            mark.put("marked", marked);
            return ContentServer.ok(mark);
        });
        serveShopper("v1/cart/marked-goods", (r, s) -> ContentServer.ok(goodList(null, null, find(g -> s.marked.contains(id(g))), s)));

        // The cart: specs with their amounts, and the list saved for later.
        serveShopper("v1/cart/my-cart", (r, s) -> {
            int price = 0;
            int point = 0;
            for (Map.Entry<Integer, Integer> line : s.cart.entrySet()) {
                price += line.getValue() * get(SPECS.get(line.getKey()), "specPrice");
                point += line.getValue() * get(SPECS.get(line.getKey()), "specPointLimit");
            }
            Map<String, Object> cart = ContentServer.ok(Collections.singletonMap("cartItems", items(s.cart)));
            cart.put("itemCounts", s.cart.size());
            cart.put("priceTotal", price);
            cart.put("pointTotal", point);
            cart.put("userPoint", s.points);
            return cart;
        });
        serveShopper("v1/cart/my-cart-items", (r, s) -> counts(s));
        serveShopper("v1/cart/pick", (r, s) -> {
            int specID = number(r, "id");
            if (!SPECS.containsKey(specID)) {
                return ContentServer.refuse("查無此商品");
            }
            int amount = r.get("qty").isEmpty() ? s.cart.getOrDefault(specID, 0) + 1 : number(r, "qty");
            if (amount < 1 || amount > get(SPECS.get(specID), "specQty")) {
                return ContentServer.refuse("庫存不足");
            }
            s.saved.remove(specID);
            s.cart.put(specID, amount);
            return counts(s);
        });
        serveShopper("v1/cart/discard", (r, s) -> s.cart.remove(number(r, "id")) != null || s.saved.remove(number(r, "id")) != null
                ? counts(s) : ContentServer.refuse("查無此商品"));
        serveShopper("v1/cart/save", (r, s) -> {
            switch (r.get("action")) {
                case "get":
                    return ContentServer.ok(Collections.singletonMap("savedItems", items(s.saved)));
                case "set":
                    return move(s.cart, s.saved, number(r, "id"), s);
                case "reset":
                    return move(s.saved, s.cart, number(r, "id"), s);
                default:
                    return ContentServer.refuse("不支援的操作");
            }
        });

        // Orders: created from the cart (status 0, unpaid), listed newest first, cancelled while
        // unpaid. The card payment page takes no card and links to the end the app watches for.
        serveShopper("v1/cart/order", (r, s) -> "create".equals(r.get("action")) ? createOrder(r, s)
                : "cancel".equals(r.get("action")) ? cancelOrder(r, s) : ContentServer.refuse("不支援的操作"));
        serveShopper("v1/cart/order-list", (r, s) -> {
            if (r.get("id").isEmpty()) {
                List<JsonObject> orders = new ArrayList<>(s.orders.values());
                Collections.reverse(orders);
                return ContentServer.ok(orders);
            }
            JsonObject order = s.orders.get(number(r, "id"));
            return order == null ? ContentServer.refuse("查無此訂單") : ContentServer.ok(order);
        });
        serve("v1/cart/checkout", r -> {
            JsonObject order = null;
            for (Shopper shopper : SHOPPERS.values()) {
                order = order != null ? order : shopper.orders.get(number(r, "orderID"));
            }
            String body = order == null || order.get("orderStatus").getAsInt() != 0 ? "<p>此訂單無需付款。</p>"
                    : "<h3>訂單編號 " + order.get("orderID").getAsInt() + "</h3><p>應付金額 NT$ " + order.get("orderTotal").getAsInt()
                    + "</p><p>信用卡付款服務的替代頁面：不收取卡號，訂單維持待付款。</p>";
            return page("信用卡付款", body + "<p><a href=\"" + URL + "v1/cart/the-world-end\">返回商店</a></p>");
        });
        serve("v1/cart/the-world-end", r -> page("付款結束", "<p>已返回商店。</p>"));

        // The address book and its default address.
        serveShopper("v1/cart/user-address", (r, s) -> {
            int id = number(r, "id");
            switch (r.get("action")) {
                case "get":
                    return ContentServer.ok(new ArrayList<>(s.addresses.values()));
                case "create":
                    return saveAddress(r, s, ++lastAddressId);
                case "update":
                    return s.addresses.containsKey(id) ? saveAddress(r, s, id) : ContentServer.refuse("查無此地址");
                case "delete":
                    if (s.addresses.remove(id) == null) {
                        return ContentServer.refuse("查無此地址");
                    }
                    s.defaultAddress = s.defaultAddress == id ? -1 : s.defaultAddress;
                    return ContentServer.ok(null);
                default:
                    return ContentServer.refuse("不支援的操作");
            }
        });
        serveShopper("v1/cart/user-default-address", (r, s) -> {
            if ("get".equals(r.get("action"))) {
                return ContentServer.ok(s.addresses.get(s.defaultAddress));
            }
            if (!"set".equals(r.get("action")) || !s.addresses.containsKey(number(r, "id"))) {
                return ContentServer.refuse("查無此地址");
            }
            s.defaultAddress = number(r, "id");
            return ContentServer.ok(null);
        });

        serveShopper("v1/cart/user-point", (r, s) -> "info".equals(r.get("action"))
                ? ContentServer.ok(Collections.singletonMap("point", s.points)) : ContentServer.refuse("不支援的操作"));
    }
}

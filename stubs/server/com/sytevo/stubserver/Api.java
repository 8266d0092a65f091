/*
 * Stand-in for the SyteVo REST API (test code, not part of the app): the endpoints and their rules.
 * Accounts and tokens, browse, cart, checkout and orders, table booking, bills and load, payment
 * gateways (declined unless a test approves them), and generic list/read/create/update/delete for
 * the collections whose endpoints share one shape.
 */
package com.sytevo.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytevo.stubserver.StubServer.Fail;
import com.sytevo.stubserver.StubServer.Reply;
import com.sytevo.stubserver.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.sytevo.stubserver.Store.attrs;
import static com.sytevo.stubserver.Store.num;
import static com.sytevo.stubserver.Store.relId;
import static com.sytevo.stubserver.Store.str;
import static com.sytevo.stubserver.StubServer.array;

/**
 * Route handlers bound in register, all working on one shared Store s. Besides the store, three
 * in-memory maps live only as long as this object: session tokens to user ids, user ids to
 * passwords, and card payment tokens to last four digits. Passwords never go into the store. Most
 * handlers read the caller from Req (r.user, r.userId()) and check ownership through own, self or
 * mine. They change the store's JsonObjects in place, then answer through doc or list.
 */
public class Api {

    /**
     * The two values stored in profile-type on users and profiles. newUser picks guest-profiles or
     * customer-profiles by comparing kind with GUEST, and takeOver and updatePassword test against
     * these same strings.
     */
    static final String GUEST = "GuestProfile", CUSTOMER = "CustomerProfile";
    /** The form of every time written here, as seed.json's times and as the app reads them: "2030-01-15T10:00:00+08:00". */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZoneId.of("Asia/Manila"));

    private final Store s;
    /** token -> user id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** user id -> password */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** PayMaya payment token -> the last four digits of the card it stands for */
    private final Map<String, String> cardDigits = new ConcurrentHashMap<>();
    /**
     * One source for token signature bytes, delivery PIN codes and masked account digits.
     * nextInt(10000) formatted with %04d gives 0000 to 9999, so 42 becomes "0042".
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Runs once over every seeded user. A seeded password goes into the passwords map, and through
     * setPassword it marks the profile current-password-set. The password attribute is removed
     * whether or not it was set. A seeded user without one can't sign in: signIn compares against
     * passwords.get, which is null for that user.
     */
    Api(Store store) {
        this.s = store;
        for (JsonObject u : s.all("users")) {
            // Seeded accounts carry their password in the seed; it is never sent back.
            String pw = str(u, "password");
            if (pw != null) setPassword(u, pw);
            attrs(u).remove("password");
        }
    }

    /**
     * Only the "Token " scheme is read. Its six characters are cut off and the rest is trimmed
     * before the tokens lookup. A missing header, another scheme or an unknown token gives null.
     * soft-delete drops every token of the deleted user, so such a header then gives null as well.
     */
    JsonObject authenticate(String authorization) {
        if (authorization == null || !authorization.startsWith("Token ")) return null;
        String id = tokens.get(authorization.substring(6).trim());
        return id == null ? null : s.get("users", id);
    }

    /**
     * Routes added with open are the ones served without a session token, as the notes on the 3-D
     * Secure page and the bill catalogue say; all others are added with on. The generic {type}
     * routes, which give any collection the same list/read/create/update/delete rules, are bound
     * last.
     */
    void register(StubServer srv) {
        // accounts and tokens
        srv.open("POST", "api/v1/tokens/refresh", r -> account(guest(), "tokens", false));
        srv.open("POST", "api/v1/tokens/verify", r -> {
            // The token is valid only if it is a key of the tokens map, so any token issued since
            // startup passes. Success returns null as the body.
            if (r.attr("token") == null || !tokens.containsKey(r.attr("token"))) throw new Fail(401, "Unauthorized", "The token is not valid.");
            return null;
        });
        srv.on("POST", "api/v1/accounts/sign-up", this::signUp);
        srv.on("POST", "api/v1/accounts/sign-in", this::signIn);
        srv.on("POST", "api/v1/accounts/social-connect", this::socialConnect);
        srv.on("POST", "api/v1/accounts/finish-sign-up", this::finishSignUp);
        srv.open("POST", "api/v1/accounts/forgot-password", r -> {
            // byEmail matches case-insensitively and skips deleted users. Nothing is sent or
            // changed; the route only answers 404 for an email no active account uses.
            if (byEmail(r.attr("email")) == null) throw new Fail(404, "Not Found", "No account uses this email address.");
            return null;
        });
        srv.on("PUT", "api/v1/accounts/update-password", this::updatePassword);
        srv.on("PUT", "api/v1/users/{id}/soft-delete", r -> {
            // self refuses any id but the caller's. The user stays in the store with status
            // deleted, so byEmail stops finding it and its email can be signed up again. Every
            // token mapped to its id is dropped at once, which makes later requests with those
            // tokens fail authenticate.
            JsonObject u = self(r);
            attrs(u).addProperty("status", "deleted");
            tokens.values().removeIf(id -> id.equals(u.get("id").getAsString()));
            return doc(u, null);
        });
        srv.on("GET", "api/v1/users/{id}", r -> doc(self(r), r.q("include")));
        srv.on("PUT", "api/v1/users/{id}", r -> {
            JsonObject u = self(r);
            // Only the area relationship is applied; the user's other attributes are left as they
            // were. An area the store doesn't hold is refused with 422 before anything changes.
            String area = r.relationships.get("area");
            if (s.get("areas", area) == null) throw new Fail(422, "Unprocessable Entity", "Unknown area.");
            Store.link(u, "area", "areas", area);
            return doc(u, r.q("include"));
        });
        srv.on("PUT", "api/v1/customer-profiles/{id}", this::updateProfile);
        srv.on("PUT", "api/v1/customer-profiles/{id}/accept-privacy-policy", r -> acceptPolicy(r, "customer-profiles"));
        srv.on("PUT", "api/v1/guest-profiles/{id}/accept-privacy-policy", r -> acceptPolicy(r, "guest-profiles"));
        srv.on("PUT", "api/v1/customer-profiles/{id}/find-or-create-xendit-customer", r -> {
            JsonObject p = ownProfile(r, "customer-profiles");
            // Setting this is idempotent. The id is derived from the profile id (profile 7 gets
            // cust-7) and is written only when the profile has none.
            if (str(p, "xendit-customer-id") == null) attrs(p).addProperty("xendit-customer-id", "cust-" + p.get("id").getAsString());
            return doc(p, null);
        });
        // profiles(r) holds at most the caller's own customer profile, so a guest gets an empty
        // list.
        srv.on("GET", "api/v1/customer-profiles", r -> list(r, "customer-profiles", profiles(r)));

        // addresses and map look-ups
        srv.on("POST", "api/v1/addresses", r -> saveAddress(r, null));
        srv.on("PUT", "api/v1/addresses/{id}", r -> saveAddress(r, own(r, "addresses")));
        srv.on("PUT", "api/v1/addresses/{id}/validate-completeness", r -> {
            // Judged by complete() on the stored address, not on anything posted. The stored
            // complete attribute is not refreshed here.
            JsonObject a = own(r, "addresses");
            if (!complete(a)) throw new Fail(422, "Incomplete address", "The address needs a street, a city and an area.");
            return doc(a, null);
        });
        srv.on("PUT", "api/v1/addresses/{id}/validate-on-checkout", r -> {
            JsonObject a = own(r, "addresses");
            String area = relId(a, "area");
            // shop.ids is a comma list. Each named shop the store holds must list the address's
            // area among its area ids; unknown ids are skipped, and an empty or missing list
            // passes. For example, with the address in area 3 and shop.ids "1,2", shop 2 serving
            // only area 4 gives 422 naming shop 2.
            for (String shopId : split(r.attr("shop.ids"))) {
                JsonObject shop = s.get("shops", shopId);
                if (shop != null && !s.values(shop, "area.id").contains(area))
                    throw new Fail(422, "Address out of range", str(shop, "name") + " does not deliver to this address.");
            }
            return doc(a, null);
        });
        srv.on("GET", "api/v1/map-suggestions", r -> list(r, "map-suggestions", s.all("map-suggestions")));
        srv.on("PUT", "api/v1/map-suggestions/{id}/select-and-validate", r -> {
            JsonObject m = found(s.get("map-suggestions", r.params.get("id")), "map suggestion");
            // The suggestion's stored coordinates and name go through locate, which also applies
            // the shop.ids check and creates the draft.
            return locate(Store.dbl(m, "latitude"), Store.dbl(m, "longitude"), str(m, "name"), r.attr("shop.ids"));
        });
        srv.on("PUT", "api/v1/map-coordinates/select-and-validate", r -> {
            // coordinates must be "lat,lng", such as "14.55,121.02". A missing attribute becomes
            // the string "null", which splits into one part and gives 422. A part that isn't a
            // number makes parseDouble throw NumberFormatException instead of a Fail.
            String[] ll = String.valueOf(r.attr("coordinates")).split(",");
            if (ll.length != 2) throw new Fail(422, "Unprocessable Entity", "coordinates must be \"latitude,longitude\".");
            return locate(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()), null, r.attr("shop.ids"));
        });

        // favourites
        srv.on("POST", "api/v1/favorites", r -> {
            JsonObject product = found(s.get("products", r.relationships.get("product")), "product");
            // Favouriting a product the caller already has returns that favourite with the default
            // status, so only a new favourite answers 201. A new one also links the shop named in
            // the product's own shop relationship.
            for (JsonObject f : mine(r, s.all("favorites")))
                if (product.get("id").getAsString().equals(relId(f, "product"))) return doc(f, null);
            JsonObject f = s.create("favorites", new JsonObject(), new JsonObject());
            Store.link(f, "user", "users", r.userId());
            Store.link(f, "product", "products", product.get("id").getAsString());
            Store.link(f, "shop", "shops", relId(product, "shop"));
            return new Reply(201, doc(f, null));
        });
        srv.on("GET", "api/v1/users/{id}/favorites", r -> list(r, "favorites", mine(r, s.all("favorites"))));
        // filter[purchased] keeps the favourites whose product the caller bought (or didn't); a sort on
        // product.purchased_products.purchased-at or .purchase_count orders them by those purchases
        // (list() finds nothing along that path, so it keeps this order)
        srv.on("GET", "api/v1/favorites", r -> {
            List<JsonObject> favourites = mine(r, s.all("favorites"));
            Map<String, JsonObject> bought = new LinkedHashMap<>();
            // Maps product id to the caller's purchased-products entry. purchased(r) makes one
            // entry per product, so each key appears once.
            for (JsonObject p : purchased(r)) bought.put(relId(p, "product"), p);
            String purchased = r.filters().get("purchased"), sort = String.valueOf(r.q("sort"));
            // filter[purchased]=true keeps favourites whose product is in bought, and false keeps
            // the rest. Any other string parses as false with Boolean.parseBoolean.
            if (purchased != null) favourites.removeIf(f -> bought.containsKey(relId(f, "product")) != Boolean.parseBoolean(purchased));
            if (sort.contains("purchased_products.")) {
                // The last dotted segment names the field. For example,
                // "-product.purchased_products.purchased_at" gives purchased-at, sorted descending
                // because of the leading minus.
                String field = sort.substring(sort.lastIndexOf('.') + 1).replace('_', '-');
                Comparator<JsonObject> by = Comparator.comparing(f -> {
                    JsonObject b = bought.get(relId(f, "product"));
                    // A favourite with no purchase, or with no value for the field, compares as
                    // the empty string.
                    return b == null || str(b, field) == null ? "" : str(b, field);
                }, Store::compare);
                favourites.sort(sort.startsWith("-") ? by.reversed() : by);
            }
            // purchased is passed as done so that list() doesn't try to filter favourites on it as
            // a field.
            return list(r, "favorites", favourites, "purchased");
        });

        // cart
        srv.on("POST", "api/v1/items", this::addItem);
        srv.on("PUT", "api/v1/items/{id}", this::updateItem);
        srv.on("DELETE", "api/v1/items/{id}", r -> {
            // The item leaves the store, but the response is built from the same object, now
            // showing status removed.
            JsonObject item = own(r, "items");
            s.remove("items", item.get("id").getAsString());
            attrs(item).addProperty("status", "removed");
            return doc(item, null);
        });
        // This list holds every item of the caller, whatever its status, while cart() totals only
        // in-cart ones. The users/{id}/items route below lists only in-cart items.
        srv.on("GET", "api/v1/items", r -> cart(r, mine(r, s.all("items"))));
        srv.on("GET", "api/v1/users/{id}/items", r -> cart(r, inCart(self(r))));
        srv.on("POST", "api/v1/item-replacements", r -> saveReplacement(r, null));
        srv.on("PUT", "api/v1/item-replacements/{id}", r -> saveReplacement(r, own(r, "item-replacements")));

        // browse
        srv.on("GET", "api/v1/search/products", this::searchProducts);
        // The suggestions are every product, narrowed only by whatever filters list() applies.
        srv.on("GET", "api/v1/search/shopwide-search-suggestions", r -> list(r, "products", s.all("products")));
        srv.on("GET", "api/v1/search-shops", r -> shopsWithKeyword(r));
        srv.on("GET", "api/v1/search/grouped-shops-and-products", this::groupedSearch);
        srv.on("GET", "api/v1/brands", this::brands);
        srv.on("GET", "api/v1/products/{id}/weights", r -> {
            JsonObject p = found(s.get("products", r.params.get("id")), "product");
            return list(r, "weights", s.related(p, "weights"));
        });
        srv.on("GET", "api/v1/recently-shopped-shops", r -> list(r, "recently-shopped-shops", shopped(r)));
        srv.on("GET", "api/v1/purchased-products", r -> list(r, "purchased-products", purchased(r)));
        srv.on("GET", "api/v1/categorized-tagged-shops", r -> {
            // tags with a shop in the area, each with its shops of that area, counted from their products
            String area = r.filters().get("area.id");
            // Every shop's product counts are refreshed before the tags are built. list() derives
            // only for the listed type, and derive does nothing for tags.
            derive("shops", s.all("shops"));
            List<JsonObject> tags = new ArrayList<>();
            for (JsonObject t : s.all("tags")) {
                List<JsonObject> shops = new ArrayList<>();
                for (JsonObject shop : s.related(t, "shops")) if (area == null || s.values(shop, "area.id").contains(area)) shops.add(shop);
                if (shops.isEmpty()) continue;
                // The tag is deep-copied, so narrowing its shops to the area leaves the stored
                // tag's shops relationship as it was.
                JsonObject copy = t.deepCopy();
                Store.linkMany(copy, "shops", shops);
                tags.add(copy);
            }
            // area.id is passed as done because it was already applied to the shops; otherwise
            // list() would read it as a field filter on tags.
            return list(r, "tags", tags, "area.id");
        });
        srv.on("GET", "api/v1/promotions/verify", this::verifyPromotion);
        srv.on("GET", "api/v1/fmcg-campaign-voucher-cart-items-summaries", r -> list(r, "fmcg-campaign-vouchers", s.all("fmcg-campaign-vouchers")));
        // checkout-zone (DHZ) campaigns of the shops the caller has cart items of in the area, with their products in stock counted
        srv.on("GET", "api/v1/chz-campaigns", r -> {
            String area = r.filters().get("current-items-in.area.id");
            List<String> shops = new ArrayList<>();
            // Shops are taken from the caller's in-cart items, and only from items in the filtered
            // area when a filter is given.
            for (JsonObject i : inCart(r.user)) if (area == null || area.equals(relId(i, "area"))) shops.add(relId(i, "shop"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.all("chz-campaigns")) {
                // The count of available products is written onto every stored campaign, listed or
                // not, before the shop test.
                attrs(c).addProperty("products-available-count", s.related(c, "products").stream().filter(p -> "available".equals(str(p, "status"))).count());
                if (shops.contains(relId(c, "shop"))) out.add(c);
            }
            return list(r, "chz-campaigns", out, "current-items-in.area.id");
        });
        srv.open("GET", "api/v1/client-builds/current", r -> list(r, "client-builds", s.all("client-builds")));
        srv.on("PUT", "api/v1/tokenized-payment-cards/{id}/validate-completeness", r -> {
            JsonObject card = own(r, "tokenized-payment-cards");
            // Any single missing field gives the same 422.
            for (String k : new String[]{"first-name", "last-name", "billing-address.address1", "billing-address.city-name", "billing-address.country-code"})
                if (str(card, k) == null) throw new Fail(422, "Incomplete card", "The card needs the holder's name and billing address.");
            return doc(card, null);
        });
        srv.on("GET", "api/v1/memberships/verify", r -> {
            // The number arrives as a query parameter literally named
            // data[attributes[snr-membership-number]].
            String number = r.q("data[attributes[snr-membership-number]]");
            for (JsonObject m : s.all("memberships"))
                if (String.valueOf(number).equals(str(m, "snr-membership-number"))) {
                    // a verified card becomes the customer's membership, its status (snr-member-status) with it, as the profile then shows
                    for (JsonObject p : profiles(r)) {
                        // Every attribute of the membership is copied onto the caller's customer
                        // profile, overwriting attributes of the same name. A guest has no
                        // customer profile, so nothing is copied, yet the membership is still
                        // returned.
                        for (Map.Entry<String, JsonElement> e : attrs(m).entrySet()) attrs(p).add(e.getKey(), e.getValue());
                    }
                    return doc(m, null);
                }
            throw new Fail(404, "Not a member", "No membership has this number.");
        });

        // checkout, payment and orders
        srv.on("POST", "api/v1/checkouts", this::checkout);
        // Signing is one gateway call. Approved, the checkout becomes success and a card checkout
        // holds its total. Declined, the checkout is cancelled and the call throws 402.
        srv.on("POST", "api/v1/checkouts/{id}/sign", r -> gateway(r, own(r, "checkouts")));
        srv.on("POST", "api/v1/checkouts/{id}/cancel-3d-failed", r -> {
            JsonObject c = own(r, "checkouts");
            // cancelCheckout leaves payment-status alone, so the checkout ends cancelled with
            // payment-status failed.
            attrs(c).addProperty("payment-status", "failed");
            cancelCheckout(c, r.attr("cancelled-reason"));
            return doc(c, null);
        });
        // v1 charges at once through gateway. v2 only records the card and waits on the 3-D Secure
        // page through secure. Both first record the card's last digits with paidByCard.
        srv.on("POST", "api/v1/tokenized-transactions/make-payment", r -> gateway(r, paidByCard(r, ownRel(r, "checkout", "checkouts"))));
        srv.on("POST", "api/v2/tokenized-transactions/make-payment", r -> secure(r, paidByCard(r, ownRel(r, "checkout", "checkouts"))));
        // Xendit's direct debit answers its charge, "SUCCEEDED" once approved (CheckoutActivity reads its status).
        srv.on("POST", "api/v1/xendit/transactions/make-payment", r -> {
            JsonObject c = ownRel(r, "checkout", "checkouts");
            // the checkout names the linked account it debits by its last four digits, as the order pages show it
            for (JsonObject m : mine(r, s.all("xendit-payment-methods"))) {
                String account = str(m, "linkedAccountDetails");
                // Only the method whose id equals the posted xendit_payment_method_id sets the
                // digits. They are the last four characters of linkedAccountDetails, or the whole
                // string when it is shorter.
                if (account != null && String.valueOf(r.attr("xendit_payment_method_id")).equals(str(m, "id")))
                    attrs(c).addProperty("non-credit-card-last-digits", account.substring(Math.max(0, account.length() - 4)));
            }
            // gateway throws on a decline before the charge is created, so a declined payment
            // leaves no charge record. Its return value is dropped because the answer is the
            // charge.
            gateway(r, c);
            JsonObject charge = s.create("xendit-transactions", new JsonObject(), new JsonObject());
            attrs(charge).addProperty("status", "SUCCEEDED");
            attrs(charge).addProperty("xendit-payment-method-id", r.attr("xendit_payment_method_id"));
            Store.link(charge, "user", "users", r.userId());
            Store.link(charge, "checkout", "checkouts", c.get("id").getAsString());
            return doc(charge, null);
        });
        // Waits on the 3-D Secure page like v2 card payments, but records no card digits.
        srv.on("POST", "api/v1/gcash/transactions/make-payment", r -> secure(r, ownRel(r, "checkout", "checkouts")));
        // The gateway's 3-D Secure page (opened in a WebView, without a session): declined unless a
        // test approved payments; it returns to the app's redirect URL of the outcome.
        srv.open("GET", "3d-secure/{id}", r -> {
            JsonObject c = found(s.get("checkouts", r.params.get("id")), "checkout");
            // Approved: payment-status becomes success, and a card checkout holds its total.
            // Declined: payment-status becomes unpaid and the checkout is cancelled, with its
            // items back in the cart. Either way the 302 points at the app's redirect URL,
            // carrying checkout_id.
            boolean paid = StubServer.paymentsApproved();
            attrs(c).addProperty("payment-status", paid ? "success" : "unpaid");
            if (paid) held(c);
            else cancelCheckout(c, "payment declined");
            return new Reply(302, null, "https://www.app.example/api/v1/redirect-urls/" + (paid ? "success" : "failure") + "?checkout_id=" + c.get("id").getAsString());
        });
        srv.on("POST", "api/v1/tokenized-transactions/cancel-pending", this::cancelPending);
        srv.on("POST", "api/v1/gcash/transactions/cancel-pending-checkout", this::cancelPending);
        srv.on("POST", "api/v1/xendit/transactions/cancel-pending-checkout", this::cancelPending);
        srv.on("POST", "api/v1/transactions", r -> {
            // A request that names a bill pays the bill; otherwise it pays a top-up. own() gives
            // 404 for a target that isn't the caller's. On a decline, gateway marks the target
            // unpaid and throws, so no transaction is created.
            JsonObject target = r.relationships.containsKey("bill") ? ownRel(r, "bill", "bills") : ownRel(r, "top-up", "top-ups");
            gateway(r, target);
            // the approved card's authorization, as LoadActivity reads it (no 3-D Secure step for a stored card)
            JsonObject t = s.create("transactions", new JsonObject(), new JsonObject());
            attrs(t).addProperty("status", "authorize-success");
            attrs(t).addProperty("secure-card", false);
            Store.link(t, "user", "users", r.userId());
            // The transaction links its target under the singular of the target's type, as
            // Store.singular gives it.
            Store.link(t, Store.singular(target.get("type").getAsString()), target.get("type").getAsString(), target.get("id").getAsString());
            return new Reply(201, doc(t, null));
        });
        srv.on("POST", "api/v1/job-orders/{id}/cancel", r -> {
            JsonObject jo = own(r, "job-orders");
            // Only a pending job order can be cancelled by the customer. This touches just that
            // order and its credit; slot places are given back only by cancelCheckout.
            if (!"pending".equals(str(jo, "status")))
                throw new Fail(422, "Cannot cancel", "The order is already " + str(jo, "status") + ".");
            cancelJobOrder(jo, r.attr("cancelled-reason"));
            return doc(jo, null);
        });
        srv.on("POST", "api/v1/job-orders/{id}/add-items-back-to-cart", r -> {
            JsonObject jo = own(r, "job-orders");
            for (JsonObject d : s.related(jo, "deliverables")) {
                // Each deliverable goes through newItem like a normal cart add. An in-cart item of
                // the same product and weight has its count replaced by the deliverable's count,
                // not added to. A later deliverable that fails newItem's checks throws 422 after
                // the earlier ones are already in the cart.
                JsonObject item = newItem(r.user, found(s.get("products", relId(d, "product")), "product"), relId(d, "weight"), (int) num(d, "count"), false);
                attrs(item).addProperty("note-from-customer", str(d, "note-from-customer"));
            }
            return doc(jo, r.q("include"));
        });
        srv.on("GET", "api/v1/job-orders/{id}", r -> {
            JsonObject jo = own(r, "job-orders");
            String status = r.filters().get("delivery-status");
            // filter[delivery-status] is a comma list. An order whose delivery-status isn't in it
            // answers 404, as an unknown id would.
            if (status != null && !split(status).contains(str(jo, "delivery-status"))) throw new Fail(404, "Not Found", "No job order with this status.");
            return doc(jo, r.q("include"));
        });
        srv.on("GET", "api/v1/grouped-deliverables", r -> {
            // the receipt asks for all job orders of a checkout at once ("12,15")
            List<JsonObject> ds = new ArrayList<>();
            // Every listed job order goes through own, so one that isn't the caller's, or doesn't
            // exist, fails the whole request with 404.
            for (String id : split(r.filters().get("job-order.id"))) ds.addAll(s.related(own(r, "job-orders", id), "deliverables"));
            // filter[replacements]=true keeps only deliverables that have at least one
            // replacement.
            if ("true".equals(r.filters().get("replacements"))) ds.removeIf(d -> s.related(d, "replacements").isEmpty());
            // an original that a listed deliverable replaced is no row of its own: it comes in included only (below)
            List<JsonObject> replaced = new ArrayList<>();
            for (JsonObject d : ds) replaced.addAll(s.related(d, "replaced-froms"));
            // removeAll uses JsonObject.equals, which in Gson compares contents.
            ds.removeAll(replaced);
            // replacements is passed as done so that list() doesn't read it as a field filter.
            JsonObject doc = list(r, "deliverables", ds, "replacements");
            // what a deliverable replaced comes in included as a grouped deliverable, the type the review and receipt pages look it up by
            for (JsonElement d : doc.getAsJsonArray("data")) {
                JsonObject froms = d.getAsJsonObject().getAsJsonObject("relationships").getAsJsonObject("replaced_froms");
                if (froms == null || !froms.get("data").isJsonArray()) continue;
                for (JsonElement ref : froms.getAsJsonArray("data")) {
                    JsonObject fromDoc = doc(s.get("deliverables", ref.getAsJsonObject().get("id").getAsString()), "replacements");
                    JsonObject from = fromDoc.getAsJsonObject("data");
                    from.addProperty("type", "grouped-deliverables");
                    // Both the included resource and the reference that points to it are retyped,
                    // so a lookup by type and id pairs them.
                    ref.getAsJsonObject().addProperty("type", "grouped-deliverables");
                    doc.getAsJsonArray("included").add(from);
                    // with its replacement, whose approval the pages read
                    for (JsonElement x : fromDoc.getAsJsonArray("included")) if (!doc.getAsJsonArray("included").contains(x)) doc.getAsJsonArray("included").add(x);
                }
            }
            return doc;
        });
        srv.on("GET", "api/v1/tokenized-payment-cards", r -> list(r, "tokenized-payment-cards", mine(r, s.all("tokenized-payment-cards"))));
        srv.on("GET", "api/v2/tokenized-transactions/cards", r -> list(r, "tokenized-payment-cards", mine(r, s.all("tokenized-payment-cards"))));
        srv.on("DELETE", "api/v2/tokenized-transactions/{id}", r -> {
            // The path id is the stored card's id; own() answers 404 for another user's card.
            JsonObject c = own(r, "tokenized-payment-cards");
            s.remove("tokenized-payment-cards", c.get("id").getAsString());
            return doc(c, null);
        });
        srv.on("GET", "api/v1/xendit/payment-methods", r -> {
            // Answered as a bare JSON array of attribute objects, not as a list document. The id a
            // client sees is the pm- value inside the attributes, not the store id.
            JsonArray out = new JsonArray();
            for (JsonObject m : mine(r, s.all("xendit-payment-methods"))) out.add(attrs(m));
            return out;
        });
        srv.on("POST", "api/v1/xendit/payment-methods", r -> {
            // With no target, gateway only decides. A decline throws 402 with nothing stored; an
            // approval returns null and the method is created.
            gateway(r, null);
            JsonObject m = s.create("xendit-payment-methods", new JsonObject(), new JsonObject());
            Store.link(m, "user", "users", r.userId());
            // Store id 5 gives method id pm-5 and token lat-5. Unlinking and direct-debit payment
            // look a method up by these attribute values, not by the store id.
            attrs(m).addProperty("id", "pm-" + m.get("id").getAsString());
            attrs(m).addProperty("status", "ACTIVE");
            attrs(m).addProperty("linkedAccountTokenId", "lat-" + m.get("id").getAsString());
            // the bank account linked for the direct debit channel ("BPI") is Xendit's "BA_BPI"
            attrs(m).addProperty("linkedAccountChannelCode", "BA_" + r.attr("bank_channel_code"));
            // the account the bank linked, masked but for its last four digits (what the payment pages show)
            attrs(m).addProperty("linkedAccountDetails", "XXXXXX" + String.format("%04d", random.nextInt(10000)));
            return attrs(m);
        });
        srv.on("POST", "api/v1/xendit/linked-accounts/unlink", r -> {
            // The match is on linkedAccountTokenId (lat-...), and the answer carries that token id
            // with isDeleted true.
            for (JsonObject m : mine(r, s.all("xendit-payment-methods")))
                if (String.valueOf(r.attr("linked_account_token_id")).equals(str(m, "linkedAccountTokenId"))) {
                    s.remove("xendit-payment-methods", m.get("id").getAsString());
                    JsonObject out = new JsonObject();
                    out.addProperty("id", str(m, "linkedAccountTokenId"));
                    out.addProperty("isDeleted", true);
                    return out;
                }
            throw new Fail(404, "Not Found", "No linked account with this id.");
        });
        // PayMaya's own API (PayMayaApiService): tokenising a card is a gateway call, answered in
        // PayMaya's shapes (PayMayaPaymentToken, PayMayaApiError).
        StubServer.Handler payMaya = r -> {
            // A declined tokenisation answers 402 with this error object rather than a Fail, and
            // no token is recorded.
            if (!StubServer.paymentsApproved()) {
                JsonObject e = new JsonObject();
                e.addProperty("code", "PY0006");
                e.addProperty("message", "The card was declined.");
                e.add("parameters", new JsonArray());
                return new Reply(402, e);
            }
            JsonObject t = new JsonObject();
            // The token embeds a fresh store id, so no two tokens are the same.
            t.addProperty("paymentTokenId", "tok-" + s.newId());
            t.addProperty("state", "AVAILABLE");
            // the token stands for the card: a payment with it is known by the card's last four digits
            String number = r.json.getAsJsonObject().getAsJsonObject("card").get("number").getAsString();
            // A number ending in 5678 maps its token to "5678"; a number shorter than four
            // characters is kept whole. paidByCard later reads this map.
            cardDigits.put(t.get("paymentTokenId").getAsString(), number.substring(Math.max(0, number.length() - 4)));
            return t;
        };
        // Bound under both paths and served without a session token.
        srv.open("POST", "payments/v1/payment-tokens", payMaya);
        srv.open("POST", "v1/payment-tokens", payMaya);
        srv.on("POST", "api/v1/referrals/email", r -> {
            String email = r.attr("email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "Invalid email", "Enter a valid email address.");
            JsonObject ref = s.create("referrals", new JsonObject(), new JsonObject());
            attrs(ref).addProperty("referee-email", email);
            attrs(ref).addProperty("referral-url", r.attr("referral-url"));
            attrs(ref).addProperty("status", "invited");
            Store.link(ref, "user", "users", r.userId());
            return null;
        });

        // table booking
        srv.on("POST", "api/v1/reservations", this::reserve);
        srv.on("PUT", "api/v1/reservations/{id}", r -> {
            JsonObject res = own(r, "reservations");
            if (!"attending".equals(str(res, "status"))) throw new Fail(422, "Cannot change", "The reservation is " + str(res, "status") + ".");
            // The count is parsed as a long and then narrowed to int. A missing value becomes the
            // string "null", and parsing it throws NumberFormatException.
            int seats = (int) Long.parseLong(String.valueOf(r.attr("number-of-seats")));
            // The reservation itself is passed as except, so its current seats don't count against
            // the slot. In a slot of 10 where this reservation holds 4 and others hold 5, the new
            // count may be at most 5.
            checkSeats(found(s.relOne(res, "table-address"), "table address"), seats, s.relOne(res, "reservation-time-slot"), res);
            // The first count is kept. reserve already sets original-number-of-seats, so this line
            // only matters for reservations that came from the seed without it.
            if (str(res, "original-number-of-seats") == null) attrs(res).addProperty("original-number-of-seats", num(res, "number-of-seats"));
            attrs(res).addProperty("number-of-seats", seats);
            return doc(res, r.q("include"));
        });
        srv.on("POST", "api/v1/reservations/{id}/cancel", r -> {
            JsonObject res = own(r, "reservations");
            if (!"attending".equals(str(res, "status"))) throw new Fail(422, "Cannot cancel", "The reservation is " + str(res, "status") + ".");
            attrs(res).addProperty("status", "cancelled");
            attrs(res).addProperty("cancelled-at", now());
            return doc(res, null);
        });
        srv.on("POST", "api/v1/table-addresses/{id}/remind-me", r -> {
            JsonObject t = found(s.get("table-addresses", r.params.get("id")), "table address");
            // Stores a reminder for the caller but answers with the table address, not the
            // reminder.
            JsonObject rem = s.create("reminders", new JsonObject(), new JsonObject());
            Store.link(rem, "user", "users", r.userId());
            Store.link(rem, "table-address", "table-addresses", t.get("id").getAsString());
            return doc(t, null);
        });

        // bills and load
        srv.on("POST", "api/v1/bills", this::createBill);
        // BillApiService's catalogue, read without a session token
        srv.open("GET", "api/v1/bill-categories", r -> list(r, "biller-categories", s.all("biller-categories")));
        srv.on("POST", "api/v1/top-ups", this::createTopUp);

        // the rest: collections sharing one shape
        srv.on("GET", "api/v1/{type}", r -> list(r, r.params.get("type"), visible(r, r.params.get("type"))));
        srv.on("GET", "api/v1/{type}/{id}", r -> doc(own(r, r.params.get("type")), r.q("include")));
        // Serves the same read as the api/v1 route for paths without that prefix.
        srv.on("GET", "{type}/{id}", r -> doc(own(r, r.params.get("type")), r.q("include")));
        srv.on("POST", "api/v1/{type}", r -> new Reply(201, doc(save(r, r.params.get("type"), null), r.q("include"))));
        srv.on("PUT", "api/v1/{type}/{id}", r -> doc(save(r, r.params.get("type"), own(r, r.params.get("type"))), r.q("include")));
        srv.on("DELETE", "api/v1/{type}/{id}", r -> {
            JsonObject e = own(r, r.params.get("type"));
            // Reading needs only visibility, but deleting needs ownership. An entity with no user
            // relationship can be read by anyone, yet it gives 403 here.
            if (!r.userId().equals(relId(e, "user"))) throw new Fail(403, "Forbidden", "Only what you created can be deleted.");
            s.remove(r.params.get("type"), e.get("id").getAsString());
            return doc(e, null);
        });
    }

    // ---- accounts ----

    private String issue(JsonObject user) {
        // The token is shaped like a JWT: base64 of a fixed header, base64 of a payload holding
        // the user id, profile type and issue time in epoch seconds, and 16 random bytes in
        // URL-safe base64 without padding. Only the tokens map makes it valid; nothing parses the
        // segments. Each call adds a token without dropping the user's earlier ones.
        String kind = str(user, "profile-type");
        String payload = "{\"id\":\"" + user.get("id").getAsString() + "\",\"type\":\"" + kind + "\",\"iat\":" + Instant.now().getEpochSecond() + "}";
        byte[] sig = new byte[16];
        random.nextBytes(sig);
        Base64.Encoder b64 = Base64.getEncoder();
        String token = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        tokens.put(token, user.get("id").getAsString());
        return token;
    }

    /** kind: "GuestProfile" or "CustomerProfile", as the app compares a user's profile-type. */
    private JsonObject newUser(String kind, String email) {
        // The profile is created first because the user stores its id in profile-id; then each
        // side links the other. A guest has a null email. Profile 12 gets referral code REF12.
        JsonObject profile = s.create(kind.equals(GUEST) ? "guest-profiles" : "customer-profiles", new JsonObject(), new JsonObject());
        JsonObject user = s.create("users", new JsonObject(), new JsonObject());
        attrs(user).addProperty("profile-type", kind);
        attrs(user).addProperty("profile-id", profile.get("id").getAsString());
        attrs(user).addProperty("email", email);
        attrs(user).addProperty("status", "active");
        attrs(user).addProperty("time-zone", "Asia/Manila");
        attrs(user).addProperty("time-zone-iana-olson", "Asia/Manila");
        attrs(user).addProperty("time-zone-utc-offset", "+08:00");
        attrs(profile).addProperty("profile-type", kind);
        attrs(profile).addProperty("email", email);
        attrs(profile).addProperty("consented-to-privacy-policy", false);
        attrs(profile).addProperty("referral-code", "REF" + profile.get("id").getAsString());
        Store.link(user, "profile", profile.get("type").getAsString(), profile.get("id").getAsString());
        Store.link(profile, "user", "users", user.get("id").getAsString());
        return user;
    }

    private JsonObject guest() {
        return newUser(GUEST, null);
    }

    private JsonObject account(JsonObject user, String type, boolean needsFinish) {
        JsonObject a = new JsonObject();
        // With needsFinish set, no token is issued and the message asks for an email. Otherwise a
        // new token is issued. The answer is one resource with token, needs-finish-sign-up and
        // message as its attributes, and an empty included list.
        a.addProperty("token", needsFinish ? null : issue(user));
        a.addProperty("needs-finish-sign-up", needsFinish);
        a.addProperty("message", needsFinish ? "Enter your email address to finish signing up." : null);
        JsonObject data = new JsonObject();
        data.addProperty("id", user.get("id").getAsString());
        data.addProperty("type", type);
        data.add("attributes", a);
        data.add("relationships", new JsonObject());
        Store.render(data);
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.add("included", new JsonArray());
        return out;
    }

    private JsonObject byEmail(String email) {
        if (email == null) return null;
        // Matches the stored email case-insensitively and skips deleted users. When several users
        // match, the first in s.all order wins.
        for (JsonObject u : s.all("users"))
            if (email.equalsIgnoreCase(str(u, "email")) && !"deleted".equals(str(u, "status"))) return u;
        return null;
    }

    private Object signUp(Req r) {
        String email = r.attr("email"), password = r.attr("password");
        // The checks run in order: email shape, email not taken, password of at least 6
        // characters. So a taken email is reported before a weak password.
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "Invalid email", "Enter a valid email address.");
        if (byEmail(email) != null) throw new Fail(422, "Email taken", "An account already uses this email address.");
        if (password == null || password.length() < 6) throw new Fail(422, "Weak password", "The password needs at least 6 characters.");
        JsonObject user = newUser(CUSTOMER, email);
        JsonObject profile = s.relOne(user, "profile");
        attrs(profile).addProperty("first-name", r.attr("first-name"));
        attrs(profile).addProperty("last-name", r.attr("last-name"));
        setPassword(user, password);
        // Only a guest caller hands over its cart and area; a customer signing up for another
        // account keeps its own.
        takeOver(r.user, user);
        return account(user, "accounts", false);
    }

    private Object signIn(Req r) {
        JsonObject user = byEmail(r.attr("email"));
        // A missing password compares as the string "null". An unknown email and a wrong password
        // give the same 401.
        if (user == null || !String.valueOf(r.attr("password")).equals(passwords.get(user.get("id").getAsString())))
            throw new Fail(401, "Invalid credentials", "The email or password is incorrect.");
        takeOver(r.user, user);
        return account(user, "accounts", false);
    }

    /** A guest's cart and area pass to the account it signs in or up to. */
    private void takeOver(JsonObject guest, JsonObject user) {
        // Does nothing for a null caller, for a caller that already is the account, or for a
        // caller whose profile-type isn't guest.
        if (guest == null || guest == user || !GUEST.equals(str(guest, "profile-type"))) return;
        // Only items still in-cart move; items the guest checked out stay linked to the guest.
        for (JsonObject item : inCart(guest)) Store.link(item, "user", "users", user.get("id").getAsString());
        // The guest's area passes only when the account has none, so an account's own area is
        // never overwritten.
        if (relId(user, "area") == null && relId(guest, "area") != null) Store.link(user, "area", "areas", relId(guest, "area"));
    }

    /** Social sign-in: the provider's token names the account; one without an email must finish sign-up. */
    private Object socialConnect(Req r) {
        // The provider and access token joined by a colon form the account key: provider p with
        // token t gives "p:t". The same pair finds the same account again, while a new token makes
        // a new account.
        String key = r.attr("provider") + ":" + r.attr("access-token");
        JsonObject user = null;
        // If several users carry the key, the last one in s.all order wins.
        for (JsonObject u : s.all("users")) if (key.equals(str(u, "_social-key"))) user = u;
        if (user == null) {
            user = newUser(CUSTOMER, null);
            attrs(user).addProperty("_social-key", key);
            JsonObject profile = s.relOne(user, "profile");
            attrs(profile).addProperty("first-name", r.attr("first-name"));
            attrs(profile).addProperty("last-name", r.attr("last-name"));
        }
        if (str(user, "email") == null) {
            // The guest that asked finishes the sign-up with an email.
            attrs(r.user).addProperty("_pending-account", user.get("id").getAsString());
            return account(user, "accounts", true);
        }
        takeOver(r.user, user);
        return account(user, "accounts", false);
    }

    private Object finishSignUp(Req r) {
        String pending = str(r.user, "_pending-account");
        JsonObject user = pending == null ? null : s.get("users", pending);
        // The marker is removed below after success, so a second call with the same session fails
        // here with 422.
        if (user == null) throw new Fail(422, "Nothing to finish", "No sign-up is waiting for an email.");
        String email = r.attr("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, "Invalid email", "Enter a valid email address.");
        if (byEmail(email) != null) throw new Fail(422, "Email taken", "An account already uses this email address.");
        attrs(user).addProperty("email", email);
        attrs(s.relOne(user, "profile")).addProperty("email", email);
        attrs(r.user).remove("_pending-account");
        takeOver(r.user, user);
        return account(user, "accounts", false);
    }

    private Object updatePassword(Req r) {
        String id = r.userId();
        // Guests are refused. An account with no stored password, as after a social sign-in, may
        // set one without old-password; otherwise old-password must match first, and then the new
        // one's length is checked.
        if (!CUSTOMER.equals(str(r.user, "profile-type"))) throw new Fail(403, "Forbidden", "Sign in first.");
        String old = r.attr("old-password"), neu = r.attr("new-password");
        if (passwords.containsKey(id) && !passwords.get(id).equals(old)) throw new Fail(422, "Wrong password", "The current password is incorrect.");
        if (neu == null || neu.length() < 6) throw new Fail(422, "Weak password", "The password needs at least 6 characters.");
        setPassword(r.user, neu);
        return null;
    }

    /** The account's password; its profile then says one is set (current-password-set). */
    private void setPassword(JsonObject user, String password) {
        passwords.put(user.get("id").getAsString(), password);
        JsonObject profile = s.relOne(user, "profile");
        if (profile != null) attrs(profile).addProperty("current-password-set", true);
    }

    private JsonObject self(Req r) {
        // Compares the path id with the caller's id. The users routes use this, and so does own
        // for the users type.
        if (!r.userId().equals(r.params.get("id"))) throw new Fail(403, "Forbidden", "This is another user.");
        return r.user;
    }

    private List<JsonObject> profiles(Req r) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject p = s.relOne(r.user, "profile");
        if (p != null && p.get("type").getAsString().equals("customer-profiles")) out.add(p);
        return out;
    }

    private JsonObject ownProfile(Req r, String type) {
        JsonObject p = s.relOne(r.user, "profile");
        // Only the caller's own profile, and only under the type the path names: a guest profile's
        // id under customer-profiles gives 404.
        if (p == null || !p.get("type").getAsString().equals(type) || !p.get("id").getAsString().equals(r.params.get("id")))
            throw new Fail(404, "Not Found", "No such profile.");
        return p;
    }

    private Object updateProfile(Req r) {
        JsonObject p = ownProfile(r, "customer-profiles");
        String email = r.attr("email");
        if (email != null) {
            JsonObject other = byEmail(email);
            // This is an identity comparison, so re-posting the caller's own email is allowed. A
            // new email is also written onto the user.
            if (other != null && other != r.user) throw new Fail(422, "Email taken", "An account already uses this email address.");
            attrs(r.user).addProperty("email", email);
        }
        // Every posted attribute, email included, is copied onto the profile unchanged.
        for (Map.Entry<String, JsonElement> a : r.attributes.entrySet()) attrs(p).add(a.getKey(), a.getValue());
        return doc(p, null);
    }

    private Object acceptPolicy(Req r, String type) {
        JsonObject p = ownProfile(r, type);
        attrs(p).addProperty("consented-to-privacy-policy", true);
        return doc(p, null);
    }

    // ---- addresses ----

    private Object saveAddress(Req r, JsonObject a) {
        // Shared by create (a is null) and update. The posted attributes are applied before the
        // area check. On create, an unknown area removes the new address again before the 422; on
        // update, the attributes already applied remain.
        boolean created = a == null;
        if (created) {
            a = s.create("addresses", new JsonObject(), new JsonObject());
            Store.link(a, "user", "users", r.userId());
        }
        for (Map.Entry<String, JsonElement> e : r.attributes.entrySet()) attrs(a).add(e.getKey(), e.getValue());
        String area = r.relationships.get("area");
        if (area != null) {
            if (s.get("areas", area) == null) {
                if (created) s.remove("addresses", a.get("id").getAsString());
                throw new Fail(422, "Unknown area", "The area does not exist.");
            }
            Store.link(a, "area", "areas", area);
        }
        // complete is recomputed on every save, from the attributes and area as they now stand.
        attrs(a).addProperty("complete", complete(a));
        return created ? new Reply(201, doc(a, r.q("include"))) : doc(a, r.q("include"));
    }

    private boolean complete(JsonObject a) {
        // Needs a non-blank address1, a city or a landmark, and an area. address1 "12 Main St"
        // with only a landmark and area 3 gives true; address1 of spaces gives false.
        return str(a, "address1") != null && !str(a, "address1").trim().isEmpty()
                && (str(a, "city") != null || str(a, "landmark") != null) && relId(a, "area") != null;
    }

    /** The area whose centre lies within its radius of the point, as a new address draft. */
    private JsonObject locate(double lat, double lng, String name, String shopIds) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject area : s.all("areas")) {
            double km = Store.distanceKm(lat, lng, Store.dbl(area, "latitude"), Store.dbl(area, "longitude"));
            double radius = Store.dbl(area, "radius-in-km");
            // A radius of 0 means 10 km. If area A (radius 5) lies 3 km away and area B (radius 0)
            // lies 8 km away, both contain the point and A wins as the nearer. A point 12 km from
            // B with nothing else near is out of range.
            if (km <= (radius == 0 ? 10 : radius) && km < bestKm) {
                best = area;
                bestKm = km;
            }
        }
        if (best == null) throw new Fail(422, "Out of range", "We do not deliver to this location yet.");
        // The same shop test as validate-on-checkout, applied to the area just found.
        for (String shopId : split(shopIds)) {
            JsonObject shop = s.get("shops", shopId);
            if (shop != null && !s.values(shop, "area.id").contains(best.get("id").getAsString()))
                throw new Fail(422, "Address out of range", str(shop, "name") + " does not deliver to this location.");
        }
        JsonObject at = new JsonObject();
        at.addProperty("latitude", lat);
        at.addProperty("longitude", lng);
        at.addProperty("address1", name);
        at.addProperty("city", str(best, "city"));
        // The draft is stored as a map-coordinates entity linked to the area and its city, and
        // answered with the area included. address1 is null when the request gave coordinates
        // rather than a suggestion.
        JsonObject draft = s.create("map-coordinates", at, new JsonObject());
        Store.link(draft, "area", "areas", best.get("id").getAsString());
        Store.link(draft, "city", "cities", relId(best, "city"));
        return doc(draft, "area");
    }

    // ---- cart ----

    private List<JsonObject> inCart(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : s.all("items"))
            if (user.get("id").getAsString().equals(relId(i, "user")) && "in-cart".equals(str(i, "status"))) out.add(i);
        return out;
    }

    /** Amounts of an item from its product: weight value x weight multiplier for weighed goods, else the count (as AppUtil counts). */
    private void price(JsonObject item) {
        JsonObject product = s.relOne(item, "product");
        JsonObject weight = relId(item, "weight") == null ? null : s.get("weights", relId(item, "weight"));
        // A base of 0 falls back to the unit price. With a unit price of 5000, a weight value of
        // 0.5 and a multiplier of 2, qty is 1.0 and the amount is 5000. Without a weight, a count
        // of 3 gives 15000. When the weight id is found in the store, count isn't used at all.
        long unit = num(product, "amount-in-cents"), base = num(product, "base-amount-in-cents");
        if (base == 0) base = unit;
        double qty = num(item, "count");
        if (weight != null) {
            double mult = Store.dbl(product, "weight-multiplier");
            qty = Store.dbl(weight, "value") * (mult == 0 ? 1 : mult);
        }
        attrs(item).addProperty("per-unit-amount-in-cents", unit);
        attrs(item).addProperty("amount-in-cents", Math.round(unit * qty));
        attrs(item).addProperty("base-amount-in-cents", Math.round(base * qty));
        attrs(item).addProperty("total-amount-in-cents", Math.round(unit * qty));
    }

    private JsonObject newItem(JsonObject user, JsonObject product, String weightId, int count, boolean forReplacement) {
        if (!"available".equals(str(product, "status"))) throw new Fail(422, "Out of stock", str(product, "name") + " is out of stock.");
        if (count < 1) throw new Fail(422, "Invalid count", "The count must be at least 1.");
        // The checks run in order: product available, count at least 1, weight among the product's
        // weights, and count within max-items-count when that is above 0.
        if (weightId != null && !s.values(product, "weights.id").contains(weightId)) throw new Fail(422, "Invalid weight", "This weight is not sold for the product.");
        long max = num(product, "max-items-count");
        if (max > 0 && count > max) throw new Fail(422, "Too many", "At most " + max + " of this product per order.");
        String userId = user.get("id").getAsString();
        JsonObject item = null;
        if (!forReplacement) {
            for (JsonObject i : inCart(user))
                if (product.get("id").getAsString().equals(relId(i, "product")) && String.valueOf(weightId).equals(String.valueOf(relId(i, "weight")))) item = i;
        }
        if (item == null) {
            item = s.create("items", new JsonObject(), new JsonObject());
            Store.link(item, "user", "users", userId);
            Store.link(item, "product", "products", product.get("id").getAsString());
            Store.link(item, "shop", "shops", relId(product, "shop"));
            String area = relId(user, "area");
            // The item's area is the user's area, or else the first area of the product's shop.
            if (area == null) area = s.values(s.relOne(product, "shop"), "area.id").stream().findFirst().orElse(null);
            Store.link(item, "area", "areas", area);
            Store.link(item, "weight", "weights", weightId);
            Store.link(item, "qualified-chz-campaign", "chz-campaigns", null);
            attrs(item).addProperty("status", forReplacement ? "for-replacement" : "in-cart");
            attrs(item).addProperty("for-replacement", forReplacement);
            attrs(item).addProperty("replacement-preference", "replace");
        }
        // Set on both new and reused items, so adding 2 of a product already in the cart at 5
        // leaves a count of 2.
        attrs(item).addProperty("count", count);
        price(item);
        return item;
    }

    private Object addItem(Req r) {
        JsonObject product = found(s.get("products", r.relationships.get("product")), "product");
        // count defaults to 1, and a value that isn't a number throws NumberFormatException. The
        // answer is 201 even when an existing item was only updated.
        int count = r.attr("count") == null ? 1 : Integer.parseInt(r.attr("count"));
        JsonObject item = newItem(r.user, product, r.relationships.get("weight"), count, Boolean.TRUE.equals(bool(r.attributes.get("for-replacement"))));
        return new Reply(201, doc(item, r.q("include")));
    }

    private Object updateItem(Req r) {
        JsonObject item = own(r, "items");
        if (r.relationships.containsKey("product") && !r.relationships.get("product").equals(relId(item, "product")))
            throw new Fail(422, "Wrong product", "The item holds another product.");
        // A missing count keeps the current one. A count of 0 or less removes the item and answers
        // with it marked removed.
        int count = r.attr("count") == null ? (int) num(item, "count") : Integer.parseInt(r.attr("count"));
        if (count <= 0) {
            s.remove("items", item.get("id").getAsString());
            attrs(item).addProperty("status", "removed");
            return doc(item, null);
        }
        JsonObject product = s.relOne(item, "product");
        String weight = r.relationships.get("weight");
        if (weight != null && !s.values(product, "weights.id").contains(weight)) throw new Fail(422, "Invalid weight", "This weight is not sold for the product.");
        if (weight != null) Store.link(item, "weight", "weights", weight);
        long max = num(product, "max-items-count");
        if (max > 0 && count > max) throw new Fail(422, "Too many", "At most " + max + " of this product per order.");
        attrs(item).addProperty("count", count);
        // Note and replacement preference change only when posted; prices are then recomputed from
        // the product.
        if (r.attributes.has("note-from-customer")) attrs(item).add("note-from-customer", r.attributes.get("note-from-customer"));
        if (r.attributes.has("replacement-preference")) attrs(item).add("replacement-preference", r.attributes.get("replacement-preference"));
        price(item);
        return doc(item, r.q("include"));
    }

    private Object saveReplacement(Req r, JsonObject rep) {
        // Both items go through own, so each must be the caller's or have no owner.
        JsonObject original = own(r, "items", r.relationships.get("original-item"));
        JsonObject replacement = own(r, "items", r.relationships.get("new-item"));
        if (rep == null) {
            rep = s.create("item-replacements", new JsonObject(), new JsonObject());
            Store.link(rep, "user", "users", r.userId());
        }
        Store.link(rep, "original-item", "items", original.get("id").getAsString());
        Store.link(rep, "new-item", "items", replacement.get("id").getAsString());
        // The original's replacements relationship is overwritten with just the new item, so
        // saving a later replacement takes the earlier one out of that list.
        Store.linkMany(original, "replacements", List.of(replacement));
        return doc(rep, r.q("include"));
    }

    /** The cart list, with the cart's total in meta. */
    private Object cart(Req r, List<JsonObject> items) {
        JsonObject doc = list(r, "items", items);
        long total = 0, count = 0;
        // Totals cover only in-cart items on the returned page, each repriced from current product
        // data; with paging, meta totals describe that page alone. amount_in_cents is added to
        // each listed item's attributes.
        for (JsonElement e : doc.getAsJsonArray("data")) {
            JsonObject i = s.get("items", e.getAsJsonObject().get("id").getAsString());
            if (i != null && "in-cart".equals(str(i, "status"))) {
                price(i);
                total += num(i, "amount-in-cents");
                count += num(i, "count");
                attrs(e.getAsJsonObject()).add("amount_in_cents", attrs(i).get("amount-in-cents"));
            }
        }
        doc.getAsJsonObject("meta").addProperty("total_amount_in_cents", total);
        doc.getAsJsonObject("meta").addProperty("items_count", count);
        return doc;
    }

    // ---- browse ----

    private Object shopsWithKeyword(Req r) {
        String keyword = r.filters().get("keyword");
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : s.all("shops")) {
            // A missing keyword becomes "", which every name contains, so all shops match. A shop
            // matches on its own name or on any of its products' names, ignoring case.
            String k = keyword == null ? "" : keyword.toLowerCase();
            boolean hit = String.valueOf(str(shop, "name")).toLowerCase().contains(k);
            for (JsonObject p : s.related(shop, "products")) hit |= String.valueOf(str(p, "name")).toLowerCase().contains(k);
            if (hit) shops.add(shop);
        }
        return list(r, "shops", shops, "keyword");
    }

    /** One group a shop of the area that sells a product whose name holds the keyword: the shop and those products. */
    private Object groupedSearch(Req r) {
        Map<String, String> f = r.filters();
        // A missing keyword becomes the string "null", so only names containing that word match.
        String keyword = String.valueOf(f.get("keyword")).toLowerCase();
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject shop : s.all("shops")) {
            // The area filter is tested against the shop's areas.id values.
            if (f.containsKey("shop.area.id") && !s.values(shop, "areas.id").contains(f.get("shop.area.id"))) continue;
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : s.related(shop, "products"))
                if (String.valueOf(str(p, "name")).toLowerCase().contains(keyword)) hits.add(p);
            if (hits.isEmpty()) continue;
            // Groups are stored keyed by the shop's id, with the matching products linked to the
            // group.
            JsonObject group = s.put("grouped-shops-and-products", shop.get("id").getAsString(), new JsonObject(), new JsonObject());
            // The score is the count of matching products as a double, so 3 hits give 3.0.
            attrs(group).addProperty("search-score", (double) hits.size());
            Store.link(group, "shop", "shops", shop.get("id").getAsString());
            Store.linkMany(group, "products", hits);
            Store.linkMany(group, "active-fmcg-campaigns", new ArrayList<>());
            groups.add(group);
        }
        // Every filter is passed as done, so list() doesn't filter the groups again.
        return list(r, "grouped-shops-and-products", groups, f.keySet().toArray(new String[0]));
    }

    /** Brands of the products that a shop, aisle or department filter lets through. */
    private Object brands(Req r) {
        Map<String, String> f = r.filters();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject brand : s.all("brands")) {
            for (JsonObject p : s.related(brand, "products")) {
                boolean hit = true;
                for (String rel : new String[]{"shop", "aisle", "department"}) {
                    String want = f.get(rel + ".id");
                    // Each filter is a comma list, and an empty one is ignored. With shop.id=1,2
                    // and aisle.id=4, a product of shop 2 in aisle 4 lets its brand through; one
                    // passing product is enough.
                    if (want != null && !want.isEmpty() && !split(want).contains(relId(p, rel))) hit = false;
                }
                if (hit) {
                    out.add(brand);
                    break;
                }
            }
        }
        return list(r, "brands", out, "shop.id", "aisle.id", "department.id", "product.keyword", "product.status");
    }

    private List<JsonObject> ordered(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : s.all("deliverables")) {
            JsonObject jo = s.relOne(d, "job-order");
            // Deliverables of the caller's job orders that aren't cancelled, in store order.
            if (jo != null && r.userId().equals(relId(jo, "user")) && !"cancelled".equals(str(jo, "status"))) out.add(d);
        }
        return out;
    }

    /** One entry a shop the caller ordered from, latest first, linking the shop (with its areas and campaigns): when last ordered from. */
    private List<JsonObject> shopped(Req r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        List<JsonObject> orders = mine(r, s.all("job-orders"));
        // Sorted newest first, so the first order seen for each shop is its latest and later ones
        // are skipped.
        s.sort(orders, "-created-at");
        for (JsonObject jo : orders) {
            JsonObject shop = s.relOne(jo, "shop");
            if (shop == null || out.containsKey(shop.get("id").getAsString())) continue;
            JsonObject entry = new JsonObject();
            entry.add("express", attrs(shop).get("express"));
            // created-at is read with Instant.parse and written back in the TIME form.
            entry.addProperty("recently-shopped", str(jo, "created-at") == null ? null : TIME.format(Instant.parse(str(jo, "created-at"))));
            JsonObject e = s.put("recently-shopped-shops", shop.get("id").getAsString(), entry, new JsonObject());
            Store.link(e, "shop", "shops", shop.get("id").getAsString());
            Store.linkMany(e, "areas", s.related(shop, "areas"));
            Store.linkMany(e, "active-fmcg-campaigns", s.related(shop, "active-fmcg-campaigns"));
            out.put(shop.get("id").getAsString(), e);
        }
        return new ArrayList<>(out.values());
    }

    /** One entry a product the caller ordered, linking the product and its shop: when last and how many times bought. */
    private List<JsonObject> purchased(Req r) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject d : ordered(r)) {
            String product = relId(d, "product");
            if (product == null) continue;
            JsonObject e = out.get(product);
            if (e == null) {
                e = s.put("purchased-products", product, new JsonObject(), new JsonObject());
                Store.link(e, "product", "products", product);
                Store.link(e, "shop", "shops", relId(s.get("products", product), "shop"));
                out.put(product, e);
            }
            // Counts add up deliverable counts across orders: deliverables of 2 and 3 give a
            // purchase-count of 5. purchased-at is the created-at of the last deliverable seen in
            // store order.
            attrs(e).addProperty("purchase-count", num(e, "purchase-count") + num(d, "count"));
            attrs(e).addProperty("purchased-at", str(s.relOne(d, "job-order"), "created-at"));
        }
        return new ArrayList<>(out.values());
    }

    /**
     * Product search. With filter[search-fields]=related_keywords (match-criteria word) a product
     * matches when one of its related keywords is a word of filter[keyword]; filter[excluded.product.id]
     * leaves that product out.
     */
    private Object searchProducts(Req r) {
        Map<String, String> f = r.filters();
        List<JsonObject> out = s.all("products");
        out.removeIf(p -> p.get("id").getAsString().equals(f.get("excluded.product.id")));
        // Without related_keywords, only the exclusion applies here; other filters, keyword
        // included, go on to list().
        if (!"related_keywords".equals(f.get("search-fields"))) return list(r, "products", out, "excluded.product.id");
        List<String> words = Arrays.asList(String.valueOf(f.get("keyword")).toLowerCase().split("\\s+"));
        // Whole-word matching: keyword "fresh milk" matches a related keyword "Milk" but not
        // "milkshake".
        out.removeIf(p -> s.values(p, "related-keywords.name").stream().noneMatch(k -> words.contains(k.toLowerCase())));
        return list(r, "products", out, "excluded.product.id", "search-fields", "match-criteria", "keyword");
    }

    /** Promotions whose coupon code is given, with what they take off the cart now. */
    private Object verifyPromotion(Req r) {
        Map<String, String> f = r.filters();
        String code = f.get("coupon.display-name");
        List<JsonObject> out = new ArrayList<>();
        long subtotal = 0;
        // The subtotal comes from the caller's in-cart items, each repriced first.
        for (JsonObject i : inCart(r.user)) {
            price(i);
            subtotal += num(i, "amount-in-cents");
        }
        for (JsonObject promo : s.all("promotions")) {
            JsonObject coupon = s.relOne(promo, "coupon");
            if (coupon == null || code == null || !code.equalsIgnoreCase(str(coupon, "display-name"))) continue;
            String area = f.get("area.id");
            // A promotion with no areas applies everywhere. With both card filters set, the posted
            // digits must start with the promotion's: 412345 matches 4123.
            if (area != null && !s.values(promo, "area.id").isEmpty() && !s.values(promo, "area.id").contains(area)) continue;
            String digits = f.get("credit-card-first-digits");
            if (digits != null && str(promo, "credit-card-first-digits") != null && !digits.startsWith(str(promo, "credit-card-first-digits"))) continue;
            // qualified and the three discount attributes are written onto the stored promotion,
            // so they stay until the next verify recomputes them.
            attrs(promo).addProperty("qualified", subtotal >= num(promo, "minimum-purchase-in-cents"));
            attrs(promo).addProperty("discount-in-cents", discount(promo, subtotal));
            attrs(promo).addProperty("promotion-discount-in-cents", discount(promo, subtotal));
            attrs(promo).addProperty("coupon-discount-in-cents", discount(promo, subtotal));
            out.add(promo);
        }
        if (out.isEmpty()) throw new Fail(404, "Invalid code", "This promo code is not valid.");
        return list(r, "promotions", out);
    }

    private long discount(JsonObject promo, long subtotal) {
        if (subtotal < num(promo, "minimum-purchase-in-cents")) return 0;
        // With a subtotal of 100000, a minimum of 50000, 5000 off and 10 percent, the discount is
        // 5000 + 10000 = 15000. It is capped at the subtotal, and is 0 below the minimum.
        long d = num(promo, "sum-in-cents-off") + Math.round(subtotal * Store.dbl(promo, "percent-off") / 100.0);
        return Math.min(d, subtotal);
    }

    // ---- checkout and orders ----

    private Object checkout(Req r) {
        List<JsonObject> cart = inCart(r.user);
        if (cart.isEmpty()) throw new Fail(422, "Empty cart", "Your cart is empty.");
        JsonObject address = own(r, "addresses", r.relationships.get("address"));
        // A checkout of several shops names one slot a shop, their ids joined by commas.
        Map<String, JsonObject> slots = new LinkedHashMap<>();
        String slotIds = r.relationships.get("delivery-slot");
        // delivery-slot "4,9" names two slots. Each must exist and have room (available-count
        // above used-count), and is keyed by its shop, so a later slot of the same shop replaces
        // the earlier one. The first slot is the default for shops with none.
        for (String id : slotIds == null || slotIds.isEmpty() ? new String[0] : slotIds.split(",")) {
            JsonObject each = found(s.get("delivery-slots", id), "delivery slot");
            if (num(each, "available-count") <= num(each, "used-count")) throw new Fail(422, "Slot full", "This delivery slot is full.");
            slots.put(relId(each, "shop"), each);
        }
        JsonObject slot = slots.isEmpty() ? null : slots.values().iterator().next();
        String mode = r.attr("payment-mode") == null ? "cash-on-delivery" : r.attr("payment-mode");

        JsonObject promo = null;
        String coupon = r.attr("coupon-id");
        if (coupon != null) {
            // coupon-id matches a promotion by its coupon relationship or by its own id; if
            // several match, the last wins.
            for (JsonObject p : s.all("promotions")) if (coupon.equals(relId(p, "coupon")) || coupon.equals(p.get("id").getAsString())) promo = p;
            if (promo == null) throw new Fail(422, "Invalid code", "This promo code is not valid.");
        }
        // the code takes off what promotions/verify said, when the cart holds items of its shop (that shop's order carries it)
        long cartAmount = 0;
        boolean promoShop = false;
        for (JsonObject i : cart) {
            price(i);
            cartAmount += num(i, "amount-in-cents");
            // The discount is computed once on the whole cart amount but taken only off the
            // promotion shop's order. With 30000 from shop 1, 20000 from shop 2 and a 10 percent
            // promotion of shop 1, 5000 comes off shop 1's order.
            promoShop |= promo != null && relId(i, "shop").equals(relId(promo, "shop"));
        }
        long discount = promoShop ? discount(promo, cartAmount) : 0;

        JsonObject c = s.create("checkouts", new JsonObject(), new JsonObject());
        // All posted attributes are copied first; status, amounts and the other fields set below
        // overwrite any of the same name.
        for (Map.Entry<String, JsonElement> a : r.attributes.entrySet()) attrs(c).add(a.getKey(), a.getValue());
        Store.link(c, "user", "users", r.userId());
        Store.link(c, "address", "addresses", address.get("id").getAsString());
        Store.link(c, "area", "areas", relId(address, "area"));
        if (slot != null) Store.link(c, "delivery-slot", "delivery-slots", slot.get("id").getAsString());

        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject i : cart) byShop.computeIfAbsent(relId(i, "shop"), k -> new ArrayList<>()).add(i);
        // The tips come as amounts in cents joined by commas, one a shop in the order of the shops' ids.
        String tipAmounts = r.relationships.get("consignment-tip");
        String[] tips = tipAmounts == null || tipAmounts.isEmpty() ? new String[0] : tipAmounts.split(",");
        List<String> shopIds = new ArrayList<>(byShop.keySet());
        // Tips are matched by position among the shop ids sorted as numbers. Shops 12 and 3 with
        // tips "500,0" give shop 3 a tip of 500 and shop 12 none. Missing tips count as 0, and a
        // shop id that isn't numeric makes parseLong throw.
        shopIds.sort(Comparator.comparingLong(Long::parseLong));
        List<JsonObject> jobOrders = new ArrayList<>();
        long subtotal = 0, fees = 0, shoppingFees = 0, tipped = 0, credited = 0, privileged = 0;
        String expressDue = null;
        // the profile's credit comes off the orders' totals, as the checkout page takes it off (and off the profile below)
        JsonObject profile = s.relOne(r.user, "profile");
        long credit = profile == null ? 0 : num(profile, "credit-amount-of-cents");
        // a shop enrolled in the SR/PWD membership charges its privilege fee unless the posted card is an active membership (as Checkout.hasSNR)
        boolean member = false;
        for (JsonObject m : s.all("memberships"))
            member |= "active".equals(str(m, "snr-member-status")) && String.valueOf(r.attr("snr-membership-number")).equals(str(m, "snr-membership-number"));
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = s.get("shops", e.getKey());
            JsonObject shopSlot = slots.getOrDefault(e.getKey(), slot);
            int at = shopIds.indexOf(e.getKey());
            long tip = at < tips.length ? Long.parseLong(tips[at]) : 0;
            JsonObject jo = s.create("job-orders", new JsonObject(), new JsonObject());
            Store.link(jo, "user", "users", r.userId());
            Store.link(jo, "shop", "shops", e.getKey());
            Store.link(jo, "checkout", "checkouts", c.get("id").getAsString());
            Store.link(jo, "delivery-slot", "delivery-slots", shopSlot == null ? null : shopSlot.get("id").getAsString());
            List<JsonObject> ds = new ArrayList<>();
            long amount = 0;
            for (JsonObject i : e.getValue()) {
                price(i);
                JsonObject d = s.create("deliverables", new JsonObject(), new JsonObject());
                for (String k : new String[]{"count", "note-from-customer", "replacement-preference", "per-unit-amount-in-cents", "amount-in-cents", "total-amount-in-cents"})
                    if (attrs(i).has(k)) attrs(d).add(k, attrs(i).get(k));
                attrs(d).add("total-original-amount-in-cents", attrs(i).get("total-amount-in-cents"));
                attrs(d).add("total-count", attrs(i).get("count"));
                // what was ordered, as the replacement page shows it
                for (String k : new String[]{"name", "size", "image-path"}) attrs(d).add(k, attrs(s.relOne(i, "product")).get(k));
                attrs(d).addProperty("status", "pending");
                Store.link(d, "job-order", "job-orders", jo.get("id").getAsString());
                Store.link(d, "product", "products", relId(i, "product"));
                if (relId(i, "weight") != null) Store.link(d, "weight", "weights", relId(i, "weight"));
                Store.link(d, "item", "items", i.get("id").getAsString());
                Store.linkMany(d, "replaced-froms", List.of());
                ds.add(d);
                amount += num(i, "amount-in-cents");
                // Items leave the cart as they are copied. rollback and backToCart find them again
                // through this checkout link.
                attrs(i).addProperty("status", "checked-out");
                Store.link(i, "checkout", "checkouts", c.get("id").getAsString());
            }
            long minimum = num(shop, "minimum-order-in-cents");
            // Minimums are checked per shop. A failure removes this order and the earlier ones
            // along with their deliverables, consignments and discounts, puts the items back in
            // the cart and removes the checkout. Slot counts and profile credit are written only
            // after the loop, so they are still unchanged.
            if (amount < minimum) {
                rollback(c, jobOrders, jo);
                throw new Fail(422, "Below minimum", str(shop, "name") + " needs an order of at least " + minimum + " cents.");
            }
            // As the checkout page counts them: an express shop's own delivery fee, else the chosen slot's fee;
            // the shop's shopping fee (none for express), fixed or a percentage of the amount less the promo's discount.
            boolean express = Boolean.TRUE.equals(bool(attrs(shop).get("express")));
            long fee = express ? num(shop, "delivery-fee-in-cents") : shopSlot == null ? 0 : num(shopSlot, "fee-in-cents");
            long shopDiscount = promo != null && e.getKey().equals(relId(promo, "shop")) ? discount : 0;
            long shopping = express ? 0 : num(shop, "shopping-fee-in-cents");
            if (!express && "percentage".equals(str(shop, "shopping-fee-kind"))) {
                long base = amount - shopDiscount;
                // With an amount of 100000 and a discount of 5000, the base is 95000. With a
                // threshold of 100000 that picks tier one, and a tier-one value of 0.05 gives
                // 4750. The percentages are stored as fractions.
                shopping = Math.round(base * Store.dbl(shop, base <= num(shop, "shopping-fee-tier-two-percentage-threshold-in-cents")
                        ? "shopping-fee-tier-one-percentage" : "shopping-fee-tier-two-percentage"));
            }
            // the privilege fee: the shop's items times its fraction, as the checkout page counts it (StringUtil.getSNRTotalBill)
            long privilege = !member && Boolean.TRUE.equals(bool(attrs(shop).get("membership-enrolled"))) ? Math.round(amount * Store.dbl(shop, "non-membership-fee-percentage")) : 0;
            Store.linkMany(jo, "deliverables", ds);
            // The promo's discount is one of its shop's order; vouchers are none yet (named, empty, as the app reads them).
            List<JsonObject> discounts = new ArrayList<>();
            if (shopDiscount > 0) {
                JsonObject d = s.create("discounts", new JsonObject(), new JsonObject());
                attrs(d).addProperty("name", str(promo, "name"));
                attrs(d).addProperty("sum-in-cents-off", shopDiscount);
                Store.link(d, "job-order", "job-orders", jo.get("id").getAsString());
                discounts.add(d);
            }
            Store.linkMany(jo, "discounts", discounts);
            Store.linkMany(jo, "job-order-fmcg-campaign-vouchers", List.of());
            attrs(jo).addProperty("status", "pending");
            // Cash on delivery needs no payment, so its orders go straight to finding a shopper.
            attrs(jo).addProperty("delivery-status", mode.equals("cash-on-delivery") ? "assigning" : "pending");
            attrs(jo).addProperty("cancellable-by-customer", true);
            // the code the rider asks for on delivery (shown as a QR code while the order is on its way)
            attrs(jo).addProperty("pin-code", String.format("%04d", random.nextInt(10000)));
            attrs(jo).addProperty("amount-in-cents", amount);
            attrs(jo).addProperty("original-deliverables-amount-in-cents", amount);
            attrs(jo).addProperty("purchased-deliverables-amount-in-cents", amount);
            attrs(jo).addProperty("delivery-fee-in-cents", fee);
            attrs(jo).addProperty("shopping-fee-in-cents", shopping);
            attrs(jo).addProperty("tip-amount-in-cents", tip);
            attrs(jo).addProperty("non-membership-fee-in-cents", privilege);
            // Credit is spread across orders in shop order. With 10000 of credit, a first order
            // totalling 6000 takes 6000 and the next takes at most 4000; credited holds the
            // running sum.
            long joCredit = Math.min(credit - credited, amount + fee + shopping + tip + privilege - shopDiscount);
            attrs(jo).addProperty("credit-amount-of-cents", joCredit);
            attrs(jo).addProperty("total-amount-in-cents", amount + fee + shopping + tip + privilege - shopDiscount - joCredit);
            Instant placed = Instant.now();
            attrs(jo).addProperty("created-at", TIME.format(placed));
            // an express order is due within the shop's delivery time of its placing (the app reads its window from that gap)
            String due = express ? TIME.format(placed.plusSeconds(60 * num(shop, "express-delivery-time-in-minutes"))) : null;
            attrs(jo).addProperty("deliver-at", express ? due : shopSlot == null ? null : str(shopSlot, "from"));
            if (express) attrs(jo).addProperty("original-deliver-at", due);
            if (express) expressDue = due;
            // One pending consignment per order. A consignment rating later links to it through
            // save.
            JsonObject consignment = s.create("consignments", new JsonObject(), new JsonObject());
            attrs(consignment).addProperty("status", "pending");
            Store.link(consignment, "job-order", "job-orders", jo.get("id").getAsString());
            jobOrders.add(jo);
            subtotal += amount;
            fees += fee;
            shoppingFees += shopping;
            tipped += tip;
            privileged += privilege;
            credited += joCredit;
        }
        // profile can't be null here, since credited only grows above 0 when credit came from a
        // profile.
        if (credited > 0) attrs(profile).addProperty("credit-amount-of-cents", credit - credited);
        // slotsOf gives each slot once, so two orders sharing slot 4 take one place in it.
        for (JsonObject each : slotsOf(jobOrders)) attrs(each).addProperty("used-count", num(each, "used-count") + 1);
        Store.linkMany(c, "job-orders", jobOrders);
        attrs(c).addProperty("status", "pending");
        attrs(c).addProperty("payment-mode", mode);
        attrs(c).addProperty("payment-status", mode.equals("cash-on-delivery") ? "not-applicable" : "pending");
        attrs(c).addProperty("amount-in-cents", subtotal);
        attrs(c).addProperty("original-deliverables-amount-in-cents", subtotal);
        attrs(c).addProperty("delivery-fee-in-cents", fees);
        attrs(c).addProperty("shopping-fee-in-cents", shoppingFees);
        attrs(c).addProperty("promotion-discount-in-cents", discount);
        attrs(c).addProperty("tip-amount-in-cents", tipped);
        attrs(c).addProperty("credit-amount-of-cents", credited);
        // Equals the sum of the orders' totals, since each order's total uses the same parts.
        attrs(c).addProperty("total-amount-in-cents", subtotal + fees + shoppingFees + tipped + privileged - discount - credited);
        // an express checkout is due when its express order is, else at its slot's start
        attrs(c).addProperty("deliver-at", expressDue != null ? expressDue : slot == null ? null : str(slot, "from"));
        attrs(c).addProperty("created-at", now());
        return new Reply(201, doc(c, r.q("include")));
    }

    private void rollback(JsonObject c, List<JsonObject> jobOrders, JsonObject current) {
        // current is added to the caller's list, so the failing order is removed along with the
        // ones before it.
        if (current != null) jobOrders.add(current);
        for (JsonObject jo : jobOrders) {
            for (JsonObject d : s.related(jo, "deliverables")) s.remove("deliverables", d.get("id").getAsString());
            for (JsonObject k : s.related(jo, "consignments")) s.remove("consignments", k.get("id").getAsString());
            for (JsonObject k : s.related(jo, "discounts")) s.remove("discounts", k.get("id").getAsString());
            s.remove("job-orders", jo.get("id").getAsString());
        }
        backToCart(c);
        s.remove("checkouts", c.get("id").getAsString());
    }

    /** The items the checkout took out of the cart go back in. */
    private void backToCart(JsonObject c) {
        for (JsonObject i : s.all("items")) {
            // Every item linked to this checkout returns to in-cart and loses its checkout link,
            // whatever status it had.
            if (!c.get("id").getAsString().equals(relId(i, "checkout"))) continue;
            attrs(i).addProperty("status", "in-cart");
            Store.link(i, "checkout", "checkouts", null);
        }
    }

    private void cancelJobOrder(JsonObject jo, String reason) {
        // the credit it used goes back to the profile (once)
        long credit = "cancelled".equals(str(jo, "status")) ? 0 : num(jo, "credit-amount-of-cents");
        JsonObject profile = credit == 0 ? null : s.relOne(s.relOne(jo, "user"), "profile");
        if (profile != null) attrs(profile).addProperty("credit-amount-of-cents", num(profile, "credit-amount-of-cents") + credit);
        attrs(jo).addProperty("status", "cancelled");
        attrs(jo).addProperty("delivery-status", "cancelled");
        attrs(jo).addProperty("cancellable-by-customer", false);
        attrs(jo).addProperty("cancelled-reason", reason);
        attrs(jo).addProperty("cancelled-at", now());
        attrs(jo).addProperty("delivery-status-updated-at", now());
    }

    /** A checkout whose payment failed or was cancelled: its orders are cancelled and its items go back to the cart. */
    private void cancelCheckout(JsonObject c, String reason) {
        // the places it took in its orders' delivery slots are given back (once)
        if (!"cancelled".equals(str(c, "status"))) {
            // Places are given back only the first time a checkout is cancelled. Its orders are
            // cancelled again on each call, but cancelJobOrder returns no further credit.
            for (JsonObject slot : slotsOf(s.related(c, "job-orders"))) attrs(slot).addProperty("used-count", num(slot, "used-count") - 1);
        }
        attrs(c).addProperty("status", "cancelled");
        for (JsonObject jo : s.related(c, "job-orders")) cancelJobOrder(jo, reason);
        backToCart(c);
    }

    private Object cancelPending(Req r) {
        JsonObject c = ownRel(r, "checkout", "checkouts");
        // Accepts pending, unpaid or failed payments. success, not-applicable (cash on delivery)
        // or cancelled give 422.
        if (!Arrays.asList("pending", "unpaid", "failed").contains(str(c, "payment-status")))
            throw new Fail(422, "Not pending", "The checkout's payment is " + str(c, "payment-status") + ".");
        attrs(c).addProperty("payment-status", "cancelled");
        cancelCheckout(c, "payment cancelled");
        return doc(c, null);
    }

    /** The delivery slots that the job orders take a place in, each once. */
    private Set<JsonObject> slotsOf(List<JsonObject> jobOrders) {
        Set<JsonObject> taken = new LinkedHashSet<>();
        for (JsonObject jo : jobOrders) if (s.relOne(jo, "delivery-slot") != null) taken.add(s.relOne(jo, "delivery-slot"));
        return taken;
    }

    /** The checkout names the card a payment uses (card-token-id: a card PayMaya tokenised, or a stored card) by its last four digits. */
    private JsonObject paidByCard(Req r, JsonObject checkout) {
        // The token is looked up first among tokenised cards, then as the id of a stored card
        // (read as last-four). A token found in neither sets null digits.
        String token = String.valueOf(r.attr("card-token-id"));
        JsonObject stored = s.get("tokenized-payment-cards", token);
        attrs(checkout).addProperty("credit-card-last-digits", cardDigits.containsKey(token) ? cardDigits.get(token) : stored == null ? null : str(stored, "last-four"));
        return checkout;
    }

    /** Card and wallet payments wait on the gateway's 3-D Secure page, named by verification-url. */
    private Object secure(Req r, JsonObject checkout) {
        // Only marks the payment pending and points at the 3-D Secure route under the request's
        // base; that route decides the outcome.
        attrs(checkout).addProperty("payment-status", "pending");
        attrs(checkout).addProperty("verification-url", r.base + "3d-secure/" + checkout.get("id").getAsString());
        return doc(checkout, null);
    }

    /**
     * A payment gateway call. Declined unless a test approved payments (a declined checkout is
     * cancelled and its items go back to the cart, as on the 3-D Secure page); approved, the
     * checkout ("success", as the app checks it), bill or top-up it pays is marked paid.
     */
    private Object gateway(Req r, JsonObject target) {
        if (!StubServer.paymentsApproved()) {
            if (target != null) {
                // Bills record their state in settlement-status; checkouts and top-ups record
                // theirs in payment-status.
                String field = target.get("type").getAsString().equals("bills") ? "settlement-status" : "payment-status";
                attrs(target).addProperty(field, "unpaid");
                if (target.get("type").getAsString().equals("checkouts")) cancelCheckout(target, "payment declined");
            }
            throw new Fail(402, "Payment declined", "The payment was declined.");
        }
        if (target == null) return null;
        boolean bill = target.get("type").getAsString().equals("bills");
        // Approved: a bill becomes settled with settled-at, a checkout success, and anything else
        // paid with paid-at. Only a checkout goes on to held.
        String paid = bill ? "settled" : target.get("type").getAsString().equals("checkouts") ? "success" : "paid";
        attrs(target).addProperty(bill ? "settlement-status" : "payment-status", paid);
        attrs(target).addProperty(bill ? "settled-at" : "paid-at", now());
        if (paid.equals("success")) held(target);
        return doc(target, null);
    }

    /** A card checkout the gateway approved holds its total on the card. */
    private void held(JsonObject checkout) {
        // Only the payment-card mode records a held amount, equal to the checkout's total at that
        // moment.
        if ("payment-card".equals(str(checkout, "payment-mode"))) attrs(checkout).addProperty("payment-card-charged-amount-in-cents", num(checkout, "total-amount-in-cents"));
    }

    // ---- table booking ----

    private Object reserve(Req r) {
        JsonObject table = found(s.get("table-addresses", r.relationships.get("table-address")), "table address");
        // The checks run in order: table online, a reserved-on time, name and contact number, then
        // seat count. A seat count that isn't a number throws NumberFormatException.
        if (!"online".equals(str(table, "operation-status"))) throw new Fail(422, "Closed", "The restaurant is not taking reservations.");
        String on = r.attr("reserved-on");
        if (on == null) throw new Fail(422, "No time", "Choose a time.");
        if (r.attr("full-name") == null || r.attr("contact-number") == null) throw new Fail(422, "Missing details", "Enter a name and a contact number.");
        int seats = Integer.parseInt(String.valueOf(r.attr("number-of-seats")));
        JsonObject slot = null;
        // reserved-on must equal a slot's from string exactly. A table with no slots takes any
        // time, and then no slot capacity applies.
        for (JsonObject t : s.related(table, "reservation-time-slots")) if (on.equals(str(t, "from"))) slot = t;
        if (slot == null && !s.related(table, "reservation-time-slots").isEmpty()) throw new Fail(422, "No such time", "The restaurant has no table at this time.");
        checkSeats(table, seats, slot, null);
        JsonObject res = s.create("reservations", new JsonObject(), new JsonObject());
        for (Map.Entry<String, JsonElement> a : r.attributes.entrySet()) attrs(res).add(a.getKey(), a.getValue());
        attrs(res).addProperty("status", "attending");
        attrs(res).addProperty("original-discount", slot == null ? "0" : str(slot, "discount"));
        attrs(res).addProperty("original-reserved-on", on);
        attrs(res).addProperty("original-number-of-seats", seats);
        attrs(res).addProperty("code", "MT" + res.get("id").getAsString());
        attrs(res).addProperty("created-at", now());
        Store.link(res, "user", "users", r.userId());
        Store.link(res, "table-address", "table-addresses", table.get("id").getAsString());
        if (slot != null) Store.link(res, "reservation-time-slot", "reservation-time-slots", slot.get("id").getAsString());
        // include is read from the query, else from the posted form.
        return new Reply(201, doc(res, r.q("include") == null ? r.form.get("include") : r.q("include")));
    }

    /** Seats within the table address's bounds and, for a time slot, within its seats left. */
    private void checkSeats(JsonObject table, int seats, JsonObject slot, JsonObject except) {
        long min = num(table, "min-seats-per-reservation-count"), max = num(table, "max-seats-per-reservation-count");
        // The minimum is at least 1, and a max of 0 means no upper bound. A slot's available-count
        // of 0 likewise means no cap. With a cap of 10 and 7 seats taken, 4 seats give 422 saying
        // 3 are left.
        if (seats < Math.max(1, min) || (max > 0 && seats > max))
            throw new Fail(422, "Seats", "Reservations here take " + Math.max(1, min) + " to " + max + " seats.");
        if (slot == null) return;
        long taken = 0;
        for (JsonObject res : s.all("reservations"))
            if (res != except && slot.get("id").getAsString().equals(relId(res, "reservation-time-slot")) && "attending".equals(str(res, "status")))
                taken += num(res, "number-of-seats");
        long cap = num(slot, "available-count");
        if (cap > 0 && taken + seats > cap) throw new Fail(422, "Fully booked", "Only " + (cap - taken) + " seats are left at this time.");
    }

    // ---- bills and load ----

    private Object createBill(Req r) {
        String code = r.attr("product-id");
        JsonObject biller = s.get("billers", code);
        // The biller is matched by store id first, then overridden by any biller whose code
        // attribute equals product-id.
        for (JsonObject b : s.all("billers")) if (code != null && code.equals(str(b, "code"))) biller = b;
        found(biller, "biller");
        long amount = r.attr("amount-in-cents") == null ? 0 : Long.parseLong(r.attr("amount-in-cents"));
        if (amount <= 0) throw new Fail(422, "Invalid amount", "Enter an amount.");
        long min = num(biller, "minimum-amount-in-cents"), max = num(biller, "maximum-amount-in-cents");
        // An amount of 50000 with a fee of 1500 gives a total of 51500. The message shows both
        // bounds in pesos.
        if (amount < min || (max > 0 && amount > max)) throw new Fail(422, "Invalid amount", "The amount must be between " + pesos(min) + " and " + pesos(max) + ".");
        JsonObject bill = s.create("bills", new JsonObject(), new JsonObject());
        attrs(bill).addProperty("name", str(biller, "name"));
        attrs(bill).addProperty("amount-in-cents", amount);
        attrs(bill).addProperty("service-fee-in-cents", num(biller, "fee-in-cents"));
        attrs(bill).addProperty("total-amount-in-cents", amount + num(biller, "fee-in-cents"));
        attrs(bill).add("payload-fields", r.attributes.get("payload-fields"));
        attrs(bill).addProperty("settlement-status", "unpaid");
        attrs(bill).addProperty("created-at", now());
        Store.link(bill, "user", "users", r.userId());
        Store.link(bill, "product", "billers", biller.get("id").getAsString());
        return new Reply(201, doc(bill, null));
    }

    /** An amount in cents as the app shows it: "₱50,000.00". */
    private static String pesos(long cents) {
        // 5000000 cents gives "₱50,000.00"; Locale.ENGLISH fixes the comma grouping and the
        // decimal point.
        return String.format(Locale.ENGLISH, "\u20b1%,.2f", cents / 100.0);
    }

    private Object createTopUp(Req r) {
        JsonObject plan = found(s.get("telco-plans", r.relationships.get("telco-plan")), "telco plan");
        String number = String.valueOf(r.attr("mobile-number")).replaceAll("[\\s-]", "");
        // Spaces and hyphens are dropped first, so "0917-123 4567" becomes "09171234567", which
        // matches. So do "+639171234567", "639171234567" and "9171234567".
        if (!number.matches("(09|\\+639|639|9)\\d{9}")) throw new Fail(422, "Invalid number", "Enter a valid mobile number.");
        long amount = r.attr("amount-in-cents") == null ? 0 : Long.parseLong(r.attr("amount-in-cents"));
        long fixed = num(plan, "amount-in-cents");
        // A plan with a fixed amount accepts only that amount; a plan with none accepts any
        // positive amount.
        if (fixed > 0 && amount != fixed) throw new Fail(422, "Invalid amount", "This plan costs " + fixed + " cents.");
        if (amount <= 0) throw new Fail(422, "Invalid amount", "Enter an amount.");
        JsonObject t = s.create("top-ups", new JsonObject(), new JsonObject());
        attrs(t).addProperty("mobile-number", number);
        attrs(t).addProperty("amount-in-cents", amount);
        attrs(t).addProperty("payment-status", "unpaid");
        Store.link(t, "user", "users", r.userId());
        Store.link(t, "telco-plan", "telco-plans", plan.get("id").getAsString());
        return new Reply(201, doc(t, null));
    }

    // ---- generic collections ----

    /** Entities of the type the caller may see: those with a user relationship only their own. */
    private List<JsonObject> visible(Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : s.all(type)) {
            String owner = relId(e, "user");
            if (owner == null || owner.equals(r.userId())) out.add(e);
        }
        return out;
    }

    private List<JsonObject> mine(Req r, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        // Keeps only entities whose user relationship is the caller. Unlike visible, entities
        // without an owner are left out.
        for (JsonObject e : list) if (r.userId().equals(relId(e, "user"))) out.add(e);
        return out;
    }

    private JsonObject own(Req r, String type) {
        return own(r, type, r.params.get("id"));
    }

    /** An entity the caller may see (404 for others' and for unknown ids). */
    private JsonObject own(Req r, String type, String id) {
        JsonObject e = s.get(type, id);
        // For users, self decides whatever the lookup found: only the caller's own id passes, with
        // 403 otherwise.
        if (type.equals("users")) return self(r);
        String owner = e == null ? null : relId(e, "user");
        // An entity with no user relationship passes for everyone. Another user's entity and an
        // unknown id both give 404.
        if (e == null || (owner != null && !owner.equals(r.userId()))) throw new Fail(404, "Not Found", "No " + Store.singular(type) + " " + id + ".");
        return e;
    }

    private JsonObject ownRel(Req r, String rel, String type) {
        return own(r, type, r.relationships.get(rel));
    }

    private static JsonObject found(JsonObject e, String what) {
        if (e == null) throw new Fail(404, "Not Found", "No such " + what + ".");
        return e;
    }

    /** Generic create/update: the posted attributes, relationships that must name existing entities, the caller as owner. */
    private JsonObject save(Req r, String type, JsonObject e) {
        // An empty id (no rating category chosen, say) names nothing and is left out.
        r.relationships.values().removeIf(String::isEmpty);
        for (Map.Entry<String, String> rel : r.relationships.entrySet()) {
            String t = relType(rel.getKey());
            // Each relationship whose type relType finds must name existing ids, and comma lists
            // are checked id by id. tags "1,9" with no tag 9 gives 422.
            if (t != null && Arrays.stream(rel.getValue().split(",")).anyMatch(id -> s.get(t, id) == null)) throw new Fail(422, "Unprocessable Entity", "No " + rel.getKey() + " " + rel.getValue() + ".");
        }
        for (String score : new String[]{"score", "rating"}) {
            if (r.attributes.has(score) && !type.equals("deliverable-replacement-ratings")) { // a replacement is voted 1 (up) or 0 (down)
                // score and rating must be 1 to 5, except on deliverable-replacement-ratings. A
                // value that isn't a number makes getAsLong throw.
                long v = r.attributes.get(score).getAsLong();
                if (v < 1 || v > 5) throw new Fail(422, "Invalid " + score, "The " + score + " must be 1 to 5.");
            }
        }
        if (e == null) {
            e = s.create(type, new JsonObject(), new JsonObject());
            Store.link(e, "user", "users", r.userId());
            attrs(e).addProperty("created-at", now());
        }
        for (Map.Entry<String, JsonElement> a : r.attributes.entrySet()) attrs(e).add(a.getKey(), a.getValue());
        for (Map.Entry<String, String> rel : r.relationships.entrySet()) {
            String t = relType(rel.getKey());
            // A relationship whose type isn't held is still linked, under Store.plural of its
            // name.
            Store.link(e, rel.getKey(), t == null ? Store.plural(rel.getKey()) : t, rel.getValue());
        }
        // a rated consignment names its rating, and its order is no longer rateable
        JsonObject consignment = type.equals("consignment-ratings") ? s.get("consignments", r.relationships.get("consignment")) : null;
        if (consignment != null) {
            Store.link(consignment, "consignment-rating", "consignment-ratings", e.get("id").getAsString());
            JsonObject jo = s.relOne(consignment, "job-order");
            if (jo != null) attrs(jo).addProperty("rateable", false);
        }
        if (type.equals("feedbacks")) {
            JsonObject c = s.get("checkouts", r.relationships.get("checkout"));
            // Giving feedback on a checkout clears its nominated-for-feedback flag.
            if (c != null) attrs(c).addProperty("nominated-for-feedback", false);
        }
        return e;
    }

    /** The stored type a relationship name refers to ("original-item" -> items), or null when none is held. */
    private String relType(String name) {
        if (name.equals("user")) return "users";
        // A type counts as held only when its collection has at least one entity. So for an empty
        // collection the result is null, and save skips the existence check for it.
        for (String t : new String[]{Store.plural(name), Store.plural(name.substring(name.lastIndexOf('-') + 1))})
            if (!s.all(t).isEmpty()) return t;
        return null;
    }

    /** A list answer: filters (a filter on the type's own name, "shop.status" on shops, reads as its field), sort, page, include, meta. */
    JsonObject list(Req r, String type, List<JsonObject> base, String... done) {
        Map<String, String> f = new LinkedHashMap<>();
        // A filter prefixed with the type's singular loses the prefix: for shops, "shop.status"
        // becomes "status".
        String self = Store.singular(type) + ".";
        for (Map.Entry<String, String> e : r.filters().entrySet()) {
            String k = e.getKey();
            if (Arrays.asList(done).contains(k)) continue;
            f.put(k.startsWith(self) ? k.substring(self.length()) : k, e.getValue());
        }
        derive(type, base);
        List<JsonObject> out = s.filter(base, f);
        s.sort(out, r.q("sort"));
        int total = out.size();
        // Without page[size], everything fits on one page. With 23 results, size 10 and page 3,
        // from is 20, the page holds 3 items, last is 3 and there is no next. A page number past
        // the end yields an empty page.
        int size = r.q("page[size]") == null ? Math.max(total, 1) : Math.max(1, Integer.parseInt(r.q("page[size]")));
        int number = r.q("page[number]") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page[number]")));
        int from = Math.min(total, (number - 1) * size);
        List<JsonObject> page = out.subList(from, Math.min(total, from + size));
        JsonObject doc = s.document(array(page), r.q("include"));
        int last = Math.max(1, (total + size - 1) / size);
        JsonObject p = new JsonObject();
        p.addProperty("number", number);
        p.addProperty("size", size);
        p.addProperty("count", total);
        p.addProperty("total", total);
        p.addProperty("last", last);
        if (number < last) p.addProperty("next", number + 1);
        JsonObject meta = new JsonObject();
        meta.add("page", p);
        doc.add("meta", meta);
        return doc;
    }

    /**
     * A test's way to move an order or a reservation on (as the shop, rider or restaurant would):
     * "shopping", "delivering", "completed", "attended", "no-show".
     */
    public void setStatus(String type, String id, String status) {
        JsonObject e = found(s.get(type, id), Store.singular(type));
        attrs(e).addProperty("status", status);
        if (type.equals("job-orders")) attrs(e).addProperty("delivery-status", status);
        if (type.equals("job-orders")) attrs(e).addProperty("delivery-status-updated-at", now());
        // The status names its timestamp attribute: completed sets completed-at, which orderStates
        // reads.
        attrs(e).addProperty(status + "-at", now());
        attrs(e).addProperty("status-updated-at", now());
        if (type.equals("job-orders")) attrs(e).addProperty("cancellable-by-customer", status.equals("pending"));
        // a completed order can be rated (its page then offers "Rate your experience")
        if (type.equals("job-orders")) attrs(e).addProperty("rateable", status.equals("completed"));
    }

    /** The states filter[related-job-orders] asks for, read off a job order. */
    private List<String> orderStates(JsonObject jo) {
        List<String> out = new ArrayList<>();
        String status = String.valueOf(str(jo, "status"));
        String at = str(jo, status + "-at") == null ? str(jo, "created-at") : str(jo, status + "-at");
        // recent means the status time, or created-at when the status time is missing, lies within
        // the last 3 hours. A completed order from an hour ago gives completed, both
        // within-3-hours states and not-all-cancelled.
        boolean recent = at != null && Instant.parse(at).isAfter(Instant.now().minusSeconds(3 * 3600));
        if (status.equals("cancelled") || status.equals("completed") || status.equals("failed")) {
            out.add(status);
            // the order list (getTrackOrderCheckouts) names the finished states with "failed" too
            if (recent) out.add("completed-or-failed-or-cancelled-within-3-hours");
            if (recent && !status.equals("failed")) out.add("completed-or-cancelled-within-3-hours");
        } else {
            out.add("in-progress");
            out.add("not-all-cancelled-and-in-progress");
            out.add("not-all-failed-or-cancelled-and-in-progress");
            // A pending order also gets pending-within-10-minutes for its first 600 seconds.
            if (status.equals("pending") && Instant.parse(str(jo, "created-at")).isAfter(Instant.now().minusSeconds(600))) out.add("pending-within-10-minutes");
        }
        if (!status.equals("cancelled")) out.add("not-all-cancelled");
        return out;
    }

    /** Counts and flags a department, aisle or brand takes from its products; order states. */
    private void derive(String type, List<JsonObject> list) {
        if (type.equals("job-orders") || type.equals("checkouts")) {
            for (JsonObject e : list) {
                JsonArray states = new JsonArray();
                // A checkout collects the states of all its job orders, each state once.
                for (JsonObject jo : type.equals("checkouts") ? s.related(e, "job-orders") : List.of(e))
                    for (String st : orderStates(jo)) if (!states.contains(Store.p(st))) states.add(st);
                attrs(e).add("related-job-orders", states);
            }
            return;
        }
        if (!Arrays.asList("departments", "aisles", "brands", "shops").contains(type)) return;
        for (JsonObject e : list) {
            int count = 0, sale = 0, bxty = 0, fresh = 0;
            for (JsonObject p : s.related(e, "products")) {
                // Only available products are counted. The on-sale and buy-x-take-y flags are true
                // when at least one such product is counted.
                if (!"available".equals(str(p, "status"))) continue;
                count++;
                if (Boolean.TRUE.equals(bool(attrs(p).get("on-sale")))) sale++;
                if (Boolean.TRUE.equals(bool(attrs(p).get("buy-x-take-y")))) bxty++;
                if (Boolean.TRUE.equals(bool(attrs(p).get("new-arrival")))) fresh++;
            }
            attrs(e).addProperty("available-products-count", count);
            attrs(e).addProperty("products-on-sale-count", sale);
            attrs(e).addProperty("products-with-buy-x-take-y-count", bxty);
            attrs(e).addProperty("new-arrival-products-count", fresh);
            attrs(e).addProperty("on-sale", sale > 0);
            attrs(e).addProperty("buy-x-take-y", bxty > 0);
        }
    }

    /** Now, in the form TIME gives. */
    private static String now() {
        return TIME.format(Instant.now());
    }

    JsonObject doc(JsonObject e, String include) {
        return s.document(e, include);
    }

    private static Boolean bool(JsonElement v) {
        // Only the string "true", or the boolean true, gives TRUE. null or JsonNull gives null,
        // and anything else gives FALSE.
        return v == null || v.isJsonNull() ? null : v.getAsString().equals("true");
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        // Items are trimmed and empty ones dropped, so " 12, ,15" gives [12, 15] and null gives an
        // empty list.
        if (csv != null) for (String x : csv.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }
}

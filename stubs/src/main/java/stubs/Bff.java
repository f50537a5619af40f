/*
 * Stands in for the lottery's BFF (backend-for-frontend) API, a game's server that can't be had
 * here, and for the WorldPay hosted payment page it redirects to. Players, tokens, limits,
 * payment methods, bookings and message-queue events are held in memory.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handle strips the /bff prefix, joins method and path into a route string for route to dispatch
 * on, answers 201 only for account creation, and turns a Refusal into an errors list. Account
 * creation checks the email and password, stores the player, issues tokens and mails a one-use
 * verification link through the mailbox given to the constructor. Sign-in and refresh issue new
 * token pairs, and a refresh token is spent when used. Player routes go through authorise, which
 * maps the bearer token to a player and rejects another player's id. New accounts and limit
 * changes are appended to named event queues that the message-queue route returns. Adding a card
 * opens an order whose key and ticket worldPayPage checks before serving the payment page.
 */
public class Bff {

    static final int PASSWORD_MIN_LENGTH = 8;
    static final String VERIFICATION_SENDER = "no-reply@valnetra.example";
    static final String VERIFICATION_SUBJECT = "Verify your email address";

    private final Map<String, Map<String, Object>> players = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> queues = new ConcurrentHashMap<>();
    private final Map<String, Object> bookings = new ConcurrentHashMap<>();
    private final Map<String, String> worldPayOrders = new ConcurrentHashMap<>();
    private final Map<String, String> verificationCodes = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Mailosaur mailosaur;

    Bff(Mailosaur prmMailosaur) {
        mailosaur = prmMailosaur;
    }

    void handle(HttpExchange prmExchange) throws IOException {
        try {
            String[] path = prmExchange.getRequestURI().getPath().replaceFirst("^/bff/?", "").split("/");
            String route = prmExchange.getRequestMethod() + " " + String.join("/", path);
            Object answer = route(prmExchange, route, path, body(prmExchange));
            StandIns.sendJson(prmExchange, route.equals("POST account") ? 201 : 200, answer);
        } catch (StandIns.Refusal error) {
            StandIns.sendJson(prmExchange, error.status, Map.of("errors", List.of(Map.of("code", error.code, "message", error.getMessage()))));
        }
    }

    private Object route(HttpExchange prmExchange, String prmRoute, String[] prmPath, JsonNode prmBody) {
        if (prmRoute.equals("POST account")) {
            Map<String, Object> tokens = createAccount(text(prmBody, "email"), text(prmBody, "password"));
            String code = UUID.randomUUID().toString();
            verificationCodes.put(code, (String) tokens.get("player_id"));
            String link = StandIns.origin(prmExchange) + "/bff/account/verify?code=" + code;
            mailosaur.deliver(VERIFICATION_SENDER, text(prmBody, "email"), VERIFICATION_SUBJECT,
                    "Welcome! Verify your email address: " + link,
                    "<html><body><p>Welcome!</p><p><a href=\"" + link + "\">Verify your email address</a></p></body></html>");
            return tokens;
        } else if (prmRoute.equals("POST account/sign-in")) {
            String playerId = findPlayerByEmail(text(prmBody, "email"));
            if (playerId == null || !passwords.get(playerId).equals(text(prmBody, "password"))) {
                throw new StandIns.Refusal(401, "INVALID_CREDENTIALS", "The email address or password is incorrect");
            }
            return issueTokens(playerId);
        } else if (prmRoute.equals("POST account/token")) {
            String playerId = refreshTokens.remove(text(prmBody, "refresh_token"));
            if (playerId == null) {
                throw new StandIns.Refusal(401, "INVALID_REFRESH_TOKEN", "The refresh token is not known");
            }
            return issueTokens(playerId);
        } else if (prmRoute.equals("POST account/sign-out")) {
            String playerId = authorise(prmExchange, text(prmBody, "player_id"));
            accessTokens.values().removeIf(playerId::equals);
            refreshTokens.values().removeIf(playerId::equals);
            return Map.of("player_id", playerId, "signedOut", true);
        } else if (prmRoute.equals("POST account/availability")) {
            boolean taken = findPlayerByEmail(text(prmBody, "email")) != null || players.values().stream()
                    .anyMatch(player -> !text(prmBody, "mobile").isEmpty() && text(prmBody, "mobile").equals(player.get("mobile")));
            return Map.of("availability", taken ? "UNAVAILABLE" : "AVAILABLE");
        } else if (prmRoute.equals("POST account/marketing")) {
            Map<String, Object> player = players.get(authorise(prmExchange, null));
            player.put("marketingOptIn", prmBody.path("marketingOptIn").asBoolean());
            return Map.of("email", text(prmBody, "email"), "marketingOptIn", player.get("marketingOptIn"));
        } else if (prmRoute.equals("GET account/verify")) {
            String playerId = verificationCodes.remove(query(prmExchange).getOrDefault("code", ""));
            if (playerId == null) {
                throw new StandIns.Refusal(400, "VERIFICATION_INVALID", "The verification link is not valid or was used already");
            }
            players.get(playerId).put("emailVerified", true);
            return Map.of("player_id", playerId, "emailVerified", true);
        } else if (prmRoute.matches("GET account/[^/]+")) {
            return players.get(authorise(prmExchange, prmPath[1]));
        } else if (prmRoute.matches("PUT account/[^/]+")) {
            Map<String, Object> player = players.get(authorise(prmExchange, prmPath[1]));
            for (String field : List.of("firstName", "lastName", "mobile", "dateOfBirth")) {
                player.put(field, text(prmBody, field));
            }
            player.put("address", StandIns.MAPPER.convertValue(prmBody.path("address"), Map.class));
            return player;
        } else if (prmRoute.equals("PUT account/password/forgotten")) {
            if (!text(prmBody, "email").contains("@") || !text(prmBody, "dateOfBirth").matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StandIns.Refusal(400, "VALIDATION_ERROR", "A valid email address and date of birth are required");
            }
            return Map.of("email", text(prmBody, "email"), "status", "RESET_REQUESTED");
        } else if (prmRoute.equals("POST account/password/strength")) {
            return Map.of("strength", gradePassword(text(prmBody, "password")));
        } else if (prmRoute.equals("GET reference-data/password-requirements")) {
            return Map.of("minLength", PASSWORD_MIN_LENGTH, "upperCase", true, "lowerCase", true, "digit", true);
        } else if (prmRoute.equals("GET reference-data/agreements")) {
            return Map.of("agreements", List.of(Map.of("type", "TERMS_AND_CONDITIONS", "version", "3.2"), Map.of("type", "PRIVACY_POLICY", "version", "2.1")));
        } else if (prmRoute.equals("GET content/snippets")) {
            return Map.of("snippets", List.of(Map.of("key", "home.banner", "text", "Play Lotto tonight"), Map.of("key", "footer.play-responsibly", "text", "Play responsibly")));
        } else if (prmRoute.equals("GET content/navigation")) {
            return navigation(query(prmExchange).get("include"));
        } else if (prmRoute.equals("POST addresses/lookup")) {
            if (text(prmBody, "postcode").isBlank()) {
                throw new StandIns.Refusal(400, "POSTCODE_REQUIRED", "A postcode is required to look up addresses");
            }
            return Map.of("addresses", List.of(Map.of("globalAddressId", "GB|" + text(prmBody, "postcode") + "|1", "text", "1 High Street, " + text(prmBody, "postcode"))));
        } else if (prmRoute.matches("GET addresses/lookup/[^/]+")) {
            String[] id = prmPath[2].split("\\|");
            return Map.of("globalAddressId", prmPath[2], "line1", id.length == 3 ? id[2] + " High Street" : "", "postcode", id.length == 3 ? id[1] : "");
        } else if (prmRoute.matches("GET account/limits/[^/]+")) {
            Map<String, Object> player = players.get(authorise(prmExchange, prmPath[2]));
            Map<String, Object> limits = new LinkedHashMap<>();
            limits.put("weeklyDepositLimit", player.get("weeklyDepositLimit"));
            limits.put("weeklySpendLimit", player.get("weeklySpendLimit"));
            return limits;
        } else if (prmRoute.matches("POST account/limits/[^/]+/funds-weekly")) {
            String playerId = authorise(prmExchange, prmPath[2]);
            String limit = "DEPOSIT".equals(text(prmBody, "limitType")) ? "weeklyDepositLimit" : "SPEND".equals(text(prmBody, "limitType")) ? "weeklySpendLimit" : null;
            if (limit == null || prmBody.path("amount").asInt(-1) < 0) {
                throw new StandIns.Refusal(400, "LIMIT_INVALID", "limitType must be DEPOSIT or SPEND with an amount of 0 or more");
            }
            players.get(playerId).put(limit, prmBody.path("amount").asInt());
            record("limits", Map.of("event", "LIMIT_SET", "player_id", playerId, "limit", limit, "amount", prmBody.path("amount").asInt()));
            return Map.of(limit, prmBody.path("amount").asInt());
        } else if (prmRoute.matches("GET draw-game/message-queue/[^/]+")) {
            return Map.of("queueName", prmPath[2], "events", queues.getOrDefault(prmPath[2], List.of()));
        } else if (prmRoute.matches("GET payments/payment-methods/[^/]+")) {
            return Map.of("paymentMethods", players.get(authorise(prmExchange, prmPath[2])).get("paymentMethods"));
        } else if (prmRoute.matches("POST payments/payment-methods/[^/]+")) {
            Map<String, Object> player = players.get(authorise(prmExchange, prmPath[2]));
            String orderKey = "VALNETRA^" + nextId.getAndIncrement();
            String ticket = UUID.randomUUID().toString();
            worldPayOrders.put(orderKey, ticket);
            paymentMethods(player).add(Map.of("type", text(prmBody, "paymentMethodType"), "status", "PENDING", "orderKey", orderKey));
            return Map.of("redirectUrl", StandIns.origin(prmExchange) + "/worldpay/hpp?OrderKey="
                    + URLEncoder.encode(orderKey, StandardCharsets.UTF_8) + "&Ticket=" + ticket);
        } else if (prmRoute.matches("POST payments/payment-methods/[^/]+/bank-account")) {
            Map<String, Object> player = players.get(authorise(prmExchange, prmPath[2]));
            if (!text(prmBody, "accountNumber").matches("\\d{8}")) {
                throw new StandIns.Refusal(400, "ACCOUNT_NUMBER_INVALID", "The account number must be 8 digits");
            } else if (!text(prmBody, "sortCode").matches("\\d{6}")) {
                throw new StandIns.Refusal(400, "SORT_CODE_INVALID", "The sort code must be 6 digits");
            }
            Map<String, Object> account = Map.of("type", "BANK_ACCOUNT", "accountHolderName", text(prmBody, "accountHolderName"),
                    "accountNumber", text(prmBody, "accountNumber"), "sortCode", text(prmBody, "sortCode"));
            paymentMethods(player).add(account);
            return account;
        } else if (prmRoute.equals("POST booking")) {
            String bookingId = String.valueOf(nextId.getAndIncrement());
            bookings.put(bookingId, StandIns.MAPPER.convertValue(prmBody, LinkedHashMap.class));
            return Map.of("bookingid", Integer.parseInt(bookingId), "booking", bookings.get(bookingId));
        }
        throw new StandIns.Refusal(404, "NOT_FOUND", "No such endpoint: " + prmRoute);
    }

    private Map<String, Object> createAccount(String prmEmail, String prmPassword) {
        if (prmEmail.isBlank()) {
            throw new StandIns.Refusal(400, "EMAIL_REQUIRED", "An email address is required");
        } else if (!prmEmail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StandIns.Refusal(400, "EMAIL_INVALID", "The email address is not valid");
        } else if (findPlayerByEmail(prmEmail) != null) {
            throw new StandIns.Refusal(409, "EMAIL_ALREADY_REGISTERED", "An account with this email address already exists");
        } else if (prmPassword.length() < PASSWORD_MIN_LENGTH || !prmPassword.matches(".*[A-Z].*")
                || !prmPassword.matches(".*[a-z].*") || !prmPassword.matches(".*[0-9].*")) {
            throw new StandIns.Refusal(400, "PASSWORD_INVALID", "The password must have at least " + PASSWORD_MIN_LENGTH
                    + " characters with upper case, lower case and a digit");
        }
        String playerId = "P" + (100000 + nextId.getAndIncrement());
        Map<String, Object> player = new ConcurrentHashMap<>(Map.of("player_id", playerId, "email", prmEmail, "paymentMethods", new ArrayList<>()));
        players.put(playerId, player);
        passwords.put(playerId, prmPassword);
        record("account", Map.of("event", "ACCOUNT_CREATED", "player_id", playerId, "email", prmEmail));
        return issueTokens(playerId);
    }

    private Map<String, Object> issueTokens(String prmPlayerId) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, prmPlayerId);
        refreshTokens.put(refreshToken, prmPlayerId);
        Map<String, Object> tokens = new LinkedHashMap<>();
        tokens.put("access_token", accessToken);
        tokens.put("id_token", UUID.randomUUID().toString());
        tokens.put("token_type", "Bearer");
        tokens.put("refresh_token", refreshToken);
        tokens.put("expires_in", 3600);
        tokens.put("player_id", prmPlayerId);
        return tokens;
    }

    /**
     * The player whose live bearer token the request carries; 401 without one, 403 when it is
     * another player's id that the path or body names.
     */
    private String authorise(HttpExchange prmExchange, String prmPlayerId) {
        String header = String.valueOf(prmExchange.getRequestHeaders().getFirst("Authorization"));
        String playerId = accessTokens.get(header.replaceFirst("^Bearer ", ""));
        if (playerId == null) {
            throw new StandIns.Refusal(401, "UNAUTHORISED", "A valid bearer token is required");
        } else if (prmPlayerId != null && !prmPlayerId.equals(playerId)) {
            throw new StandIns.Refusal(403, "FORBIDDEN", "The token does not belong to player " + prmPlayerId);
        }
        return playerId;
    }

    private String findPlayerByEmail(String prmEmail) {
        return players.values().stream().filter(player -> player.get("email").equals(prmEmail))
                .map(player -> (String) player.get("player_id")).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> paymentMethods(Map<String, Object> prmPlayer) {
        return (List<Object>) prmPlayer.get("paymentMethods");
    }

    private void record(String prmQueueName, Map<String, Object> prmEvent) {
        queues.computeIfAbsent(prmQueueName, name -> new CopyOnWriteArrayList<>()).add(prmEvent);
    }

    /** WEAK, MEDIUM or STRONG from length, letter cases, digits and symbols. */
    static String gradePassword(String prmPassword) {
        long score = Arrays.stream(new String[]{".{8,}.*", ".{12,}.*", ".*[A-Z].*", ".*[a-z].*", ".*[0-9].*", ".*[^A-Za-z0-9].*"})
                .filter(prmPassword::matches).count();
        return score <= 3 ? "WEAK" : score <= 4 ? "MEDIUM" : "STRONG";
    }

    private static Map<String, Object> navigation(String prmInclude) {
        Map<String, Object> sections = new LinkedHashMap<>();
        sections.put("header", List.of(Map.of("label", "Games", "href", "/games"), Map.of("label", "Results", "href", "/results")));
        sections.put("footer", List.of(Map.of("label", "Play responsibly", "href", "/play-responsibly")));
        sections.put("games", List.of(Map.of("label", "Lotto", "href", "/games/lotto"), Map.of("label", "EuroMillions", "href", "/games/euromillions")));
        if (prmInclude != null) {
            sections.keySet().retainAll(Arrays.asList(prmInclude.split(",")));
        }
        return Map.of("navigation", sections);
    }

    /** GET /worldpay/hpp?OrderKey=…&Ticket=…: the hosted payment page of an order the transfer opened. */
    void worldPayPage(HttpExchange prmExchange) throws IOException {
        Map<String, String> query = query(prmExchange);
        String orderKey = query.getOrDefault("OrderKey", "");
        if (!query.getOrDefault("Ticket", "-").equals(worldPayOrders.get(orderKey))) {
            StandIns.sendText(prmExchange, 404, "text/html", "<html><body><p>Unknown order</p></body></html>");
            return;
        }
        StandIns.sendText(prmExchange, 200, "text/html", "<html><head><title>Payment</title></head><body>"
                + "<p>Order <span id=\"orderRef\">" + orderKey + "</span></p><form method=\"post\" action=\"/worldpay/hpp\">"
                + "<input type=\"hidden\" name=\"_csrf\" value=\"" + UUID.randomUUID() + "\"/></form></body></html>");
    }

    private static Map<String, String> query(HttpExchange prmExchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = prmExchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static JsonNode body(HttpExchange prmExchange) throws IOException {
        byte[] bytes = prmExchange.getRequestBody().readAllBytes();
        try {
            return bytes.length == 0 ? StandIns.MAPPER.createObjectNode() : StandIns.MAPPER.readTree(bytes);
        } catch (IOException Ex) {
            throw new StandIns.Refusal(400, "MALFORMED_JSON", "The request body is not valid JSON");
        }
    }

    private static String text(JsonNode prmBody, String prmField) {
        return prmBody.path(prmField).asText("");
    }
}

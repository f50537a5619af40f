/*
 * Holds one player account's details, auth tokens, bank details, a redirect URL, a test case id
 * and a list of purchased tickets in static fields, so every caller in the JVM reads and writes
 * the same single copy. The create-account request writes the email address and password here
 * while it builds its payload, and later code can read them back through the getters. A value
 * stays until a setter overwrites it.
 */
package com.valnetra.framework.api.data.bff;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so no instance is needed, and a second account's values replace the
 * first's.
 */
public class PlayerAccountData {

    // Data of Player Account
    private static String playerFirstName = "";
    private static String playerLastName = "";
    private static String playerEmailAddress = "";
    private static String playerPassword = "";
    private static String mobileNumber = "";
    private static String houseNo = "";
    private static String streetName = "";
    private static String city = "";
    private static String postCode = "";
    /**
     * One shared list for the whole JVM: addTicket appends to it, and getTickets hands out this
     * same list.
     */
    private static List<Ticket> tickets = new ArrayList<>(); // tickets can be a list of Ticket objects

    // Tokens
    private static String accessToken = "";
    private static String dateOfBirth = "";
    private static String idToken = "";

    private static String tokenType = "";
    private static String refreshToken = "";
    /**
     * Kept as a String exactly as set; nothing here parses it as a number or a duration.
     */
    private static String expiresIn = "";

    //Account Id
    private static String playerId = "";

    //Player Bank Details
    private static String bankAccountHolderName = "";
    private static String bankAccountNumber = "";
    private static String bankAccountSortCode = "";

    //World Pay RedirectURL
    private static String worldPayRedirectURL = "";

    //Test Case Id
    private static String testCaseId = "";

    // Getters and setters
    public static String getPlayerFirstName() {
        return playerFirstName;
    }

    public static void setPlayerFirstName(String prmPlayerFirstName) {
        playerFirstName = prmPlayerFirstName;
    }

    public static String getPlayerLastName() {
        return playerLastName;
    }

    public static void setPlayerLastName(String prmPlayerLastName) {
        playerLastName = prmPlayerLastName;
    }

    public static String getPlayerEmailAddress() {
        return playerEmailAddress;
    }

    /**
     * The create-account request sets this to the randomly generated address before it sends
     * anything. In the invalid or empty email variants the payload gets "Qwerty123" or "", but
     * this field still holds the generated address.
     */
    public static void setPlayerEmailAddress(String prmPlayerEmailAddress) {
        playerEmailAddress = prmPlayerEmailAddress;
    }

    public static String getPlayerPassword() {
        return playerPassword;
    }

    /**
     * Set by the create-account payload builder to the generated password.
     * triggerRequestWithInvalidPassword then sends prmPassword in the payload, yet this field
     * keeps the generated value.
     */
    public static void setPlayerPassword(String prmPlayerPassword) {
        playerPassword = prmPlayerPassword;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String prmAccessToken) {
        accessToken = prmAccessToken;
    }

    public static String getIdToken() {
        return idToken;
    }

    public static void setIdToken(String prmIdToken) {
        idToken = prmIdToken;
    }

    public static String getTokenType() {
        return tokenType;
    }

    public static void setTokenType(String prmTokenType) {
        tokenType = prmTokenType;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static void setRefreshToken(String prmRefreshToken) {
        refreshToken = prmRefreshToken;
    }

    public static String getExpiresIn() {
        return expiresIn;
    }

    public static void setExpiresIn(String prmExpiresIn) {
        expiresIn = prmExpiresIn;
    }

    public static String getPlayerId() {
        return playerId;
    }

    public static void setPlayerId(String prmPlayerId) {
        playerId = prmPlayerId;
    }

    public static String getMobileNumber() {
        return mobileNumber;
    }

    public static void setMobileNumber(String prmMobileNumber) {
        mobileNumber = prmMobileNumber;
    }

    public static String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * Stores the value exactly as given, with no check on its format.
     */
    public static void setDateOfBirth(String prmDOB) {
        dateOfBirth = prmDOB;
    }

    public static String getHouseNo() {
        return houseNo;
    }

    public static void setHouseNo(String prmHouseNo) {
        houseNo = prmHouseNo;
    }

    public static String getStreetName() {
        return streetName;
    }

    public static void setStreetName(String prmStreetName) {
        streetName = prmStreetName;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String prmCity) {
        city = prmCity;
    }

    public static String getPostCode() {
        return postCode;
    }

    public static void setPostCode(String prmPostCode) {
        postCode = prmPostCode;
    }

    public static String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    public static void setBankAccountHolderName(String prmAccountHolderName) {
        bankAccountHolderName = prmAccountHolderName;
    }

    public static String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public static void setBankAccountNumber(String prmAccountNumber) {
        bankAccountNumber = prmAccountNumber;
    }

    public static String getBankAccountSortCode() {
        return bankAccountSortCode;
    }

    public static void setBankAccountSortCode(String prmSortCode) {
        bankAccountSortCode = prmSortCode;
    }

    public static String getWorldPayRedirectURL() {
        return worldPayRedirectURL;
    }

    public static void setWorldPayRedirectURL(String prmRedirectURL) {
        worldPayRedirectURL = prmRedirectURL;
    }
    public static String getTestCaseId() {
        return testCaseId;
    }

    public static void setTestCaseId(String prmTestCaseId) {
        testCaseId = prmTestCaseId;
    }
    //Methods to handle ticket addition to here
    public static void addTicket(Ticket ticket) {
        // Appends without any check, so duplicates and null entries are kept in call order.
        tickets.add(ticket);
    }

    public static List<Ticket> getTickets() {
        // Returns the live shared list, not a copy, so a caller that adds or removes items changes
        // what every later caller sees.
        return tickets;
    }

    /**
     * A mutable holder for one ticket; the no-argument constructor leaves every field null until
     * its setter runs.
     */
    public static class Ticket {
        private String id;
        private String game;
        private List<String> drawDays;
        /**
         * An Integer rather than int, so it can be null, for example after the default
         * constructor; unboxing it then throws NullPointerException.
         */
        private Integer weeks;
        private List<List<Integer>> numbers;
        private String price;
        private String purchaseDateTime;

        //Default constructor
        public Ticket() {
        }

        // Parameterized constructor
        public Ticket(String id, String game, List<String> drawDays, Integer weeks, List<List<Integer>> numbers, String price, String purchaseDateTime) {
            // Stores the references passed in without copying, so a caller that later changes the
            // drawDays or numbers lists also changes this ticket.
            this.id = id;
            this.game = game;
            this.drawDays = drawDays;
            this.weeks = weeks;
            this.numbers = numbers;
            this.price = price;
            this.purchaseDateTime = purchaseDateTime;
        }

        // Getters and setters
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGame() {
            return game;
        }

        public void setGame(String game) {
            this.game = game;
        }

        public List<String> getDrawDays() {
            return drawDays;
        }

        public void setDrawDays(List<String> drawDays) {
            this.drawDays = drawDays;
        }

        public Integer getWeeks() {
            return weeks;
        }

        public void setWeeks(Integer weeks) {
            this.weeks = weeks;
        }

        public List<List<Integer>> getNumbers() {
            return numbers;
        }

        public void setNumbers(List<List<Integer>> numbers) {
            // Keeps the caller's nested list itself, so changes to its inner lists show up through
            // getNumbers.
            this.numbers = numbers;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPurchaseDateTime() {
            return purchaseDateTime;
        }

        public void setPurchaseDateTime(String purchaseDateTime) {
            this.purchaseDateTime = purchaseDateTime;
        }
    }
}

package com.valnetra.framework.api.data.bff;

/**
 * Static holder for one player's data, shared by every caller in the JVM, so concurrent scenarios
 * overwrite each other's values.
 */
public class PlayerAccountData {
    // ****** Player Data ******
    private static String playerFirstName = "";
    /**
     * Every field starts as an empty string, not null, until its setter runs.
     */
    private static String playerLastName = "";

    private static String playerEmailAddress = "";
    private static String playerPassword = "";

    private static String mobileNumber = "";
    private static String houseNo = "";
    private static String streetName = "";

    private static String city = "";
    private static String postCode = "";
    // ****** A/c Token Data ******
    private static String accessToken = "";
    /**
     * Date of birth sits among the token fields but is set only through setDateOfBirth.
     */
    private static String dateOfBirth = "";

    private static String idToken = "";
    private static String tokenType = "";
    private static String refreshToken = "";
    private static String expiresIn = "";
    /**
     * Set by the sign-in and create-account responses only; a refresh keeps the earlier value.
     */
    private static String playerId = "";

    // ****** Bank Account Data ******
    private static String bankAccountHolderName = "";
    private static String bankAccountNumber = "";
    private static String bankAccountSortCode = "";

    // ****** Transaction Data ******
    private static String worldPayRedirectURL = "";


    public static String getPlayerFirstName() {
        return playerFirstName;
    }

    /**
     * Setters store the given value as is, with no check, so null or blank replaces the previous
     * value.
     */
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

    public static void setPlayerEmailAddress(String prmPlayerEmailAddress) {
        playerEmailAddress = prmPlayerEmailAddress;
    }

    public static String getPlayerPassword() {
        return playerPassword;
    }

    public static void setPlayerPassword(String prmPlayerPassword) {
        playerPassword = prmPlayerPassword;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    /**
     * Replaced on every sign-in, create-account or refresh-token update.
     */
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
        // Each refresh replaces this with the refresh token returned in that response.
        refreshToken = prmRefreshToken;
    }

    public static String getExpiresIn() {
        return expiresIn;
    }

    public static void setExpiresIn(String prmExpiresIn) {
        // Kept as the string form of the response value, so callers must parse it to use it as a
        // number.
        expiresIn = prmExpiresIn;
    }

    public static String getPlayerId() {
        return playerId;
    }

    public static void setPlayerId(String prmPlayerId) {
        // Calling this sets the ID for every later step in the JVM, not just the current scenario.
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
        // Holds only the latest redirect URL; each transfer response replaces it.
        worldPayRedirectURL = prmRedirectURL;
    }
}

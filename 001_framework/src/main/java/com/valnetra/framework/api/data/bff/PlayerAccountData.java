package com.valnetra.framework.api.data.bff;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is static, so there is one shared account record per JVM. Instances created through
 * the public constructor hold no state of their own.
 */
public class PlayerAccountData {
	/**
	 * String fields start as "" rather than null, so a getter returns "" until its setter runs.
	 * The setters accept null and store it as given.
	 */
	private static String playerFirstName = "";
	private static String playerLastName = "";
	private static String playerEmailAddress = "";
	private static String playerPassword = "";
	private static String mobileNumber = "";
	private static String houseNo ="";
	private static String streetName ="";
	private static String city ="";
	private static String postCode ="";
	/**
	 * addTicket only appends and nothing in this class clears the list, so tickets from earlier
	 * purchases stay until the JVM ends.
	 */
	private static List<Ticket> tickets = new ArrayList<>();

	private static String accessToken = "";
	private static String dateOfBirth = "";
	private static String idToken = "";
	private static String tokenType = "";
	private static String refreshToken = "";
	/**
	 * Kept as text exactly as received, with no parsing into a number.
	 */
	private static String expiresIn = "";
	private static String playerId = "";

	private static String bankAccountHolderName = "";
	private static String bankAccountNumber = "";
	private static String bankAccountSortCode = "";

	private static String worldPayRedirectURL = "";
	private static String testCaseId = "";

	/**
	 * Has no effect on the static fields, which keep whatever was last set.
	 */
	public PlayerAccountData() {
	}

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
	/**
	 * No duplicate or null check is made, so the same ticket can be added twice and will appear
	 * twice.
	 */
	public static void addTicket(Ticket ticket) {
		tickets.add(ticket);
	}
	/**
	 * Returns the live list, not a copy, so a caller that adds or removes items changes the shared
	 * record.
	 */
	public static List<Ticket> getTickets() {
		return tickets;
	}

	// Inner class representing a single ticket
	public static class Ticket {
		/**
		 * Per-ticket fields are instance state, unlike the outer class. The no-arg constructor
		 * leaves them all null, including weeks.
		 */
		private String id;
		private String game;
		private List<String> drawDays;
		private Integer weeks;
		/**
		 * One inner list per line of numbers, in the order supplied, for example [[3, 7, 12], [5,
		 * 9, 40]] for two lines.
		 */
		private List<List<Integer>> numbers;
		private String price;
		private String purchaseDateTime;

		public Ticket() {
		}

		/**
		 * Stores the given list references directly, so later changes to the caller's lists show
		 * through this ticket.
		 */
		public Ticket(String prmId, String prmGame, List<String> prmDrawDays, Integer prmWeeks,
				List<List<Integer>> prmNumbers, String prmPrice, String prmPurchaseDateTime) {
			this.id = prmId;
			this.game = prmGame;
			this.drawDays = prmDrawDays;
			this.weeks = prmWeeks;
			this.numbers = prmNumbers;
			this.price = prmPrice;
			this.purchaseDateTime = prmPurchaseDateTime;
		}

		public String getId() {
			return id;
		}

		public void setId(String prmId) {
			this.id = prmId;
		}

		public String getGame() {
			return game;
		}

		public void setGame(String prmGame) {
			this.game = prmGame;
		}

		public List<String> getDrawDays() {
			return drawDays;
		}

		public void setDrawDays(List<String> prmDrawDays) {
			this.drawDays = prmDrawDays;
		}

		public Integer getWeeks() {
			return weeks;
		}

		public void setWeeks(Integer prmWeeks) {
			this.weeks = prmWeeks;
		}

		public List<List<Integer>> getNumbers() {
			return numbers;
		}

		public void setNumbers(List<List<Integer>> prmNumbers) {
			this.numbers = prmNumbers;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String prmPrice) {
			this.price = prmPrice;
		}

		public String getPurchaseDateTime() {
			return purchaseDateTime;
		}

		public void setPurchaseDateTime(String prmPurchaseDateTime) {
			this.purchaseDateTime = prmPurchaseDateTime;
		}
	}
}

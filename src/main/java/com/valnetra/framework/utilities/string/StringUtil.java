/*
 * Builds a random string of lowercase letters and digits, picking each of the prmLength characters
 * independently.
 */
package com.valnetra.framework.utilities.string;

import java.util.Random;

public class StringUtil {
	
	/**
	 * Generates Random Alphanumeric String
	 * @param prmLength
	 * @return
	 */
	public static String getRandomAlphaNumericString(int prmLength)
	{
		 Random random = new Random();
		 String alphaNumeric = "abcdefghijklmnopqrstuvwxyz0123456789";
		 StringBuilder stringBuilder = new StringBuilder(prmLength);
		 
		 for (int i = 0; i < prmLength; i++) 
		 {
		   // nextInt(36) gives 0 to 35, always a valid index; a length of zero returns an empty
		   // string.
		   int index = random.nextInt(alphaNumeric.length());
		   stringBuilder.append(alphaNumeric.charAt(index));
		 }
		 
		 return stringBuilder.toString();
	}

}

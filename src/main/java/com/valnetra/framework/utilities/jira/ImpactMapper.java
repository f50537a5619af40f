package com.valnetra.framework.utilities.jira;

import java.util.HashMap;
import java.util.Map;

/**
 * ImpactMapper: This component maps AXE-Core accessibility impact levels to
 * corresponding Jira priority IDs.
 */

public class ImpactMapper {

	/**
	 * Keys are the lowercase axe-core impact names; lookup is case-sensitive, so "Critical" would
	 * not match and is rejected.
	 */
	private static final Map<String, Integer> impactMap = new HashMap<>();

	static {
		impactMap.put("minor", 4);
		impactMap.put("moderate", 3);
		impactMap.put("serious", 2);
		impactMap.put("critical", 1);
	}

	/**
	 * Maps a given accessibility impact level to a corresponding Jira priority ID.
	 * 
	 * @param impact The impact level (string) to be mapped.
	 * @return The priority ID as a long value. Throws an IllegalArgumentException
	 *         if the impact value is not recognized.
	 * @throws IllegalArgumentException If the provided impact level is not found in
	 *                                  the map.
	 */
	public static long mapImpact(String impact) {
		// A null impact also finds no entry and ends in the exception below.
		Integer value = impactMap.get(impact);
		if (value != null) {
			return value;
		} else {
			throw new IllegalArgumentException("Invalid impact level: " + impact);
		}
	}
}

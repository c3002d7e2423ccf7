/*
 * Validates a VIN by its pattern and then by its weighted check digit.
 */
package com.evvirio.mph.util;

/**
 * Checks a vehicle identification number: 17 characters without I, O and Q, whose 9th
 * character is the check digit (ISO 3779 weights, remainder 10 written as X).
 */
public class VinValidator {

	private static final String LETTERS = "ABCDEFGHJKLMNPRSTUVWXYZ";
	private static final int[] LETTER_VALUES = { 1, 2, 3, 4, 5, 6, 7, 8, 1, 2, 3, 4, 5, 7, 9,
			2, 3, 4, 5, 6, 7, 8, 9 };
	private static final int[] WEIGHTS = { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2 };

	public static boolean isValid(String vin) {
		if (vin == null || !vin.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}")) {
			return false;
		}
		vin = vin.toUpperCase();
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = vin.charAt(i);
			// The regex admits only letters found in LETTERS, so indexOf is never -1; A maps to 1,
			// and J, at index 8, to 1 again.
			int value = Character.isDigit(c) ? c - '0' : LETTER_VALUES[LETTERS.indexOf(c)];
			// Position 9 has weight 0, so the check digit does not count toward its own sum.
			sum += value * WEIGHTS[i];
		}
		int check = sum % 11;
		return vin.charAt(8) == (check == 10 ? 'X' : (char) ('0' + check));
	}
}

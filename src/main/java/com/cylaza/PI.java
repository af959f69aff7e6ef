/*
 * Computes pi to a requested number of decimal places as a BigDecimal with Machin's formula, where
 * computePi combines two arctan series sums evaluated by arctan. Both sums carry five extra digits
 * of scale, so rounding in each division stays clear of the digits finally kept.
 */
package com.cylaza;

import java.math.BigDecimal;

class PI {
	private static final BigDecimal FOUR = BigDecimal.valueOf(4);

	private static final int roundingMode = BigDecimal.ROUND_HALF_EVEN;

	// Machin's formula: pi/4 = 4*arctan(1/5) - arctan(1/239)
	public static BigDecimal computePi(int digits) {
		int scale = digits + 5;

		BigDecimal arctan1_5 = arctan(5, scale);
		BigDecimal arctan1_239 = arctan(239, scale);

		BigDecimal pi = arctan1_5.multiply(FOUR).subtract(arctan1_239).multiply(
				FOUR);

		return pi.setScale(digits, BigDecimal.ROUND_HALF_UP);
	}

	// Taylor series for arctan(1/inverseX), summed until the terms vanish at the given scale
	private static BigDecimal arctan(int inverseX, int scale) {
		BigDecimal result, numer, term;

		BigDecimal invX = BigDecimal.valueOf(inverseX);
		BigDecimal invX2 = BigDecimal.valueOf(inverseX * inverseX);

		numer = BigDecimal.ONE;
		result = numer.divide(invX, scale, roundingMode);
		numer = result;

		int i = 1;

		do {
			numer = numer.divide(invX2, scale, roundingMode);

			term = numer.divide(BigDecimal.valueOf(2 * i + 1), scale,
					roundingMode);

			if ((i % 2) != 0) 
				result = result.subtract(term);
			else 
				result = result.add(term);

			i++;
		} while (term.compareTo(BigDecimal.ZERO) != 0);

		return result;
	}
}

package com.cylaza;

import java.util.Calendar;

public class Moon {
	// Returns the moon phase (0-7) for the given date, using the golden number and epact
	public static int getPhaseOfMoon (Calendar cal) {
		int julday = cal.get(Calendar.DAY_OF_YEAR) - 1;
		int y = cal.get(Calendar.YEAR) - 1900;
		int golden = (y % 19) + 1;
		int epact = (11 * golden + 18) % 30;
		
		if ((epact == 25 && golden > 11) || epact == 24)
			++epact;
		
		return ( ( ( ( (julday + epact) * 6 + 11) % 177) / 22) & 7);
	}
}

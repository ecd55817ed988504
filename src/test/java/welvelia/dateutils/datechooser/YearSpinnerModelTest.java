/*
 * Checks that each getNextValue and getPreviousValue call moves the value, so that repeated calls
 * walk on. It also checks that bounds stop the value, and that the no-argument model starts at the
 * current year and walks below zero.
 */
package welvelia.dateutils.datechooser;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/**
 * Job 9: the year spinner stops at its bounds, and has none when they are negative.
 */
public class YearSpinnerModelTest {

	@Test
	public void boundsStopTheYear() {
		// Starts at 2026 with 2027 as the top and 2025 as the bottom: next stops at 2027, and
		// previous walks down to 2025 and stays there.
		YearSpinnerModel model = new YearSpinnerModel(2026, 2027, 2025);
		assertEquals(2027, model.getNextValue());
		assertEquals(2027, model.getNextValue());
		assertEquals(2026, model.getPreviousValue());
		assertEquals(2025, model.getPreviousValue());
		assertEquals(2025, model.getPreviousValue());
		// getValue gives the year as a String.
		assertEquals("2025", model.getValue());
	}

	@Test
	public void withoutBoundsTheYearGoesOn() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		YearSpinnerModel model = new YearSpinnerModel();
		assertEquals(year + 1, model.getNextValue());
		// setValue takes the year as a String.
		model.setValue("1");
		assertEquals(0, model.getPreviousValue());
		assertEquals(-1, model.getPreviousValue());
	}
}

package welvelia.dateutils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Job 9: ValideDate reads both orders; missing or bad parts come from today.
 */
public class ValideDateTest {

	private static void assertDay(int year, int month, int day, Calendar actual) {
		assertEquals(year, actual.get(Calendar.YEAR));
		assertEquals(month, actual.get(Calendar.MONTH));
		assertEquals(day, actual.get(Calendar.DATE));
	}

	@Test
	public void readsBothOrders() {
		assertDay(2025, Calendar.DECEMBER, 31, new ValideDate().getDate("31/12/2025"));
		assertDay(2025, Calendar.DECEMBER, 31, new ValideDate(DateFormat.MONTH_DATE_YEAR).getDate("12/31/2025"));
	}

	@Test
	public void missingOrBadPartsComeFromToday() {
		Calendar today = Calendar.getInstance();
		ValideDate valideDate = new ValideDate(DateFormat.MONTH_DATE_YEAR);
		assertDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 15, valideDate.getDate("  /15/    "));
		assertDay(2025, Calendar.MARCH, today.get(Calendar.DATE), valideDate.getDate("03/x5/2025"));
		assertDay(today.get(Calendar.YEAR), Calendar.MARCH, 5, valideDate.getDate("03/05"));
		// parts that the mask left partly filled are read all the same
		assertDay(2025, Calendar.MARCH, 5, valideDate.getDate("3 /5 /2025"));
	}

	@Test
	public void yearMonthAndDayAreBrought() {
		ValideDate valideDate = new ValideDate();
		int century = Calendar.getInstance().get(Calendar.YEAR) / 100 * 100;
		assertDay(century + 26, Calendar.MAY, 10, valideDate.getDate("10/05/26  "));
		// a day past the month's end, in a leap year and in a 30-day month
		assertDay(2024, Calendar.FEBRUARY, 29, valideDate.getDate("31/02/2024"));
		assertDay(2025, Calendar.APRIL, 30, valideDate.getDate("31/04/2025"));
		// a month past 12 is December
		assertDay(2025, Calendar.DECEMBER, 31, valideDate.getDate("31/13/2025"));
	}
}

/*
 * Checks each rule against fixed times around 10:30 on 10 March 2026. The boolean of the after and
 * before rules chooses between an accepting form and a strict form. Each rule is given both
 * Calendar and Date values, and the today forms are checked through a DateChooser's isValidDate.
 */
package welvelia.dateutils.rule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import welvelia.dateutils.datechooser.DateChooser;

/**
 * Job 9: each rule, at midnight of its base day, later that day and on the days around it.
 */
public class DateRulesTest {

	/**
	 * BASE is 10:30 on the 10th; MIDNIGHT and LATER (15:00) are the same day, DAY_BEFORE is 23:00
	 * on the 9th and DAY_AFTER is midnight on the 11th.
	 */
	private static final Calendar BASE = new GregorianCalendar(2026, Calendar.MARCH, 10, 10, 30);
	private static final Calendar MIDNIGHT = new GregorianCalendar(2026, Calendar.MARCH, 10);
	private static final Calendar LATER = new GregorianCalendar(2026, Calendar.MARCH, 10, 15, 0);
	private static final Calendar DAY_BEFORE = new GregorianCalendar(2026, Calendar.MARCH, 9, 23, 0);
	private static final Calendar DAY_AFTER = new GregorianCalendar(2026, Calendar.MARCH, 11);

	@Test
	public void afterDateRule() {
		// The accepting form takes the base day's midnight, although that is before 10:30, and
		// refuses 23:00 the day before.
		IDateRule accepting = new AfterDateRule(BASE, true);
		assertTrue(accepting.isAValidDate(MIDNIGHT));
		assertTrue(accepting.isAValidDate(LATER));
		assertFalse(accepting.isAValidDate(DAY_BEFORE));
		// The strict form refuses the base day's midnight but takes 15:00 that same day and the
		// next day.
		IDateRule strict = new AfterDateRule(BASE.getTime(), false);
		assertFalse(strict.isAValidDate(MIDNIGHT.getTime()));
		assertTrue(strict.isAValidDate(LATER));
		assertTrue(strict.isAValidDate(DAY_AFTER));
	}

	@Test
	public void beforeDateRule() {
		// The accepting before form takes midnight and the day before, yet refuses 15:00 on the
		// base day.
		IDateRule accepting = new BeforeDateRule(BASE, true);
		assertTrue(accepting.isAValidDate(MIDNIGHT));
		assertFalse(accepting.isAValidDate(LATER));
		assertTrue(accepting.isAValidDate(DAY_BEFORE));
		// The strict form refuses midnight and the day after, and takes 23:00 the day before.
		IDateRule strict = new BeforeDateRule(BASE.getTime(), false);
		assertFalse(strict.isAValidDate(MIDNIGHT.getTime()));
		assertTrue(strict.isAValidDate(DAY_BEFORE));
		assertFalse(strict.isAValidDate(DAY_AFTER));
	}

	@Test
	public void todayRulesInTheChooserSeeMidnight() {
		// One day is added to the current time to get tomorrow.
		Calendar now = Calendar.getInstance();
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		DateChooser strict = new DateChooser();
		// The strict after-today rule refuses the current moment and takes tomorrow, while the
		// before-today rule takes now and refuses tomorrow.
		strict.addValidator(new AfterDateRule(false));
		assertFalse(strict.isValidDate(now));
		assertTrue(strict.isValidDate(tomorrow));
		DateChooser accepting = new DateChooser();
		accepting.addValidator(new BeforeDateRule());
		assertTrue(accepting.isValidDate(now));
		assertFalse(accepting.isValidDate(tomorrow));
	}

	@Test
	public void weekdayAndWeekendRules() {
		// 1 March 2026 is a Sunday, so the 13th to the 16th run from Friday to Monday.
		Calendar friday = new GregorianCalendar(2026, Calendar.MARCH, 13);
		Calendar saturday = new GregorianCalendar(2026, Calendar.MARCH, 14);
		Calendar sunday = new GregorianCalendar(2026, Calendar.MARCH, 15);
		Calendar monday = new GregorianCalendar(2026, Calendar.MARCH, 16);
		IDateRule weekday = new WeekdayDateRule();
		IDateRule weekend = new WeekendDateRule();
		// The weekdays next to the weekend: each rule gets one as a Date or a Calendar, and the
		// weekend loop swaps the forms.
		for (Calendar day : new Calendar[] { friday, monday }) {
			assertTrue(weekday.isAValidDate(day.getTime()));
			assertFalse(weekend.isAValidDate(day));
		}
		for (Calendar day : new Calendar[] { saturday, sunday }) {
			assertFalse(weekday.isAValidDate(day));
			assertTrue(weekend.isAValidDate(day.getTime()));
		}
	}
}

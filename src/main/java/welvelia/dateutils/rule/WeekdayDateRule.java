/*
 * Accepts Monday through Friday and rejects Saturday and Sunday, reading the day of the week in
 * the Calendar's own time zone.
 */
package welvelia.dateutils.rule;

import java.util.Calendar;
import java.util.Date;

public class WeekdayDateRule implements IDateRule {

	@Override
	public boolean isAValidDate(Calendar calendar) {
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		boolean weekend = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
		return !weekend;
	}

	@Override
	public boolean isAValidDate(Date data) {
		// A Date input goes through a default-zone Calendar, so its weekday follows the default
		// time zone.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return isAValidDate(calendar);
	}

}

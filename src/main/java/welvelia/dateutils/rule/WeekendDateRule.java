/*
 * Accepts only Saturday and Sunday, the exact opposite of the weekday rule, reading the day of the
 * week in the Calendar's own time zone.
 */
package welvelia.dateutils.rule;

import java.util.Calendar;
import java.util.Date;

public class WeekendDateRule implements IDateRule {

  @Override
  public boolean isAValidDate(final Calendar calendar) {
    final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
    final boolean weekend = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
    return weekend;
  }

  @Override
  public boolean isAValidDate(final Date data) {
    // A Date input goes through a default-zone Calendar, so the weekend test follows the default
    // time zone.
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(data);
    return isAValidDate(calendar);
  }

}

/*
 * Accepts dates after a base day, and the base day's midnight itself when acceptThis is set. The
 * base is copied and cut to midnight, and comparisons use full timestamps against that instant.
 */
package welvelia.dateutils.rule;

import java.util.Calendar;
import java.util.Date;

public class AfterDateRule implements IDateRule {

	private Calendar dateBase;
	private boolean acceptThis;

	public AfterDateRule() {
		// Uses now as the base and accepts the base day's midnight.
		this(Calendar.getInstance());
	}
	
	public AfterDateRule(boolean acceptThis) {
		this(new Date(), acceptThis);
	}
	
	public AfterDateRule(Calendar dateBase) {
		this(dateBase, true);
	}
	
	public AfterDateRule(Date dateBase, boolean acceptThis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateBase);
		setDateBase(calendar);
		this.acceptThis = acceptThis;
	}

	public AfterDateRule(Calendar dateBase, boolean acceptThis) {
		this.acceptThis = acceptThis;
		setDateBase(dateBase);
	}

	public void setDateBase(Calendar dateBase) {
		
		// Keeps only the day of the base date
		this.dateBase = dateBase != null ? (Calendar) dateBase.clone() : Calendar.getInstance();
		this.dateBase.set(Calendar.HOUR_OF_DAY, 0);
		this.dateBase.set(Calendar.MINUTE, 0);
		this.dateBase.set(Calendar.SECOND, 0);
		this.dateBase.set(Calendar.MILLISECOND, 0);
	}
	
	@Override
	public boolean isAValidDate(Calendar calendar) {
		// Compares exact instants: with the base day at 00:00, an input at 09:30 on that same day
		// counts as after even when acceptThis is false, and the equality branch only matches an
		// input at exactly midnight.
		if(calendar.after(dateBase))
			return true;
		else if(acceptThis && calendar.getTimeInMillis() == dateBase.getTimeInMillis())
			return true;
		else
			return false;
	}

	@Override
	public boolean isAValidDate(Date data) {
		// Wraps the Date in a default-zone Calendar and applies the same check.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return isAValidDate(calendar);
	}

}

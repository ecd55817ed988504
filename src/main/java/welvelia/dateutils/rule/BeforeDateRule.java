/*
 * Accepts dates before a base day, and the base day's midnight itself when acceptThis is set. The
 * base is copied and cut to midnight, and comparisons use full timestamps against that instant.
 */
package welvelia.dateutils.rule;

import java.util.Calendar;
import java.util.Date;

public class BeforeDateRule implements IDateRule {

	private Calendar dateBase;
	private boolean acceptThis;

	public BeforeDateRule() {
		this(Calendar.getInstance());
	}
	
	public BeforeDateRule(boolean acceptThis) {
		this(new Date(), acceptThis);
	}
	
	public BeforeDateRule(Calendar dateBase) {
		this(dateBase, true);
	}
	
	/**
	 * The Date form of the base goes through a default-zone Calendar before it is cut to midnight.
	 */
	public BeforeDateRule(Date dateBase, boolean acceptThis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateBase);
		setDateBase(calendar);
		this.acceptThis = acceptThis;
	}

	public BeforeDateRule(Calendar dateBase, boolean acceptThis) {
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
		// Any later time on the base day is not before midnight: with the base day at 00:00, an
		// input at 09:30 on that day fails even when acceptThis is true, since only an
		// exact-midnight input matches the equality branch.
		if(calendar.before(dateBase))
		{
			return true;
		}else if(acceptThis && calendar.getTimeInMillis() == dateBase.getTimeInMillis()){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean isAValidDate(Date data) {
		// Wraps the Date in a default-zone Calendar and applies the same check.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		return isAValidDate(calendar);
	}

}

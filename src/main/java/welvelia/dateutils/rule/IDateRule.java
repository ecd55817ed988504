/*
 * Checks one date against a rule, given either as a Calendar or as a Date.
 */
package welvelia.dateutils.rule;

import java.util.Calendar;
import java.util.Date;

public interface IDateRule {

	public boolean isAValidDate(Calendar calendar);
	
	public boolean isAValidDate(Date data);
}

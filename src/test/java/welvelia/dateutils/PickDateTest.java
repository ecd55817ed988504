package welvelia.dateutils;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.datechooser.TableCalendar;
import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 2: the icon opens the popup, a click on a day writes it and closes the popup.
 */
public class PickDateTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void grayDayOfPreviousMonthIsPicked() throws Exception {
		DateEdit edit = Gui.start("English");
		TableCalendar table = Gui.openAt(edit, 2027, Calendar.FEBRUARY, 10);
		// February 2027 starts on a Monday: its first cell is January's 31, longer than February
		Gui.clickCell(table, 0, 0);
		Gui.waitFor("the pick", () -> "01/31/2027".equals(Gui.text(edit)));
		Gui.waitFor("close on select", () -> Gui.popup() == null);
	}
}

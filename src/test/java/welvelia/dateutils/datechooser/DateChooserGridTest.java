package welvelia.dateutils.datechooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.Gui;

/**
 * The day grid: grey days of the months around and rows left empty.
 */
public class DateChooserGridTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void greyDaysOfTheMonthsAround() throws Exception {
		// November 2027 runs from a Monday to a Tuesday
		DateChooser chooser = new DateChooser(new GregorianCalendar(2027, Calendar.NOVEMBER, 10));
		chooser.setAutoClose(false);
		chooser.setExitOnSelect(false);
		Gui.edt(() -> chooser.open(null, 0, 0));
		assertEquals(31, chooser.getDay(0, 0));
		assertEquals(-1, chooser.getDaysFactor(0, 0));
		assertEquals(0, chooser.getDaysFactor(0, 1));
		assertEquals(1, chooser.getDay(4, 3));
		assertEquals(1, chooser.getDaysFactor(4, 3));
		// the sixth row would start in December
		assertNull(Gui.table().getValueAt(5, 0));
		assertFalse(chooser.isAValidDate(5, 0));
		Gui.edt(() -> Gui.table().changeSelection(4, 3, false, false));
		assertEquals("2027-12-01", new SimpleDateFormat("yyyy-MM-dd").format(chooser.getSelectedCalendar().getTime()));
	}
}

package welvelia.dateutils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.table.DefaultTableCellRenderer;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.datechooser.TableCalendar;
import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 6: the rule boxes add and remove rules; refused days are pale, cannot be picked, and
 * setDate ignores them.
 */
public class RulesFilterTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void ruleBoxesRefuseDays() throws Exception {
		DateEdit edit = Gui.start("English");
		Gui.click(Gui.box(edit, "Weekday"));
		TableCalendar table = Gui.openAt(edit, 2027, Calendar.FEBRUARY, 10);
		// Saturday the 13th of February 2027
		assertEquals(new Color(220, 220, 220), ((DefaultTableCellRenderer) table.getCellRenderer(1, 6)).getForeground());
		Gui.clickCell(table, 1, 6);
		assertEquals("02/10/2027", Gui.text(edit));
		Gui.edt(() -> edit.setDate(new GregorianCalendar(2027, Calendar.FEBRUARY, 13)));
		assertEquals("02/10/2027", Gui.text(edit));

		// every active rule must accept a day
		Gui.click(Gui.box(edit, "Weekend"));
		Gui.edt(() -> edit.setDate(new GregorianCalendar(2027, Calendar.FEBRUARY, 11)));
		assertEquals("02/10/2027", Gui.text(edit));
		Gui.click(Gui.box(edit, "Weekday"));
		Gui.edt(() -> edit.setDate(new GregorianCalendar(2027, Calendar.FEBRUARY, 13)));
		assertEquals("02/13/2027", Gui.text(edit));
	}
}

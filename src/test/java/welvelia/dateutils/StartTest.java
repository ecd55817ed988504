/*
 * Starts the program three times: answering System, then closing the language dialog, then
 * answering English. Each time it checks today's text in the field and the chooser's month and
 * weekday names.
 */
package welvelia.dateutils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 1: the language dialog, then the window with today in the chosen format and names.
 */
public class StartTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void languageSetsFormatAndNames() throws Exception {
		// Today written month first, which both the System and English answers are expected to
		// show.
		String monthFirst = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		// System goes first: a translation replaces the names for every chooser
		DateEdit system = Gui.start("System");
		assertEquals(monthFirst, Gui.text(system));
		// Under System, each month name matches the full name that SimpleDateFormat gives for the
		// first of that month.
		for (int month = 0; month < 12; month++) {
			Date first = new GregorianCalendar(2026, month, 1).getTime();
			assertEquals(new SimpleDateFormat("MMMM").format(first), system.getDateChooser().getMonths()[month]);
		}
		// Closes everything before the next start, because Gui.start returns the first DateEdit in
		// any showing window.
		Gui.closeAll();

		// Closing the dialog gives day-first text and Portuguese names, with "D" as the first
		// weekday.
		DateEdit closed = Gui.start(null);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), Gui.text(closed));
		assertEquals("Fevereiro", closed.getDateChooser().getMonths()[Calendar.FEBRUARY]);
		assertEquals("D", closed.getDateChooser().getWeekDays()[0]);
		Gui.closeAll();

		DateEdit english = Gui.start("English");
		assertEquals(monthFirst, Gui.text(english));
		assertEquals("February", english.getDateChooser().getMonths()[Calendar.FEBRUARY]);
		assertEquals("M", english.getDateChooser().getWeekDays()[1]);
	}
}

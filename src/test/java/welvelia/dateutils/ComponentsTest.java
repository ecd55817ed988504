/*
 * Drives a DateEdit and a bare DateChooser inside a plain frame, with the Gui helper's Robot
 * clicks and calls on the event dispatch thread. The first test checks a pick made after focusing
 * the field. The second checks where the popup is placed, that a pick reaches the listener and
 * closes the popup, and that validators can be added and removed.
 */
package welvelia.dateutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FlowLayout;
import java.awt.Point;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.datechooser.DateChooser;
import welvelia.dateutils.dateedit.DateEdit;
import welvelia.dateutils.rule.WeekendDateRule;

/**
 * Job 8: the components in another program's window.
 */
public class ComponentsTest {

	/**
	 * Disposes every window after each test, so that Gui.popup and Gui.table in the next test find
	 * only that test's popup.
	 */
	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	/**
	 * Builds the frame on the event dispatch thread and waits until it shows, because
	 * getLocationOnScreen, which the Robot clicks rely on, throws for a component that is not
	 * showing.
	 */
	private JFrame frame(DateEdit edit) throws Exception {
		JFrame frame = new JFrame("Another program");
		Gui.edt(() -> {
			frame.getContentPane().setLayout(new FlowLayout());
			if (edit != null)
				frame.getContentPane().add(edit);
			frame.setBounds(100, 100, 300, 200);
			frame.setVisible(true);
		});
		Gui.waitFor("the frame", frame::isShowing);
		return frame;
	}

	@Test
	public void dateEditWithoutOwnerOpensAndPicks() throws Exception {
		DateEdit edit = new DateEdit();
		frame(edit);
		Gui.edt(() -> edit.setDateWithoutRules(new GregorianCalendar(2027, Calendar.FEBRUARY, 10)));
		// the field is all that the window can focus: the click focuses it and so opens the popup
		Gui.click(Gui.field(edit), 5, 10);
		// February 2027 starts on a Monday in column 1, so row 1 runs from Sunday the 7th and its
		// column 4 is the 11th.
		Gui.clickCell(Gui.waitFor("the popup", Gui::table), 1, 4);
		assertEquals("11/02/2027", Gui.text(edit));
		assertEquals(11, edit.getDate().get(Calendar.DATE));
	}

	@Test
	public void dateChooserOnItsOwn() throws Exception {
		JFrame frame = frame(null);
		DateChooser chooser = new DateChooser(new GregorianCalendar(2027, Calendar.FEBRUARY, 10));
		// Turns off auto-close, which shuts the popup once the pointer has left it, so the popup
		// stays open while the test moves it.
		chooser.setAutoClose(false);
		List<Calendar> picked = new ArrayList<Calendar>();
		chooser.addDateChooserListener(picked::add);
		Gui.edt(() -> chooser.open(frame, 150, 150));
		assertTrue(chooser.isOpen());
		Gui.edt(() -> chooser.setLocation(200, 160));
		assertEquals(new Point(200, 160), Gui.popup().getLocationOnScreen());
		// Cell 0,0 is the grey January 31 before Monday, February 1, and the pick still closes the
		// popup, since exit on select is left on.
		Gui.clickCell(Gui.table(), 0, 0);
		assertEquals("2027-01-31", new SimpleDateFormat("yyyy-MM-dd").format(picked.get(0).getTime()));
		Gui.waitFor("close on select", () -> !chooser.isOpen());

		// This moves the pointer, not the frame, to 50,50 inside the frame; open(frame) with no
		// coordinates then puts the popup's left edge at the pointer's x.
		Gui.move(frame, 50, 50);
		Gui.edt(() -> chooser.open(frame));
		assertEquals(frame.getLocationOnScreen().x + 50, Gui.popup().getLocationOnScreen().x);
		Gui.edt(chooser::close);
		assertFalse(chooser.isOpen());

		// February 1, 2027 is a Monday, so the 6th is a Saturday and the 10th a Wednesday.
		Calendar saturday = new GregorianCalendar(2027, Calendar.FEBRUARY, 6);
		WeekendDateRule weekend = new WeekendDateRule();
		chooser.addValidator(weekend);
		assertFalse(chooser.isValidDate(new GregorianCalendar(2027, Calendar.FEBRUARY, 10)));
		assertTrue(chooser.isValidDate(saturday));
		// The same rule instance is what gets removed, after which Wednesday the 10th passes
		// again.
		chooser.removeValidator(weekend);
		assertTrue(chooser.isValidDate(new GregorianCalendar(2027, Calendar.FEBRUARY, 10)));
	}
}

/*
 * Opens the popup on March 2020 and picks today twice. The first pick uses the Today button. The
 * second comes after the "Today: button" box is cleared and uses the underlined label.
 */
package welvelia.dateutils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 4: the Today button, or the underlined label when "Today: button" is off, selects today.
 */
public class TodayTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void todayButtonAndTodayLabelSelectToday() throws Exception {
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		DateEdit edit = Gui.start("English");
		// Clears Auto-close before either popup is opened.
		Gui.click(Gui.box(edit, "Auto-close"));
		Gui.openAt(edit, 2020, Calendar.MARCH, 10);
		Gui.click(Gui.find(Gui.popup(), JButton.class));
		assertEquals(today, Gui.text(edit));

		// The popup is still open after the Today pick, and a click on the icon closes it before
		// the option changes.
		Gui.click(edit, 78, 10);
		Gui.waitFor("the popup to close", () -> Gui.popup() == null);
		Gui.click(Gui.box(edit, "Today: button"));
		Gui.openAt(edit, 2020, Calendar.MARCH, 10);
		// The label is found by its text, which starts with an HTML underline tag.
		Gui.click(Gui.find(Gui.popup(), JLabel.class, l -> l.getText() != null && l.getText().startsWith("<html><u>")));
		assertEquals(today, Gui.text(edit));
	}
}

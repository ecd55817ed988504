package welvelia.dateutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JWindow;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 3: the arrows step a month across the year; the month label swaps for a combo and a
 * spinner that move the grid, and an arrow brings the label back.
 */
public class MonthNavigationTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void arrowsWrapAndLabelSwapsForCombos() throws Exception {
		DateEdit edit = Gui.start("English");
		Gui.openAt(edit, 2026, Calendar.DECEMBER, 10);
		JWindow popup = Gui.popup();
		JLabel month = Gui.find(popup, JLabel.class, l -> "December/2026".equals(l.getText()));
		JLabel next = Gui.find(popup, JLabel.class, l -> l.getIcon() == IconLoader.ICON_NEXT);
		JLabel previous = Gui.find(popup, JLabel.class, l -> l.getIcon() == IconLoader.ICON_PREVIOUS);
		Gui.click(next);
		assertEquals("January/2027", month.getText());
		Gui.click(previous);
		Gui.click(previous);
		assertEquals("November/2026", month.getText());

		Gui.click(month);
		JComboBox<?> combo = Gui.waitFor("the month combo", () -> Gui.find(popup, JComboBox.class, JComboBox::isShowing));
		assertFalse(month.isShowing());
		JSpinner spinner = Gui.find(popup, JSpinner.class);
		Gui.edt(() -> combo.setSelectedIndex(Calendar.JUNE));
		Gui.edt(() -> spinner.setValue(2030));
		// June 2030 starts on a Saturday
		assertEquals(1, Gui.table().getValueAt(0, 6));
		Gui.click(next);
		assertTrue(month.isShowing());
		assertEquals("July/2030", month.getText());
	}
}

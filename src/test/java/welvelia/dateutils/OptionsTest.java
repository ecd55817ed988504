/*
 * Starts the program in English for each test, then checks what one option check box of the window
 * does to the popup or the field. Some checks show that something did not happen, so they first
 * sleep for POLLS, long enough for two of the popup's polls.
 */
package welvelia.dateutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import javax.swing.JWindow;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 7: the option boxes of the window.
 */
public class OptionsTest {

	// two of the popup's 200 ms polls
	private static final int POLLS = 500;

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void autoCloseClosesOnceThePointerHasLeft() throws Exception {
		DateEdit edit = Gui.start("English");
		// Clicks the point where Gui.openAt clicks to open the popup from the icon.
		Gui.click(edit, 78, 10);
		JWindow popup = Gui.waitFor("the popup", Gui::popup);
		// The pointer enters the popup and rests there for two polls before it leaves. Auto-close
		// acts only once the pointer has left.
		Gui.move(popup, popup.getWidth() / 2, popup.getHeight() / 2);
		Thread.sleep(POLLS);
		// 40 pixels above the DateEdit lies outside the popup.
		Gui.move(edit, 0, -40);
		Gui.waitFor("auto-close", () -> Gui.popup() == null);

		// Clearing the box turns auto-close off; the same moves now leave the popup open.
		Gui.click(Gui.box(edit, "Auto-close"));
		Gui.click(edit, 78, 10);
		popup = Gui.waitFor("the popup", Gui::popup);
		Gui.move(popup, popup.getWidth() / 2, popup.getHeight() / 2);
		Thread.sleep(POLLS);
		Gui.move(edit, 0, -40);
		Thread.sleep(POLLS);
		assertNotNull(Gui.popup());
	}

	@Test
	public void closeOnSelectOffKeepsThePopup() throws Exception {
		DateEdit edit = Gui.start("English");
		Gui.click(Gui.box(edit, "Close on select"));
		// Row 1, column 4 is February 11, written month first because English was chosen.
		Gui.clickCell(Gui.openAt(edit, 2027, Calendar.FEBRUARY, 10), 1, 4);
		assertEquals("02/11/2027", Gui.text(edit));
		Thread.sleep(POLLS);
		assertNotNull(Gui.popup());
	}

	@Test
	public void openOnFocusOffOpensOnlyRightOfTheText() throws Exception {
		DateEdit edit = Gui.start("English");
		// With open on focus on, a click near the field's left edge focuses the field and so opens
		// the popup.
		Gui.click(Gui.field(edit), 5, 10);
		Gui.waitFor("open on focus", Gui::popup);
		// The click on the box takes the focus from the field, and the popup closes.
		Gui.click(Gui.box(edit, "Open on focus"));
		Gui.waitFor("the popup to close when focus leaves", () -> Gui.popup() == null);
		Gui.click(Gui.field(edit), 5, 10);
		assertNull(Gui.popup());
		// With open on focus off, a click at x 67, right of the text, still opens the popup.
		Gui.click(Gui.field(edit), 67, 10);
		Gui.waitFor("the popup", Gui::popup);
	}

	@Test
	public void disabledClosesThePopup() throws Exception {
		DateEdit edit = Gui.start("English");
		Gui.click(edit, 78, 10);
		Gui.waitFor("the popup", Gui::popup);
		Gui.click(Gui.box(edit, "Enabled"));
		Gui.waitFor("the popup to close", () -> Gui.popup() == null);
		assertFalse(Gui.field(edit).isEnabled());
	}

	@Test
	public void notEditableIgnoresPicks() throws Exception {
		DateEdit edit = Gui.start("English");
		// With Editable off, picking the 11th leaves the field at the 10th.
		Gui.click(Gui.box(edit, "Editable"));
		Gui.clickCell(Gui.openAt(edit, 2027, Calendar.FEBRUARY, 10), 1, 4);
		assertEquals("02/10/2027", Gui.text(edit));
	}
}

package welvelia.dateutils;

import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.GregorianCalendar;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import welvelia.dateutils.datechooser.TableCalendar;
import welvelia.dateutils.dateedit.DateEdit;

/**
 * Test helper: starts the program as a user does, finds its components, clicks and types with a
 * Robot, and waits for the states that the popup's background threads bring about.
 */
public class Gui {

	private static Robot robot;

	// the component that the pointer last moved over: a window is known to be mapped once it
	// has one
	private static volatile Component hovered;
	// the window whose COMPONENT_SHOWN was dispatched last
	private static volatile Window shown;
	// clicks and key releases dispatched so far
	private static volatile int clicks, keys;

	static {
		Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
			if (e.getID() == MouseEvent.MOUSE_MOVED || e.getID() == MouseEvent.MOUSE_ENTERED)
				hovered = ((MouseEvent) e).getComponent();
			if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof Window)
				shown = (Window) e.getSource();
			if (e.getID() == MouseEvent.MOUSE_CLICKED)
				clicks++;
			if (e.getID() == KeyEvent.KEY_RELEASED)
				keys++;
		}, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.COMPONENT_EVENT_MASK
				| AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Runs DateChooserMain, answers the language dialog with that button (null closes it) and
	 * returns the DateEdit of the window that opens.
	 */
	public static DateEdit start(String answer) throws Exception {
		new Thread(() -> new DateChooserMain().init()).start();
		// the dialog clears its answer when its COMPONENT_SHOWN is dispatched: answer after that
		JOptionPane pane = waitFor("the language dialog",
				() -> shown != null && shown.isShowing() ? find(shown, JOptionPane.class) : null);
		Window dialog = SwingUtilities.getWindowAncestor(pane);
		if (answer == null)
			edt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		else
			edt(() -> find(pane, JButton.class, b -> answer.equals(b.getText())).doClick());
		return waitFor("the main window", () -> showing(DateEdit.class));
	}

	/** The first component of that type in a showing window. */
	public static <T extends Component> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			T found = window.isShowing() ? find(window, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	public static <T extends Component> T find(Container root, Class<T> type) {
		return find(root, type, c -> true);
	}

	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		if (root == null)
			return null;
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			T found = c instanceof Container ? find((Container) c, type, test) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/** The open calendar popup, or null. */
	public static JWindow popup() {
		for (Window window : Window.getWindows())
			if (window instanceof JWindow && window.isShowing())
				return (JWindow) window;
		return null;
	}

	/** Puts that day in the field and opens the popup from the icon. */
	public static TableCalendar openAt(DateEdit edit, int year, int month, int day) throws Exception {
		edt(() -> edit.setDateWithoutRules(new GregorianCalendar(year, month, day)));
		click(edit, 78, 10);
		return waitFor("the popup", Gui::table);
	}

	public static TableCalendar table() {
		return find(popup(), TableCalendar.class);
	}

	public static JFormattedTextField field(DateEdit edit) {
		return find(edit, JFormattedTextField.class);
	}

	public static String text(DateEdit edit) {
		return field(edit).getText();
	}

	/** The check box with that text in the DateEdit's window. */
	public static JCheckBox box(DateEdit edit, String text) {
		return find(SwingUtilities.getWindowAncestor(edit), JCheckBox.class, b -> text.equals(b.getText()));
	}

	public static void click(Component c) throws Exception {
		click(c, c.getWidth() / 2, c.getHeight() / 2);
	}

	public static void click(Component c, int x, int y) throws Exception {
		move(c, x, y);
		int before = clicks;
		robot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot().mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		waitFor("the click", () -> clicks > before);
		flush();
	}

	public static void move(Component c, int x, int y) throws Exception {
		Point p = c.getLocationOnScreen();
		Window window = c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
		Robot robot = robot();
		robot.mouseMove(p.x + x, p.y + y);
		// moved again while it waits, for a window mapped under a pointer at rest
		waitFor("the pointer over " + window.getName(), () -> {
			if (hovered != null && (hovered == window || SwingUtilities.getWindowAncestor(hovered) == window))
				return true;
			robot.mouseMove(p.x + x + 1, p.y + y);
			robot.mouseMove(p.x + x, p.y + y);
			return false;
		});
	}

	public static void clickCell(JTable table, int row, int column) throws Exception {
		Rectangle cell = table.getCellRect(row, column, false);
		click(table, cell.x + cell.width / 2, cell.y + cell.height / 2);
	}

	/** Types digits, a tab for '\t' and a delete for '\u007f'. */
	public static void type(String text) throws Exception {
		int before = keys;
		for (char key : text.toCharArray()) {
			int code = key == '\t' ? KeyEvent.VK_TAB : key == '\u007f' ? KeyEvent.VK_DELETE : KeyEvent.VK_0 + key - '0';
			robot().keyPress(code);
			robot().keyRelease(code);
		}
		waitFor("the keys", () -> keys >= before + text.length());
		flush();
	}

	/** Runs what the events handled so far have queued, and what that queued in turn. */
	public static void flush() throws Exception {
		edt(() -> {});
		edt(() -> {});
	}

	/** Polls for up to five seconds until the state is non-null and not false. */
	public static <T> T waitFor(String what, Supplier<T> state) throws Exception {
		for (int i = 0; i < 100; i++) {
			T value = state.get();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(50);
		}
		fail("waited in vain for " + what);
		return null;
	}

	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	public static void closeAll() throws Exception {
		edt(() -> {
			for (Window window : Window.getWindows())
				window.dispose();
		});
	}

	private static Robot robot() throws Exception {
		if (robot == null) {
			robot = new Robot();
			robot.setAutoDelay(20);
		}
		return robot;
	}
}

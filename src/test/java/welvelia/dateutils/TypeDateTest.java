package welvelia.dateutils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

import welvelia.dateutils.dateedit.DateEdit;

/**
 * Job 5: the text typed is read and written back in the format on leaving the field.
 */
public class TypeDateTest {

	@After
	public void closeAll() throws Exception {
		Gui.closeAll();
	}

	@Test
	public void typedDateIsReadOnLeaving() throws Exception {
		DateEdit edit = Gui.start("Português");
		Gui.click(Gui.field(edit), 3, 10);
		Gui.waitFor("the focus", Gui.field(edit)::isFocusOwner);
		// a two-digit year (the last two digits deleted), and a day past the end of February
		Gui.type("310226\u007f\u007f\t");
		Gui.waitFor("the date written back", () -> "28/02/2026".equals(Gui.text(edit)));
	}

	@Test
	public void refusedDateBringsBackTheText() throws Exception {
		DateEdit edit = Gui.start("Português");
		String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		Gui.click(Gui.box(edit, ">= Hoje"));
		Gui.click(Gui.field(edit), 3, 10);
		Gui.waitFor("the focus", Gui.field(edit)::isFocusOwner);
		Gui.type("01012000");
		Gui.waitFor("the typed text", () -> "01/01/2000".equals(Gui.text(edit)));
		Gui.type("\t");
		Gui.waitFor("the earlier text", () -> today.equals(Gui.text(edit)));
	}
}

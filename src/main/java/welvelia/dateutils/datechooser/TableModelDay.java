package welvelia.dateutils.datechooser;

import javax.swing.table.DefaultTableModel;

/**
 * Empty six-week grid under seven blank column headers, held by the calendar table until
 * DateChooser.fireDateChanged sets the days of the month.
 */
public class TableModelDay extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public TableModelDay() {
		super(new Object[6][7], new Object[] { "", "", "", "", "", "", "" });
	}
	
	/**
	 * Every cell is read-only, so the days cannot be edited from the table.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}

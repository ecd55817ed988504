/*
 * Read-only table model that holds a single row of weekday headers.
 */
package welvelia.dateutils.datechooser;

import javax.swing.table.DefaultTableModel;

public class TableModelWeek extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public TableModelWeek(Object[] weekDays) {
		// The weekDays array becomes row zero, and the seven empty column names set the column
		// count at seven.
		super(new Object[][] { weekDays }, new Object[] { "", "", "", "", "", "", "" });
	}
	
	public boolean isCellEditable(int row, int column) {
        return false;
    }
}

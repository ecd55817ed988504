/*
 * Shows a table whose every cell is drawn on a gray background with centered text.
 */
package welvelia.dateutils.datechooser;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TableWeek extends JTable {

	private static final long serialVersionUID = 1L;

	public TableWeek(TableModel tableModel) {
			super(tableModel);
	}

	/**
	 * Builds a new renderer on each call, so every cell gets the same gray, centered look whatever
	 * its row, column or value.
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {

		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setBackground(Color.GRAY);
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		return renderer;
	}
}

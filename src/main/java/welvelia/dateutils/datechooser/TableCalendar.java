package welvelia.dateutils.datechooser;

import java.awt.Color;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Tabela usada pelo DateChooser para exibir calendário em duas
 * dimensões (dias/semana)
 *
 */
public class TableCalendar extends JTable {

	private static final long serialVersionUID = 1L;

	// referencia para instancia do dateChooser
	private DateChooser dateChooser;

	public TableCalendar(TableModel tableModel, DateChooser dateChooser) {
		super(tableModel);
		setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		this.dateChooser = dateChooser;
	}

	/**
	 * Formata celula exbindo numeros do mês seguinte e o anterior de maneira diferente (esbranquiçada)
	 */
	@Override
	public TableCellRenderer getCellRenderer (int row, int column){

		DefaultTableCellRenderer defaultTableCellRenderer = new DefaultTableCellRenderer();
		// as cores sao tonalidades de cinza
		// 220 seria tb uma tonalidade de branco
		if(!dateChooser.isAValidDate(row, column)){
			defaultTableCellRenderer.setForeground(new Color(220,220,220));
		}
		else if(dateChooser.getDaysFactor(row, column)==0){
			defaultTableCellRenderer.setForeground(getForeground());
		}
		else{
			defaultTableCellRenderer.setForeground(new Color(150,150,150));
		}

		defaultTableCellRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		return defaultTableCellRenderer;
	}

	@Override
	public void changeSelection(final int row, final int column, boolean toggle, boolean extend) {

		// super runs first, so the highlight moves even onto an invalid cell. Only the date change
		// is skipped.
		super.changeSelection(row, column, toggle, extend);

		// seleciona somente se row e column forem != -1
		if (row != -1 && column != -1){

			if(!dateChooser.isAValidDate(row, column)){
				return;
			}
				
			// Obtem calendario para colocar informações selecionadas
			Calendar instance = Calendar.getInstance();
			// ano
			instance.set(GregorianCalendar.YEAR, dateChooser.getCurrentYear());
			// mês, já com o ajuste (pode se tratar de dias do mês anterior ou seguinte)
			instance.set(GregorianCalendar.MONTH, dateChooser.getCurrentMonth() + dateChooser.getDaysFactor(row, column));
			// dia
			instance.set(GregorianCalendar.DAY_OF_MONTH, dateChooser.getDay(row, column));
			// altera data do dateChooser
			dateChooser.setCalendar(instance);

			if (dateChooser.isExitOnSelect()) {

				// Fecha janela
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						dateChooser.close();
					}
				}).start();
			}
		}
	}
}

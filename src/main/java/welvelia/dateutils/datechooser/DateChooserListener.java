package welvelia.dateutils.datechooser;

import java.util.Calendar;

/**
 * Ouvinte de mudanças da data
 */
public interface DateChooserListener {

	/**
	 * Avisa que a data foi mudada
	 * @param calendar calendario selecionado
	 */
	public void dateChanged(Calendar calendar);
}

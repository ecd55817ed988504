package welvelia.dateutils.datechooser;

import java.awt.Frame;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.table.DefaultTableModel;

import welvelia.dateutils.rule.IDateRule;

/**
 * Componente do tipo Calendario para definir datas
 * 
 *
 */
public class DateChooser {

	// ano/mes atual
	private int currentMonth, currentYear;
	// valores para meses
	private static String[] months = new String[12];
	// e valores para dias da semana
	private static Object[] weekDays = new Object[7];
	// data selecionada
	private Calendar selectedCalendar;

	static {
		// calendario utilizado para obter nomes dos meses e dias da semana
		Calendar c = Calendar.getInstance();
		// salva meses
		SimpleDateFormat format = new SimpleDateFormat("MMMM");
		// dia 1 evita que um dia 29, 30 ou 31 empurre o mês para o seguinte
		c.set(Calendar.DATE, 1);
		for (int i = 0; i < 12; i++) {
			c.set(Calendar.MONTH, i);
			months[i] = format.format(c.getTime());
		}
		// salva nomes dos dias da semana
		format = new SimpleDateFormat("E");
		// Week day names are stored by DAY_OF_WEEK - 1, so index 0 is always Sunday, whatever day
		// c stands on. Seven steps of one day fill each slot exactly once. Only the first letter
		// of each name is kept.
		for (int i = 0; i < 7; i++) {
			int j = c.get(GregorianCalendar.DAY_OF_WEEK);
			weekDays[j - 1] = format.format(c.getTime()).substring(0, 1);
			c.add(GregorianCalendar.DAY_OF_MONTH, +1);
		}
	}
	// dias do mês atual
	private Object days[][];
	// lista de fatores para dias
	private int daysFactor[][];
	// panel principal
	private DateChooserPanel dateChooserPanel;

	
	// checa se a janela deve dar close ao selecionar data
	private boolean exitOnSelect = true;
	// indica que deve realizar close automadico quando o usuario ficar fora do panel
	private boolean autoClose = true;
	// indica se o clique na label do mes alterna para a selecao de mes/ano
	private boolean switchMonthNavigator = true;
	//validadores de data
	private HashSet<IDateRule>validators;
	//Mapa para manter as datas validadas ou não
	HashMap<Integer, Boolean>mapValidDate = new HashMap<Integer, Boolean>();
	// armazena os listeners avisados quando a data muda
	private ArrayList<DateChooserListener>listeners = new ArrayList<DateChooserListener>();
	// indica se ira utilizar botão
	private boolean useButton = true;
	// fecha o calendario quando a janela pai for desativada; um só ouvinte por janela
	private WindowAdapter closeOnDeactivated = new WindowAdapter() {
		@Override
	    public void windowDeactivated(WindowEvent arg0) {
			DateChooser.this.close();
	    }
	};
	
	
	/**
	 * Constutor padrão exibe o calendario com a data atual
	 * @wbp.parser.constructor
	 */
	public DateChooser() {
		useButton = true;
		setCalendar(Calendar.getInstance());
	}
	
	/**
	 * Constutor padrão exibe o calendario com a data informada
	 */
	public DateChooser(Date data) {
		// this() first selects the current date. That date is replaced right after, before any
		// listener can have been registered.
		this();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(data);
		setCalendar(calendar);
	}
	
	/**
	 * Constutor padrão exibe o calendario com a data informada
	 */
	public DateChooser(Calendar data) {
		this();
		setCalendar(data);
	}

	/**
	 * Indica qual sera a estratégia de data selecionada usando botão ou label
	 * @param useButton
	 */
	public void setUseButton(boolean useButton) {
		this.useButton = useButton;
	}
	
	/**
	 * Indica se deve usar botão ao invez de uma label para selecionar data do dia corrente 
	 * @return boolean
	 */
	public boolean isUseButton() {
		return useButton;
	}
	
	/**
	 * Altera a data selecionada
	 */
	public void setCalendar(Calendar calendar) {
		// A null calendar falls back to the current date and time.
		if(calendar == null) calendar = Calendar.getInstance();
		// altera ano, mes
		this.currentYear = calendar.get(GregorianCalendar.YEAR);
		this.currentMonth = calendar.get(GregorianCalendar.MONTH);
		this.selectedCalendar = calendar;
		
		// Listeners run before the panel is refreshed. They receive the same Calendar object that
		// is kept as the selection.
		for(DateChooserListener listener : listeners){
			listener.dateChanged(calendar);
		}
		
		// atualiza componentes
		formatLabelDate();
		fireDateChanged();
	}
	
	/**
	 * Indica se sera realizado autoClose do calendario ao usuario mover mouse para fora do calendar
	 * @param autoClose
	 */
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}
	
	/**
	 * Indica se sera realizado autoClose do calendario ao usuario mover mouse para fora do calendar
	 * @return boolean
	 */
	public boolean isAutoClose() {
		return autoClose;
	}
	
	/**
	 * Abre o panel na localização do mouse
	 */
	public void open(Frame frame) {
		PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		Point mouseLocation = pointerInfo.getLocation();
		int x = (int) mouseLocation.getX();
		int y = (int) mouseLocation.getY();

		//abre panel a partir de determinada localização
		open(frame, x, y);
	}
	
	/**
	 * Abre o panel a partir de um ponto específico
	 */
	public void open(Frame frame, int x, int y) {

		// limpa referencia para liberar alocação
		dateChooserPanel = null;
		// recolhe lixo da memória
		System.gc();
		
		// Each open builds a new panel, so the table, combos and window of the previous one are
		// not reused.
		dateChooserPanel = new DateChooserPanel(this);
		dateChooserPanel.setUseButton(useButton);
		
		// atualiza as datas
		fireDateChanged();
		
		// fecha o calendario quando a janela pai for desativada, se houver uma; o ouvinte de
		// uma abertura anterior na mesma janela é trocado, não somado
		if (frame != null) {
			frame.removeWindowListener(closeOnDeactivated);
			frame.addWindowListener(closeOnDeactivated);
		}
		// The window is owned by a new JFrame, not by frame. Here frame only serves to close the
		// chooser when it is deactivated.
		dateChooserPanel.openWindow(new JFrame(), x, y);
		
		
		if(autoClose){

			// Polls the pointer every 200 ms. The window closes only after the pointer has been
			// inside it once and then leaves. The bounds are exclusive, so the border counts as
			// outside. The loop ends when this open's window is closed or another open replaced it.
			final DateChooserPanel panel = dateChooserPanel;
			Thread t = new Thread(new Runnable() {
			
				boolean onHover = false;
				@Override
				public void run() {
					while(true){
						PointerInfo pointerInfo = MouseInfo.getPointerInfo();
						Point mouseLocation = pointerInfo.getLocation();
						double locationPointerX = mouseLocation.getX();
						double locationPointerY = mouseLocation.getY();
	
						if(dateChooserPanel == panel && panel.getWindow().isDisplayable()){
							
							double dateChooserX = panel.getWindow().getX();
							int dateChooserSizeX = panel.getWindow().getWidth();
							if(locationPointerX > dateChooserX && locationPointerX < dateChooserX+dateChooserSizeX){
								
								int dateChooserY = panel.getWindow().getY();
								int dateChooserSizeY = panel.getWindow().getHeight();
								
								if(locationPointerY > dateChooserY && locationPointerY < dateChooserY + dateChooserSizeY){
									onHover = true;
								}else if(onHover){
									panel.getWindow().dispose();
									// Clearing the panel also makes fireDateChanged,
									// formatLabelDate and isOpen treat the chooser as closed.
									dateChooserPanel = null;
									break;
								}
								
							}
							else if(onHover){
								panel.getWindow().dispose();
								dateChooserPanel = null;
								break;
							}
							try {
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}else
							break;
					}
				}
			});
			t.start();
		}

	}
	
	/**
	 * Mostra o ano e mes atual
	 */
	private void formatLabelDate() {
		// Does nothing until a panel exists. The text is the month name, a slash and the year.
		if (dateChooserPanel != null)
			dateChooserPanel.getLabelDate().setText(
					months[currentMonth] + "/" + currentYear);
	}

	/**
	 * Fecha o panel
	 */
	public void close() {
		if (dateChooserPanel != null) {
			if (dateChooserPanel.getWindow() != null)
				dateChooserPanel.getWindow().dispose();
		}
	}

	/**
	 * Atualiza tabela de dias de acordo com o ano e mês atual
	 */
	public void fireDateChanged() {

		// Without a panel nothing is rebuilt, and the grid, factors and validity map keep their
		// old contents.
		if (dateChooserPanel != null) {
			//limpa mapa de datas validas 
			mapValidDate.clear();
			
			// preenche tabela de dias conforme calendário
			// com valores para fator de dias
			days = new Object[6][7];
			// reseta fator dos dias
			daysFactor = new int[6][7];
			// Both stay -1 when the selected date falls outside this grid, and then no cell is
			// selected.
			int row = -1, column = -1;
			// cria uma instancia de calendario
			Calendar instance = Calendar.getInstance();
			// seta ano, mes, e primeiro dia
			instance.set(currentYear, currentMonth, 1);
			// obtem dia da semana para por em fase o calendario correspondente
			// ao primeiro dia
			// o primeiro dia da semana pode fazer parte dos dias do mês anterior
			int dayOfWeek = instance.get(GregorianCalendar.DAY_OF_WEEK);
			// Moves back to the Sunday that opens the first week, so column 0 is Sunday as in
			// weekDays. For example, a month starting on a Wednesday (DAY_OF_WEEK 4) steps back 3
			// days.
			instance.add(GregorianCalendar.DATE, (dayOfWeek - 1) * -1);
			// preenche tabela de acordo com o mes atual
			// itera nas linhas
			for (int r = 0; r < this.days.length; r++) {
				// itera nas colunas
				Object[] columns = this.days[r];
				// Cells from another month get factor -1 in the first row and 1 afterwards. Once a
				// row's Sunday already belongs to the next month, that row and the rows after it
				// are left null, so fewer than six rows may be filled.
				for (int c = 0; c < columns.length; c++) {
					int adicionar = 0;
					if (currentMonth != instance.get(GregorianCalendar.MONTH)) {
						// define o fator do dia
						// sera 1 se for o dia do mes seguinte
						// ou -1 se for o mes anterior
						if (r == 0)
							adicionar = -1;
						else
							// para outros casos define como sendo 1
							adicionar = 1;
					}
					// dias do mes anterior so sao exibidos na primeira linha
					if (r > 0 && adicionar == -1)
						break;
					// se for o primeiro dia da semana
					// e for do mes seguinte a linha nao sera exibida
					if (c == 0 && adicionar == 1)
						break;

					// adiciona dias do mês
					this.days[r][c] = instance.get(GregorianCalendar.DATE);
					// marca o fator do dia
					// 1 para dia do mes seguinte
					// -1 para dia do mes anterior
					// 0 para dia do mes atual
					this.daysFactor[r][c] = adicionar;

					// se for o mesmo mes 
					if (instance.get(GregorianCalendar.MONTH) == selectedCalendar.get(GregorianCalendar.MONTH)
							// e mesmo ano
							&& instance.get(GregorianCalendar.YEAR) == selectedCalendar.get(GregorianCalendar.YEAR)
							// e dia do mes
							&& ((Integer) this.days[r][c]) == selectedCalendar.get(GregorianCalendar.DAY_OF_MONTH)) {
						row = r;
						column = c;
					}
					//define se a data e valida
					boolean aValidDate = isValidDate(instance);
					// The key is r*7+c. Cells left null get no entry, so isAValidDate reports them
					// invalid.
					mapValidDate.put(r*7+c, aValidDate);
					// soma o dia
					instance.add(GregorianCalendar.DATE, +1);
				}
			}
			
			// define a tabela de dias
			DefaultTableModel defaultTableModel = new DefaultTableModel(days,
					new Object[] { "", "", "", "", "", "", "" }) {
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int row, int column) {
					return false;
				}
			};
			dateChooserPanel.getTableCalendar().setModel(defaultTableModel);
			// seleciona o dia
			if (column >= 0) {
				dateChooserPanel.getTableCalendar().setRowSelectionInterval(row, row);
				dateChooserPanel.getTableCalendar().setColumnSelectionInterval(column, column);
			}
			// atualiza ui
			dateChooserPanel.getTableCalendar().updateUI();
			// define o texto
			formatLabelDate();
		}
	}

	public Calendar getSelectedCalendar() {
		return selectedCalendar;
	}

	/**
	 * Obtem o fator para dia de acordo com a posição
	 * @param row
	 * @param column
	 * @return fator
	 */
	protected int getDaysFactor(int row, int column) {
		// Valid only after fireDateChanged has built the grid with a panel present. Indices run
		// 0-5 and 0-6.
		return daysFactor[row][column];
	}

	protected boolean isAValidDate (int row, int column) {

		// Positions never filled, or asked before the grid exists, count as invalid.
		Boolean b = mapValidDate.get(row*7+column);
		
		if(b == null)
			b = false;
		
		return b;
	}
	
	/**
	 * Obtem o mes atual
	 */
	protected int getCurrentMonth() {
		return currentMonth;
	}

	/**
	 * Obtem o ano atual
	 */
	protected int getCurrentYear() {
		return currentYear;
	}

	/**
	 * Obtem o dia de acordo com a posição
	 * @param row
	 * @param column
	 * @return dia
	 */
	protected int getDay(int row, int column) {
		// Only filled cells hold an Integer. A null cell throws NullPointerException on unboxing.
		return (Integer) days[row][column];
	}

	/**
	 * Obtem lista de meses
	 * @return meses
	 */
	public String[] getMonths() {
		return months;
	}

	/**
	 * Altera lista de meses
	 * @param months
	 */
	public void setMonths(String[] months) {
		// months is static, so the new array applies to every DateChooser and to month combos
		// built afterwards. Its length also drives the wrap in the next and previous labels.
		DateChooser.months = months;
	}

	/**
	 * Obtem lista de dias da semana
	 * @return lista de dias da semana
	 */
	public Object[] getWeekDays() {
		return weekDays;
	}

	/**
	 * Altera lista de dias da semana
	 * @param weekDays
	 */
	public void setWeekDays(Object[] weekDays) {
		// This field is static as well, and only week tables created after the call use it.
		DateChooser.weekDays = weekDays;
	}

	/**
	 * Altera o ano e mês atual
	 * @param year
	 * @param month
	 */
	protected void setCurrentYearMonth(int year, int month) {
		this.currentYear = year;
		this.currentMonth = month;
		// atualiza as datas
		fireDateChanged();
	}

	/**
	 * Obtem a largura do panel - em pixels
	 * @return width
	 */
	protected int getWidth() {
		return 186;
	}

	/**
	 * Indica se a janela do dateChooser esta aberta e visivel
	 * @return boolean
	 */
	public boolean isOpen() {
		if (dateChooserPanel != null ) {
			if (dateChooserPanel.getWindow() != null) {
				if(dateChooserPanel.getWindow().isVisible())
					return true;
			}
		}
		return false;
	}
	
	/**
	 * obtem a janela onde e posto o dateChooser
	 * @return JWindow
	 */
	protected JWindow getWindow() {
		if (dateChooserPanel != null) {
			if (dateChooserPanel.getWindow() != null) {
				return dateChooserPanel.getWindow();
			}
		}
		return null;
	}

	/**
	 * altera a localização do panel na tela
	 * @param x
	 * @param y
	 */
	public void setLocation(int x, int y) {
		// Requires a panel with a window. Otherwise getWindow returns null and this call throws.
		getWindow().setLocation(x, y);
	}
	
	/**
	 * Indica se deve ir embora (fechar) automaticamente ao selecionar uma data
	 * o padrão é 		'true'
	 * @param exitOnSelect
	 */
	public void setExitOnSelect(boolean exitOnSelect) {
		this.exitOnSelect = exitOnSelect;
	}

	/**
	 * Se deve fechar automaticamente ao selecionar data
	 * @return
	 */
	public boolean isExitOnSelect() {
		return exitOnSelect;
	}

	/**
	 * Adiciona ouvinte de mudança de data
	 * @param listener
	 */
	public boolean addDateChooserListener(DateChooserListener listener){
		return listeners.add(listener);
	}

	/**
	 * @return the switchMonthNavigator
	 */
	public boolean isSwitchMonthNavigator() {
		return switchMonthNavigator;
	}

	/**
	 * @param switchMonthNavigator the switchMonthNavigator to set
	 */
	public void setSwitchMonthNavigator(boolean switchMonthNavigator) {
		this.switchMonthNavigator = switchMonthNavigator;
	}

	/**
	 * Retorna lista de validadores atribuídos
	 * @return
	 */
	public HashSet<IDateRule>getValidators(){
		// The set is created on first use, so callers may add to the returned set directly.
		if(validators == null){
			validators = new HashSet<IDateRule>();
		}
		return validators;
	}
	
	/**
	 * Adiciona um validador de datas
	 * @param dateValidator
	 * @return
	 */
	public boolean addValidator (IDateRule dateValidator){
		return this.getValidators().add(dateValidator);
	}
	
	/**
	 * Remove um validador de datas
	 * @param dateValidator
	 * @return
	 */
	public boolean removeValidator (IDateRule dateValidator){
		return this.getValidators().remove(dateValidator);
	}
	
	/**
	 * Valida data
	 * 
	 * @param c
	 * @return
	 */
	public boolean isValidDate (Calendar c){
		
		// Works on a copy so the caller's calendar keeps its time. The rules always see midnight
		// of that day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(c.getTime());
		//Ajusta calendar para 0h0min0sec0mil
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		// Every rule must accept the date, and the first refusal ends the check. With no rules
		// every date is valid.
		for(IDateRule v : this.getValidators()){
			
			if(!v.isAValidDate(calendar)){
				return false;
			}
		}
		
		return true;
	}
	
}

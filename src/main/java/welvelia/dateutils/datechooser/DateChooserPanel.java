/*
 * Builds and shows the chooser's popup window: a header with previous/next arrows around either a
 * month/year label or a month combo plus year spinner, a row of weekday initials, the day grid,
 * and a today button or link at the bottom. Each component is created on the first call to its
 * getter and cached in a field, so later calls return the same instance. The panel keeps no date
 * of its own; every control writes back through the owning DateChooser's setCalendar or
 * setCurrentYearMonth, which rebuild the day table and header text through fireDateChanged. Call
 * setUseButton before openWindow, because the layout reads that flag only once, when it is first
 * built.
 */
package welvelia.dateutils.datechooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import welvelia.dateutils.IconLoader;

/**
 * Panel contendo todos os componentes utilizados para promover o calendario
 * 
 */
public class DateChooserPanel {

	private JPanel panelMain;
	private JPanel panelMonth;
	private JLabel labelToday;
	private JButton buttonToday;
	private JTable tableWeek;
	private JTable tableCalendar;
	private JPanel panelMonthCombo;
	private JLabel labelDate;
	private JComboBox comboMonths;
	private JSpinner spinnerYear;
	/**
	 * Owner that holds the current year, month and selected date; every navigation control here
	 * reads and updates its state instead of keeping a copy.
	 */
	private DateChooser dateChooser;
	private JLabel buttonPrevious;
	private JLabel buttonNext;

	// flag indicando que esta sendo exibida a label do mes em vez do container para seleção de meses
	private boolean showingLabelMes;
	// ignorar mudanças porque esta na inicialização
	private boolean isInitializing;
	// Janela q contem o DateChooser
	private JWindow window;
	//indicar que deve colocar botão no lugar da label 
	private boolean useButton = true;

	/**
	 * Construtor para inicialização tambem fornecendo referencia para DateChooser
	 */
	public DateChooserPanel(DateChooser dateChooser) {

		// Stays true until openWindow finishes, so the first swap from combos to label does not
		// push the combo's and spinner's starting values into the chooser.
		this.isInitializing = true;
		this.dateChooser = dateChooser;
		// False matches the first layout, where getPanelMonth puts the combo panel in the header's
		// center.
		showingLabelMes = false;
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
	 * Mostra os componentes organizados na janela corretamente
	 */
	public void openWindow(Frame frame, int x, int y) {
		// DateChooser.open passes a fresh JFrame as owner, not the caller's frame.
		window = new JWindow(frame);
		window.setLocation(x, y);
		window.setBackground(Color.WHITE);
		window.setContentPane(getPanelMain());
		getPanelMain().setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED, Color.LIGHT_GRAY, Color.LIGHT_GRAY));
		// Packing happens before the header swap, so the window keeps the size worked out while
		// the combo and spinner were in the header.
		window.pack();
		setLabelMonthVisible(true);
		// Fills the day grid and the header text now that the table and label exist.
		dateChooser.fireDateChanged();
		isInitializing = false;
		window.setVisible(true);
	}

	/**
	 * Janela onde os componentes são exibidos
	 * @return JWindow
	 */
	public JWindow getWindow(){
		return window;
	}
	
	/**
	 * Panel principal
	 * @return
	 */
	private JPanel getPanelMain() {
		if (this.panelMain == null) {
			this.panelMain = new JPanel(new BorderLayout());
			this.panelMain.setOpaque(false);
			JPanel panel = new JPanel(new BorderLayout());
			this.panelMain.add(getPanelMonth(), BorderLayout.NORTH);
			panel.add(getTableWeek(), BorderLayout.NORTH);
			panel.add(getTableCalendar(), BorderLayout.CENTER);
			this.panelMain.add(panel, BorderLayout.CENTER);
			
			// Read only on this first build, so calling setUseButton after the window opens has no
			// effect on the footer.
			if(useButton){
				this.panelMain.add(getButtonToday(), BorderLayout.SOUTH);
			}
			else{
				this.panelMain.add(getLabelToday(), BorderLayout.SOUTH);
			}
		}
		return panelMain;
	}

	/**
	 * @return the panelMonth
	 */
	private JPanel getPanelMonth() {
		if (this.panelMonth == null) {
			this.panelMonth = new JPanel(new BorderLayout());
			this.panelMonth.setOpaque(false);
			this.panelMonth.add(getButtonPrevious(), BorderLayout.WEST);
			this.panelMonth.add(getPanelMonthCombo(), BorderLayout.CENTER);
			this.panelMonth.add(getButtonNext(), BorderLayout.EAST);
		}
		return panelMonth;
	}

	/**
	 * Panel contendo tabelas com os dias da semana
	 * @return JTable
	 */
	private JTable getTableWeek() {
		if (this.tableWeek == null) {
			this.tableWeek = new TableWeek(new TableModelWeek(dateChooser.getWeekDays()));
			// 170 pixels wide and exactly one row tall, matching the width set on the day grid.
			this.tableWeek.setPreferredSize(new Dimension(170, tableWeek.getRowHeight()));
			this.tableWeek.setBorder(BorderFactory.createEmptyBorder());
			this.tableWeek.setShowVerticalLines(true);
			// Disabled so clicks on weekday initials never select anything.
			this.tableWeek.setEnabled(false);
		}
		return this.tableWeek;
	}
	
	/**
	 * Obtem a label utilizada para escolher data atual
	 * @return JLabel
	 */
	private JLabel getLabelToday() {
		if (labelToday == null) {
			// The underlined text shows the date when the label is created and is not updated
			// afterward.
			this.labelToday = new JLabel("<html><u>"+new SimpleDateFormat("EEEE, d MMMM yyyy").format(new Date())+"</u></html>");
			this.labelToday.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent arg0) {
					Calendar calendar = Calendar.getInstance();
					// seleciona a data atual
					dateChooser.setCalendar(calendar);
					// The year and month are set explicitly as well, so the grid switches to
					// today's month even if another month was on display.
					dateChooser.setCurrentYearMonth(calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH));
					// When the combos are showing, setLabelMonthVisible(true) below copies their
					// values into the chooser. Setting them to today first keeps that copy from
					// jumping back to the month that was on screen before.
					if (!showingLabelMes) {
						getSpinnerYear().setValue(calendar.get(GregorianCalendar.YEAR));
						getComboMonths().setSelectedIndex(calendar.get(GregorianCalendar.MONTH));
					}
					setLabelMonthVisible(true);
				}
			});
			this.labelToday.setHorizontalAlignment(JLabel.CENTER);
		}
		return labelToday;
	}
	
	
	/**
	 * Obtem o botão utilizado para escolher data Atual
	 * @return JButton
	 */
	private JButton getButtonToday() {
		if (buttonToday == null) {
			this.buttonToday = new JButton(new SimpleDateFormat("EEEE, d MMMM yyyy").format(new Date()));
			this.buttonToday.addActionListener(new ActionListener() {
				
				@Override
				public void actionPerformed(ActionEvent arg0) {
					Calendar calendar = Calendar.getInstance();
					// seleciona a data atual
					dateChooser.setCalendar(calendar);
					// Same sequence as the today link: select today, show its month, align the
					// combos, then return to the label.
					dateChooser.setCurrentYearMonth(calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH));
					if (!showingLabelMes) {
						getSpinnerYear().setValue(calendar.get(GregorianCalendar.YEAR));
						getComboMonths().setSelectedIndex(calendar.get(GregorianCalendar.MONTH));
					}
					setLabelMonthVisible(true);
				}
			});
			this.buttonToday.setHorizontalAlignment(JLabel.CENTER);
		}
		return buttonToday;
	}
	

	/**
	 * Mostra calendário / tabela de dias do mês
	 * @return JTable
	 */
	protected JTable getTableCalendar() {
		if (this.tableCalendar == null) {
			// Its model is replaced on every fireDateChanged by a new DefaultTableModel of the
			// grid; the renderer and the selection handler in TableCalendar query the chooser by
			// row and column.
			this.tableCalendar = new TableCalendar(new TableModelDay(), dateChooser);
			this.tableCalendar.setPreferredSize(new Dimension(170, 100));
			this.tableCalendar.setBorder(BorderFactory.createEmptyBorder());
			// Cell selection, not row selection, is what lets a single day be highlighted and
			// clicked.
			this.tableCalendar.setCellSelectionEnabled(true);
			this.tableCalendar.setShowVerticalLines(true);
			this.tableCalendar.setShowHorizontalLines(false);
		}
		return this.tableCalendar;
	}

	protected JLabel getLabelDate() {
		if (this.labelDate == null) {
			this.labelDate = new JLabel();
			this.labelDate.setPreferredSize(new Dimension(90, 30));
			this.labelDate.setHorizontalAlignment(JLabel.CENTER);
			// The click handler is attached only when the label is first created, so
			// switchMonthNavigator must be set before that.
			if (dateChooser.isSwitchMonthNavigator()) {
				this.labelDate.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						// The swap to the combos is deferred until the current mouse event has
						// been processed, rather than changing the header inside the label's own
						// listener.
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								setLabelMonthVisible(false);
							}
						});
					}
				});
			}
		}
		return labelDate;
	}

	private JPanel getPanelMonthCombo() {
		if (this.panelMonthCombo == null) {
			this.panelMonthCombo = new JPanel(new FlowLayout());
			this.panelMonthCombo.setOpaque(false);
			this.panelMonthCombo.add(getComboMonths());
			this.panelMonthCombo.add(getSpinnerYear());
		}
		return this.panelMonthCombo;
	}

	private JComboBox getComboMonths() {
		if (this.comboMonths == null) {
			// The month names are copied once; a later setMonths does not change an existing
			// combo. The index of each entry equals the chooser's 0-based month.
			Object[] itens = new Object[this.dateChooser.getMonths().length];
			int i = 0;
			for (String month : dateChooser.getMonths()) {
				itens[i++] = month;
			}
			this.comboMonths = new JComboBox(itens);
			this.comboMonths.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Keeps the displayed year and changes only the month, so the grid is rebuilt
					// on every combo selection, including programmatic ones.
					dateChooser.setCurrentYearMonth(dateChooser.getCurrentYear(), comboMonths.getSelectedIndex());
				}
			});
		}
		return this.comboMonths;
	}

	private JSpinner getSpinnerYear() {
		if (this.spinnerYear == null) {
			this.spinnerYear = new JSpinner(new YearSpinnerModel());
			this.spinnerYear.addChangeListener(new ChangeListener() {
				@Override
				public void stateChanged(ChangeEvent e) {
					Object value = spinnerYear.getValue();
					// The spinner value is turned into an Integer through its string form, and the
					// displayed month is kept.
					dateChooser.setCurrentYearMonth(Integer.valueOf(value + ""), dateChooser.getCurrentMonth());
				}
			});
		}
		return this.spinnerYear;
	}

	/**
	 * Altera dinamicamente a visibilidade da label mes
	 * e o container para selecionar os meses
	 * @param isLabelMonthVisible
	 */
	private void setLabelMonthVisible(boolean isLabelMonthVisible) {
		// Only a real change swaps components; the flag and the header refresh below run either
		// way.
		if (this.showingLabelMes != isLabelMonthVisible) {
			if (isLabelMonthVisible){
				// The label is added without a constraint, so BorderLayout puts it in the center
				// slot the combo panel just left.
				getPanelMonth().remove(getPanelMonthCombo());
				//adiciona label ao container
				getPanelMonth().add(getLabelDate());
				if (!isInitializing) {
					dateChooser.setCurrentYearMonth(Integer.valueOf(getSpinnerYear().getValue() + ""),
							getComboMonths().getSelectedIndex());
				}
			} else {
				// Setting the combo fires its listener, which calls setCurrentYearMonth with the
				// current values; the year spinner notifies its listener only when the value
				// actually changes.
				getComboMonths().setSelectedIndex(dateChooser.getCurrentMonth());
				getSpinnerYear().setValue(dateChooser.getCurrentYear());
				
				//adiciona combos de mes/ano ao container
				getPanelMonth().remove(getLabelDate());
				getPanelMonth().add(getPanelMonthCombo(), BorderLayout.CENTER);

				getSpinnerYear().updateUI();
				getPanelMonthCombo().updateUI();
				getPanelMonth().updateUI();
			}
		}
		this.showingLabelMes = isLabelMonthVisible;
		this.getPanelMonth().updateUI();
	}

	/**
	 * label contendo simbolo para 'seguinte'
	 * @return
	 */
	private JLabel getButtonNext() {
		if (this.buttonNext == null) {
			this.buttonNext = new JLabel(" ", IconLoader.ICON_NEXT, JLabel.LEFT);
			this.buttonNext.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Switching to the label first copies any values shown in the combos into the
					// chooser, so the step starts from what the user was looking at.
					setLabelMonthVisible(true);
					int month = dateChooser.getCurrentMonth();
					int year = dateChooser.getCurrentYear();
					// Wraps after the last month index, 11 with the default twelve names: month 11
					// of year Y becomes month 0 of year Y+1.
					if (month == dateChooser.getMonths().length - 1) {
						month = 0;
						year++;
					}
					else
						month++;
					dateChooser.setCurrentYearMonth(year, month);
				}
			});
		}
		return this.buttonNext;
	}

	/**
	 * label contendo simbolo para 'anterior'
	 * @return
	 */
	private JLabel getButtonPrevious() {
		if (this.buttonPrevious == null) {
			this.buttonPrevious = new JLabel(" ", IconLoader.ICON_PREVIOUS, JLabel.LEFT);
			this.buttonPrevious.setHorizontalTextPosition(JLabel.LEFT);
			this.buttonPrevious.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					setLabelMonthVisible(true);
					int mes = dateChooser.getCurrentMonth();
					int ano = dateChooser.getCurrentYear();
					// Wraps backward: month 0 of year Y becomes the last month index of year Y-1.
					if (mes == 0) {
						ano--;
						mes = dateChooser.getMonths().length - 1;
					}
					else
						mes--;
					dateChooser.setCurrentYearMonth(ano, mes);
				}
			});
		}
		return this.buttonPrevious;
	}
}

/*
 * Launches a demo window for the date editor: init applies the system look and feel, asks for a
 * language and then calls exactly one of three builders. Each builder creates a DateEdit bound to
 * the shared frame and sets it to the current date. It then lays out checkboxes whose change
 * listeners forward their state to the editor or its date chooser. The rule checkboxes come from
 * addRuleCheckBox, which adds or removes a validator on the chooser. The three builders repeat the
 * same layout with different texts, so a change in one must be copied to the other two.
 */
package welvelia.dateutils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import welvelia.dateutils.dateedit.DateEdit;
import welvelia.dateutils.rule.AfterDateRule;
import welvelia.dateutils.rule.BeforeDateRule;
import welvelia.dateutils.rule.IDateRule;
import welvelia.dateutils.rule.WeekdayDateRule;
import welvelia.dateutils.rule.WeekendDateRule;

/**
 * Only one open method should run per instance, since each replaces the frame's content pane and
 * the dateEdit field that every earlier listener reads.
 */
public class DateChooserMain {
	
	/**
	 * Created in init before the language dialog, so it serves as that dialog's parent and as the
	 * owner passed to every DateEdit constructor.
	 */
	private JFrame frame;
	
	/**
	 * Read by every listener when its event fires rather than captured, so one of the open methods
	 * must assign it before any checkbox can change.
	 */
	private DateEdit dateEdit;
	
	public static void main(String[] args) {
		DateChooserMain main = new DateChooserMain();
		main.init();
	}

	/**
	 * Inicializa a aplicação
	 */
	public void init() {
		try {
			// Must run before any component is created, since Swing components take their UI
			// delegates from the look and feel current at construction; on failure the stack trace
			// is printed and the default look and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		//prepara o frame principal
		frame = new JFrame("DateUtils - 0.9");
		// Screen coordinates of the frame's top-left corner, in pixels.
		frame.setLocation(500, 200);
		//escolhe o idioma, português por padrão
		
		int choice = JOptionPane.showOptionDialog(frame, "Choose your language", "Language", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, new Object[] { "System", "Português", "English" }, "Português");
		// showOptionDialog returns the index of the clicked option (0 System, 1 Português, 2
		// English) or -1 when the dialog is closed; both 1 and -1 fall through to the Portuguese
		// builder.
		if (choice == 0) {
			openSystem();
		} else if (choice == 2) {
			openEnglish();
		} else {
			openPortuguese();
		}
		
	}
	
	/**
	 * Uses the one-argument DateEdit constructor, so the date format is whatever that constructor
	 * chooses, unlike the two other builders, which pass MONTH_DATE_YEAR.
	 */
	public void openPortuguese() {
		//seta o dateEdit padrão
		dateEdit = new DateEdit(frame);
		//inicializa com a data atual
		dateEdit.setDateWithoutRules(Calendar.getInstance());
		//traduz para português
		dateEdit.getDateChooser().setMonths(new String[] {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"});
		// Seven weekday initials starting with Sunday (Domingo), in the same order as the English
		// array; the call above passes twelve month names starting with January.
		dateEdit.getDateChooser().setWeekDays(new String[] {"D", "S", "T", "Q", "Q", "S", "S"});
		//prepara componentes
		JPanel panelM = new JPanel(new BorderLayout());
		// Each checkbox here starts selected, but the editor is only told a checkbox's state when
		// a change event fires, so the initial true is never pushed to DateEdit.
		JCheckBox checkAuto = new JCheckBox("Fechar sozinho", true);
		// The anonymous listener reads checkAuto, which compiles only because the local is
		// effectively final; the same holds for every checkbox below.
		checkAuto.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setAutoClose(checkAuto.isSelected());
			}
		});
		JCheckBox checkOnSelect = new JCheckBox("Fechar ao selecionar", true);
		checkOnSelect.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setExitOnSelect(checkOnSelect.isSelected());
			}
		});
		JCheckBox checkOnFocus = new JCheckBox("Abrir no foco", true);
		checkOnFocus.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				// setOpenOnFocus, like setEnabled and setEditable below, is called on the DateEdit
				// itself rather than on its chooser.
				dateEdit.setOpenOnFocus(checkOnFocus.isSelected());
			}
		});
		JCheckBox checkEnabled = new JCheckBox("Ativo", true);
		checkEnabled.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEnabled(checkEnabled.isSelected());
			}
		});
		JCheckBox checkEditable = new JCheckBox("Editável", true);
		checkEditable.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEditable(checkEditable.isSelected());
			}
		});
		JCheckBox checkUseButtonToToday = new JCheckBox("Hoje: botão", true);
		checkUseButtonToToday.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setUseButton(checkUseButtonToToday.isSelected());
			}
		});
		//regras
		AfterDateRule afterDateRule = new AfterDateRule();
		// AfterDateRule and BeforeDateRule are each built twice: the no-argument form is labelled
		// as an inclusive comparison with today and the false form as a strict one. No rule is
		// active until its checkbox is ticked.
		AfterDateRule afterTodayRule = new AfterDateRule(false);
		BeforeDateRule beforeDateRule = new BeforeDateRule();
		BeforeDateRule beforeTodayRule = new BeforeDateRule(false);
		WeekdayDateRule weekdayDateRule = new WeekdayDateRule();
		WeekendDateRule weekendDateRule = new WeekendDateRule();
		// addRuleCheckBox returns an unselected checkbox already wired to its rule, so the rule
		// objects need no further reference here.
		JCheckBox checkAfterDateRule = addRuleCheckBox(">= Hoje", afterDateRule);
		JCheckBox checkAfterTodayRule = addRuleCheckBox("> Hoje", afterTodayRule);
		JCheckBox checkBeforeDateRule = addRuleCheckBox("<= Hoje", beforeDateRule);
		JCheckBox checkBeforeTodayRule = addRuleCheckBox("< Hoje", beforeTodayRule);
		JCheckBox checkWeekdayDateRule = addRuleCheckBox("Dia de semana", weekdayDateRule);
		JCheckBox checkWeekendDateRule = addRuleCheckBox("Fim de semana", weekendDateRule);
		//prepara painel
		JPanel panelC = new JPanel(new GridLayout(6, 3));
			panelC.add(checkAuto);
			panelC.add(checkOnFocus);
			panelC.add(checkOnSelect);
			panelC.add(checkEnabled);
			panelC.add(checkEditable);
			panelC.add(checkUseButtonToToday);
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel("Regras/Filtros"));
			panelC.add(new JLabel("Permite criar sua própria regra"));
			panelC.add(new JLabel("- Todos precisam ser válidos"));
			panelC.add(checkAfterDateRule);
			panelC.add(checkAfterTodayRule);
			panelC.add(checkBeforeDateRule);
			panelC.add(checkBeforeTodayRule);
			panelC.add(checkWeekdayDateRule);
			panelC.add(checkWeekendDateRule);
		// FlowLayout keeps the editor at its preferred size, centered, instead of stretching it
		// across the center region.
		JPanel panelE = new JPanel(new FlowLayout(FlowLayout.CENTER));
			panelE.add(dateEdit);
		panelM.add(panelC, BorderLayout.NORTH);
		panelM.add(panelE, BorderLayout.CENTER);
		// pack sizes the frame from the preferred sizes of the panels just set, so it must follow
		// setContentPane and precede setVisible.
		frame.setContentPane(panelM);
		frame.pack();
		frame.setVisible(true);
		//set settings do frame
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * Same layout as openPortuguese with English texts, but the editor is built with
	 * MONTH_DATE_YEAR, the MM/dd/yyyy pattern.
	 */
	public void openEnglish() {
		//seta novo dateEdit
		dateEdit = new DateEdit(frame, DateFormat.MONTH_DATE_YEAR);
		//adiciona data atual
		dateEdit.setDateWithoutRules(Calendar.getInstance());
		//traduz para inglês
		dateEdit.getDateChooser().setMonths(new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"});
		dateEdit.getDateChooser().setWeekDays(new String[] {"S", "M", "T", "W", "T", "F", "S"});
		//prepara componentes
		JPanel panelM = new JPanel(new BorderLayout());
		JCheckBox checkAuto = new JCheckBox("Auto-close", true);
		checkAuto.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setAutoClose(checkAuto.isSelected());
			}
		});
		JCheckBox checkOnSelect = new JCheckBox("Close on select", true);
		checkOnSelect.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setExitOnSelect(checkOnSelect.isSelected());
			}
		});
		JCheckBox checkOnFocus = new JCheckBox("Open on focus", true);
		checkOnFocus.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setOpenOnFocus(checkOnFocus.isSelected());
			}
		});
		JCheckBox checkEnabled = new JCheckBox("Enabled", true);
		checkEnabled.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEnabled(checkEnabled.isSelected());
			}
		});
		JCheckBox checkEditable = new JCheckBox("Editable", true);
		checkEditable.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEditable(checkEditable.isSelected());
			}
		});
		JCheckBox checkUseButtonToToday = new JCheckBox("Today: button", true);
		checkUseButtonToToday.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setUseButton(checkUseButtonToToday.isSelected());
			}
		});
		//Rules
		AfterDateRule afterDateRule = new AfterDateRule();
		AfterDateRule afterTodayRule = new AfterDateRule(false);
		BeforeDateRule beforeDateRule = new BeforeDateRule();
		BeforeDateRule beforeTodayRule = new BeforeDateRule(false);
		WeekdayDateRule weekdayDateRule = new WeekdayDateRule();
		WeekendDateRule weekendDateRule = new WeekendDateRule();
		JCheckBox checkAfterDateRule = addRuleCheckBox(">= Today", afterDateRule);
		JCheckBox checkAfterTodayRule = addRuleCheckBox("> Today", afterTodayRule);
		JCheckBox checkBeforeDateRule = addRuleCheckBox("<= Today", beforeDateRule);
		JCheckBox checkBeforeTodayRule = addRuleCheckBox("< Today", beforeTodayRule);
		JCheckBox checkWeekdayDateRule = addRuleCheckBox("Weekday", weekdayDateRule);
		JCheckBox checkWeekendDateRule = addRuleCheckBox("Weekend", weekendDateRule);
		//panel
		JPanel panelC = new JPanel(new GridLayout(6, 3));
			panelC.add(checkAuto);
			panelC.add(checkOnFocus);
			panelC.add(checkOnSelect);
			panelC.add(checkEnabled);
			panelC.add(checkEditable);
			panelC.add(checkUseButtonToToday);
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel("Rules/Filters"));
			panelC.add(new JLabel("You can create your own rule"));
			panelC.add(new JLabel("- All must be true"));
			panelC.add(checkAfterDateRule);
			panelC.add(checkAfterTodayRule);
			panelC.add(checkBeforeDateRule);
			panelC.add(checkBeforeTodayRule);
			panelC.add(checkWeekdayDateRule);
			panelC.add(checkWeekendDateRule);
		JPanel panelE = new JPanel(new FlowLayout(FlowLayout.CENTER));
			panelE.add(dateEdit);
		panelM.add(panelC, BorderLayout.NORTH);
		panelM.add(panelE, BorderLayout.CENTER);
		frame.setContentPane(panelM);
		frame.pack();
		frame.setVisible(true);
		//set settings do frame
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
	
	/**
	 * Uses MONTH_DATE_YEAR and English labels but skips setMonths and setWeekDays, leaving the
	 * chooser with the names it holds by default.
	 */
	public void openSystem() {
		dateEdit = new DateEdit(frame, DateFormat.MONTH_DATE_YEAR);
		dateEdit.setDateWithoutRules(Calendar.getInstance());
		JPanel panelM = new JPanel(new BorderLayout());
		JCheckBox checkAuto = new JCheckBox("Auto-close", true);
		checkAuto.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setAutoClose(checkAuto.isSelected());
			}
		});
		JCheckBox checkOnSelect = new JCheckBox("Close on select", true);
		checkOnSelect.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setExitOnSelect(checkOnSelect.isSelected());
			}
		});
		JCheckBox checkOnFocus = new JCheckBox("Open on focus", true);
		checkOnFocus.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setOpenOnFocus(checkOnFocus.isSelected());
			}
		});
		JCheckBox checkEnabled = new JCheckBox("Enabled", true);
		checkEnabled.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEnabled(checkEnabled.isSelected());
			}
		});
		JCheckBox checkEditable = new JCheckBox("Editable", true);
		checkEditable.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.setEditable(checkEditable.isSelected());
			}
		});
		JCheckBox checkUseButtonToToday = new JCheckBox("Today: button", true);
		checkUseButtonToToday.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				dateEdit.getDateChooser().setUseButton(checkUseButtonToToday.isSelected());
			}
		});
		AfterDateRule afterDateRule = new AfterDateRule();
		AfterDateRule afterTodayRule = new AfterDateRule(false);
		BeforeDateRule beforeDateRule = new BeforeDateRule();
		BeforeDateRule beforeTodayRule = new BeforeDateRule(false);
		WeekdayDateRule weekdayDateRule = new WeekdayDateRule();
		WeekendDateRule weekendDateRule = new WeekendDateRule();
		JCheckBox checkAfterDateRule = addRuleCheckBox(">= Today", afterDateRule);
		JCheckBox checkAfterTodayRule = addRuleCheckBox("> Today", afterTodayRule);
		JCheckBox checkBeforeDateRule = addRuleCheckBox("<= Today", beforeDateRule);
		JCheckBox checkBeforeTodayRule = addRuleCheckBox("< Today", beforeTodayRule);
		JCheckBox checkWeekdayDateRule = addRuleCheckBox("Weekday", weekdayDateRule);
		JCheckBox checkWeekendDateRule = addRuleCheckBox("Weekend", weekendDateRule);
		JPanel panelC = new JPanel(new GridLayout(6, 3));
			panelC.add(checkAuto);
			panelC.add(checkOnFocus);
			panelC.add(checkOnSelect);
			panelC.add(checkEnabled);
			panelC.add(checkEditable);
			panelC.add(checkUseButtonToToday);
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel(""));
			panelC.add(new JLabel("Rules/Filters"));
			panelC.add(new JLabel("You can create your own rule"));
			panelC.add(new JLabel("- All must be true"));
			panelC.add(checkAfterDateRule);
			panelC.add(checkAfterTodayRule);
			panelC.add(checkBeforeDateRule);
			panelC.add(checkBeforeTodayRule);
			panelC.add(checkWeekdayDateRule);
			panelC.add(checkWeekendDateRule);
		JPanel panelE = new JPanel(new FlowLayout(FlowLayout.CENTER));
			panelE.add(dateEdit);
		panelM.add(panelC, BorderLayout.NORTH);
		panelM.add(panelE, BorderLayout.CENTER);
		frame.setContentPane(panelM);
		frame.pack();
		frame.setVisible(true);
		//set settings do frame
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Creates an unselected checkbox whose change listener adds the rule as a validator on the
	 * chooser while the box is selected and removes it otherwise; the panel heading tells the user
	 * that all active rules must hold.
	 */
	public JCheckBox addRuleCheckBox(String text, final IDateRule rule) {
		final JCheckBox check = new JCheckBox(text, false);
		check.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent event) {
				if (check.isSelected()) {
					// The chooser is fetched at event time, so the rule goes to whichever DateEdit
					// the field holds at that moment.
					dateEdit.getDateChooser().addValidator(rule);
				} else {
					dateEdit.getDateChooser().removeValidator(rule);
				}
			}
		});
		return check;
	}
	
}

/*
 * Edits a date in a masked text field with a calendar icon placed inside its right end. A click on
 * the icon, or on the field past x 65, toggles a DateChooser that is created on first use and
 * shown just below the field. A background thread keeps the chooser under the field while it is
 * open. Dates picked in the chooser reach the field through a shared listener. On focus loss the
 * typed text is parsed with ValideDate, and if the chooser rejects the result the text from focus
 * gain is restored.
 */
package welvelia.dateutils.dateedit;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import welvelia.dateutils.DateFormat;
import welvelia.dateutils.IconLoader;
import welvelia.dateutils.ValideDate;
import welvelia.dateutils.datechooser.DateChooser;
import welvelia.dateutils.datechooser.DateChooserListener;

public class DateEdit extends JComponent {
	
	private static final long serialVersionUID = 1L;

	private Frame owner;

	private JFormattedTextField tfData;

	private MaskFormatter mf;

	private JLabel image;

	private SimpleDateFormat sdf;

	private ValideDate valideDate;

	private DateChooser dateChooser;

	private boolean openOnFocus = true;
	
	// Puts the chooser's picks in the field, for the chooser built here or one set by the caller.
	private DateChooserListener dateChooserListener = new DateChooserListener() {

		@Override
		public void dateChanged(Calendar date) {

			// Dates the chooser rejects, and picks made while the field is read-only, leave the
			// text unchanged.
			if (dateChooser.isValidDate(date) && isEditable()
					&& date != null)
				tfData.setText(sdf.format(date.getTime()));
		}
	};
	
	public DateEdit() {
		this(null);
	}

	public DateEdit(Frame owner) {
		this(owner, DateFormat.DATE_MONTH_YEAR);
	}

	public DateEdit(Frame owner, DateFormat dateFormat) {
		try {
			// If the mask pattern fails to parse, mf stays null and the factory below is built
			// with it.
			mf = new MaskFormatter(dateFormat.getMaskFormat());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		DefaultFormatterFactory factory = new DefaultFormatterFactory(mf);
		
		tfData = new JFormattedTextField(factory);
		
		sdf = new SimpleDateFormat(dateFormat.getDateFormat());

		image = new JLabel(IconLoader.ICON_CALENDAR);
		// The icon sits inside the 88-pixel-wide field at x 70, over its right end.
		image.setBounds(70, 2, 16, 16);
		image.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				if (isEnabled()) {
					if (!getDateChooser().isOpen()) {
						// Rewrites the typed text in the date format before opening, so the
						// chooser starts from a formatted date.
						Calendar c = valideDate.getDate(tfData.getText());
						tfData.setText(sdf.format(c.getTime()));
						
						updateUI();
						openDateChooser();
					} else
						getDateChooser().close();
				}
			}
		});

		tfData.add(image);
		tfData.setBounds(0, 0, 88, 20);
		tfData.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				// Clicks past x 65 land on the icon area and toggle the chooser as the icon does;
				// this path goes through setDate, so a date the chooser rejects leaves the text
				// unchanged.
				if (e.getX() > 65 && isEnabled()) {
					if (!getDateChooser().isOpen()) {
						
						Calendar c = valideDate.getDate(tfData.getText());
						setDate(c);
						
						updateUI();
						openDateChooser();
					} else
						getDateChooser().close();
				}
			}
		});

		tfData.addFocusListener(new FocusAdapter() {
			
			// Text at the moment focus arrived, put back on focus loss if the new text fails the
			// chooser's rules.
			String text = null;
			
			@Override
			public void focusGained(FocusEvent event) {
				
				if (isOpenOnFocus() && !getDateChooser().isOpen())
					openDateChooser();
				
				tfData.setCaretPosition(0);
				text = tfData.getText();
			}

			@Override
			public void focusLost(FocusEvent e) {
				
				// A date the chooser accepts is rewritten in the format and closes the chooser;
				// any other date restores the text saved on focus gain.
				Calendar c = valideDate.getDate(tfData.getText());
				if(getDateChooser().isValidDate(c)) {
					tfData.setText(sdf.format(c.getTime()));
					getDateChooser().close();
				} else {
					tfData.setText(text);
				}
				
			}
		});

		this.owner = owner;

		add(tfData);
		setPreferredSize(new Dimension(88, 20));
		
		// Created last, but only the listeners above read it, and they run after construction.
		valideDate = new ValideDate(dateFormat);
	}

	/**
	 * Parses the field text on each call instead of keeping a stored date.
	 */
	public Calendar getDate() {
		return valideDate.getDate(tfData.getText());
	}

	public void setDate(Calendar date) {
		// Applies the chooser's rules, so a rejected date leaves the field as it was;
		// setDateWithoutRules writes any date.
		if(getDateChooser().isValidDate(date))
			tfData.setText(sdf.format(date.getTime()));
	}
	
	public void setDateWithoutRules(Calendar date) {
		tfData.setText(sdf.format(date.getTime()));
	}
	
	public DateChooser getDateChooser() {
		// Built lazily with auto-close and the listener that copies picks into the field; each
		// path that needs the chooser goes through here.
		if (dateChooser == null) {
			dateChooser = new DateChooser();
			dateChooser.setAutoClose(true);
			dateChooser.addDateChooserListener(dateChooserListener);
		}

		return dateChooser;
	}

	/**
	 * Passing null lets the next getDateChooser call build the default chooser again.
	 */
	public void setDateChooser(DateChooser dateChooser) {
		this.dateChooser = dateChooser;
		if (dateChooser != null)
			dateChooser.addDateChooserListener(dateChooserListener);
	}

	private void openDateChooser() {
		// Screen position at opening; the watcher thread compares against it.
		final int x = getLocationOnScreen().x;
		final int y = getLocationOnScreen().y;

		getDateChooser().setCalendar(valideDate.getDate(tfData.getText()));
		// Opens 20 pixels down, the field's height, so the popup sits just below it.
		getDateChooser().open(owner, x, y + 20);

		// Keeps the chooser attached below the field while it is open
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Polls every 10 ms while the chooser is open and moves it whenever the field is
				// away from its opening position; the loop ends once the chooser reports closed.
				while (getDateChooser().isOpen()) {

					int newX = getLocationOnScreen().x;
					int newY = getLocationOnScreen().y;

					if (newX != x || newY != y)
						getDateChooser().setLocation(newX, newY + 20);

					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	public boolean isOpenOnFocus() {
		return openOnFocus;
	}

	public void setOpenOnFocus(boolean openOnFocus) {
		this.openOnFocus = openOnFocus;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		tfData.setEnabled(enabled);

		// Disabling closes the chooser, building it first if none exists yet.
		if (!enabled)
			getDateChooser().close();
	}
	
	public void setEditable(boolean editable) {
		tfData.setEditable(editable);
	}
	
	public boolean isEditable() {
		return tfData.isEditable();
	}
}

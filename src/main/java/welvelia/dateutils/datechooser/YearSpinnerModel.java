/*
 * Spins through years held as an int, with optional upper and lower bounds where a negative bound
 * means no limit. Values go out as strings and come back in parsed from their string form.
 * Registered listeners get a null event on each set.
 */
package welvelia.dateutils.datechooser;

import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.SpinnerModel;
import javax.swing.event.ChangeListener;

public class YearSpinnerModel implements SpinnerModel {

	private int maxYear;
	private int minYear;

	private int current = 0;
	private ArrayList<ChangeListener> listeners;

	public YearSpinnerModel() {
		// Both bounds are -1, so the spinner starts at the current calendar year with no limit
		// either way.
		this(-1, -1);
	}

	public YearSpinnerModel(int max, int min) {
		this(Calendar.getInstance().get(Calendar.YEAR), max, min);
	}

	public YearSpinnerModel(int current, int max, int min) {
		this.maxYear = max;
		this.minYear = min;
		this.current = current;
		this.listeners = new ArrayList<ChangeListener>();
	}

	public void setValue(Object newValue) {
		// Parsing the string form accepts both Integer and String values, e.g. "12" or 12 both
		// give 12; other text throws NumberFormatException.
		current = Integer.parseInt("" + newValue);

		for (ChangeListener l : listeners) {
			l.stateChanged(null);
		}
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.remove(l);
	}

	public Object getValue() {
		return Integer.toString(current);
	}

	/**
	 * Moves current down by one and returns it unless a non-negative minimum is reached, e.g. with
	 * min 5 and current 5 it returns 5 and current stays 5.
	 */
	public Object getPreviousValue() {
		if (minYear >= 0 && current <= minYear) {
			return minYear;
		} else {
			current--;
			return current;
		}
	}

	public Object getNextValue() {
		if (maxYear >= 0 && current >= maxYear) {
			return maxYear;
		} else {
			current++;
			return current;
		}
	}

	public void addChangeListener(ChangeListener l) {
		listeners.add(l);
	}
}

package welvelia.dateutils;

/**
 * Enumerador com os formatos de data aceito pela biblioteca de data
 */
public enum DateFormat {
	
	/**
	 * The first value is the parse and format pattern, the second is the input mask. Both orders
	 * share the 2-2-4 digit mask.
	 */
	DATE_MONTH_YEAR("dd/MM/yyyy", "##/##/####"),
	MONTH_DATE_YEAR("MM/dd/yyyy", "##/##/####");
	
	private String dateFormat;
	private String maskFormat;
	
	DateFormat(String dateFormat, String maskFormat) {
		this.dateFormat = dateFormat;
		this.maskFormat = maskFormat;
	}
	
	public String getDateFormat() {
		return dateFormat;
	}
	
	public String getMaskFormat() {
		return maskFormat;
	}
	
}

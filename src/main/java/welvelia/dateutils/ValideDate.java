package welvelia.dateutils;

import java.util.Calendar;

public class ValideDate {
	
	private DateFormat dateFormat;
	
	private String separator;
	
	public ValideDate() {
		this(DateFormat.DATE_MONTH_YEAR);
	}
	
	public ValideDate(DateFormat dateFormat) {
		this(dateFormat, "/");
	}
	
	public ValideDate(DateFormat dateFormat, String separator) {
		this.dateFormat = dateFormat;
		this.separator = separator;
	}
	
	/**
	 * String.split treats the separator as a regular expression. Missing, empty or unparseable
	 * parts keep the current value, and the time of day stays the current time.
	 */
	public Calendar getDate(String texto) {
		Calendar instance = Calendar.getInstance();
		String[] split = texto.split(separator);
		//pega posição do dia e mês conforme o formato
		int datePosition = dateFormat.equals(DateFormat.DATE_MONTH_YEAR) ? 0 : 1;
		int monthPosition = dateFormat.equals(DateFormat.DATE_MONTH_YEAR) ? 1 : 0;
		//pega o dia
int day = instance.get(Calendar.DATE);
try {
if (!split[datePosition].trim().isEmpty())
	day = Integer.parseInt(split[datePosition].trim());
} catch (Exception e) {
// valor inválido ou ausente: mantém o dia atual
}

//mês
int month = instance.get(Calendar.MONTH);
try {
if (!split[monthPosition].trim().isEmpty())
	month = Integer.parseInt(split[monthPosition].trim())-1;
} catch (Exception e) {
// valor inválido ou ausente: mantém o mês atual
}

//ano
int year = instance.get(Calendar.YEAR);
try {
if (!split[2].trim().isEmpty()) {
	// A two-digit year takes the current century: century 20 and "14" give 20 * 100 + 14 = 2014.
	if (split[2].trim().length() == 2) {
		int thisYear = instance.get(Calendar.YEAR) / 100;
		year = thisYear * 100 + Integer.parseInt(split[2].trim());					
	} else {
		year = Integer.parseInt(split[2].trim());					
	}
}
} catch (Exception e) {
// valor inválido ou ausente: mantém o ano atual
}

//recebe os valores
//mês sempre tem que ser o primeiro, senão ao alterar o dia ele pode cair em um mês sem esse dia
//ex: encontro uma data 31/03/2014, então ele seta o dia 31 antes de setar o mês para 02 de fev,
//e fevereiro não tem o dia 31; com o mês alterado primeiro isso não acontece
//restrição do mês
if (month > Calendar.DECEMBER) month = Calendar.DECEMBER;
if (month < Calendar.JANUARY) month = Calendar.JANUARY;
//dia 1 evita que o dia atual empurre o novo mês para o seguinte
instance.set(Calendar.DATE, 1);
// A text month of 0 became -1 and was raised to January above.
instance.set(Calendar.MONTH, month);
//seta o ano
instance.set(Calendar.YEAR, year);
//restringe o dia ao último dia do mês, lembrando que ja setou o mês
int maxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
// Example: day 31 in a 30-day month becomes 30, and day 0 becomes 1.
if (day > maxDay) day = maxDay;
if (day < 1) day = 1;
instance.set(Calendar.DATE, day);
return instance;
	}
	
}

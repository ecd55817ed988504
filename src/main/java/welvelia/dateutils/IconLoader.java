/*
 * Holds three icons, loaded once from classpath images when the class is first initialized and
 * shared as public static fields by the date components.
 */
package welvelia.dateutils;

import javax.swing.ImageIcon;

/**
 * Carrega os ícones usados pelos componentes de data
 */
public class IconLoader {
	
	public static ImageIcon ICON_NEXT = new ImageIcon(IconLoader.class.getResource("/welvelia/dateutils/images/br_next_16x16.png"));
	public static ImageIcon ICON_PREVIOUS = new ImageIcon(IconLoader.class.getResource("/welvelia/dateutils/images/br_previous_16x16.png"));
	public static ImageIcon ICON_CALENDAR = new ImageIcon(IconLoader.class.getResource("/welvelia/dateutils/images/calendar-blue_16x16.png"));
	
}

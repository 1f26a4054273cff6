/*
 * valueOf(DialogIcons) overloads the enum's valueOf(String): WARNING and ERROR share the alert
 * drawable, INFO takes the default branch, and a null icon throws at the switch.
 */
package fcl.dialog;

/**
 * The icon a dialog shows; valueOf gives its framework drawable.
 */
public enum DialogIcons {
	INFO, WARNING, ERROR, QUESTION;

	public static int valueOf(DialogIcons icon) {
		switch (icon) {
			case WARNING:
			case ERROR:
				return android.R.drawable.ic_dialog_alert;
			case QUESTION:
				return android.R.drawable.ic_menu_help;
			default:
				return android.R.drawable.ic_dialog_info;
		}
	}
}

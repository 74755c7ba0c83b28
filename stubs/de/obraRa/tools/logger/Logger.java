// Stand-in (stubs/) for a class of the maker's separate tools library, which no registry serves.
package de.obraRa.tools.logger;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the logger of the maker's separate tools library, which no registry serves.
 * Prints each message at or above the current level to the console. While graphical logging is
 * on, an ERROR is also shown in a message box, if an SWT Display runs on the calling thread.
 */
public class Logger {
	private static LogLevel _currentLogLevel = LogLevel.DEBUG;
	private static boolean _graphicalLog = true;

	public static void setCurrentLogLevel(LogLevel pLogLevel) {
		_currentLogLevel = pLogLevel;
	}

	public static void setGraphicalLog(boolean pGraphicalLog) {
		_graphicalLog = pGraphicalLog;
	}

	public static void log(LogLevel pLogLevel, String pMessage) {
		if (pLogLevel.compareTo(_currentLogLevel) < 0) {
			return;
		}
		System.out.println(pLogLevel + ": " + pMessage);

		Display display = Display.getCurrent();
		if (_graphicalLog && pLogLevel == LogLevel.ERROR && display != null) {
			Shell shell = display.getActiveShell();
			boolean ownShell = shell == null;
			if (ownShell) {
				shell = new Shell(display);
			}
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
			messageBox.setText("Fehler");
			messageBox.setMessage(pMessage);
			messageBox.open();
			if (ownShell) {
				shell.dispose();
			}
		}
	}
}

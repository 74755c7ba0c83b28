package de.obraRa.dataMining;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.controller.Controller;
import de.obraRa.dataMining.dataStructure.Model;
import de.obraRa.dataMining.view.View;
import de.obraRa.tools.logger.LogLevel;
import de.obraRa.tools.logger.Logger;

/**
 * The starter class sets the logging level and creates instances for Model, Controller and
 * View.
 */
public class Starter {

	/**
	 * Reads the configuration first, because the log level switch below depends on
	 * ConfigConstants.LOGLEVEL.
	 */
	public static void main(String[] args) {

		// Load the config
		ConfigConstants.readConstants();

		// Any value other than 1, 2 or 3, such as 0 or a negative number, falls back to DEBUG.
		switch (ConfigConstants.LOGLEVEL) {
		case 1:
			Logger.setCurrentLogLevel(LogLevel.DEBUG);
			break;
		case 2:
			Logger.setCurrentLogLevel(LogLevel.INFO);
			break;
		case 3:
			Logger.setCurrentLogLevel(LogLevel.ERROR);
			break;
		default:
			Logger.setCurrentLogLevel(LogLevel.DEBUG);
			break;
		}

		// Built in this order because the Controller takes the Model and the View takes the
		// Controller.
		Model model = new Model();
		Controller controller = new Controller(model);
		new View(controller);
	}
}

// Stand-in (stubs/) for a class of the maker's separate tools library, which no registry serves.
package de.obraRa.tools.logger;

/**
 * Stand-in for the log level of the maker's separate tools library, which no registry serves.
 * The levels are ordered from the most to the least talkative.
 */
public enum LogLevel {
	DEBUG, INFO, ERROR
}

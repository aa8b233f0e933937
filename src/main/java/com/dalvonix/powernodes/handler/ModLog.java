/*
 * Writes messages at INFO level to the mod's logger.
 */
package com.dalvonix.powernodes.handler;

import com.dalvonix.powernodes.PowerNodes;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;

public class ModLog {
	private static Logger log;
	
	static {
		// Read once when the class loads, so PowerNodes.instance and its log must already be set
		// when ModLog is first used.
		log = PowerNodes.instance.log;
	}

	public static void print(String string) {
		log.log(Level.INFO, string);
	}
}

/*
 * One shared instance, from getLogger, appends timestamped lines to security.log in the working
 * directory. logMsg is synchronized so lines from different threads don't interleave. OFF and INFO
 * are levels for callers to test; logMsg itself writes whatever it gets.
 */
package com.talvaria.base.security.shared;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * The shared log of the security classes: appends its messages to security.log
 * in the working directory.
 */
public class FileLogger
{
	public static final int OFF  = 0;
	public static final int INFO = 1;

	private static FileLogger logger = new FileLogger();

	public static FileLogger getLogger()
	{
		return logger;
	}

	/**
	 * Appends a line with the time, the location and the message to the log file.
	 */
	public synchronized void logMsg( String where, String msg )
	{
		try
		{
			FileWriter out = new FileWriter( "security.log", true );
			out.write( new Date() + " " + where + " " + msg + System.getProperty("line.separator") );
			out.close();
		}
		catch( IOException e )
		{
			// A write failure is reported on stderr and never reaches the caller.
			System.err.println( "Unable to write security.log: " + e.getMessage() );
		}
	}
}

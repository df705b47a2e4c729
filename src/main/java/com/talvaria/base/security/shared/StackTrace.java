/*
 * Reads the current thread's stack once and searches it for make's own frame.
 */
package com.talvaria.base.security.shared;

public class StackTrace
{
	/**
	 * Gives the location (class, method, line) of the code that called the method which
	 * calls make, read from the current thread's stack.
	 * 
	 * @param unknown	What is returned when no such location is found.
	 */
	public static String make( String unknown )
	{
		StackTraceElement trace[] = Thread.currentThread().getStackTrace();

		for( int i=0; i<trace.length-2; i++ )
		{
			// trace[i] is make, trace[i+1] its caller and trace[i+2] that caller's caller: if A.f
			// calls B.g and B.g calls make, the result is A.f's frame; the loop bound keeps i+2 in
			// range.
			if( trace[i].getClassName().equals(StackTrace.class.getName()) ) return trace[i+2].toString();
		}

		return unknown;
	}
}

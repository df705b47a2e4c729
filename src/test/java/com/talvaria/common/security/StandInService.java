/*
 * The static initializer runs when URL is first read. It starts SecurityServiceStandIn on a port
 * the system picks (0 asks for a free one) and points the FT_SECURITY_JNDI_NAME property at it so
 * FTInteractions can find it.
 */
package com.talvaria.common.security;

import com.talvaria.common.security.shared.FTInteractions;

import standin.SecurityServiceStandIn;

/**
 * Starts the security service stand-in once for the whole test run, on a free port:
 * FTInteractions keeps its SOAP stub in a static field, so all tests share one server.
 */
public class StandInService
{
	public static final String URL;

	static
	{
		try
		{
			URL = "http://localhost:" + SecurityServiceStandIn.start( 0, "stubs/security-users.txt" );
		}
		catch( Exception e )
		{
			// A start failure fails class initialization, so every test that reads URL errors.
			throw new ExceptionInInitializerError( e );
		}
		System.setProperty( FTInteractions.FT_SECURITY_JNDI_NAME, URL );
	}
}

/*
 * Runs FTLoginModule the way a JAAS host does, through a LoginContext whose configuration and
 * callback handler are built in code, against the server StandInService starts. The tests check
 * the principals a login adds and logout removes, that the internal account accepts only the
 * password set in the options, the messages of refused logins, INFO logging to security.log, and
 * the one line main prints.
 */
package com.talvaria.common.security.jboss;

import static org.junit.Assert.*;

import com.talvaria.base.security.jboss.LoginUserRegistry.RolePrincipal;
import com.talvaria.base.security.jboss.LoginUserRegistry.UserPrincipal;
import com.talvaria.common.security.StandInService;
import com.talvaria.common.security.shared.FTInteractions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.junit.Test;

public class FTLoginModuleTest
{
	/** A JAAS host's login context for FTLoginModule, against the stand-in service. */
	private static LoginContext context( final String userName, final String password, String loggingLevel ) throws LoginException
	{
		// The options give the module the service URL, the logging level and the password the
		// internal account must use.
		final Map options = new HashMap();
		options.put( FTInteractions.FT_WEBSERVICE_URL_PROP_NAME, StandInService.URL );
		options.put( "LoggingLevel", loggingLevel );
		options.put( FTInteractions.PLANT_OPS_INTERNAL_PASSWORD_PROP_NAME, "configured-pw" );

		// Returns the same single REQUIRED entry for any name, so no configuration file is needed.
		Configuration config = new Configuration()
		{
			public AppConfigurationEntry[] getAppConfigurationEntry( String name )
			{
				return new AppConfigurationEntry[] { new AppConfigurationEntry( FTLoginModule.class.getName(),
					AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options ) };
			}
		};
		// Assumes the callbacks come as name then password, the order
		// getUserNameAndPasswordFromCallbackHandler sends them in.
		CallbackHandler handler = new CallbackHandler()
		{
			public void handle( Callback callbacks[] )
			{
				((NameCallback) callbacks[0]).setName( userName );
				((PasswordCallback) callbacks[1]).setPassword( password.toCharArray() );
			}
		};
		// A fresh Subject per context keeps principals from leaking between tests.
		return new LoginContext( "Security", new Subject(), handler, config );
	}

	@Test
	public void loginGivesTheUserAndItsGroupsAsRolesUntilLogout() throws Exception
	{
		LoginContext lc = context( "alice", "alice-pw", "OFF" );
		lc.login();
		// alice plus her groups in the service's data, Operators and Supervisors, as roles; the
		// set comparison relies on NamedPrincipal's equality of class and name.
		assertEquals( new HashSet( Arrays.asList( new Object[] { new UserPrincipal("alice"),
			new RolePrincipal("Operators"), new RolePrincipal("Supervisors") } ) ), lc.getSubject().getPrincipals() );

		lc.logout();
		// The Subject held only this module's principals, so logout leaves it empty.
		assertTrue( lc.getSubject().getPrincipals().isEmpty() );
	}

	@Test
	public void internalAccountGetsItsRoleOnlyWithTheConfiguredPassword() throws Exception
	{
		LoginContext lc = context( FTInteractions.PLANT_OPS_INTERNAL_USERNAME, "configured-pw", "OFF" );
		lc.login();
		assertTrue( lc.getSubject().getPrincipals().contains( new RolePrincipal("PlantOpsInternal") ) );
		try
		{
			// The password constant in FTInteractions must be refused once the options set
			// another; the expected message assumes the internal user name is SystemInternal.
			context( FTInteractions.PLANT_OPS_INTERNAL_USERNAME, FTInteractions.PLANT_OPS_INTERNAL_PASSWORD, "OFF" ).login();
			fail( "the embedded password signed in" );
		}
		catch( LoginException e )
		{
			assertEquals( "Login failed for user SystemInternal.", e.getMessage() );
		}
	}

	@Test
	public void wrongOrEmptyPasswordIsRefused() throws Exception
	{
		// messages[i] is the expected refusal for passwords[i]: the wrong one gives the message
		// that names the user, and the empty one gives the password check's message.
		String passwords[] = { "wrong", "" };
		String messages[] = { "Login failed for user alice.", "Invalid password." };
		for( int i=0; i<passwords.length; i++ )
		{
			try
			{
				context( "alice", passwords[i], "OFF" ).login();
				fail( "login with password '" + passwords[i] + "' succeeded" );
			}
			catch( LoginException e )
			{
				assertEquals( messages[i], e.getMessage() );
			}
		}
	}

	@Test
	public void loginWithLoggingLevelInfoLogsItsDuration() throws Exception
	{
		File log = new File( "security.log" );
		// Bytes already in the log, so only text appended by this login is examined; a missing
		// file counts as 0.
		long logged = log.length();
		context( "bob", "bob-pw", "INFO" ).login();
		String text = new String( Files.readAllBytes( log.toPath() ), "UTF-8" ).substring( (int) logged );
		// Passing text as the assertion message shows the new log lines when the check fails.
		assertTrue( text, text.contains( "FTInteractions.login(" ) && text.contains( "FTSecurityService.login called duration (ms): " ) );
	}

	@Test
	public void mainReportsTheLogin()
	{
		assertEquals( "Successful login.", main( new String[] { "bob", "bob-pw", StandInService.URL } ) );
		assertEquals( "Login failed for user bob.", main( new String[] { "bob", "alice-pw", StandInService.URL } ) );
		// Too few arguments print the usage line instead of signing in.
		assertTrue( main( new String[] { "bob" } ).startsWith( "Usage: <username> <password> <service HTTP URL>" ) );
	}

	private static String main( String args[] )
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// An autoflush PrintStream into a buffer captures what main prints; finally restores
		// System.out even when main throws.
		System.setOut( new PrintStream(buffer, true) );
		try
		{
			FTLoginModule.main( args );
		}
		finally
		{
			System.setOut( out );
		}
		return buffer.toString().trim();
	}
}

/*
 * Authenticates JAAS users by checking a user name and password and registering the resulting
 * roles through the inherited addPrincipal. login reads the credentials from the callback handler,
 * passes the password through EncryptionUtils.validatePassword and hands the result to loginUser.
 * loginUser either grants the fixed role to the internal account or asks FTInteractions for the
 * user's groups. initialize must run before login, because it stores the internal password and
 * publishes the service URL as the system property that FTInteractions reads when it first builds
 * its cached stub.
 */
package com.talvaria.common.security.jboss;

import com.talvaria.base.security.jboss.LoginUserRegistry;
import com.talvaria.base.security.shared.EncryptionUtils;
import com.talvaria.base.security.shared.FileLogger;
import com.talvaria.common.security.shared.FTInteractions;

import java.util.ArrayList;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * JAAS login module that authenticates users against the FactoryTalk security web service.
 * The module option "FactoryTalkWebServiceURL" sets the base URL of the service; the groups
 * returned by FactoryTalk become the roles of the authenticated user. The internal account
 * signs in only with the password set by the module option "PlantOpsInternalPassword".
 */
public class FTLoginModule extends LoginUserRegistry implements LoginModule
{
	/**
	 * Runs once when the class is loaded, before any instance exists, and points the system
	 * property javax.security.auth.spi.LoginModule at this class.
	 */
	static 
	{
		System.setProperty("javax.security.auth.spi.LoginModule","com.talvaria.common.security.jboss.FTLoginModule");
	}

	/**
	 * Null until initialize reads the option; while it is null, String.equals(null) is false, so
	 * the internal account is checked at the web service like any other user.
	 */
	private String m_internalPassword = null;

	public void initialize( 
		Subject subject, 
		CallbackHandler callbackHandler, 
		Map  sharedState, 
		Map  options   )
	{
		super.initialize(subject,callbackHandler,sharedState,options);
		
		String url = (String) options.get(FTInteractions.FT_WEBSERVICE_URL_PROP_NAME);

		if( url != null && url.length() > 0 )
		{
			// Written only when the option is present and non-empty; FTInteractions falls back to
			// this system property when its JNDI lookup fails, and reads it only while building
			// its first stub.
			System.setProperty( FTInteractions.FT_SECURITY_JNDI_NAME, url);
		}

		m_internalPassword = (String) options.get(FTInteractions.PLANT_OPS_INTERNAL_PASSWORD_PROP_NAME);

		FTInteractions.initialize( FileLogger.getLogger(), m_loggingLevel );
	}
	
	
	public boolean loginUser( String userName, String unencryptedPassword ) throws Exception
	{
		boolean success = false;

		try
		{
			if( userName.equals(FTInteractions.PLANT_OPS_INTERNAL_USERNAME) && 
				unencryptedPassword.equals( m_internalPassword ) )
			{
				addPrincipal( userName, new String[] { "PlantOpsInternal" } );
			}
			else
			{
				ArrayList al = FTInteractions.login( userName, unencryptedPassword );

				String roles[] = new String[al.size()];

				for( int i=0; i<roles.length; i++ ) roles[i] = (String) al.get(i);

				addPrincipal( userName, roles );
			}
			
			// Reached only when nothing was thrown, so the method never returns false: a failed
			// login always ends in an exception.
			success = true;
		}
		catch( Exception e )
		{
			try
			{
				// Any error from flushing is swallowed, so the exception rethrown is always the
				// original one.
				flushAuthenticationCache( userName );
			}catch(Exception e2){}
			throw e;
		}

		return success;
	}


	public boolean login() throws LoginException
	{
		try
		{
			String userNamePassword[] = getUserNameAndPasswordFromCallbackHandler();

			return loginUser( userNamePassword[0], EncryptionUtils.validatePassword(userNamePassword[1]) );
		}
		catch (Exception e)
		{
			// Only the message survives; the cause and stack trace of the original exception are
			// dropped.
			throw new LoginException(e.getMessage());
		}
	}

	
	public static void main( String args[] )
	{
		if( args.length != 3 )
		{
			System.out.println("Usage: <username> <password> <service HTTP URL>");
			System.out.println("Example: admin admin http://localhost:6649");
			return;
		}

		try
		{
			// Sets the URL directly because main never calls initialize; for the same reason the
			// internal password stays null and no logger is configured.
			System.setProperty(FTInteractions.FT_SECURITY_JNDI_NAME, args[2]);
			
			FTLoginModule lm = new FTLoginModule();
			
			boolean result = lm.loginUser( args[0], args[1] );
			
			if( result == false ) System.out.println("Failed to login!");
			else System.out.println("Successful login.");
		}
		catch(Exception e)
		{
			System.out.println( e.getMessage() );
 		}
	}
}

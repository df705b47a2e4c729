/*
 * Wraps the security web service behind static methods: every call goes through getSoapStub, which
 * builds one SOAP stub on first use and then shares it across all threads and callers. The
 * endpoint comes from JNDI, or from a system property of the same name when that lookup fails, so
 * the property must be set before the first call for it to count. login sends the encrypted
 * password, checks the returned session token and then fetches the user's groups. The other
 * methods pass single queries through and copy arrays into lists, and initialize sets the logger
 * and level that logMsg consults.
 */
package com.talvaria.common.security.shared;

import _200810.WebService.Security.FactoryTalk.EncryptionAlgorithm;
import _200810.WebService.Security.FactoryTalk.TokenType;

import com.datasweep.common.util.crypto.TextEncrypter;
import com.talvaria.base.security.shared.FileLogger;
import com.talvaria.base.security.shared.StackTrace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;

/**
 * Access to a FactoryTalk security web service for authenticating users and for
 * querying users and groups.
 * 
 * The base URL of the service is looked up in JNDI under FT_SECURITY_JNDI_NAME; if that
 * fails, the system property of the same name is used.
 */
public class FTInteractions
{
	/**
	 * Cached for the life of the class and never reset, so a later change of URL has no effect
	 * once a stub exists; if creation fails it stays null and the next call tries again.
	 */
	private static _200810.WebService.Security.FactoryTalk.WebService200810SoapStub soapStub = null;
	
	private static FileLogger logger = null;
	
		private static int loggingLevel = FileLogger.OFF;
	
	/**
	 * Serves both as the JNDI name and as the system property key for the fallback URL.
	 */
	public static final String FT_SECURITY_JNDI_NAME = "java:/soap/FTSecurity";
	
	public static final String FT_WEBSERVICE_URL_PROP_NAME = "FactoryTalkWebServiceURL";
	
	
	public static final String PLANT_OPS_INTERNAL_USERNAME = "SystemInternal";
	
	
	public static final String PLANT_OPS_INTERNAL_PASSWORD = "<internal-password>";

	public static final String PLANT_OPS_INTERNAL_PASSWORD_PROP_NAME = "PlantOpsInternalPassword";
	private static String lookupServiceUrl() throws NamingException
	{
		String url = null;

		Properties props = new Properties();
		props.put("jnp.disableDiscovery", "true");

		try
		{
			url = (String)(new InitialContext(props)).lookup(FT_SECURITY_JNDI_NAME);
		}catch(Throwable e)
		{
			url = System.getProperty(FT_SECURITY_JNDI_NAME);
		}

		return url;
	}

	
	/**
	 * Retrieve the stub of the FactoryTalk security service, creating it on first use.
	 * @return Obtains the stub that may be used to access the security service.
	 * @throws ServiceException
	 */
	private static synchronized _200810.WebService.Security.FactoryTalk.WebService200810SoapStub getSoapStub() throws ServiceException
	{
		if( soapStub == null )
		{
			String 	  url 			= null;
	 		
			try
			{
				url = lookupServiceUrl();
				
				_200810.WebService.Security.FactoryTalk.WebService200810Locator locator = 
					new _200810.WebService.Security.FactoryTalk.WebService200810Locator();
				
				// The fixed service path is appended straight to the base URL, so a base given
				// with a trailing slash ends up with a doubled slash before FactoryTalk.
				locator.setWebService200810SoapEndpointAddress( url + "/FactoryTalk/Security/WebService/200810.asmx" );

				soapStub = locator.getWebService200810Soap();

			}
			catch (Exception e) 
			{
				// Only the message is kept, so callers see a ServiceException without the original
				// cause.
				throw new ServiceException( e.getMessage() );
			}

			
			if( soapStub == null )
			{
				throw new ServiceException( "Unable to bind to " + url );
			}
			
			// 30000 ms, that is 30 seconds, applied once when the stub is created.
			soapStub.setTimeout(30000);
		}
		
		return soapStub;
	}

	
	public static void initialize( FileLogger _logger, int _loggingLevel )
	{
		logger 		 = _logger;
		loggingLevel = _loggingLevel;
	}
	
	
	/**
	 * Authenticates a user at the FactoryTalk security service and returns the names of
	 * the groups the user belongs to.  If authentication fails, an exception is thrown.
	 * 
	 * @param userName				The domain user name to be authenticated.
	 * @param unencryptedPassword	The domain user password to be authenticated.
	 * @return						The group names of the user.
	 * @throws Exception
	 */
	public static ArrayList login( String userName, String unencryptedPassword ) throws Exception
	{
		if( userName == null || userName.length() == 0 )
		{
			throw new Exception( "Invalid user name.");
		}
		
		if( unencryptedPassword == null || unencryptedPassword.length() == 0 )
		{
			throw new Exception( "Invalid password.");
		}
		
		TextEncrypter te = new TextEncrypter();
		// The password is encrypted with TextEncrypter before it is sent, and the call declares
		// PC1_128 as the algorithm used.
		String pwd = te.encrypt(unencryptedPassword);
		
		Calendar start = Calendar.getInstance();

		String sessionToken = null;
		
		try
		{
			sessionToken = getSoapStub().login( userName, pwd, EncryptionAlgorithm.PC1_128 );
		}
		catch (Exception e) 
		{
			throw e;
		}

		Calendar end   = Calendar.getInstance();
		
		// The duration is logged only when the level equals INFO exactly, not at any other level.
		if( loggingLevel == FileLogger.INFO )
		{
			long	duration = end.getTimeInMillis() - start.getTimeInMillis();
			
			logMsg("FTSecurityService.login called duration (ms): " + duration );
		}

		// A null or empty token counts as a failed login even when the call itself did not throw.
		if( sessionToken == null || sessionToken.length() == 0 )
		{
			throw new Exception( "Login failed for user " + userName + "." );
		}

		ArrayList al = new ArrayList();
		
		// A second round trip: groups are looked up by user name, and the session token is not
		// used again.
		String groupNames[] = getSoapStub().getGroupsForUser( TokenType.UserName, userName, null);
		
		// A null array from the service yields an empty list rather than an error.
		for( int i=0; groupNames != null && i<groupNames.length; i++ )
		{
			al.add(groupNames[i]);
		}
			
		return al;
	}
	

	/**
	 * Copies the returned names in the same order into a list sized to the array.
	 */
	public static ArrayList getUsers( String domain, int count ) throws Exception
	{
		String users[] = null;
		try
		{
			users = getSoapStub().getUsers(domain);
		}
		catch (Exception e) 
		{
			throw e;
		}
		
		ArrayList al = new ArrayList(users.length);
		
		for( int i=0; i<users.length; i++ )
		{
			al.add( users[i] );
		}
		
		return al;
	}
	

	public static ArrayList getGroupNamesForUser( String userName ) throws Exception
	{
		String groupNames[] = null;
		try
		{
			groupNames = getSoapStub().getGroupsForUser( TokenType.UserName, userName, null );
		}
		catch (Exception e) 
		{
			throw e;
		}

		// A null answer gives an empty list here, in contrast to getUsers and getGroups.
		ArrayList al = new ArrayList(groupNames == null ? 0 : groupNames.length);
		
		for( int i=0; groupNames != null && i<groupNames.length; i++ )
		{
			al.add( groupNames[i] );
		}
		
		return al;
	}
	
	
	/**
	 * Checks whether the user name is known to the FactoryTalk security service.
	 * 
	 * @param userName				The domain user name to be checked.
	 * @return						True if the user is valid, false otherwise.
	 * @throws Exception
	 */
	public static boolean isValidUser( String userName ) throws Exception
	{
		try
		{
			return getSoapStub().isValidUser( TokenType.UserName, userName );
		}
		catch (Exception e) 
		{
			throw e;
		}
	}
	

	public static ArrayList getGroups( String domain, int count ) throws Exception
	{
		String groups[] = null;
		try
		{
			// Groups are fetched per domain through the service's getUserGroups operation.
			groups = getSoapStub().getUserGroups(domain);
		}
		catch (Exception e) 
		{
			throw e;
		}
		
		ArrayList al = new ArrayList(groups.length);
		
		for( int i=0; i<groups.length; i++ )
		{
			al.add( groups[i] );
		}
		
		return al;
	}
	
	
	/**
	 * Checks whether the group name is known to the FactoryTalk security service.
	 * 
	 * @param groupName				The user group name to be checked.
	 * @return						True if the group is valid, false otherwise.
	 * @throws Exception
	 */
	public static boolean isValidGroup( String groupName ) throws Exception
	{
		try
		{
			return getSoapStub().isValidUserGroup( groupName );
		}
		catch (Exception e) 
		{
			throw e;
		}
	}
	
	public static void logMsg( String msg )
	{
		// Does nothing until initialize has supplied a logger and a level other than OFF; once
		// active, each message goes both to standard output and to the log file.
		if( logger == null || loggingLevel == FileLogger.OFF ) return;
		System.out.println( msg );
		logger.logMsg( StackTrace.make("UNSPECIFIED"), msg );
	}
}

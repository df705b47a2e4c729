/*
 * STAND-IN for the security web services, which are sign-in servers that can't be had here.
 * Axis' SimpleAxisServer serves both APIs on one port; Axis dispatches on the namespace of the
 * SOAP body, so the endpoint paths of the clients both reach it. Every answer is computed from
 * the data file: lines of "domain user password group...".
 */
package standin;

import com.datasweep.common.util.crypto.TextEncrypter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * start appends each non-blank line of the data file that doesn't begin with # to the static rows,
 * as a list of words. It then deploys Api200810 and FTSecurityApi under their namespaces and
 * starts SimpleAxisServer on a daemon thread. Every service method answers from rows alone,
 * through password, select and array, so answers follow only the file that was loaded.
 */
public class SecurityServiceStandIn
{
	private static List rows = new ArrayList();

	/** Usage: [port, default 6649] [data file, default stubs/security-users.txt] */
	public static void main( String args[] ) throws Exception
	{
		int port = start( args.length > 0 ? Integer.parseInt(args[0]) : 6649,
			args.length > 1 ? args[1] : "stubs/security-users.txt" );
		System.out.println( "Security service stand-in at http://localhost:" + port );
		Thread.sleep( Long.MAX_VALUE );		// serves on its daemon thread until stopped
	}

	/**
	 * Loads the data file and serves both APIs on the port (0 for a free one).
	 * @return The port served.
	 */
	public static int start( int port, String dataFile ) throws Exception
	{
		BufferedReader in = new BufferedReader( new FileReader(dataFile) );
		for( String line; (line = in.readLine()) != null; )
		{
			if( line.trim().length() > 0 && !line.startsWith("#") ) rows.add( Arrays.asList(line.trim().split("\\s+")) );
		}
		in.close();

		SimpleProvider config = new SimpleProvider();
		deploy( config, "FactoryTalk.Security.WebService.200810", Api200810.class );
		deploy( config, "FTSecurity", FTSecurityApi.class );

		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig( config );
		server.setServerSocket( new ServerSocket(port) );
		server.start( true );
		return server.getServerSocket().getLocalPort();
	}

	private static void deploy( SimpleProvider config, String namespace, Class api )
	{
		SOAPService service = new SOAPService( new RPCProvider() );
		service.setOption( "className", api.getName() );
		service.setOption( "allowedMethods", "*" );
		config.deployService( namespace, service );
	}

	private static final int DOMAIN = 0, USER = 1, PASSWORD = 2, GROUPS = 3;

	/** The stored password of the user, or null for an unknown user. */
	private static String password( String userName )
	{
		for( Iterator it = rows.iterator(); it.hasNext(); )
		{
			List row = (List) it.next();
			if( row.get(USER).equals(userName) ) return (String) row.get(PASSWORD);
		}
		return null;
	}

	/**
	 * The users, or the groups, of the rows whose column (DOMAIN, USER or GROUPS) holds the value,
	 * in the order of the file and without repeats.
	 */
	private static List select( int column, String value, boolean groups )
	{
		Set names = new LinkedHashSet();
		for( Iterator it = rows.iterator(); it.hasNext(); )
		{
			List row = (List) it.next();
			if( row.subList(column, column == GROUPS ? row.size() : column+1).contains(value) )
			{
				names.addAll( groups ? row.subList(GROUPS, row.size()) : row.subList(USER, USER+1) );
			}
		}
		return new ArrayList( names );
	}

	/** At most max of the names (all when max is negative). */
	private static String[] array( List names, int max )
	{
		return (String[]) names.subList( 0, max < 0 ? names.size() : Math.min(max, names.size()) ).toArray( new String[0] );
	}


	/** The 200810 API. */
	public static class Api200810
	{
		public String login( String userName, String password, String algorithm ) throws Exception
		{
			if( !"PC1_128".equals(algorithm) ) throw new Exception( "Unsupported encryption algorithm " + algorithm );
			String stored = password( userName );
			return stored != null && new TextEncrypter().encrypt(stored).equals(password) ? UUID.randomUUID().toString() : "";
		}

		public String[] getGroupsForUser( String tokenType, String name, String domain ) { return array( select(USER, name, true), -1 ); }

		public String[] getUsers( String domain ) { return array( select(DOMAIN, domain, false), -1 ); }

		public boolean isValidUser( String tokenType, String name ) { return password(name) != null; }

		public String[] getUserGroups( String domain ) { return array( select(DOMAIN, domain, true), -1 ); }

		public boolean isValidUserGroup( String groupName ) { return !select(GROUPS, groupName, false).isEmpty(); }
	}


	/** The FTSecurityService API, over SOAP 1.1 and SOAP 1.2. */
	public static class FTSecurityApi
	{
		public String[] login( String userName, String password ) throws Exception
		{
			if( password == null || !password.equals(password(userName)) ) throw new Exception( "Login failed for user " + userName + "." );
			return getGroupsForUser( userName );
		}

		public boolean isValidUser( String userName ) { return password(userName) != null; }

		public String[] getGroupsForUser( String userName ) { return array( select(USER, userName, true), -1 ); }

		public boolean isValidGroup( String groupName ) { return !select(GROUPS, groupName, false).isEmpty(); }

		public String[] getUsers( String groupName, int maxNumUsers ) { return array( select(GROUPS, groupName, false), maxNumUsers ); }

		public String[] getGroups( String userName, int maxNumGroups ) { return array( select(USER, userName, true), maxNumGroups ); }
	}
}

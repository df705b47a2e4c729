/*
 * Shows the library from a command line. It signs in through the JAAS entry named Security, whose
 * login module the configuration file names, prints the Subject's principals and signs out. It
 * then runs FTInteractions' static queries and calls getGroupsForUser on both ports of one
 * FTSecurity endpoint.
 */
import com.talvaria.common.security.shared.FTInteractions;
import com.talvaria.common.security.ws.FTSecurityServiceLocator;

import javax.security.auth.login.LoginContext;

import com.sun.security.auth.callback.TextCallbackHandler;

/**
 * Does a JAAS host's part for FTLoginModule (run with -Djava.security.auth.login.config=example/jaas.conf),
 * then asks the library's queries of the service at http://localhost:6649.
 */
public class SecurityExample
{
	public static void main( String args[] ) throws Exception
	{
		// TextCallbackHandler prompts on the console for the name and password the login module
		// asks for.
		LoginContext lc = new LoginContext( "Security", new TextCallbackHandler() );
		lc.login();
		System.out.println( "Principals: " + new java.util.ArrayList( lc.getSubject().getPrincipals() ) );
		// logout takes the principals back off the Subject, so they are printed before it.
		lc.logout();

		System.out.println( "Users of PLANT: " + FTInteractions.getUsers( "PLANT", 0 ) );
		System.out.println( "Groups of PLANT: " + FTInteractions.getGroups( "PLANT", 0 ) );
		System.out.println( "Groups of alice: " + FTInteractions.getGroupNamesForUser( "alice" ) );
		System.out.println( "alice is a user: " + FTInteractions.isValidUser( "alice" ) );
		System.out.println( "Operators is a group: " + FTInteractions.isValidGroup( "Operators" ) );

		FTSecurityServiceLocator locator = new FTSecurityServiceLocator();
		String address = "http://localhost:6649/FTSecurityService/FTSecurityService.asmx";
		locator.setFTSecurityServiceSoapEndpointAddress( address );
		// Both ports share the address; they differ only in the SOAP version of their calls.
		locator.setFTSecurityServiceSoap12EndpointAddress( address );
		System.out.println( "SOAP 1.1, groups of carol: " + java.util.Arrays.asList( locator.getFTSecurityServiceSoap().getGroupsForUser("carol") ) );
		System.out.println( "SOAP 1.2, groups of carol: " + java.util.Arrays.asList( locator.getFTSecurityServiceSoap12().getGroupsForUser("carol") ) );
	}
}

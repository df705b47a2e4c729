/*
 * Calls the same operations on the SOAP 1.1 and SOAP 1.2 ports from one locator and checks that
 * each answers alike and sends its own SOAP version.
 */
package com.talvaria.common.security.ws;

import static org.junit.Assert.*;

import com.talvaria.common.security.StandInService;

import java.rmi.RemoteException;
import java.util.Arrays;

import org.apache.axis.client.Stub;
import org.apache.axis.soap.SOAPConstants;
import org.junit.Test;

public class FTSecurityServiceLocatorTest
{
	@Test
	public void soapAndSoap12PortsAnswer() throws Exception
	{
		FTSecurityServiceLocator locator = new FTSecurityServiceLocator();
		// Both ports get one address; the server tells the two APIs apart by the namespace of the
		// call.
		String address = StandInService.URL + "/FTSecurityService/FTSecurityService.asmx";
		locator.setFTSecurityServiceSoapEndpointAddress( address );
		locator.setFTSecurityServiceSoap12EndpointAddress( address );

		FTSecurityServiceSoap ports[] = { locator.getFTSecurityServiceSoap(), locator.getFTSecurityServiceSoap12() };
		for( int i=0; i<ports.length; i++ )
		{
			assertEquals( Arrays.asList( new String[] { "Engineers", "Supervisors" } ), Arrays.asList( ports[i].login( "carol", "carol-pw" ) ) );
			// A limit of 2 keeps the first two Operators members in data-file order.
			assertEquals( Arrays.asList( new String[] { "admin", "alice" } ), Arrays.asList( ports[i].getUsers( "Operators", 2 ) ) );
			assertEquals( i == 0 ? SOAPConstants.SOAP11_CONSTANTS : SOAPConstants.SOAP12_CONSTANTS,
				((Stub) ports[i])._getCall().getMessageContext().getSOAPConstants() );
			try
			{
				ports[i].login( "carol", "wrong" );
				fail( "login with a wrong password succeeded" );
			}
			catch( RemoteException e )
			{
				// The server's exception text arrives inside the RemoteException's message.
				assertTrue( e.getMessage(), e.getMessage().contains( "Login failed for user carol." ) );
			}
		}
	}
}

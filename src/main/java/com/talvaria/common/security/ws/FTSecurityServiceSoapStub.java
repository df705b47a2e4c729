/*
 * Implements FTSecurityServiceSoap over SOAP 1.1: each method puts its arguments, ints boxed as
 * Integer, into an Object array and passes it to invoke, which gets a Call from createCall and
 * sends it. createCall binds a fresh Call to the cached endpoint and timeout, with an operation
 * name in the FTSecurity namespace. It is the one hook subclasses override, so the SOAP 1.2 port
 * reuses everything else. Replies are unboxed from Boolean or converted to String[].
 */
package com.talvaria.common.security.ws;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.utils.JavaUtils;

/**
 * SOAP 1.1 port of the FTSecurity service: one SOAP call per method.
 */
public class FTSecurityServiceSoapStub extends org.apache.axis.client.Stub implements FTSecurityServiceSoap
{
	public FTSecurityServiceSoapStub( URL endpointURL, javax.xml.rpc.Service service ) throws AxisFault
	{
		this.service 	    = (org.apache.axis.client.Service) service;
		this.cachedEndpoint = endpointURL;
	}

	public String[] login( String userName, String password ) throws RemoteException
	{
		// Returns the user's groups; a refusal comes back as a SOAP fault, thrown as
		// RemoteException.
		return strings( invoke( "login", new Object[] { userName, password } ) );
	}

	public boolean isValidUser( String userName ) throws RemoteException
	{
		return ((Boolean) invoke( "isValidUser", new Object[] { userName } )).booleanValue();
	}

	public String[] getGroupsForUser( String userName ) throws RemoteException
	{
		return strings( invoke( "getGroupsForUser", new Object[] { userName } ) );
	}

	public boolean isValidGroup( String groupName ) throws RemoteException
	{
		return ((Boolean) invoke( "isValidGroup", new Object[] { groupName } )).booleanValue();
	}

	public String[] getUsers( String groupName, int maxNumUsers ) throws RemoteException
	{
		// The limit is boxed as Integer for the call; how it is applied is up to the service.
		return strings( invoke( "getUsers", new Object[] { groupName, new Integer(maxNumUsers) } ) );
	}

	public String[] getGroups( String userName, int maxNumGroups ) throws RemoteException
	{
		return strings( invoke( "getGroups", new Object[] { userName, new Integer(maxNumGroups) } ) );
	}

	/**
	 * Creates the call of an operation of this port, bound to its endpoint.
	 */
	protected Call createCall( String operation ) throws ServiceException
	{
		Call call = _createCall();
		call.setTargetEndpointAddress( cachedEndpoint );
		// A null timeout keeps Axis' default.
		if( cachedTimeout != null ) call.setTimeout( cachedTimeout );
		// Operation names are qualified by the FTSecurity namespace, not the 200810 client's
		// namespace.
		call.setOperationName( new QName("FTSecurity", operation) );
		return call;
	}

	private Object invoke( String operation, Object args[] ) throws RemoteException
	{
		try
		{
			return createCall( operation ).invoke( args );
		}
		catch( ServiceException e )
		{
			// A ServiceException from creating the Call is wrapped in AxisFault, a
			// RemoteException, matching the throws clause of the interface methods.
			throw new AxisFault( "Failure trying to get the Call object", e );
		}
	}

	private static String[] strings( Object result )
	{
		// Turns whatever array or collection type Axis deserialized into String[].
		return (String[]) JavaUtils.convert( result, String[].class );
	}
}

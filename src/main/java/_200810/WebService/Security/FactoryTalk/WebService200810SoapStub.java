/*
 * Calls the 200810 API: each public method packs its arguments into an Object array, turning
 * EncryptionAlgorithm and TokenType into their text, and hands it to invoke. invoke builds a fresh
 * Axis Call on the cached endpoint, with the operation name qualified by NAMESPACE. Results come
 * back untyped and are unboxed from Boolean or converted to String[] by strings. The token login
 * returns is left to the caller to keep.
 */
package _200810.WebService.Security.FactoryTalk;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.utils.JavaUtils;

/**
 * Client of the 200810 API of the security web service: one SOAP call per method.
 */
public class WebService200810SoapStub extends org.apache.axis.client.Stub
{
	public static final String NAMESPACE = "FactoryTalk.Security.WebService.200810";

	public WebService200810SoapStub( URL endpointURL, javax.xml.rpc.Service service ) throws AxisFault
	{
		this.service 	    = (org.apache.axis.client.Service) service;
		this.cachedEndpoint = endpointURL;
	}

	/** @return The session token; empty if the user name or password is wrong. */
	public String login( String userName, String password, EncryptionAlgorithm algorithm ) throws RemoteException
	{
		// A null algorithm throws NullPointerException here, before any request goes out.
		return (String) invoke( "login", new Object[] { userName, password, algorithm.toString() } );
	}

	public String[] getGroupsForUser( TokenType tokenType, String name, String domain ) throws RemoteException
	{
		return strings( invoke( "getGroupsForUser", new Object[] { tokenType.toString(), name, domain } ) );
	}

	public String[] getUsers( String domain ) throws RemoteException
	{
		return strings( invoke( "getUsers", new Object[] { domain } ) );
	}

	public boolean isValidUser( TokenType tokenType, String name ) throws RemoteException
	{
		// A null reply fails the unboxing with NullPointerException.
		return ((Boolean) invoke( "isValidUser", new Object[] { tokenType.toString(), name } )).booleanValue();
	}

	public String[] getUserGroups( String domain ) throws RemoteException
	{
		return strings( invoke( "getUserGroups", new Object[] { domain } ) );
	}

	public boolean isValidUserGroup( String groupName ) throws RemoteException
	{
		return ((Boolean) invoke( "isValidUserGroup", new Object[] { groupName } )).booleanValue();
	}

	private Object invoke( String operation, Object args[] ) throws RemoteException
	{
		try
		{
			Call call = _createCall();
			call.setTargetEndpointAddress( cachedEndpoint );
			// Without a timeout set on the stub, the Call keeps Axis' default.
			if( cachedTimeout != null ) call.setTimeout( cachedTimeout );
			call.setOperationName( new QName(NAMESPACE, operation) );
			return call.invoke( args );
		}
		catch( javax.xml.rpc.ServiceException e )
		{
			// Wrapped in AxisFault, a RemoteException, so callers handle one exception type for
			// both setup and remote failures.
			throw new AxisFault( "Failure trying to get the Call object", e );
		}
	}

	private static String[] strings( Object result )
	{
		// JavaUtils.convert turns whatever array or collection type Axis deserialized into
		// String[].
		return (String[]) JavaUtils.convert( result, String[].class );
	}
}

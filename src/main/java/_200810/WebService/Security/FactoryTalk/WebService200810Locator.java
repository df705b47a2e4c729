/*
 * Makes WebService200810SoapStub clients for the address given to
 * setWebService200810SoapEndpointAddress, which must be called first.
 */
package _200810.WebService.Security.FactoryTalk;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;

public class WebService200810Locator extends org.apache.axis.client.Service
{
	private String WebService200810Soap_address = null;

	public void setWebService200810SoapEndpointAddress( String address )
	{
		WebService200810Soap_address = address;
	}

	/**
	 * @return A stub bound to the endpoint address, or null if it can't be made.
	 */
	public WebService200810SoapStub getWebService200810Soap() throws ServiceException
	{
		try
		{
			// With no address set, new URL(null) throws MalformedURLException, which reaches the
			// caller as ServiceException.
			return new WebService200810SoapStub( new URL(WebService200810Soap_address), this );
		}
		catch( MalformedURLException e )
		{
			throw new ServiceException( e );
		}
		catch( AxisFault e )
		{
			return null;
		}
	}
}

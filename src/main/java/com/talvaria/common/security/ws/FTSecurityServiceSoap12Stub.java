/*
 * SOAP 1.2 port sharing every operation with FTSecurityServiceSoapStub. The parent's invoke asks
 * createCall for each call, and this override lets the parent set endpoint, timeout and operation
 * name first, then switches the Call's SOAP version.
 */
package com.talvaria.common.security.ws;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.soap.SOAPConstants;

/**
 * SOAP 1.2 port of the FTSecurity service.
 */
public class FTSecurityServiceSoap12Stub extends FTSecurityServiceSoapStub
{
	public FTSecurityServiceSoap12Stub( URL endpointURL, javax.xml.rpc.Service service ) throws AxisFault
	{
		super( endpointURL, service );
	}

	protected Call createCall( String operation ) throws ServiceException
	{
		Call call = super.createCall( operation );
		call.setSOAPVersion( SOAPConstants.SOAP12_CONSTANTS );
		return call;
	}
}

/*
 * Declares the JAX-RPC service for the security web service, which offers the same
 * FTSecurityServiceSoap interface on two ports, SOAP and SOAP12; each port has an address getter
 * and a stub getter that uses either that address or a given URL.
 */
package com.talvaria.common.security.ws;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface FTSecurityService extends Service {
    public java.lang.String getFTSecurityServiceSoapAddress();

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap() throws ServiceException;

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap(URL portAddress) throws ServiceException;

    public java.lang.String getFTSecurityServiceSoap12Address();

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap12() throws ServiceException;

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap12(URL portAddress) throws ServiceException;
}

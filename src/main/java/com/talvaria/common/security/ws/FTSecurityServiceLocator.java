/*
 * Implements FTSecurityService on the Axis client Service, keeping one endpoint address and one
 * WSDD port name per port and building a fresh stub from them on every request. The address is
 * read only when a stub is made, so the setters change later stubs, not ones already handed out.
 * Stubs come from the named getters or from getPort by interface or port name, and
 * setEndpointAddress routes an address to a port by its local name. Both ports return the
 * FTSecurityServiceSoap interface, one through FTSecurityServiceSoapStub and one through
 * FTSecurityServiceSoap12Stub.
 */
package com.talvaria.common.security.ws;

public class FTSecurityServiceLocator extends org.apache.axis.client.Service implements com.talvaria.common.security.ws.FTSecurityService {

    /**
     * Uses the default Axis engine configuration of the superclass.
     */
    public FTSecurityServiceLocator() {
    }


    public FTSecurityServiceLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Passes the WSDL location and service QName on to the Axis superclass, which may throw
     * ServiceException.
     */
    public FTSecurityServiceLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for FTSecurityServiceSoap
    private java.lang.String FTSecurityServiceSoap_address = "http://localhost:80/FTSecurityService/FTSecurityService.asmx";

    public java.lang.String getFTSecurityServiceSoapAddress() {
        return FTSecurityServiceSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String FTSecurityServiceSoapWSDDServiceName = "FTSecurityServiceSoap";

    public java.lang.String getFTSecurityServiceSoapWSDDServiceName() {
        return FTSecurityServiceSoapWSDDServiceName;
    }

    public void setFTSecurityServiceSoapWSDDServiceName(java.lang.String name) {
        FTSecurityServiceSoapWSDDServiceName = name;
    }

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The address is parsed on every call, so a malformed value set earlier surfaces only
            // here, as a ServiceException wrapping the MalformedURLException.
            endpoint = new java.net.URL(FTSecurityServiceSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getFTSecurityServiceSoap(endpoint);
    }

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.talvaria.common.security.ws.FTSecurityServiceSoapStub _stub = new com.talvaria.common.security.ws.FTSecurityServiceSoapStub(portAddress, this);
            _stub.setPortName(getFTSecurityServiceSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // An AxisFault while building the stub is swallowed and null is returned, so callers
            // must check for null rather than catch an exception.
            return null;
        }
    }

    /**
     * Affects only stubs created after this call; stubs already returned keep their address.
     */
    public void setFTSecurityServiceSoapEndpointAddress(java.lang.String address) {
        FTSecurityServiceSoap_address = address;
    }


    // Use to get a proxy class for FTSecurityServiceSoap12
    private java.lang.String FTSecurityServiceSoap12_address = "http://localhost:80/FTSecurityService/FTSecurityService.asmx";

    public java.lang.String getFTSecurityServiceSoap12Address() {
        return FTSecurityServiceSoap12_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String FTSecurityServiceSoap12WSDDServiceName = "FTSecurityServiceSoap12";

    public java.lang.String getFTSecurityServiceSoap12WSDDServiceName() {
        return FTSecurityServiceSoap12WSDDServiceName;
    }

    public void setFTSecurityServiceSoap12WSDDServiceName(java.lang.String name) {
        FTSecurityServiceSoap12WSDDServiceName = name;
    }

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap12() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // Same parsing and failure rules as the SOAP port, applied to the SOAP12 address.
            endpoint = new java.net.URL(FTSecurityServiceSoap12_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getFTSecurityServiceSoap12(endpoint);
    }

    public com.talvaria.common.security.ws.FTSecurityServiceSoap getFTSecurityServiceSoap12(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            com.talvaria.common.security.ws.FTSecurityServiceSoap12Stub _stub = new com.talvaria.common.security.ws.FTSecurityServiceSoap12Stub(portAddress, this);
            _stub.setPortName(getFTSecurityServiceSoap12WSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            // As with the SOAP port, a fault yields null instead of an exception.
            return null;
        }
    }

    public void setFTSecurityServiceSoap12EndpointAddress(java.lang.String address) {
        FTSecurityServiceSoap12_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Matches when the requested type is FTSecurityServiceSoap or a subtype of it, and
            // then returns a SOAP stub at the current address.
            if (com.talvaria.common.security.ws.FTSecurityServiceSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                com.talvaria.common.security.ws.FTSecurityServiceSoapStub _stub = new com.talvaria.common.security.ws.FTSecurityServiceSoapStub(new java.net.URL(FTSecurityServiceSoap_address), this);
                _stub.setPortName(getFTSecurityServiceSoapWSDDServiceName());
                return _stub;
            }
            if (com.talvaria.common.security.ws.FTSecurityServiceSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                com.talvaria.common.security.ws.FTSecurityServiceSoap12Stub _stub = new com.talvaria.common.security.ws.FTSecurityServiceSoap12Stub(new java.net.URL(FTSecurityServiceSoap12_address), this);
                _stub.setPortName(getFTSecurityServiceSoap12WSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any Throwable, including a malformed address or the NullPointerException that a null
            // interface causes in isAssignableFrom, is wrapped in a ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached when the interface matches no port; the message names the interface.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Without a port name, the choice falls back to the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the QName's namespace does not matter here; the
        // named getters may return null on an AxisFault.
        if ("FTSecurityServiceSoap".equals(inputPortName)) {
            return getFTSecurityServiceSoap();
        }
        else if ("FTSecurityServiceSoap12".equals(inputPortName)) {
            return getFTSecurityServiceSoap12();
        }
        else  {
            // For any other name, the stub is chosen by interface and then relabelled with the
            // given QName, the full name rather than just its local part.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        // A new QName is built on each call, in the FTSecurity namespace.
        return new javax.xml.namespace.QName("FTSecurity", "FTSecurityService");
    }

    /**
     * Built on the first call to getPorts and reused afterwards; it holds the two port QNames in
     * the FTSecurity namespace.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("FTSecurity", "FTSecurityServiceSoap"));
            ports.add(new javax.xml.namespace.QName("FTSecurity", "FTSecurityServiceSoap12"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {

// Names are matched exactly and case-sensitively; an unknown name changes nothing and throws.
if ("FTSecurityServiceSoap".equals(portName)) {
            setFTSecurityServiceSoapEndpointAddress(address);
        }
        else
if ("FTSecurityServiceSoap12".equals(portName)) {
            setFTSecurityServiceSoap12EndpointAddress(address);
        }
        else
 {
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so QNames from any namespace with a matching local name
        // select the same port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}

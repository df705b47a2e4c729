/*
 * Declares the six remote operations of the security web service: login, user and group
 * validation, a user's groups, and listings of users and of groups, each listing taking a count
 * argument; every call may throw RemoteException.
 */
package com.talvaria.common.security.ws;

public interface FTSecurityServiceSoap extends java.rmi.Remote {
    public java.lang.String[] login(java.lang.String userName, java.lang.String password) throws java.rmi.RemoteException;
    public boolean isValidUser(java.lang.String userName) throws java.rmi.RemoteException;
    public java.lang.String[] getGroupsForUser(java.lang.String userName) throws java.rmi.RemoteException;
    public boolean isValidGroup(java.lang.String groupName) throws java.rmi.RemoteException;
    public java.lang.String[] getUsers(java.lang.String groupName, int maxNumUsers) throws java.rmi.RemoteException;
    public java.lang.String[] getGroups(java.lang.String userName, int maxNumGroups) throws java.rmi.RemoteException;
}

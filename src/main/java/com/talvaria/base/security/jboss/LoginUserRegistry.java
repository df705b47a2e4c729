/*
 * initialize keeps the Subject, CallbackHandler and logging level, and a subclass's login gets
 * credentials through getUserNameAndPasswordFromCallbackHandler and records the outcome with
 * addPrincipal. commit turns that record into one UserPrincipal plus one RolePrincipal per role,
 * remembers them in m_committed and adds them to the Subject. abort forgets the record, and logout
 * also takes the remembered principals back off the Subject. Calls must come in JAAS order:
 * initialize, then login, then commit or abort, then logout.
 */
package com.talvaria.base.security.jboss;

import com.talvaria.base.security.shared.FileLogger;

import java.security.Principal;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

/**
 * Base of the login modules: keeps what JAAS hands to initialize, records the user
 * signed in by login and its roles, and adds them to the Subject as principals on commit.
 */
public class LoginUserRegistry
{
	protected Subject			m_subject = null;
	protected CallbackHandler	m_callbackHandler = null;
	protected int				m_loggingLevel = FileLogger.OFF;

	private String		m_userName = null;
	private String		m_roles[] = null;
	private Set			m_committed = new HashSet();

	public void initialize( Subject subject, CallbackHandler callbackHandler, Map sharedState, Map options )
	{
		m_subject 		  = subject;
		m_callbackHandler = callbackHandler;
		// Only the exact option text INFO turns logging on; a missing or other value means OFF.
		m_loggingLevel 	  = "INFO".equals( options.get("LoggingLevel") ) ? FileLogger.INFO : FileLogger.OFF;
	}

	/**
	 * Asks the CallbackHandler for the user name and password.
	 * @return	{ userName, password }; the password is null when none was given.
	 */
	protected String[] getUserNameAndPasswordFromCallbackHandler() throws LoginException
	{
		if( m_callbackHandler == null )
		{
			throw new LoginException( "No CallbackHandler to obtain the user name and password." );
		}

		NameCallback	 nc = new NameCallback( "User name: " );
		PasswordCallback pc = new PasswordCallback( "Password: ", false );

		try
		{
			m_callbackHandler.handle( new Callback[] { nc, pc } );
		}
		catch( Exception e )
		{
			// Any handler failure, including an unsupported callback, becomes a LoginException
			// carrying the original exception's text.
			throw new LoginException( e.toString() );
		}

		char password[] = pc.getPassword();
		// Wipes the callback's copy of the password; the String built below still holds it.
		pc.clearPassword();

		return new String[] { nc.getName(), password == null ? null : new String(password) };
	}

	/**
	 * Records the signed in user and its roles, to be added to the Subject on commit.
	 */
	protected void addPrincipal( String userName, String roles[] )
	{
		m_userName = userName;
		m_roles    = roles;
	}

	/**
	 * Forgets what was recorded for the user.
	 */
	protected void flushAuthenticationCache( String userName )
	{
		// Only the recorded user is cleared; a null or different name leaves the record as it is.
		if( m_userName != null && m_userName.equals(userName) )
		{
			addPrincipal( null, null );
		}
	}

	public boolean commit() throws LoginException
	{
		// Returning false tells JAAS this module had no signed in user to add.
		if( m_userName == null ) return false;

		m_committed.add( new UserPrincipal(m_userName) );

		// A recorded user needs a roles array, possibly empty, or this loop throws
		// NullPointerException; repeated roles are kept once by the set.
		for( int i=0; i<m_roles.length; i++ ) m_committed.add( new RolePrincipal(m_roles[i]) );

		m_subject.getPrincipals().addAll( m_committed );

		return true;
	}

	public boolean abort() throws LoginException
	{
		flushAuthenticationCache( m_userName );
		return true;
	}

	public boolean logout() throws LoginException
	{
		// Only the principals this module added are removed, leaving those of other modules on the
		// same Subject.
		m_subject.getPrincipals().removeAll( m_committed );
		m_committed.clear();
		flushAuthenticationCache( m_userName );
		return true;
	}


	/**
	 * A principal known by its name; its class tells what it names.
	 */
	public static abstract class NamedPrincipal implements Principal, java.io.Serializable
	{
		private String m_name;

		protected NamedPrincipal( String name ) { m_name = name; }

		public String getName() { return m_name; }

		public boolean equals( Object o )
		{
			// The class must match exactly, so UserPrincipal("x") never equals RolePrincipal("x")
			// even though their names and hashes match.
			return o != null && o.getClass() == getClass() && m_name.equals( ((NamedPrincipal) o).m_name );
		}

		public int hashCode() { return m_name.hashCode(); }

		/**
		 * For example UserPrincipal[alice].
		 */
		public String toString() { return getClass().getSimpleName() + "[" + m_name + "]"; }
	}

	/** The signed in user. */
	public static class UserPrincipal extends NamedPrincipal
	{
		public UserPrincipal( String name ) { super(name); }
	}

	/** A role of the signed in user. */
	public static class RolePrincipal extends NamedPrincipal
	{
		public RolePrincipal( String name ) { super(name); }
	}
}

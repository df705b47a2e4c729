/*
 * Does no decryption: a null password throws "Invalid password.", and any other value comes back
 * unchanged.
 */
package com.talvaria.base.security.shared;

public class EncryptionUtils
{
	/**
	 * Checks the password given at login and returns it in clear text.
	 * 
	 * @throws Exception	if no password was given.
	 */
	public static String validatePassword( String password ) throws Exception
	{
		if( password == null )
		{
			throw new Exception( "Invalid password." );
		}

		return password;
	}
}

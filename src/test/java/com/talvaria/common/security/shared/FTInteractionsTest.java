/*
 * Checks FTInteractions' static queries against the data StandInService serves.
 */
package com.talvaria.common.security.shared;

import static org.junit.Assert.*;

import com.talvaria.common.security.StandInService;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class FTInteractionsTest
{
	@BeforeClass
	public static void startService()
	{
		// Reading URL runs StandInService's static initializer, which starts the server and sets
		// the FT_SECURITY_JNDI_NAME property before any test here runs.
		assertNotNull( StandInService.URL );
	}

	@Test
	public void queriesUsersAndGroups() throws Exception
	{
		// The expected lists follow the data file's order, with repeats dropped.
		assertEquals( Arrays.asList( new String[] { "carol", "dave" } ), FTInteractions.getUsers( "LAB", 0 ) );
		assertEquals( Arrays.asList( new String[] { "Engineers", "Supervisors" } ), FTInteractions.getGroups( "LAB", 0 ) );
		assertEquals( Arrays.asList( new String[] { "Operators" } ), FTInteractions.getGroupNamesForUser( "bob" ) );
		assertTrue( FTInteractions.isValidUser( "dave" ) );
		assertFalse( FTInteractions.isValidUser( "nobody" ) );
		assertTrue( FTInteractions.isValidGroup( "Engineers" ) );
		assertFalse( FTInteractions.isValidGroup( "Nobody" ) );
	}
}

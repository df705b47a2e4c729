/*
 * Fixed set of token kinds for the 200810 calls; only UserName exists, and toString gives the text
 * the stub sends.
 */
package _200810.WebService.Security.FactoryTalk;

/**
 * What a token given to the service names; its text goes on the wire.
 */
public class TokenType implements java.io.Serializable
{
	public static final TokenType UserName = new TokenType("UserName");

	private String m_value;

	protected TokenType( String value ) { m_value = value; }

	public String toString() { return m_value; }
}

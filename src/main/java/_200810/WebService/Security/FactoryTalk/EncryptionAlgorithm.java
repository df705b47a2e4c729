/*
 * Fixed set of algorithm values, one instance per algorithm; the protected constructor limits new
 * values to this package and subclasses, and toString gives the text sent.
 */
package _200810.WebService.Security.FactoryTalk;

/**
 * The algorithm a password given to login is encrypted with; its text goes on the wire.
 */
public class EncryptionAlgorithm implements java.io.Serializable
{
	public static final EncryptionAlgorithm PC1_128 = new EncryptionAlgorithm("PC1_128");

	private String m_value;

	protected EncryptionAlgorithm( String value ) { m_value = value; }

	public String toString() { return m_value; }
}

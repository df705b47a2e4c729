/*
 * STAND-IN: a small replacement for the outside class of this name, which no registry serves.
 * It encrypts with the PC1 stream cipher (128-bit key), written from the algorithm's description,
 * under a fixed key of its own, and gives the result as hex.
 */
package com.datasweep.common.util.crypto;

import java.io.UnsupportedEncodingException;

/**
 * Encrypts the text's UTF-8 bytes with a keystream derived from KEY, resetting all state on each
 * call so equal texts give equal output, as two lowercase hex digits per byte.
 */
public class TextEncrypter
{
	private static final String KEY = "StandInPC1Key128";

	private int key[] = new int[16];
	private int x1a0[] = new int[8];
	private int x1a2, si, i, inter;

	public String encrypt( String text ) throws UnsupportedEncodingException
	{
		byte plain[] = text.getBytes("UTF-8");
		for( int k=0; k<16; k++ ) key[k] = KEY.charAt(k) & 0xff;
		x1a2 = si = 0;
		java.util.Arrays.fill( x1a0, 0 );

		StringBuffer hex = new StringBuffer();

		for( int n=0; n<plain.length; n++ )
		{
			int c = plain[n] & 0xff;
			assemble();
			for( int k=0; k<16; k++ ) key[k] ^= c;
			c ^= (inter >> 8) ^ (inter & 0xff);
			hex.append( Character.forDigit(c >> 4, 16) ).append( Character.forDigit(c & 0xf, 16) );
		}

		return hex.toString();
	}

	/** Derives the eight 16-bit subkeys from the key and mixes them into inter. */
	private void assemble()
	{
		i = 0;
		inter = 0;
		for( int k=0; k<8; k++ )
		{
			int word = (key[2*k] << 8) | key[2*k+1];
			x1a0[k] = k == 0 ? word : x1a0[k-1] ^ word;
			inter ^= code();
		}
	}

	/** One round on x1a0[i], in 16-bit arithmetic. */
	private int code()
	{
		int dx = (x1a2 + i) & 0xffff;
		int ax = x1a0[i];
		int bx = 0x4e35;
		int cx = 0x015a;

		int tmp = ax; ax = si; si = tmp;
		tmp = ax; ax = dx; dx = tmp;
		if( ax != 0 ) ax = (ax * bx) & 0xffff;
		tmp = ax; ax = cx; cx = tmp;
		if( ax != 0 )
		{
			ax = (ax * si) & 0xffff;
			cx = (ax + cx) & 0xffff;
		}
		tmp = ax; ax = si; si = tmp;
		ax = (ax * bx) & 0xffff;
		dx = (cx + dx) & 0xffff;
		ax = (ax + 1) & 0xffff;

		x1a2 = dx;
		x1a0[i] = ax;
		i++;
		return ax ^ dx;
	}
}

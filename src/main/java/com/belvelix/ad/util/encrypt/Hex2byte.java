/*
 * Converts between byte arrays and hexadecimal strings, two uppercase characters per byte with the
 * high nibble first. The two methods are independent and share no state, so a string from
 * bytetohex, for example "3C" for the byte 0x3C, decodes back to the same byte.
 */
package com.belvelix.ad.util.encrypt;

/**
 * 十六进制转十进制<br>
 * 十进制转十六进制
 *
 */
public class Hex2byte
{
 
	/**
	 * byte转hex
	 */
	public static String bytetohex(byte[] bt)
	{
		// Each byte becomes exactly two characters, so an empty array yields an empty string.
		char[] key = new char[2 * bt.length];
		for (int i = 0, k = 0, len = bt.length; i < len; i++)
		{
			// Adding 48 turns nibbles 0 to 9 into '0' to '9', while nibbles 10 to 15 land just
			// past '9' and are fixed below; for example, 0x3C gives '3' and the code 60.
			char byte0 = (char) (48 + ((bt[i] & 0xf0) >> 4));
			char byte1 = (char) (48 + (bt[i] & 0xf));

			if (byte0 > '9' || byte0 < '0')
			{
				// The distance past '9' is 1 to 6 for nibbles 10 to 15, so code 60 gives 60 - 57 =
				// 3 and becomes 'C'.
				switch (byte0 - '9')
				{
				case 1:
					byte0 = 'A';
					break;
				case 2:
					byte0 = 'B';
					break;
				case 3:
					byte0 = 'C';
					break;
				case 4:
					byte0 = 'D';
					break;
				case 5:
					byte0 = 'E';
					break;
				case 6:
					byte0 = 'F';
					break;
				default:
					break;
				}
			}

			if (byte1 > '9' || byte1 < '0')
			{
				switch (byte1 - '9')
				{
				case 1:
					byte1 = 'A';
					break;
				case 2:
					byte1 = 'B';
					break;
				case 3:
					byte1 = 'C';
					break;
				case 4:
					byte1 = 'D';
					break;
				case 5:
					byte1 = 'E';
					break;
				case 6:
					byte1 = 'F';
					break;
				default:
					break;
				}
			}
			key[k++] = byte0;
			key[k++] = byte1;
		}
		return new String(key);
	}

	/**
	 * hex转byte
	 */
	public static byte[] hextobyte(String bt)
	{
		// Only whole pairs are read, so an odd trailing character is ignored and an empty string
		// gives an empty array.
		byte[] des = new byte[bt.length() / 2];
		for (int i = 0, k = 0; i < bt.length() / 2; i++, k += 2)
		{
			int b1 = 0;
			int b2 = 0;
			char b0 = 0;
			if ('0' <= bt.charAt(k) && bt.charAt(k) <= '9')
			{
				b0 = bt.charAt(k);
			}

			switch (bt.charAt(k))
			{
			case 'A':
				b1 = 10;
				break;
			case 'B':
				b1 = 11;
				break;
			case 'C':
				b1 = 12;
				break;
			case 'D':
				b1 = 13;
				break;
			case 'E':
				b1 = 14;
				break;
			case 'F':
				b1 = 15;
				break;
			default:
				b1 = bt.charAt(k) - 48;
				break;
			}
			if ('0' <= bt.charAt(k + 1) && bt.charAt(k + 1) <= '9')
			{
				b0 = (char) bt.charAt(k + 1);
			}
			switch (bt.charAt(k + 1))
			{
			case 'A':
				b2 = 10;
				break;
			case 'B':
				b2 = 11;
				break;
			case 'C':
				b2 = 12;
				break;
			case 'D':
				b2 = 13;
				break;
			case 'E':
				b2 = 14;
				break;
			case 'F':
				b2 = 15;
				break;
			default:
				b2 = bt.charAt(k + 1) - 48;
				break;
			}
			// Only the low four bits of each value are kept, so "3C" gives b1 = 3 and b2 = 12,
			// which combine into (3 << 4) | 12 = 60.
			des[i] = (byte) (((b1 & 15) << 4) | (b2 & 15));
		}
		return des;
	}
}

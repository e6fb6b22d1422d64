/*
 * Encrypts a string with the TEA block cipher and returns the result as hex through Hex2byte.
 * hex_en packs the 16-byte key and each 8-byte block into big-endian ints with toInt, runs the
 * rounds, and writes each block back in place with toBytes.
 */
package com.belvelix.ad.util.encrypt;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * TEA加密：明文(UTF-8)补0到8字节的整数倍，按8字节分组加密，结果转为大写十六进制
 */
public class Tea
{
	private static final int DELTA = 0x9e3779b9;

	/**
	 * @param content 明文
	 * @param key     密钥，取UTF-8的前16字节（不足补0）
	 * @param times   加密轮数
	 */
	public static String hex_en(String content, String key, int times) throws UnsupportedEncodingException
	{
		byte[] data = content.getBytes("UTF-8");
		byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
		int[] k = new int[4];
		for (int i = 0; i < 4; i++)
		{
			k[i] = toInt(keyBytes, i * 4);
		}
		// Rounds the length up to a multiple of 8 with zero padding, so 13 bytes become 16. Empty
		// content gives an empty buffer, and no block is encrypted.
		byte[] buf = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		for (int off = 0; off < buf.length; off += 8)
		{
			int y = toInt(buf, off);
			int z = toInt(buf, off + 4);
			int sum = 0;
			for (int i = 0; i < times; i++)
			{
				// sum grows by DELTA each round before both halves update. Int arithmetic wraps
				// modulo 2^32, and >>> shifts in zeros so the sign bit does not spread.
				sum += DELTA;
				y += ((z << 4) + k[0]) ^ (z + sum) ^ ((z >>> 5) + k[1]);
				z += ((y << 4) + k[2]) ^ (y + sum) ^ ((y >>> 5) + k[3]);
			}
			toBytes(y, buf, off);
			toBytes(z, buf, off + 4);
		}
		return Hex2byte.bytetohex(buf);
	}

	private static int toInt(byte[] b, int off)
	{
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	private static void toBytes(int v, byte[] b, int off)
	{
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}

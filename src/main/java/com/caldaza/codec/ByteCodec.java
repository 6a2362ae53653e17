/*
 * Decodes a byte buffer in place and verifies it: the decoded first byte must equal the
 * byte-wrapped sum of the decoded rest, which is then returned as a new array. Null input or a
 * checksum mismatch gives null.
 */
package com.caldaza.codec;

public final class ByteCodec{

	private static int baseKey = 16364413;
	private static int key = baseKey;
	private static byte mixByte(byte byteValue, byte extraValue)
	{
		// extraValue左移1位后与byteValue异或
		byteValue = (byte)((byteValue ^ (extraValue<<1)) &0xff);
		// 取反后减去extraValue，取低8位
		byteValue = (byte)((~byteValue + 256 - extraValue)%256 &0xff);
		return byteValue;
	}

	public static byte[] transform(byte[] data)
	{
		if (data != null)
		{
			if(key==0x7FFFFFFF) key=baseKey;
			byte extra = (byte)(~(key%256)&0xff); 
			int len = data.length;
			byte checksum = 0;
			for (int i = 1; i < len; i++)
			{
				data[i]=mixByte(data[i],extra);
				checksum+=data[i];
			}
			// Byte 0 is decoded only after the loop, so it is compared against the sum rather than
			// added to it.
			data[0]=mixByte(data[0],extra);
			checksum %= 256;
			checksum &= 0xff;
			if (data[0] == checksum)
			{
				byte[] result = new byte[data.length - 1];
				System.arraycopy(data, 1, result, 0, data.length - 1);
				return result;
			}
		}
		return null;
    }
}

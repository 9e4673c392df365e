/*
 * Static helpers that turn a string array, a byte array or the unread bytes of a
 * ByteArrayInputStream into bracketed text for logging.
 */
package com.letv.leutil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class LeUtils	 {

	/**
	 * A null or empty array gives "[]". Elements are joined by commas with no spaces, so {"a","b"}
	 * gives "[a,b]".
	 */
	static public String arrayToString(String[] vList) {
		String szText = "";
		if (vList != null) {
			for (String vEach:vList) {
				if (szText.length() > 0) {
					szText += ",";
				}
				szText += vEach;
			}
		}
		return "[" + szText + "]";
	}
	
	/**
	 * Each byte is masked to 0..255 and printed as two upper-case hex digits separated by spaces,
	 * so {0x0A, (byte)0xFF} gives "[0A FF]". The array must not be null.
	 */
	static public String byteToString(byte [] aray) {
		String szHex="";
		for (int i=0;i<aray.length;i++) {
			int d=aray[i] & 0xff;
			String szHex2 = "" + String.format("%02X",d);
			szHex += " "+szHex2;
		}
		szHex=szHex.trim();
		szHex="["+szHex+"]";
		return szHex;
	}
	static public String streamToStrean(ByteArrayInputStream vStream) {
		// Marking first and resetting after the read puts the stream back where it was, so callers
		// can still read the same bytes.
		vStream.mark(0);
		byte [] vBuff=new byte[vStream.available()];
		try {
			vStream.read(vBuff);
		} catch (IOException e) {
			e.printStackTrace();
		}
		vStream.reset();
		return byteToString(vBuff);
	}

}

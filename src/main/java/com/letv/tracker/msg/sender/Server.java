/*
 * Base class for the senders. It chooses the collector address, opens a TCP connection for each
 * message, lets the subclass write its frame and reads one reply byte. The address and port are
 * static and shared by all senders. setReportIp pins the address so later constructors leave it
 * alone. sendMessage turns connection, timeout and close failures into TrackerException, and a
 * nonzero reply into TrackerServerException.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.error.TrackerException;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

abstract class Server {

	protected abstract String doSendMessage(OutputStream os) throws IOException;
	private static String serverIp = "collector.example";
	private static boolean reportIpSet = false;
	private static int serverPort = 80;
	private static final String CONN_ERROR = "Error occurs when connecting server";
	private static final String CLOSE_FAILED = "Error occurs when closing connection";

	private static final String RESPONSE_FAILED = "Get a failed response code from server, head info is : ";
	private static final String TIMEOUT = "read sever timeout";
	/**
	 * serverIp is static, so each sender built here resets it unless a value was given by
	 * setReportIp. An operator from getCopr wins over the area.
	 */
	Server() {
		Agnes.getInstance().getConfig();
		
		if (reportIpSet)
			return;
		CrOpr copr = Agnes.getInstance().getCopr();
		if (copr != null) {
			serverIp = CrOpr.getUrl(copr);
		} else {
			serverIp = Area.getUrl(Agnes.getInstance().getArea());
		}
	}

	/*
	 * 发送消息
	 */
	protected void sendMessage() {
		Socket s = null;
		OutputStream os = null;
		InputStream is = null;
		
		String head =  "";
		Agnes.getInstance().getConfig().getExt();
		// res starts as ERROR, so a stream that ends before any reply byte leaves it ERROR, and
		// the method throws after cleanup.
		Server.Response res = Server.Response.ERROR;
		try {
			s = new Socket(serverIp, serverPort);
			// The read timeout is 10 seconds. A reply slower than that raises
			// SocketTimeoutException and is reported as TIMEOUT.
			s.setSoTimeout(1000*10);//设置读取超时

			os = s.getOutputStream();
				
			is = s.getInputStream();
			head = doSendMessage(os);

			byte[] code = new byte[1];
			// read returns -1 at end of stream. Otherwise it blocks until at least one byte fills
			// the 1-byte array.
			if (is.read(code) >= 0) {
				res = parseResCode(code[0]);
			}
		} catch (SocketTimeoutException e1) {
			throw new TrackerException(TIMEOUT, e1);
		} catch (Exception e) {
			throw new TrackerException(CONN_ERROR, e);
		} finally {
			try {
				if (os != null)
					os.close();
				if (is != null)
					is.close();
				if (s != null) {
					s.close();
				}
			} catch (Exception e) {
				throw new TrackerException(CLOSE_FAILED, e);
			}
		}
		
		// Reached only when no exception was thrown, so head holds the header text doSendMessage
		// returned.
		if (res != Server.Response.OK)
			throw new TrackerServerException(RESPONSE_FAILED + head);
	}

	/**
	 * Only 0 counts as success. Any other byte, such as 1 or -1, maps to ERROR.
	 */
	private static Server.Response parseResCode(int code) {
		Server.Response resp = Server.Response.ERROR;
		if (code != 0)
			resp = Server.Response.ERROR;
		else
			resp = Server.Response.OK;
		return resp;
	}

	protected byte getHardwareType() {
		// The hardware index is narrowed to one byte for the frame header.
		return (byte) Agnes.getInstance().getHwtype().getIndex();
	}

	public static void setReportIp(String ip) {
		// sendMessage reads serverIp on every call, so this address applies at once to senders
		// that already exist.
		serverIp = ip;
		reportIpSet = true;
	}

	/**
	 * No flag is set because constructors never change the port. It stays 80 unless this is
	 * called.
	 */
	public static void setReportPort(int port) {
		serverPort = port;
	}

	/**
	 * Writes the int big-endian, most significant byte first. write(int) keeps only the low 8
	 * bits, so 300 goes out as 00 00 01 2C.
	 */
	protected static void writeInt(OutputStream o, int i) throws IOException {
		o.write((i >>> 24) & 0xFF);
		o.write((i >>> 16) & 0xFF);
		o.write((i >>> 8) & 0xFF);
		o.write((i >>> 0) & 0xFF);
	}

	/**
	 * The first byte of a frame: which request follows. The collector reads the body by it.
	 */
	enum Type {
		App(1), Event(2), Play(3), MusicPlay(4), Widget(5), Env(6), Batch(7);

		private final byte code;

		Type(int code) {
			// The codes 1 to 7 all fit in a byte.
			this.code = (byte) code;
		}

		byte getCode() {
			return code;
		}
	}

	enum Response {
		OK, ERROR
	}
}

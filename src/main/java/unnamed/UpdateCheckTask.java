/*
 * Runs the update check on a worker thread. It GETs the URL from UpdateChecker.buildUrl, reads the
 * whole body, parses it with UpdateResponse, copies the resulting UpdateInfo fields into the
 * checker and posts a Message to the checker's handler whose what code selects the outcome. The
 * codes are 1 for optional update types, 2 for forced, 0 for no update or a non-10000 result code,
 * 6 for a non-200 status or a malformed URL, and 5 for I/O failures. Checker fields are written
 * here on the worker thread and are read by UpdateHandler after the message arrives.
 */
package unnamed;

import android.os.Message;

import com.quadatec.android.videochat.util.DialogTypeEnum;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class UpdateCheckTask implements Runnable {
	final UpdateChecker checker;

	UpdateCheckTask(UpdateChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		Message message = Message.obtain();
		BufferedReader reader = null;
		String str = "";

		try {
			
			// buildUrl also stamps the checker's request time that is used for signing.
			URL url = new URL(checker.buildUrl());
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			// Both the connect and read timeouts are 15 seconds.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.connect();

			if (connection.getResponseCode() == 200) {
				checker.logger.d("responseCode == 200");
				InputStream in = connection.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in));

				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators, so the lines are joined with no separator
					// between them.
					str += line;
				}
			
				// parse does not throw on bad JSON. Unparseable text yields code 0, which falls
				// into the "request fail" branch below.
				UpdateResponse response = UpdateResponse.parse(str);

				int requestCode = response.getCode();
				// updateInfo is stored before the code is checked, so the handler's case 0 can
				// still report it when the code is not 10000.
				checker.updateInfo = response.getData();
				if (10000 == requestCode) {
					checker.logger.d("requset  code  :" + requestCode);
					if (checker.updateInfo != null) {
						checker.logger.d("have data");
						checker.updateType = checker.updateInfo.getUpdateType();

						checker.versionName = checker.updateInfo
								.getVersionName();
						// formatVersion returns the prefixed, dotted form. If the version is blank
						// or "null", it returns null and also posts message 6.
						checker.updateInfo.setVersionName(checker
								.formatVersion(checker.versionName));
						checker.description = checker.updateInfo
								.getDescription();
						checker.apkUrl = checker.updateInfo.getFileUrl();
						checker.packageName = checker.updateInfo
								.getPackageName();
						checker.md5 = checker.updateInfo.getMd5();

						checker.logger.d("VersionName:" + checker.versionCode);
						checker.logger.d("UpdateType:" + checker.updateType);
						checker.logger.d("MD5:" + checker.md5);

						// An updateType that matches none of the four values leaves what at 0, as
						// it was when obtained.
						if (checker.updateType != null
								&& checker.updateType
										.equals(DialogTypeEnum.UPDATE_CHOICE
												.value())) {
							message.what = 1;
						} else if (checker.updateType != null
								&& checker.updateType
										.equals(DialogTypeEnum.UPDATE_CHOICE_PROMPT
												.value())) {
							message.what = 1;
						} else if (checker.updateType != null
								&& checker.updateType
										.equals(DialogTypeEnum.UPDATE_FORCE
												.value())) {
							message.what = 2;
						} else if (checker.updateType != null
								&& checker.updateType
										.equals(DialogTypeEnum.UPDATE_NOAPK
												.value())) {

							message.what = 0;
						}
					} else {
						checker.logger.d("data=null");
						message.what = 0;
					}
				} else {
					checker.logger.d("request fail " + response.getMessage());
					message.what = 0;
					// Sent here and then returned. The finally block still runs first, and the
					// send at the end of the method is skipped.
					checker.handler.sendMessage(message);
					return;
				}

			} else {
				checker.logger.d("getResponseCode!=200");
				message.what = 6;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			checker.logger.e("URL  Exception :" + e.toString());
			message.what = 6;
		} catch (IOException e) {
			e.printStackTrace();
			checker.logger.e("network Exception:" + e.toString());
			// Socket timeouts are IOExceptions, so they also arrive here as code 5.
			message.what = 5;
		} finally {
			// Both closes share one try, so a failing reader close is logged after disconnect has
			// already run.
			try {
				if (connection != null)
					connection.disconnect();
				if (reader != null)
					reader.close();

			} catch (IOException e) {
				e.printStackTrace();
				checker.logger.e(e.toString());
			}
		}
		
		checker.handler.sendMessage(message);

	}
}

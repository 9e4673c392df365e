/*
 * Supplies device and app details to the update flow through a lazily created singleton: the APK
 * directory, IMEI, device type, region code, version name, a file's MD5 and an install intent for
 * the downloaded APK. Most getters use the application context captured when the instance is
 * built, while installApk uses the context passed to it. getApkDir gives the directory that both
 * the downloader and installApk use, and both name the file LetvVoipPhone.apk, so the two names
 * have to stay in step.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class DeviceInfo {
	private final String regionPrefix = "region_";
	private final String regionKey = "region=";
	private final String deviceTypeOther = "OTHER";
	private final String devicePhone="PHONE";
	private final String versionPrefix="V";
	private final String tag=DeviceInfo.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
	private Context context = MyApplication.getInstance();
	private static DeviceInfo instance = null;
	
	public DeviceInfo() {

		
	}
	
	/**
	 * Synchronized so that concurrent first calls still create a single shared instance.
	 */
	public synchronized static DeviceInfo getInstance(){
		if(instance == null){
			instance = new DeviceInfo();
		}
		
		return instance;
	}
	
	 /**
	   * 计算文件的 MD5 值
	   */
	public String computeMd5(File file){
	     // Returns null for a directory or a missing path, and also when opening, reading or
	     // hashing throws.
	     if(file.isFile()){

	    	 FileInputStream fileInputStream = null;
	    	 byte[] buffer = new byte[1024];
	         MessageDigest digest ;
	         try {
	               digest = MessageDigest.getInstance("MD5");
	              fileInputStream = new FileInputStream(file);
	              int len;
	              while( (len = fileInputStream.read(buffer, 0, buffer.length)) != -1 ){
	                   digest.update(buffer,0, len);
	              } 
	               // The stream is closed in finally after the digest has been computed and
	               // converted.
	               return toHexString(digest.digest());
	         } catch (Exception e) {
	              e.printStackTrace();
	         }finally{
	        	 if(fileInputStream != null)
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
	         }
	   }
	   return null;
	}
	
	/**
	 * Each byte is masked to 0..255 and written as two lowercase hex digits. For example, 0x0A
	 * gives "a", which is padded to "0a", and -1 gives "ff". A 16-byte MD5 becomes 32 characters.
	 * Null or empty input returns null.
	 */
	public String toHexString(byte[] b){
		StringBuilder sb = new StringBuilder("");
		
		if (b == null || b.length <= 0)  
			return null;  
		
		for (int i = 0; i < b.length; i++) {  
		    int v = b[i] & 0xFF;  
		    String hv = Integer.toHexString(v);  
		    
		    if (hv.length() < 2) {  
		        sb.append(0);  
		    }  
		    sb.append(hv);  
		}  
		return sb.toString();  
	}
	
	public void installApk(Context context){
		logger.d("installApk");
		File file = new File(getApkDir(),
				"LetvVoipPhone.apk");
		
		if (file.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is required because the given context may not be an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			context.startActivity(intent);	
		}
	}
	
	public String getImei() {
		String imei = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE))
				.getDeviceId();
		
		
		logger.d("is IMEI :" + imei);
		return imei;
	}
	
	public String getDeviceType(){
		String type = deviceTypeOther;
		// Gives "PHONE" when LetvAccountHelper reports a Letv phone, otherwise "OTHER".
		type = LetvAccountHelper.isLetvPhone()?devicePhone:type;
		return type;
	}
	
	
	public String getRegion() {
		
		
		String region = DomainConfig.getInstance().getDevRegions().trim();
		logger.d(region);
		// "CN" is returned unless a region_ prefix is found below.
		String mRegion = "CN";

		if (region != null && region.toLowerCase().contains(regionKey)) {
			region = region.toLowerCase().replace(regionKey, "").trim();
			logger.d("contains region= to region:"+region);
		}

		if (region != null && region.startsWith(regionPrefix)) {
			mRegion = region.substring(regionPrefix.length(), region.length()).toUpperCase();
			logger.d(region + "---" + mRegion);
		}
		return mRegion;
	}
	
	public String getVersionName(){
		 String version = "";
		 PackageManager pm = context.getPackageManager();
		   PackageInfo packageInfo;
		    try {
		        packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
		        // versionName "1.2.3" becomes "V1.2.3". If the package lookup fails, an empty
		        // string is returned.
		        version = versionPrefix+packageInfo.versionName;
		    } catch (PackageManager.NameNotFoundException e) {
		    	logger.e(e);
		        e.printStackTrace();
		    }
		    
		    logger.d(version);
		 return version;
	}
	
	public String getApkDir(){
		// Concatenating the File with the String uses File.toString(), which is the storage path.
		return Environment.getExternalStorageDirectory()+ "/.HomeTime";
	}
}

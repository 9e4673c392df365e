/*
 * Singleton that shows a centred custom toast built from the login_toast layout and hides it after
 * one second. Each show cancels the pending hide, sets new text only when the message differs from
 * the last one, shows the toast and posts ToastCanceler one second later. ToastCanceler cancels
 * the toast and nulls it, so the next show builds a new Toast.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;

public class ToastHelper {
	private static final String TAG = ToastHelper.class.getSimpleName();
	private static ToastHelper instance = null;
	LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
	Toast toast = null;
	private String lastMessage = null;
	private Handler handler = new Handler();
	private Runnable hideRunnable = new ToastCanceler(this);

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static ToastHelper getInstance(){
		if(instance == null){
			instance = new ToastHelper();
		}
		return instance;
	}
	
	public void show(Context context ,String message,int y){
		logger.d(" message:"+message+"   sety:"+y);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.login_toast, null);
		TextView textView = (TextView) layout.findViewById(R.id.textview);
		// Without the text view nothing is shown, and any pending hide stays scheduled.
		if(textView==null){
			return;
		}
		 
		// Removing the old hide before posting a new one means rapid calls keep the toast visible
		// until one second after the last call.
		handler.removeCallbacks(hideRunnable); //cancel last time hide
		if(toast==null){
			logger.d("Toast == null");
			toast = new Toast(context);
			textView.setText(message);
			toast.setDuration(Toast.LENGTH_SHORT);
	        // The y offset is applied only when the toast is created; later calls with another y
	        // keep the first position until the toast is cleared.
	        toast.setGravity(Gravity.CENTER, 0, y);
	        toast.setView(layout);
	        lastMessage = message;
	        logger.d("Toast   oldStr :"+lastMessage);
		}else if(toast!=null && !message.equals(lastMessage)){
		    logger.d("Toast != null:"+message+"  "+lastMessage);
			textView.setText(message);
			toast.setView(layout);
			lastMessage = message;
		}
		toast.show();
		
		handler.postDelayed(hideRunnable, 1000L);
		
	}
	
	
	 
}

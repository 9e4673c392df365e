package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quadatec.android.videochat.R;

/**
 * Handles messages on the looper it was built on. Message 1 refreshes the timer and hint; message
 * 2 clears the hint.
 */
class CallTimerHandler extends Handler
{

    final VoipInCallFragment fragment;
    
	CallTimerHandler(VoipInCallFragment fragment) {
		 super();
		 this.fragment = fragment;
	}

	public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            String s;
            // Formats the elapsed milliseconds as minutes and seconds with no hour field. 75,000 ms
            // shows as 01:15.
            s = String.format("%02d:%02d", fragment.durationMillis / 60000L, (fragment.durationMillis / 1000L) % 60L);
            if (fragment.isCompact)
            {
            	fragment.timerText.setText(s);
                fragment.callback.onShowMessage(fragment.pendingMessage, true);
            }
            else{
            	((TextView) fragment.rootView.findViewById(R.id.tv_call_phone_state2)).setText(s);
                // A pending message cancels the queued clear so it stays on screen. Otherwise the
                // hint is emptied unless it holds string R.string.incall_state_tip.
                if (fragment.pendingMessage != null && fragment.pendingMessage.length() > 0)
                {
                    fragment.uiHandler.removeMessages(2);
                    fragment.hintLabel.setText(fragment.pendingMessage);
                }
                else
                if (fragment.hintLabel.getText().length() > 0 && !fragment.hintLabel.getText().toString().trim().equals(fragment.getResources().getString(R.string.incall_state_tip)))
                    fragment.hintLabel.setText("");
            }
            break;
        case 2:
            fragment.hintLabel.setText("");
        	break;
        default:
            break;
        }
    }
}

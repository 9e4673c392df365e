/*
 * Reacts to power-save mode changes for the answer screen by stopping the floating animation, then
 * either resuming the release animation or going back to the entering float animation.
 */
package com.quadatec.android.videochat.call.answer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PowerSaverBroadcastReceiver extends BroadcastReceiver {

  final AnswerActivity answerActivity;


    public PowerSaverBroadcastReceiver(AnswerActivity answerActivity){
        this.answerActivity = answerActivity;
    }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The receiver is registered before the activity creates its helper, so a broadcast in that
    // window is ignored.
    if (AnswerActivity.getAnimHelper(answerActivity) != null) {
        answerActivity.logger.i("helper.isPowerSaver() " + AnswerActivity.getAnimHelper(answerActivity).isPowerSaveMode());
        AnswerActivity.getAnimHelper(answerActivity).cancelFloatAnim();
        // resume the animation only outside power save mode and when the phone state is not 3
        if (!AnswerActivity.getAnimHelper(answerActivity).isPowerSaveMode() && AnswerActivity.getAnimHelper(answerActivity).phoneState != 3) {
            answerActivity.logger.i("helper.isPowerSaver() recovery");
            AnswerActivity.getAnimHelper(answerActivity).getActionUpResumeAnim().start();
        } else {
            answerActivity.logger.i("Set to initial position");
            AnswerActivity.getAnimHelper(answerActivity).startEnterFloatAnim();
        }
    }
  }
}

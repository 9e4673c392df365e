/*
 * Keeps the feedback fragment's submit button in step with its content field. Non-blank content
 * enables the button and gives it the active color.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import com.quadatec.android.videochat.R;

class FeedbackTextWatcher
  implements TextWatcher
{
  final FeedbackFragment feedback;

  FeedbackTextWatcher(FeedbackFragment feedback)
  {
    this.feedback = feedback;
  }
  
  /**
   * Reads contentEdit even when attached to the account field, so typing an account alone never
   * enables submit. With blank content it only switches to the inactive color, and only when the
   * edited field is also blank; it never disables the button.
   */
  public void afterTextChanged(Editable editable)
  {
    if (feedback.contentEdit.getText().toString().trim().length() != 0)
    {
      feedback.submitButton.setEnabled(true);
      feedback.submitButton.setTextColor(feedback.getActivity().getResources().getColor(R.color.main_title));
      return;
    }
    if (editable.toString().trim().length() == 0) {
      feedback.submitButton.setTextColor(feedback.getActivity().getResources().getColor(R.color.feed_sommit_text));
    }
  }
  
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
}

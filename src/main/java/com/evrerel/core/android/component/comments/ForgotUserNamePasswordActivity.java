package com.evrerel.core.android.component.comments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evrerel.core.android.AnimationIds;
import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.util.NetworkUtil;

/**
 * Activity which displays the user request to retrieve a forgotten username or password&#46; This component uses view as:&#46;
 * <pre>
 * 	<code>
	* Intent intent = new Intent(this,ForgotUserNamePasswordActivity.class);
	* startActivity(intent);
*	</code>
* </pre>
* &#46;
*/
public class ForgotUserNamePasswordActivity extends Activity implements View.OnClickListener {

	Activity activity = this;

	EditText usernameField;
	Button submitButton;

  /**
   * {@inheritDoc}
   */
  @Override
  public void onClick(final View v) {
    if (v.getId() == ViewIds.submit_request_button) {

      String username = usernameField.getText().toString();
      // An empty field only shows a toast; when offline nothing happens.
      if (username.equals("")) {
        Toast.makeText(activity, "Please enter your email ID", Toast.LENGTH_LONG).show();
      } else if(NetworkUtil.isNetworkAvailable(activity)) {
        submitRequest(username);
      }
    }
  }

  /**
   * Starts the background request for the given identifier&#46;
   * 
   * @param identifier
   *          The unique identifier of the user&#46;
   */
  private void submitRequest(final String identifier) {
    // The request runs in a background task so the UI thread is not blocked.
    ForgotPasswordTask task = new ForgotPasswordTask(this, identifier);
    task.execute();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Slide-in animation for opening this screen, reversed in onPause.
    overridePendingTransition(AnimationIds.translate, AnimationIds.hold);
    setContentView(LayoutIds.forgot_password);
    submitButton = (Button) findViewById(ViewIds.submit_request_button);
    submitButton.setOnClickListener(this);
    usernameField = (EditText) findViewById(ViewIds.username);    
  }
  
	@Override
	protected void onPause() {
		// Must be called before super.onPause for the exit transition to take effect.
		overridePendingTransition(AnimationIds.hold, AnimationIds.reversetranslate);
		super.onPause();
	}
}

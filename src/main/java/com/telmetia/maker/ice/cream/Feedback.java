/*
 * Shows the feedback form; the send button builds an ACTION_SENDTO intent with a bare mailto URI,
 * so only mail apps answer it, puts the app name in the subject and the typed text in the body.
 */
package com.telmetia.maker.ice.cream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Bug report: the typed text goes to an e-mail app, then the screen closes.
 */
public class Feedback extends Activity {
	EditText feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		feedbackText = findViewById(R.id.feedbacktext);
		findViewById(R.id.sendfeedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
				i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				i.putExtra(Intent.EXTRA_TEXT, feedbackText.getText().toString());
				startActivity(i);
				// The form closes right after handing off, whether or not the mail is ever sent.
				finish();
			}
		});
	}
}

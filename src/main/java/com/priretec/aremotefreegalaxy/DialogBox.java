/*
 * Shows a styled dialog with a title, an optional text field and an OK button. Pressing OK passes
 * the field's text to the listener given to setListener and then closes the dialog. When editable
 * is false the field is hidden, but its current text is still passed.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogBox extends Dialog {
	/**
	 * Must be set through setListener before OK is pressed, since onClick calls it without a
	 * check.
	 */
	dialogListener listener;
	Context context;

	public interface dialogListener {
		void userSelectedAValue(String text);
	}

	public DialogBox(Context context, int iTitleID, final boolean editable, String input) {
		super(context, R.style.dialogStyle);
		setContentView(R.layout.dialogbox);

		this.context = context;
		TextView txtTitle = findViewById(R.id.txtTitle);
		// iTitleID is a string resource id, resolved by setText(int).
		txtTitle.setText(iTitleID);

		final EditText editText = findViewById(R.id.txtEdit);
		if (!editable) {
			editText.setVisibility(View.GONE);
		} else {
			editText.setVisibility(View.VISIBLE);
			editText.setText(input);
		}

		Button button = findViewById(R.id.btnDialogOk);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A blank entry only shows a toast and keeps the dialog open.
				if (editable && editText.getText().toString().trim().length() < 1) {
					Toast.makeText(DialogBox.this.context, R.string.edittext_empty, 2).show();
					return;
				}

				// The text is passed untrimmed, so leading and trailing spaces reach the listener.
				listener.userSelectedAValue(editText.getText().toString());
				dismiss();
			}
		});
	}

	public void setListener(dialogListener dialogListener) {
		listener = dialogListener;
	}
}

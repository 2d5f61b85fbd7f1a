package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;

import studio.norvavel.library.R;

/**
 * A task that shows a waiting dialog with the given title while it runs and closes it when it
 * ends. Subclasses do the work in doInBackground and onProgressUpdate.
 */
public abstract class WaitingDialog extends AsyncTask<String, String, String> {
	private final ProgressDialog gDialog;

	public WaitingDialog(Activity pActivity, String pDialogTitle) {
		gDialog = new ProgressDialog(new ContextThemeWrapper(pActivity, android.R.style.Theme_Holo_Light));
		gDialog.setTitle(pDialogTitle);
		gDialog.setMessage(pActivity.getString(R.string.label_waiting));
		gDialog.setCancelable(false);
	}

	@Override
	protected void onPreExecute() {
		gDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		gDialog.dismiss();
	}
}

package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import studio.norvavel.library.R;

public class CommonDialog {
	/**
	 * Asks whether to leave the game for the home screen. pExtraMessage, when not null, is added
	 * below the question. OK clears pAskFlag[0] and lets the activity's own back handling leave
	 * the screen; Cancel changes nothing.
	 */
	public static void AppWillBeReturnHome(final Activity pActivity, final boolean[] pAskFlag, String pExtraMessage) {
		String vMessage = pActivity.getString(R.string.message_is_app_return_home);
		if (pExtraMessage != null) {
			vMessage = vMessage + "\n\n" + pExtraMessage;
		}
		AlertDialog vDialog = new AlertDialog.Builder(new ContextThemeWrapper(pActivity, android.R.style.Theme_Holo_Light))
			.setMessage(vMessage)
			.setPositiveButton(pActivity.getString(R.string.label_return_home), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int button) {
					pAskFlag[0] = false;
					pActivity.onBackPressed();
				}
			})
			.setNegativeButton(pActivity.getString(R.string.label_continue_game), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int button) {
				}
			})
			.create();
		vDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		vDialog.show();
	}

	/**
	 * Shows a short hint with the title and the message (either may be null) for pMillis ms; it
	 * goes away by itself. pType 0 is the plain text hint, the only kind there is.
	 */
	public static void Prompt(Context pContext, int pType, String pTitle, String pMessage, long pMillis) {
		String vText = pTitle == null ? pMessage : (pMessage == null ? pTitle : pTitle + "\n" + pMessage);
		final android.widget.Toast vToast = android.widget.Toast.makeText(pContext, vText,
				pMillis > 2000 ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT);
		vToast.show();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				vToast.cancel();
			}
		}, pMillis);
	}

	/**
	 * The same hint, with the time given as an int. pStyle 1, the only value callers pass, is
	 * the plain text hint too.
	 */
	public static void Prompt(Context pContext, int pType, String pTitle, String pMessage, int pStyle, int pMillis) {
		Prompt(pContext, pType, pTitle, pMessage, (long) pMillis);
	}

	/**
	 * Lays pContent over the whole screen for pShowMillis ms. pIn runs over pInMillis ms when it
	 * appears; pOut, when not null, runs over pOutMillis ms before it is taken away.
	 */
	public static void Toast(Activity pActivity, final View pContent, long pShowMillis, Animation pIn, long pInMillis, final Animation pOut, final long pOutMillis) {
		final ViewGroup vRoot = (ViewGroup) pActivity.findViewById(android.R.id.content);
		vRoot.addView(pContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (pIn != null) {
			pIn.setDuration(pInMillis);
			pContent.startAnimation(pIn);
		}
		final Handler vHandler = new Handler(Looper.getMainLooper());
		vHandler.postDelayed(new Runnable() {
			public void run() {
				if (pOut == null) {
					vRoot.removeView(pContent);
					return;
				}
				pOut.setDuration(pOutMillis);
				pContent.startAnimation(pOut);
				vHandler.postDelayed(new Runnable() {
					public void run() {
						vRoot.removeView(pContent);
					}
				}, pOutMillis);
			}
		}, pShowMillis);
	}
}

/*
 * Pairs a button label with its click listener; both public fields are set by the constructor.
 */
package studio.norvavel.library.dialog;

import android.content.DialogInterface;

public class DialogButton {
    public String buttonText;
    public DialogInterface.OnClickListener buttonListener;

    public DialogButton(String pButtonText, DialogInterface.OnClickListener pOnClickListener) {
         buttonText=pButtonText;
         buttonListener=pOnClickListener;
    }
}

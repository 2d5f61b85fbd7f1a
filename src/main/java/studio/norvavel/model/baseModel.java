/*
 * Holds app-wide static settings and shared UI helpers. setBasicInfo must run first, because
 * showDialog uses the stored OK label and myAbout uses the stored about title and text.
 * setIntentPutExtra copies the static flags into an Intent so another activity can read them. The
 * other methods open store pages or show the about dialog.
 */
package studio.norvavel.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.Window;

public class baseModel {

    public static final int gStartDelayTime = 250;
    public static String gAdMobKeyword = null;
    public static String gPaymentPackageName = null;
    public static boolean gAppTestMode = false;
    public static boolean gAppPayment = false;
    public static int gAdMobNotShowScore = -1;
    public static boolean gSMarketVersion = false;
    public static int gBackgroundColorAlpha = 0xd0ffffff;
    private static String gOkButton, gCancelButton;
    private static String gAboutTitle, gAboutInfo;
    private static String gDownloadPayApp;

    public static void setBasicInfo(String pOkButton, String pCancelButton, String pAboutTitle, String pAboutInfo, String pDownloadPayApp) {
        gOkButton = pOkButton;
        gCancelButton = pCancelButton;
        gAboutTitle = pAboutTitle;
        gAboutInfo = pAboutInfo;
        gDownloadPayApp = pDownloadPayApp;
    }

    public static void setIntentPutExtra(Window window, Intent intent) {
        // Test mode is switched on when the device manufacturer reports "unknown". Once set it
        // stays true, because the flag is static and this method never clears it.
        if (Build.MANUFACTURER.equals("unknown")) {
            gAppTestMode = true;
        }
        // The extras use fixed key names, which the receiving activity must read with the same
        // strings.
        intent.putExtra("appTestMode", gAppTestMode);
        intent.putExtra("appPayment", gAppPayment);
        intent.putExtra("vSMarketVersion", gSMarketVersion);
        intent.putExtra("admobKeyword", gAdMobKeyword);
        intent.putExtra("admobNotShowScore", gAdMobNotShowScore);
        intent.putExtra("paymentPackage", gPaymentPackageName);
    }

    public static void myViewAllApp(Context context, int pShowType) {
        Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

    public static void myKnowlegeApp(Context context) {
        Uri uri = Uri.parse("market://details?id=studio.norvavel.iKnowlegeMan.free");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

    public static void myAbout(Context context) {
        String vVersionName = null;
        try {
            vVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        try {
            // Each "?" in the about text is replaced with the version name. If the version lookup
            // failed, or setBasicInfo was never called, replace throws, the exception is swallowed
            // and no dialog appears.
            showDialog(context, gAboutTitle, gAboutInfo.replace("?", vVersionName));
        } catch (Exception e) {
        }
    }

    public static void showDialog(Context context, String pTitle, String pMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(pTitle)
                .setPositiveButton(gOkButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int button) {
                    }
                });
        // A null or empty message leaves the dialog with only a title and the OK button.
        if (pMessage != null && !pMessage.equals("")) {
            // The message is shown as HTML, where plain newlines collapse, so each one becomes a
            // <br> to keep the line breaks.
            String vMessage = pMessage.replaceAll("\n", "<br>");
            builder.setMessage(Html.fromHtml(vMessage));
        }
        AlertDialog ad = builder.create();
        ad.show();
    }

}

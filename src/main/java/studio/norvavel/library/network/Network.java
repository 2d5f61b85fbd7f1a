/*
 * Checks whether the device has a usable network and, if not, warns with a dialog. It also fetches
 * a page's text and cuts pieces out of it that sit between a start marker and an end marker.
 * Fetching uses the Apache HttpClient or HttpURLConnection with the system default proxy. Failures
 * come back as text starting with "Error: " rather than as exceptions. The parse methods write the
 * last marker positions into two static fields, and the list variant reads the end position back
 * from them to continue its search.
 */
package studio.norvavel.library.network;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import studio.norvavel.library.R;

/**
 * 網路
 */
public class Network {
    // 判斷是否有網路連接
    public static boolean checkNetworkStatus(ConnectivityManager pConnectivityManager) {
        // The result is true only when an active network exists and reports itself connected.
        NetworkInfo vNetworkInfo;
        // 宣告 網路資訊(NetworkInfo)物件    
        // 欲得到 網路資訊(NetworkInfo)物件
        vNetworkInfo = pConnectivityManager.getActiveNetworkInfo();
        // 因為有可能會找不到 NetworkInfo，所以要做 null 檢查，並判斷 isConnected
        if(vNetworkInfo != null && vNetworkInfo.isConnected())
            return true;
        else
            return false;
    }
    
    // 判斷是否有網路連接，沒有則跳出對話框警告
    public static boolean checkNetworkStatusDialog(Context pContext, ConnectivityManager pConnectivityManager, String pTitleOfDialog, String pMessageOfDialog) {
        // The dialog does not block, so false is returned as soon as it is shown. Before HTML
        // parsing, the message tokens FONT_RED, FONT_BLUE and FONT_END become font tags and
        // newlines become <br>, so "FONT_REDOfflineFONT_END" shows "Offline" in red. The message
        // must not be null.
        if(!checkNetworkStatus(pConnectivityManager)) {
            // 產生 new AlertDialog.Builder(this) 物件，本例是檢查是否有網路，若無網路則告知，設定其各項外觀與內容
            new AlertDialog.Builder(pContext)
                .setTitle(pTitleOfDialog)   // 標題
                .setMessage(Html.fromHtml(pMessageOfDialog.replaceAll("FONT_RED", "<font color='#FF0000'>").replaceAll("FONT_BLUE", "<font color='#0000FF'>").replaceAll("FONT_END", "</font>").replaceAll("\n", "<br>")))
                .setPositiveButton(pContext.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    // The OK button needs no action, since an AlertDialog button dismisses the
                    // dialog by itself.
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
            return false;
        }
        return true;
    }
    
    // 取得網頁內容
    public static StringBuilder getContentFromHtml(String pURL, boolean pRunWithJavaScript) {
        String vWebContent;

        // Starts empty; each failure path replaces it with "Error: ..." text, so callers tell
        // failures apart only by that prefix.
        StringBuilder vURLData = new StringBuilder();
        if(pRunWithJavaScript) {   // 符合 java script 網頁
            HttpClient vClient = new DefaultHttpClient(); 
            HttpGet httpQuery = new HttpGet(pURL);
            try {
                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws for status codes of
                // 300 and above, which the catch below turns into error text.
                vWebContent = vClient.execute(httpQuery, responseHandler);
                vURLData = new StringBuilder(vWebContent); 
            } catch(Exception e) {
                // The error text includes the exception's own description.
                vURLData = new StringBuilder("Error: " + e.toString());
            }
        } else {
            URL vURL;
            HttpURLConnection vHTTPConnect = null;
            InputStreamReader vIsr = null;
            BufferedReader vBr = null;
            Proxy vProxy = null;
    
            try {
                vURL = new URL(pURL);
                // The system proxy is used only when both a host and a port are set, and a port of
                // -1 means none.
                String vHost = android.net.Proxy.getDefaultHost();
                int vPort = android.net.Proxy.getDefaultPort();
                if(vHost != null && vPort != -1 )
                    vProxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(vHost, vPort));
                if(vProxy == null)
                    vHTTPConnect = (HttpURLConnection) vURL.openConnection();
                else
                    vHTTPConnect = (HttpURLConnection) vURL.openConnection(vProxy);
                vHTTPConnect.setConnectTimeout(5000);   // 5 seconds
                // Any failure while parsing the URL, opening the connection or connecting returns
                // a fixed message without exception details.
                vHTTPConnect.connect();
            } catch(Exception e) { vURLData = new StringBuilder("Error: 網路不通"); return vURLData;
            }
    
            try {
                vIsr = new InputStreamReader(vHTTPConnect.getInputStream());
                vBr = new BufferedReader(vIsr);
    
                String vInputLine;
                // Each line is trimmed and appended with no separator, so "  <a>\n  <b>" becomes
                // "<a><b>". Markers must be written to match this joined form.
                while((vInputLine = vBr.readLine()) != null) {
                    vURLData.append(vInputLine.trim());
                }
    
                vBr.close();
                vIsr.close();
            } catch(Exception e) { vURLData = new StringBuilder("Error: 網頁不存在" + e.toString()); return vURLData; }

            try {
                if(vBr != null)
                    vBr.close();
                if(vIsr != null)
                    vIsr.close();
            } catch(Exception e) { }
        }
        return vURLData;
    }

    // 分割網頁內容，第一次呼叫用
    public static String parseContentFromHtml(String pURL, boolean pRunWithJavaScript, String pSearchStr1, String pSearchStr2, int pSearchStartLoc, boolean pContainSearchStr1, boolean pContainSearchStr2) {
        // If the fetch failed, the "Error: ..." text is what gets searched.
        StringBuilder vURLData = getContentFromHtml(pURL, pRunWithJavaScript);
        return parseContentFromHtml(vURLData, pSearchStr1, pSearchStr2, pSearchStartLoc, pContainSearchStr1, pContainSearchStr2);
    }
    
    // 分割網頁內容，第一次聯網抓網頁內容後呼叫用
    public static String parseContentFromHtml(StringBuilder pURLData, String pSearchStr1, String pSearchStr2, int pSearchStartLoc, boolean pContainSearchStr1, boolean pContainSearchStr2) {
        String vPartitionData = null;
        // This is updated on every call, including to -1 when the start marker is not found;
        // gSearchLoc2 changes only when the start marker is found.
        gSearchLoc1 = pURLData.indexOf(pSearchStr1, pSearchStartLoc);
        if(gSearchLoc1 != -1) {
            // The end search starts after the start marker, so an end marker inside it is not found.
            gSearchLoc2 = pURLData.indexOf(pSearchStr2, gSearchLoc1 + pSearchStr1.length());
            if(gSearchLoc2 != -1)
                vPartitionData = pURLData.substring(gSearchLoc1 + (pContainSearchStr1 ? 0 : pSearchStr1.length()), gSearchLoc2 + (pContainSearchStr2 ? pSearchStr2.length() : 0));
        }
        // Null when either marker is missing after the start position.
        return vPartitionData;
    }

    // 取得網頁陣列內容，第一次呼叫用
    public static List<String> parseContentListFromHtml(String pURL, boolean pRunWithJavaScript, String pSearchStr1, String pSearchStr2, int pSearchStartLoc, boolean pContainSearchStr1, boolean pContainSearchStr2) {
        StringBuilder vURLData = getContentFromHtml(pURL, pRunWithJavaScript);
        return parseContentListFromHtml(vURLData, pSearchStr1, pSearchStr2, pSearchStartLoc, pContainSearchStr1, pContainSearchStr2);
    }
    
    // 取得網頁陣列內容，第一次聯網抓網頁內容後呼叫用
    public static List<String> parseContentListFromHtml(StringBuilder pURLData, String pSearchStr1, String pSearchStr2, int pSearchStartLoc, boolean pContainSearchStr1, boolean pContainSearchStr2) {
        List<String> vResult = new ArrayList<String>();
        String vPartitionData = null;
        int vSearchStartLoc = pSearchStartLoc;
        // Each search resumes at the previous end marker's index, so one marker can close one
        // piece and open the next. With "|a|b|" and "|" for both, the first pass finds 0 and 2 and
        // yields "a", and the next starts at 2, finds 2 and 4, and yields "b".
        do {
            vPartitionData = parseContentFromHtml(pURLData, pSearchStr1, pSearchStr2, vSearchStartLoc,
                                                  pContainSearchStr1, pContainSearchStr2);
            // A part is found only when both markers are; a missing one ends the loop.
            if(vPartitionData != null) {
                // Every '%' in a piece is replaced with the full-width '％' before it is stored.
                vResult.add(vPartitionData.replaceAll("%", "％"));
                vSearchStartLoc = getSearchLoc2();
            }
        } while(vPartitionData != null);
        return vResult;
    }

    // 取得最近的搜尋位置1，供提供外界取得分割網頁內容下一次搜尋起始位置用
    private static int gSearchLoc1 = 0;
    /**
     * The index of the start marker from the latest parse call, or -1 if that call did not find
     * it.
     */
    public static int getSearchLoc1() {
        return gSearchLoc1;
    }

    // 取得最近的搜尋位置2，供提供外界取得分割網頁內容下一次搜尋起始位置用
    private static int gSearchLoc2 = 0;
    /**
     * The index of the end marker from the latest call that found a start marker; it keeps its old
     * value when the start marker is missing.
     */
    public static int getSearchLoc2() {
        return gSearchLoc2;
    }
 
}

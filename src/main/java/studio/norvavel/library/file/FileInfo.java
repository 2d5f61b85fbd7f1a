/*
 * Static helpers for file extensions, MIME types, storage paths and APK icons, with no shared
 * state. getFileType builds on getFileSubName's lowercase extension: it asks MimeTypeMap first and
 * then falls back to fixed wildcard types. The storage-path methods probe the external storage
 * directory, /sdcard, the SECONDARY_STORAGE variable or vold.fstab, and fall back to an empty
 * string when nothing is found. getApkDrawable reads the icon from an APK file through
 * PackageManager.
 */
package studio.norvavel.library.file;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileInfo {

    public static String getFileSubName(String pFile) {
        // Lowercasing keeps the length, so the index from the original string stays valid.
        // "Photo.JPG" gives "jpg"; with no dot the index is -1, so "README" gives "readme".
        String vlowerFileName = pFile.toLowerCase().substring(pFile.lastIndexOf(".") + 1);
        if (vlowerFileName == null) {
            vlowerFileName = "";
        }

        return vlowerFileName;
    }

    public static String getFileType(String pFile) {
        String vlowerFileName = getFileSubName(pFile);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(vlowerFileName);

        if (type == null || "".equals(type)) {
            if (vlowerFileName.equals("mpg") ||
                    vlowerFileName.equals("mp4") ||
                    vlowerFileName.equals("wmv") ||
                    vlowerFileName.equals("flv") ||
                    vlowerFileName.equals("rm") ||
                    vlowerFileName.equals("rmvb") ||
                    vlowerFileName.equals("3gp")) {
                type = "video/*";
            } else if (vlowerFileName.equals("mp3") ||
                    vlowerFileName.equals("wma") ||
                    vlowerFileName.equals("mid")) {
                type = "audio/*";
            } else if (vlowerFileName.equals("bmp") ||
                    vlowerFileName.equals("gif") ||
                    vlowerFileName.equals("jpg") ||
                    vlowerFileName.equals("jpeg") ||
                    vlowerFileName.equals("png")) {
                type = "image/*";
            } else if (vlowerFileName.equals("txt") ||
                    vlowerFileName.equals("xml") ||
                    vlowerFileName.equals("html")) {
                type = "text/*";
            } else if (vlowerFileName.equals("apk")) {
                type = "application/vnd.android.package-archive";
            } else {
                type = "application/*";
            }
        }

        return type;
    }

    /**
     * Expects a lowercase extension without a dot, so "MP3" returns false;
     * getAndroidSupportMusicStr lists the same four and must be kept in step.
     */
    public static boolean isAndroidSupportMusic(String pFileExt) {
        return (pFileExt.equals("mp3") ||
                pFileExt.equals("mid") ||
                pFileExt.equals("wav") ||
                pFileExt.equals("ogg"));
    }

    public static String getAndroidSupportMusicStr() {
        return "mp3" + "\u3001" + "mid" + "\u3001" + "wav" + "\u3001" + "ogg";
    }

    /**
     * Same exact-match rule as the music check; getAndroidSupportVideoStr lists these three.
     */
    public static boolean isAndroidSupportVideo(String pFileExt) {
        return (pFileExt.equals("mp4") ||
                pFileExt.equals("3gp") ||
                pFileExt.equals("mkv"));
    }

    public static String getAndroidSupportVideoStr() {
        return "mp4" + "\u3001" + "3gp" + "\u3001" + "mkv";
    }

    /**
     * 預設/sdcard路徑
     */
    public static String getDefaultPath(String pSubPath) {

        String vPath = "";

        // When storage is not mounted, vPath stays empty and the result is "/" followed by
        // pSubPath.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File vSDCard = Environment.getExternalStorageDirectory();

            if ((new File(vSDCard.getPath()).exists())) {

                vPath = vSDCard.getPath();
            } else if ((new File("/sdcard").exists())) {

                vPath = "/sdcard";
            }

        }

        vPath = vPath + "/" + pSubPath;
        // The outcome of mkdirs is not checked; the path is returned either way.
        if (!(new File(vPath).exists())) {
            (new File(vPath)).mkdirs();
        }

        return vPath;
    }

    /**
     * 取得內部儲存路徑
     */
    public static String getInternalStoragePath() {
        String vPath = "";

        // Unlike getDefaultPath, there is no mount-state check here.
        File vFile = Environment.getExternalStorageDirectory();
        if ((new File(vFile.getPath()).exists())) {

            vPath = vFile.getPath();
        } else if ((new File("/sdcard").exists())) {

            vPath = "/sdcard";
        }

        return vPath;
    }

    /**
     * 取得外部sdcard路徑
     */
    public static String getSdCardPath() {
        // Returns the variable's value only if it names an existing path; if it is unset, the
        // result is "".
        String vPath = System.getenv("SECONDARY_STORAGE");
        if (vPath != null && !vPath.equals("")) {
            File vExtSdFile = new File(vPath);
            if (!vExtSdFile.exists()) {
                vPath = "";
            }
        } else if (vPath == null) {
            vPath = "";
        }
        return vPath;
    }

    /**
     * 取得外部sdcard路徑
     *
     * @param pSdCardPath 要略過的路徑
     */
    public static String getSdCardPath(String pSdCardPath) {

        String vPath = "";
        File file = new File("/system/etc/vold.fstab");
        FileReader fr = null;
        BufferedReader br = null;
        try {
            // A missing file yields "" without scanning.
            fr = new FileReader(file);
        } catch (FileNotFoundException e1) {
            return vPath;
        }

        if (fr != null) {
            try {

                br = new BufferedReader(fr);

                String line = br.readLine();
                while (line != null) {
                    if (line.startsWith("dev_mount")) {
                        // Splits on runs of whitespace and takes the third field. The scan stops
                        // at the first dev_mount path that differs from pSdCardPath; a line with
                        // fewer fields is skipped.
                        String[] vFields = line.split("\\s+");

                        // For a line such as "dev_mount sdcard /mnt/sdcard auto", the third field
                        // is "/mnt/sdcard".
                        if (vFields.length > 2 && !pSdCardPath.equals(vFields[2])) {
                            vPath = vFields[2];
                            break;
                        }
                    }

                    line = br.readLine();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A failure while closing returns "" from the finally block, discarding any path
                // already found.
                try {
                    if (fr != null) {
                        fr.close();
                    }
                    if (br != null) {
                        br.close();
                    }
                } catch (IOException e) {
                    return "";
                }
            }
        }

        // The chosen mount point is returned only if it exists.
        if (!vPath.equals("")) {
            File vExtSdFile = new File(vPath);
            if (!vExtSdFile.exists()) {
                vPath = "";
            }
        }

        return vPath;
    }


    public static Drawable getApkDrawable(String sourceppath, PackageManager mPm) {

        Drawable appicon = null;

        // Returns null when the file cannot be parsed as a package, leaving the icon null.
        PackageInfo packageInfo = mPm.getPackageArchiveInfo(sourceppath,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {

            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;

            // Pointing both source paths at the archive lets loadIcon read resources from the
            // uninstalled file.
            applicationInfo.sourceDir = sourceppath;
            applicationInfo.publicSourceDir = sourceppath;

            // Any failure while loading leaves the result null.
            try {
                appicon = applicationInfo.loadIcon(mPm);
            } catch (Exception e) {

            }
        }

        return appicon;
    }


}

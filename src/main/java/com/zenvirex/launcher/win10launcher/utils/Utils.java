/*
 * Static helpers for an Android launcher: unit, size and date formatting, screen measurements,
 * icon choice for file-browser items, preset background and color lists, and starting other apps
 * or store pages. The class keeps no state, so each call depends only on its arguments, the given
 * Context and system services. getDesktopScreenHeight builds its result from getRealScreenHeight,
 * getStatusBarHeight, pxFromDp and getNavHeight. Both app-launch methods share the same fade
 * animation bundle: openApp catches its errors, while openAppFromPackage reports a missing launch
 * intent to a listener.
 */
package com.zenvirex.launcher.win10launcher.utils;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.activities.SettingActivity;
import com.zenvirex.launcher.win10launcher.listener.OpenAppListener;
import com.zenvirex.launcher.win10launcher.models.ResObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Has no fields and only static methods, so nothing carries over between calls and no instance is
 * needed.
 */
public class Utils {

    //Check permission
    public static int checkPermission(String[] strings, Context context) {
        // Starts at 0 because checkSelfPermission returns 0 (PERMISSION_GRANTED) for a granted
        // permission and -1 (PERMISSION_DENIED) otherwise. The sum is 0 only when every permission
        // is granted; for example, three permissions with one denied give -1. An empty array also
        // returns 0.
        int result = 0;
        for (String string : strings) {
            result += ContextCompat.checkSelfPermission(context, string);
        }
        return result;
    }

    public static String convertSize(long size) {
        // A zero size returns this fixed string without any formatting.
        String res = "0 MB";

        if (size != 0) {
            // Dividing by 1024 three times turns bytes into gibibytes, then formats to two
            // decimals with no space before the unit. For example, 1610612736 bytes gives
            // "1.50GB". The decimal separator follows the default locale.
            res = String.format("%.02f", size / 1024.0 / 1024.0 / 1024.0) + "GB";
        }

        return res;
    }

    public static int dpFromPx(final Context context, final int px) {
        // Divides by the display density and casts to int, which truncates toward zero. For
        // example, 100 px at density 3.0 gives 33.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    //---- Launcher Play Store -------------------
    public static void findAppInCHPlay(String package_name, Context context) {
        // The market scheme targets the store app. NO_HISTORY keeps the store page off the back
        // stack, and NEW_TASK lets a non-activity Context start it.
        Uri uri = Uri.parse("market://details?id=" + package_name);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no installed app handles the market scheme, startActivity throws
            // ActivityNotFoundException and the web URL below is tried instead.
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // The web fallback is started without the flags above, and any exception it throws is
            // not caught here, so it reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /*Join Image integer list*/
    public static ArrayList<ResObject> getBackgroundList(Context context) {
        // Adds twelve drawables, bg_main_0 to bg_main_11, in order, so a list index matches the
        // number in the drawable name. Each id is paired with the value
        // PreferenceUtils.checkBackgroundDefault returns for that id. A new list is built on every
        // call.
        ArrayList<ResObject> resObjects = new ArrayList<>();

        resObjects.add(new ResObject(R.drawable.bg_main_0, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_0, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_1, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_1, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_2, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_2, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_3, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_3, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_4, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_4, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_5, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_5, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_6, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_6, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_7, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_7, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_8, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_8, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_9, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_9, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_10, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_10, context)));
        resObjects.add(new ResObject(R.drawable.bg_main_11, PreferenceUtils.checkBackgroundDefault(R.drawable.bg_main_11, context)));
        return resObjects;
    }

    /*Join Color integer list*/
    public static ArrayList<ResObject> getColorList(Context context) {
        // Adds forty-eight colors, color0 to color47, in order, so a list index matches the
        // color's numeric suffix. Each is paired with PreferenceUtils.checkColorDefault's value
        // for that id.
        ArrayList<ResObject> resObjects = new ArrayList<>();
        resObjects.add(new ResObject(R.color.color0, PreferenceUtils.checkColorDefault(R.color.color0, context)));
        resObjects.add(new ResObject(R.color.color1, PreferenceUtils.checkColorDefault(R.color.color1, context)));
        resObjects.add(new ResObject(R.color.color2, PreferenceUtils.checkColorDefault(R.color.color2, context)));
        resObjects.add(new ResObject(R.color.color3, PreferenceUtils.checkColorDefault(R.color.color3, context)));
        resObjects.add(new ResObject(R.color.color4, PreferenceUtils.checkColorDefault(R.color.color4, context)));
        resObjects.add(new ResObject(R.color.color5, PreferenceUtils.checkColorDefault(R.color.color5, context)));
        resObjects.add(new ResObject(R.color.color6, PreferenceUtils.checkColorDefault(R.color.color6, context)));
        resObjects.add(new ResObject(R.color.color7, PreferenceUtils.checkColorDefault(R.color.color7, context)));
        resObjects.add(new ResObject(R.color.color8, PreferenceUtils.checkColorDefault(R.color.color8, context)));
        resObjects.add(new ResObject(R.color.color9, PreferenceUtils.checkColorDefault(R.color.color9, context)));
        resObjects.add(new ResObject(R.color.color10, PreferenceUtils.checkColorDefault(R.color.color10, context)));
        resObjects.add(new ResObject(R.color.color11, PreferenceUtils.checkColorDefault(R.color.color11, context)));
        resObjects.add(new ResObject(R.color.color12, PreferenceUtils.checkColorDefault(R.color.color12, context)));
        resObjects.add(new ResObject(R.color.color13, PreferenceUtils.checkColorDefault(R.color.color13, context)));
        resObjects.add(new ResObject(R.color.color14, PreferenceUtils.checkColorDefault(R.color.color14, context)));
        resObjects.add(new ResObject(R.color.color15, PreferenceUtils.checkColorDefault(R.color.color15, context)));
        resObjects.add(new ResObject(R.color.color16, PreferenceUtils.checkColorDefault(R.color.color16, context)));
        resObjects.add(new ResObject(R.color.color17, PreferenceUtils.checkColorDefault(R.color.color17, context)));
        resObjects.add(new ResObject(R.color.color18, PreferenceUtils.checkColorDefault(R.color.color18, context)));
        resObjects.add(new ResObject(R.color.color19, PreferenceUtils.checkColorDefault(R.color.color19, context)));
        resObjects.add(new ResObject(R.color.color20, PreferenceUtils.checkColorDefault(R.color.color20, context)));
        resObjects.add(new ResObject(R.color.color21, PreferenceUtils.checkColorDefault(R.color.color21, context)));
        resObjects.add(new ResObject(R.color.color22, PreferenceUtils.checkColorDefault(R.color.color22, context)));
        resObjects.add(new ResObject(R.color.color23, PreferenceUtils.checkColorDefault(R.color.color23, context)));
        resObjects.add(new ResObject(R.color.color24, PreferenceUtils.checkColorDefault(R.color.color24, context)));
        resObjects.add(new ResObject(R.color.color25, PreferenceUtils.checkColorDefault(R.color.color25, context)));
        resObjects.add(new ResObject(R.color.color26, PreferenceUtils.checkColorDefault(R.color.color26, context)));
        resObjects.add(new ResObject(R.color.color27, PreferenceUtils.checkColorDefault(R.color.color27, context)));
        resObjects.add(new ResObject(R.color.color28, PreferenceUtils.checkColorDefault(R.color.color28, context)));
        resObjects.add(new ResObject(R.color.color29, PreferenceUtils.checkColorDefault(R.color.color29, context)));
        resObjects.add(new ResObject(R.color.color30, PreferenceUtils.checkColorDefault(R.color.color30, context)));
        resObjects.add(new ResObject(R.color.color31, PreferenceUtils.checkColorDefault(R.color.color31, context)));
        resObjects.add(new ResObject(R.color.color32, PreferenceUtils.checkColorDefault(R.color.color32, context)));
        resObjects.add(new ResObject(R.color.color33, PreferenceUtils.checkColorDefault(R.color.color33, context)));
        resObjects.add(new ResObject(R.color.color34, PreferenceUtils.checkColorDefault(R.color.color34, context)));
        resObjects.add(new ResObject(R.color.color35, PreferenceUtils.checkColorDefault(R.color.color35, context)));
        resObjects.add(new ResObject(R.color.color36, PreferenceUtils.checkColorDefault(R.color.color36, context)));
        resObjects.add(new ResObject(R.color.color37, PreferenceUtils.checkColorDefault(R.color.color37, context)));
        resObjects.add(new ResObject(R.color.color38, PreferenceUtils.checkColorDefault(R.color.color38, context)));
        resObjects.add(new ResObject(R.color.color39, PreferenceUtils.checkColorDefault(R.color.color39, context)));
        resObjects.add(new ResObject(R.color.color40, PreferenceUtils.checkColorDefault(R.color.color40, context)));
        resObjects.add(new ResObject(R.color.color41, PreferenceUtils.checkColorDefault(R.color.color41, context)));
        resObjects.add(new ResObject(R.color.color42, PreferenceUtils.checkColorDefault(R.color.color42, context)));
        resObjects.add(new ResObject(R.color.color43, PreferenceUtils.checkColorDefault(R.color.color43, context)));
        resObjects.add(new ResObject(R.color.color44, PreferenceUtils.checkColorDefault(R.color.color44, context)));
        resObjects.add(new ResObject(R.color.color45, PreferenceUtils.checkColorDefault(R.color.color45, context)));
        resObjects.add(new ResObject(R.color.color46, PreferenceUtils.checkColorDefault(R.color.color46, context)));
        resObjects.add(new ResObject(R.color.color47, PreferenceUtils.checkColorDefault(R.color.color47, context)));
        return resObjects;
    }

    //Date modified
    public static String getDateModified(long time) {
        // A time of 0 returns the empty string instead of a formatted date.
        String res = "";
        if (time != 0) {
            Date date = new Date(time);
            // The pattern uses hh, a 1 to 12 hour, with the AM/PM marker a, so it needs both to be
            // read correctly. It uses the default locale and time zone. A new formatter is made on
            // each call, so no SimpleDateFormat instance is shared between threads.
            res= new SimpleDateFormat("dd/MM/yyyy hh:mm a").format(date);
        }
        return res;
    }

    public static int getDesktopScreenHeight(Context context) {
        // Subtracts the status bar, a fixed 50 dp strip and the navigation bar from the full
        // display height. For example, with a real height of 2340, status bar 72, density 3 (50 dp
        // becomes 150) and nav bar 126, the result is 1992.
        return getRealScreenHeight(context) - getStatusBarHeight(context) - pxFromDp(context, 50) - getNavHeight(context);
    }

    private static int getDotPosition(String fileName) {

        // Keeps overwriting dot as it scans, so it ends as the last '.' in the name, or -1 if
        // there is none. For example, "a.tar.gz" gives 5.
        int dot = -1;

        for (int i = 0; i < fileName.length(); i++) {
            if (fileName.charAt(i) == '.') {
                dot = i;
            }
        }
        return dot;
    }

    private static String getFileName(String fileName) {
        // Returns everything before the last dot, so "a.tar.gz" gives "a.tar". With no dot the
        // position is -1, and substring throws StringIndexOutOfBoundsException.
        int dotPosition = getDotPosition(fileName);
        return fileName.substring(0, dotPosition);
    }

    private static String getFileType(String fileName) {
        int dotPosition = getDotPosition(fileName);
        // The result keeps the dot, so "a.tar.gz" gives ".gz". With no dot, substring(-1) throws
        // StringIndexOutOfBoundsException.
        return fileName.substring(dotPosition);
    }

    //-----Switch icons----------
    public static int getIconForItem(String fileName, String extension, boolean isDirectory, boolean isEmpty) {
        // Starts with the generic file icon, which is kept when no other rule applies.
        int icon = R.drawable.ic_file;

        // Directories are handled first, and their extension is never read. Name checks are exact
        // and case-sensitive. "Recycle Bin" always gets the empty-bin icon, whatever isEmpty says,
        // and isEmpty only matters for folders without a special name.
        if (isDirectory) {
            if (fileName.equals("Movies")) {
                icon = R.drawable.ic_folder_movie;
            } else if (fileName.equals("Music")) {
                icon = R.drawable.ic_folder_music;
            } else if (fileName.equals("Documents")) {
                icon = R.drawable.ic_folder_documents;
            } else if (fileName.equals("Download")) {
                icon = R.drawable.ic_folder_download;
            } else if (fileName.equals("Pictures")) {
                icon = R.drawable.ic_folder_picture;
            } else if (fileName.equals("Recycle Bin")) {
                icon = R.drawable.ic_recycle_bin_empty;
            } else if (isEmpty) {
                icon = R.drawable.ic_empty_folder;
            } else {
                icon = R.drawable.ic_folder_not_empty;
            }

        } else if (extension.toLowerCase().endsWith(".dll")
                || extension.toLowerCase().endsWith(".drv")
                || extension.toLowerCase().endsWith(".asec")
                || extension.toLowerCase().endsWith(".dthumb")
                || extension.toLowerCase().endsWith(".hcd")
                || extension.toLowerCase().endsWith(".prop")
                || extension.toLowerCase().endsWith(".sbf")
                || extension.toLowerCase().endsWith(".sys")
                || extension.toLowerCase().endsWith(".cab")
                || extension.toLowerCase().endsWith(".bin")
                || extension.toLowerCase().endsWith(".log")) {
            // Each test lowercases extension and uses endsWith, so a full name such as
            // "Report.DLL" works as well as a bare ".dll". Groups are tried top to bottom and the
            // first match wins. For non-directories, extension must not be null.
            icon = R.drawable.ic_file_type_system;
        } else if (extension.toLowerCase().endsWith(".mp3")
                || extension.toLowerCase().endsWith(".flac")
                || extension.toLowerCase().endsWith(".m4a")
                || extension.toLowerCase().endsWith(".aac")
                || extension.toLowerCase().endsWith(".wav")) {
            icon = R.drawable.ic_file_type_music;
        } else if (extension.toLowerCase().endsWith(".jpg")
                || extension.toLowerCase().endsWith(".jpeg")
                || extension.toLowerCase().endsWith(".png")
                || extension.toLowerCase().endsWith(".gif")) {
            icon = R.drawable.ic_file_type_image;
        } else if (extension.toLowerCase().endsWith(".3gp")
                || extension.toLowerCase().endsWith(".mp4")
                || extension.toLowerCase().endsWith(".ts")
                || extension.toLowerCase().endsWith(".webm")
                || extension.toLowerCase().endsWith(".mkv")
                || extension.toLowerCase().endsWith(".mpeg")) {
            icon = R.drawable.ic_file_type_video;
        } else if (extension.toLowerCase().endsWith(".doc")
                || extension.toLowerCase().endsWith(".docx")
                || extension.toLowerCase().endsWith(".docm")
                || extension.toLowerCase().endsWith(".dot")
                || extension.toLowerCase().endsWith(".dotx")
                || extension.toLowerCase().endsWith(".dotm")
                || extension.toLowerCase().endsWith(".docb")) {
            icon = R.drawable.ic_file_type_word;
        } else if (extension.toLowerCase().endsWith(".xls")
                || extension.toLowerCase().endsWith(".xlsx")
                || extension.toLowerCase().endsWith(".xlt")
                || extension.toLowerCase().endsWith(".xltx")
                || extension.toLowerCase().endsWith(".xlm")
                || extension.toLowerCase().endsWith(".xlsm")
                || extension.toLowerCase().endsWith(".xltm")) {
            icon = R.drawable.ic_file_type_excel;
        } else if (extension.toLowerCase().endsWith(".mpp")
                || extension.toLowerCase().endsWith(".mpd")
                || extension.toLowerCase().endsWith(".mppx")
                || extension.toLowerCase().endsWith(".mpt")
                || extension.toLowerCase().endsWith(".mpx")) {
            icon = R.drawable.ic_file_type_project;
        } else if (extension.toLowerCase().endsWith(".ppt")
                || extension.toLowerCase().endsWith(".pot")
                || extension.toLowerCase().endsWith(".pps")
                || extension.toLowerCase().endsWith(".pptx")
                || extension.toLowerCase().endsWith(".pptm")
                || extension.toLowerCase().endsWith(".potx")
                || extension.toLowerCase().endsWith(".potm")
                || extension.toLowerCase().endsWith(".sldx")
                || extension.toLowerCase().endsWith(".sldm")) {
            icon = R.drawable.ic_file_type_ppt;
        } else if (extension.toLowerCase().endsWith(".adn")
                || extension.toLowerCase().endsWith(".accdb")
                || extension.toLowerCase().endsWith(".accdr")
                || extension.toLowerCase().endsWith(".accdt")
                || extension.toLowerCase().endsWith(".accda")
                || extension.toLowerCase().endsWith(".mdw")
                || extension.toLowerCase().endsWith(".accde")
                || extension.toLowerCase().endsWith(".mam")
                || extension.toLowerCase().endsWith(".maq")
                || extension.toLowerCase().endsWith(".mat")
                || extension.toLowerCase().endsWith(".maf")) {
            icon = R.drawable.ic_file_type_access;
        } else if (extension.toLowerCase().endsWith(".vsd")
                || extension.toLowerCase().endsWith(".vdx")
                || extension.toLowerCase().endsWith(".vss")
                || extension.toLowerCase().endsWith(".vsx")
                || extension.toLowerCase().endsWith(".vst")
                || extension.toLowerCase().endsWith(".vtx")) {
            icon = R.drawable.ic_file_type_visio;
        } else if (extension.toLowerCase().endsWith(".txt")
                || extension.toLowerCase().endsWith(".xml")) {
            icon = R.drawable.ic_file_type_txt;
        } else if (extension.toLowerCase().endsWith(".pdf")) {
            icon = R.drawable.ic_file_type_pdf;
        } else if (extension.toLowerCase().endsWith(".apk")) {
            icon = R.drawable.ic_file_type_apk;
        } else if (extension.toLowerCase().endsWith(".rar")
                || extension.toLowerCase().endsWith(".zip")
                || extension.toLowerCase().endsWith(".7z")
                || extension.toLowerCase().endsWith(".tar")) {
            icon = R.drawable.ic_file_type_rar;
        } else {
            // Any extension that matches no group, including an empty one, falls through to the
            // generic file icon.
            icon = R.drawable.ic_file;
        }

        return icon;
    }

    //Nav bar height
    public static int getNavHeight(Context context) {
        // getRealSize fills in the whole display, including system bars.
        Point appUsableSize = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealSize(appUsableSize);
        // The system Resources height leaves out space taken by system decorations, so the
        // difference is taken as the navigation bar height. It is 0 when the two heights agree.
        return (appUsableSize.y - Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    public static int getRealScreenHeight(Context context) {
        int height;
        Point point = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            // getRealSize only exists from API 17, so older runtimes throw NoSuchMethodError. The
            // catch then uses getMetrics, whose height can leave out system bar space.
            windowManager.getDefaultDisplay().getRealSize(point);
            height = point.y;
        } catch (NoSuchMethodError e) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
        }
        return height;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // The status bar height is read from the framework's dimen resource named
        // status_bar_height, looked up by name at runtime. An id of 0 means it was not found, and
        // the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //Accessibility Service
    public static boolean isAccessibilityServiceEnabled(Context mContext, Class<?> accessibilityService) {
        // Builds the component from this app's package and the given class, to compare against
        // each enabled entry.
        ComponentName expectedComponentName = new ComponentName(mContext, accessibilityService);

        // This secure setting is a colon-separated list of flattened component names. It is null
        // when nothing has been stored, and that case returns false.
        String enabledServicesSetting = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServicesSetting == null)
            return false;

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            // unflattenFromString returns null for a malformed entry, which is skipped. It expands
            // short forms such as "pkg/.Service" to the full class name, so equals compares full
            // package and class names.
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            if (enabledService != null && enabledService.equals(expectedComponentName))
                return true;
        }

        return false;
    }

    //Open app
    public static void openApp(Context context, String packageName) {
        // The same fade-in and fade-out options bundle is used by both branches below.
        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.alpha_up, R.anim.alpha_down).toBundle();
        // When the target is this launcher's own package, the launcher's SettingActivity opens
        // instead of its launch intent. NEW_TASK is needed because the Context may not be an
        // activity.
        if (packageName.equals(context.getPackageName())) {
            Intent intent = new Intent(context, SettingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, bundle);
        } else {
            PackageManager packageManager = context.getPackageManager();
            try {
                // getLaunchIntentForPackage returns null for a package with no launcher entry.
                // addCategory then throws a NullPointerException, which the broad catch only
                // prints, so nothing opens and the caller is not told. ActivityNotFoundException
                // and SecurityException from startActivity are swallowed the same way.
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // CLEAR_TASK together with NEW_TASK clears any existing task of the target app, so
                // it starts fresh at its root activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike openApp, this has no special case for the launcher's own package and adds no launcher
     * category. A null launch intent is reported to the listener instead of being caught.
     */
    public static void openAppFromPackage(Context context, String packageName, OpenAppListener listener) {
        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.alpha_up, R.anim.alpha_down).toBundle();
        PackageManager packageManager = context.getPackageManager();
        Intent open = packageManager.getLaunchIntentForPackage(packageName);
        if (open != null) {
            open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(open, bundle);
        } else {
            // The listener is only called when no launch intent exists, and it must not be null in
            // that case. Exceptions from startActivity above are not caught and reach the caller.
            listener.onAppOpenFailed(packageName);
        }
    }

    public static int pxFromDp(final Context context, final int dp) {
        // Multiplies by the display density and truncates. For example, 50 dp at density 2.75 is
        // 137.5, which becomes 137.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    // Rate app --------
    public static void rateApp(Context context) {
        // Works the same way as findAppInCHPlay, but uses this app's own package name, so the
        // store page shown is the launcher's own listing.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }
}

/*
 * Runs the launcher home screen: a desktop grid, a taskbar and a start menu with a searchable app
 * grid. onCreate finds and tints the views, then starts three loaders; each load callback builds a
 * new adapter and click handlers for its list. A single broadcast receiver takes update actions
 * (colors, background, shortcuts, taskbar changes, user picture) and mostly restarts the matching
 * loader, so the list is rebuilt from storage. The profile picture goes from a gallery pick to a
 * crop screen and back into the open user dialog through onActivityResult.
 */
package com.zenvirex.launcher.win10launcher.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.LoaderManager;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.adapters.DesktopAdapter;
import com.zenvirex.launcher.win10launcher.adapters.StartAdapter;
import com.zenvirex.launcher.win10launcher.adapters.TaskbarAdapter;
import com.zenvirex.launcher.win10launcher.custom.EditTextLight;
import com.zenvirex.launcher.win10launcher.custom.TextMedium;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.dialog.AccessibilityDialog;
import com.zenvirex.launcher.win10launcher.dialog.AddNewShortcutDialog;
import com.zenvirex.launcher.win10launcher.dialog.AppNotInstalledDialog;
import com.zenvirex.launcher.win10launcher.dialog.DialogMenuDesktop;
import com.zenvirex.launcher.win10launcher.dialog.DialogMenuStart;
import com.zenvirex.launcher.win10launcher.dialog.DialogMenuTaskbar;
import com.zenvirex.launcher.win10launcher.dialog.DialogUserSetting;
import com.zenvirex.launcher.win10launcher.dialog.FileManagerInstallDialog;
import com.zenvirex.launcher.win10launcher.listener.AccessibilityServiceListener;
import com.zenvirex.launcher.win10launcher.listener.AppNotInstalledHelper;
import com.zenvirex.launcher.win10launcher.listener.CreateShortcutListener;
import com.zenvirex.launcher.win10launcher.listener.DesktopClickedItem;
import com.zenvirex.launcher.win10launcher.listener.DesktopLongClickedItem;
import com.zenvirex.launcher.win10launcher.listener.OnAppClicked;
import com.zenvirex.launcher.win10launcher.listener.OpenAppListener;
import com.zenvirex.launcher.win10launcher.listener.StartLongClickedItem;
import com.zenvirex.launcher.win10launcher.listener.TaskbarClickedItem;
import com.zenvirex.launcher.win10launcher.listener.TaskbarLongClickedItem;
import com.zenvirex.launcher.win10launcher.listener.UserSettingHelper;
import com.zenvirex.launcher.win10launcher.loader.DesktopLoader;
import com.zenvirex.launcher.win10launcher.loader.StartLoader;
import com.zenvirex.launcher.win10launcher.loader.TaskbarLoader;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.services.AppService;
import com.zenvirex.launcher.win10launcher.utils.Ads;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;
import com.zenvirex.launcher.win10launcher.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own click listener. Every view wired in initAction shares onClick, which
 * branches on the view id.
 */
public class LauncherActivity extends AppCompatActivity implements View.OnClickListener {

    // const ID loader
    private static final int LOAD_START_APP_ID = 0;
    /**
     * Each loader id is paired with one callbacks object below. Calling restartLoader with an id
     * replaces that id's loader, so the three lists never share a loader.
     */
    private static final int LOAD_DESKTOP_APP_ID = 1;
    private static final int LOAD_TASKBAR_APP_ID = 2;

    // permission
    private static final int PERMISSION_CODE = 19;
    /**
     * onCreate and onRequestPermissionsResult check these as a group and treat a nonzero result
     * from Utils.checkPermission as not all granted. The rationale check uses only index 0.
     */
    private static final String[] PERMISSIONS = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    };

    // variable components
    private EditTextLight edtSearchApp;
    /**
     * The visibility of layoutStartFrame is the only record of whether the start menu is open.
     * onClick, onBackPressed and the taskbar search item all branch on it.
     */
    private FrameLayout layoutDesktop, layoutStartFrame, layoutStartLeft;
    private LinearLayout layoutStart;
    private ImageView imStart, imSearch, imCortana, imRecentTask;
    private ImageView imStartShowDetails, imStartSettings, imStartPower, imPhoneCall, imMessage;
    private RelativeLayout appToolbar;
    private RelativeLayout rootLayout;
    private TextMedium tv_no_result;
    /**
     * Each of these lists gets a new adapter and layout manager every time its loader delivers,
     * not just once at startup.
     */
    private RecyclerView rvTaskbar, rvAppStart, rvAppDesktop;
    private LinearLayout layoutDateTime, layoutRvApp;
    private CircleImageView imStartUser;

    // instance activity
    private Context mContext;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy. The null check there covers
     * an onCreate that never reached registration.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Replaced on every load. The desktop delete callback reads this field to notify removals, so
     * it always refers to the adapter from the latest desktop load.
     */
    private DesktopAdapter desktopAdapter;
    private StartAdapter startAdapter;
    private TaskbarAdapter taskbarAdapter;

    // animation when start activity
    private Bundle animation;

    // request crop image
    private static final int RESULT_LOAD_IMG = 10;
    /**
     * Both codes belong to the picture flow. The gallery pick returns under RESULT_LOAD_IMG and
     * starts the crop screen. The crop returns under CROPPING_REQUEST with the bitmap in its
     * extras.
     */
    private static final int CROPPING_REQUEST = 11;
    // request accessibility
    private static final int ACCESSIBILITY_REQUEST = 12;
    //request open setting
    private static final int REQUEST_CODE_SETTINGS = 19;

    /**
     * Kept in a field because the cropped bitmap arrives later in onActivityResult and must reach
     * the dialog that is still showing. That only works while this field holds the dialog created
     * by the last user-picture click.
     */
    private DialogUserSetting dialogUserSetting;
    private FrameLayout layoutUp;

    /**
     * Used only by the desktop list's touch listener in onCreate. onDown returns true so
     * GestureDetector keeps receiving the rest of each gesture. onDoubleTap returns true so a
     * double tap reports as handled. The listener passes these results back as its own return
     * value.
     */
    final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    };

    /**
     * Applies the saved tint and user picture. It runs at startup after initUI, because it needs
     * the fields initUI fills, and runs again on the color-update broadcast.
     */
    @SuppressLint("StaticFieldLeak")
    private void declareUI() {
        appToolbar.setBackgroundColor(PreferenceUtils.getColorWithAlpha(mContext));
        layoutRvApp.setBackgroundColor(PreferenceUtils.getColorWithHalfAlpha(mContext));
        layoutStartLeft.setBackgroundColor(PreferenceUtils.getColorWithAlpha(mContext));
        // getImageUser gives null when no picture is saved. In that case the image view keeps
        // whatever it already shows.
        byte[] data = PreferenceUtils.getImageUser(mContext);
        if (data != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            imStartUser.setImageBitmap(bitmap);
        }
    }

    /**
     * Goes through runOnUiThread so any thread may call it; on the main thread the Runnable runs
     * at once. It hides only the frame and leaves the search box's text and visibility to the
     * caller.
     */
    private void hideStartLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutStartFrame.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Must run after initUI. Every call here uses a field that initUI fills, and on null fields
     * these calls would throw.
     */
    private void initAction() {
        imStart.setOnClickListener(this);
        imSearch.setOnClickListener(this);
        imCortana.setOnClickListener(this);
        imRecentTask.setOnClickListener(this);
        layoutDateTime.setOnClickListener(this);
        imStartShowDetails.setOnClickListener(this);
        imStartUser.setOnClickListener(this);
        imStartSettings.setOnClickListener(this);
        imStartPower.setOnClickListener(this);
        imPhoneCall.setOnClickListener(this);
        imMessage.setOnClickListener(this);
        // Only afterTextChanged does work. The other two callbacks are required by the TextWatcher
        // interface.
        edtSearchApp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the start loader, and onCreateLoader reads the text at that
                // moment. Typing "ab" therefore starts a load for "a" and then one for "ab", and
                // the second restart replaces the first.
                getLoaderManager().restartLoader(LOAD_START_APP_ID, null, startAppLoaderListener);
            }
        });
    }

    /**
     * Must follow setContentView, since findViewById can only find views of the inflated layout.
     * It also sizes the toolbar and pads the desktop list.
     */
    private void initUI() {
        rootLayout = findViewById(R.id.root_layout);
        rootLayout.setBackgroundResource(PreferenceUtils.getMainBackground(this));
        appToolbar = findViewById(R.id.app_toolbar);
        // The toolbar height is 50dp plus the navigation bar height, and the same navigation
        // amount becomes bottom padding. For example, if pxFromDp gives 150 and getNavHeight gives
        // 48, the height is 198 with 48 of padding, leaving 150 for the icons.
        appToolbar.getLayoutParams().height = Utils.pxFromDp(this, 50) + Utils.getNavHeight(this);
        // The height was changed by mutating the existing LayoutParams object, and that alone does
        // not schedule a new layout pass. This call does.
        appToolbar.requestLayout();
        appToolbar.setPadding(0, 0, 0, Utils.getNavHeight(this));
        layoutStartFrame = findViewById(R.id.layout_start_frame);
        layoutStart = findViewById(R.id.layout_start);
        layoutRvApp = findViewById(R.id.layout_rv_app);
        layoutStartLeft = findViewById(R.id.layout_start_left);
        imStart = findViewById(R.id.im_start);
        imSearch = findViewById(R.id.im_search);
        imCortana = findViewById(R.id.im_cortana);
        imRecentTask = findViewById(R.id.im_recent_task);
        layoutUp = findViewById(R.id.layout_up);
        layoutDateTime = findViewById(R.id.layout_date_time);
        imStartShowDetails = findViewById(R.id.im_start_show_details);
        imStartUser = findViewById(R.id.im_start_user);
        imStartSettings = findViewById(R.id.im_start_settings);
        imStartPower = findViewById(R.id.im_start_power);
        imPhoneCall = findViewById(R.id.im_phone_call);
        imMessage = findViewById(R.id.im_message);
        layoutDesktop = findViewById(R.id.layout_desktop);
        tv_no_result = findViewById(R.id.tv_no_result);
        edtSearchApp = findViewById(R.id.edt_search_app);
        rvTaskbar = findViewById(R.id.rv_taskbar);
        rvAppStart = findViewById(R.id.rv_app);
        rvAppDesktop = findViewById(R.id.rv_desktop);
        // Top padding equal to the status bar height starts the first row of desktop icons below
        // the status bar area.
        rvAppDesktop.setPadding(0, Utils.getStatusBarHeight(this), 0, 0);
    }

    // loader for start menu apps
    private LoaderManager.LoaderCallbacks<ArrayList<AppObject>> startAppLoaderListener
            = new LoaderManager.LoaderCallbacks<ArrayList<AppObject>>() {
        // The query is read once, when the loader is created. A given loader keeps its search
        // text, and new text takes effect only through restartLoader. An empty box passes an empty
        // string.
        @Override
        public Loader<ArrayList<AppObject>> onCreateLoader(int i, Bundle bundle) {
            return new StartLoader(mContext, edtSearchApp.getText().toString());
        }

        // An empty result shows the no-result label and hides the grid. Otherwise a new adapter
        // and layout manager replace the old ones, so the grid is rebuilt from scratch on every
        // load, including each search keystroke.
        @Override
        public void onLoadFinished(Loader<ArrayList<AppObject>> loader, ArrayList<AppObject> listApps) {
            // load data to start menu recyclerview
            if (listApps.size() == 0) {
                tv_no_result.setVisibility(View.VISIBLE);
                rvAppStart.setVisibility(View.GONE);
            } else {
                tv_no_result.setVisibility(View.GONE);
                rvAppStart.setVisibility(View.VISIBLE);
                // The listener objects are created per load. Each closes over this load's list and
                // the current mContext.
                startAdapter = new StartAdapter(
                        mContext,
                        listApps,
                        new OnAppClicked() {
                            @Override
                            public void onAppLongClicked(final AppObject app, final int pos) {
                                // Long-press menu for a start menu app. Each action goes to
                                // storage or the system and does not rebuild the start grid.
                                DialogMenuStart dialog = new DialogMenuStart(mContext, app, pos,
                                        new StartLongClickedItem() {
                                            @Override
                                            public void createShortcut(AppObject mApp, int pos) {
                                                // Writes the shortcut to storage only. The desktop
                                                // grid changes only when the desktop loader
                                                // restarts, as the receiver's "com.create.shortcut"
                                                // case does.
                                                DBManager.INSTANCE.addDesktopApp(mApp, mContext);
                                            }

                                            @Override
                                            public void open(AppObject mApp) {
                                                // Closes the start menu before launching, so it is
                                                // not left open when the user comes back to the home
                                                // screen.
                                                layoutStartFrame.setVisibility(View.GONE);
                                                Utils.openApp(mContext, mApp.getPackageName());

                                            }

                                            @Override
                                            public void pinToTaskbar(AppObject mApp) {
                                                // This callback has no duplicate check of its own.
                                                // The taskbar list is rebuilt only by a taskbar
                                                // loader restart, for example the receiver's
                                                // "com.add.new.taskbar" case.
                                                DBManager.INSTANCE.addNewTaskbarApp(mApp, mContext);
                                            }

                                            @Override
                                            public void uninstall(AppObject mApp) {
                                                // ACTION_DELETE with a "package:" URI asks the
                                                // system to show its uninstall confirmation for that
                                                // package. The start grid is not reloaded here.
                                                Intent i = new Intent(Intent.ACTION_DELETE);
                                                i.setData(Uri.parse("package:" + mApp.getPackageName()));
                                                startActivity(i);
                                            }
                                        });
                                // A transparent window background lets the dialog's own layout set
                                // its visible shape instead of the default dialog frame. Every
                                // dialog in this activity does the same.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.show();
                            }

                            @Override
                            public void onAppOpen(AppObject app) {
                                // open app
                                layoutStartFrame.setVisibility(View.GONE);
                                Utils.openApp(mContext, app.getPackageName());
                            }
                        }
                );

                // Three fixed columns, scrolling vertically.
                rvAppStart.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));

                rvAppStart.setAdapter(startAdapter);
            }
        }

        @Override
        public void onLoaderReset(Loader<ArrayList<AppObject>> loader) {

        }
    };

    // loader for desktop apps
    private LoaderManager.LoaderCallbacks<ArrayList<AppObject>> desktopAppLoaderListener
            = new LoaderManager.LoaderCallbacks<ArrayList<AppObject>>() {
        @Override
        public Loader<ArrayList<AppObject>> onCreateLoader(int i, Bundle bundle) {
            // Takes no query. Desktop order and content are decided by the loader, and the sort
            // callbacks below only change a preference and restart it.
            return new DesktopLoader(mContext);
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<AppObject>> loader, final ArrayList<AppObject> listApps) {
            // The same listApps object is handed to the adapter and captured by the delete
            // callback, which removes from it directly.
            desktopAdapter = new DesktopAdapter(
                    mContext,
                    listApps,
                    new DesktopClickedItem() {
                        // Desktop taps go through the activity's openApp rather than
                        // Utils.openApp, so the three built-in desktop items get their special
                        // handling.
                        @Override
                        public void onDesktopItemClicked(String packageName) {
                            //click, open app
                            openApp(packageName);
                        }

                        @Override
                        public void onDesktopLongItemClicked(final AppObject app, final int pos) {
                            //long click, show menu
                            DialogMenuDesktop dialog = new DialogMenuDesktop(mContext, app, pos,
                                    new DesktopLongClickedItem() {
                                        @Override
                                        public void deleteShortcut(AppObject object, int pos) {
                                            // These three package names are the ones openApp
                                            // handles itself. Their desktop shortcuts are refused
                                            // deletion with a toast.
                                            if (object.getPackageName().equals("com.window10.file.explorer")
                                                    || object.getPackageName().equals("com.kabin.network")
                                                    || object.getPackageName().equals("com.kabin.launcher.setting")) {
                                                Toast.makeText(mContext, getString(R.string.cannot_delete_shortcut), Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The order is storage first, then this load's list,
                                                // then the adapter, so the change persists and also
                                                // shows without a reload.
                                                DBManager.INSTANCE.removeDesktopApp(object.getPackageName());
                                                listApps.remove(pos);
                                                // Removal is notified at pos, then positions from
                                                // pos onward are marked changed, so later items
                                                // rebind with their shifted positions. For example,
                                                // deleting position 2 of 6 leaves 5 items, and items
                                                // from index 2 rebind.
                                                desktopAdapter.notifyItemRemoved(pos);
                                                desktopAdapter.notifyItemRangeChanged(pos, listApps.size());
                                            }
                                        }

                                        @Override
                                        public void open(AppObject object) {
                                            openApp(object.getPackageName());
                                        }

                                        @Override
                                        public void pinToTaskbar(AppObject object) {
                                            DBManager.INSTANCE.addNewTaskbarApp(object, mContext);
                                        }

                                        // sort types: 1 = by date, 2 = by name
                                        @Override
                                        public void sortDate(AppObject object) {
                                            // Reloads only when the other sort is active, so
                                            // picking the current sort does nothing. A stored
                                            // value other than 1 or 2 makes both sort callbacks
                                            // no-ops.
                                            if (PreferenceUtils.getSortType(mContext) == 2) {
                                                PreferenceUtils.setSortType(1, mContext);
                                                restartDesktopAppLoader();
                                            }

                                        }

                                        @Override
                                        public void sortName(AppObject object) {
                                            // Mirror of sortDate: only a stored 1 is switched to 2
                                            // and followed by a desktop reload.
                                            if (PreferenceUtils.getSortType(mContext) == 1) {
                                                PreferenceUtils.setSortType(2, mContext);
                                                restartDesktopAppLoader();
                                            }

                                        }

                                        @Override
                                        public void uninstall(AppObject object) {
                                            // Same three protected package names as
                                            // deleteShortcut. Uninstalling them is refused with a
                                            // toast.
                                            if (object.getPackageName().equals("com.window10.file.explorer")
                                                    || object.getPackageName().equals("com.kabin.network")
                                                    || object.getPackageName().equals("com.kabin.launcher.setting")) {
                                                Toast.makeText(mContext, getString(R.string.cannot_uninstall_app), Toast.LENGTH_SHORT).show();
                                            } else {
                                                Intent i = new Intent(Intent.ACTION_DELETE);
                                                i.setData(Uri.parse("package:" + object.getPackageName()));
                                                // The animation bundle from onCreate applies the
                                                // custom enter and exit animations to the uninstall
                                                // screen.
                                                startActivity(i, animation);
                                            }
                                        }
                                    });

                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    });

            // A horizontal grid whose span count is how many 80dp rows fit in the desktop height,
            // using integer division. For example, a height of 1600 with 80dp equal to 240 gives 6
            // rows, and the remaining 160 is unused. GridLayoutManager needs a span of at least 1,
            // so the height must cover one row.
            rvAppDesktop.setLayoutManager(new GridLayoutManager(mContext, Utils.getDesktopScreenHeight(mContext) / Utils.pxFromDp(mContext, 80), GridLayoutManager.HORIZONTAL, false));
            rvAppDesktop.setAdapter(desktopAdapter);

        }

        @Override
        public void onLoaderReset(Loader<ArrayList<AppObject>> loader) {

        }
    };

    // loader for taskbar apps
    private LoaderManager.LoaderCallbacks<ArrayList<AppObject>> taskbarAppLoaderListener
            = new LoaderManager.LoaderCallbacks<ArrayList<AppObject>>() {
        @Override
        public Loader<ArrayList<AppObject>> onCreateLoader(int i, Bundle bundle) {
            return new TaskbarLoader(mContext);
        }

        @Override
        public void onLoadFinished(Loader<ArrayList<AppObject>> loader, final ArrayList<AppObject> listApps) {
            Log.e("abcde", "a " + listApps.size());
            // Rebuilt on every taskbar load, like the other two lists. Item clicks branch on the
            // package name.
            taskbarAdapter = new TaskbarAdapter(
                    mContext,
                    listApps,
                    new TaskbarClickedItem() {
                        @Override
                        public void itemClicked(final AppObject object) {
                            // Three package names get built-in behavior instead of a launch:
                            // search, the assistant button and recent apps. Any other name is
                            // opened as an installed app.
                            switch (object.getPackageName()) {
                                case "com.window10.launcher.searchapp":
                                    // show start menu
                                    if (layoutStartFrame.getVisibility() == View.GONE) {
                                        // Same branching as the im_search click: open the menu if
                                        // it is closed, and show the search box either way.
                                        showStartLayout();
                                        edtSearchApp.setVisibility(View.VISIBLE);
                                    } else if (layoutStartFrame.getVisibility() == View.VISIBLE) {
                                        edtSearchApp.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "com.window10.launcher.cortana":
                                    // When the package can't be opened, the failure callback shows
                                    // a dialog whose OK looks the package up through
                                    // Utils.findAppInCHPlay.
                                    Utils.openAppFromPackage(mContext, "com.google.android.googlequicksearchbox", new OpenAppListener() {
                                        @Override
                                        public void onAppOpenFailed(final String pckgName) {
                                            AppNotInstalledDialog dialog = new AppNotInstalledDialog(mContext, pckgName, new AppNotInstalledHelper() {
                                                @Override
                                                public void onCancelClicked() {
                                                    //do nothing
                                                }

                                                @Override
                                                public void onOkClicked(String pckgName) {
                                                    Utils.findAppInCHPlay(pckgName, mContext);
                                                }
                                            });
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            // Back presses and outside touches are both disabled,
                                            // so the dialog closes only through its buttons.
                                            dialog.setCancelable(false);
                                            dialog.setCanceledOnTouchOutside(false);
                                            dialog.show();
                                        }
                                    });
                                    break;
                                case "com.window10.launcher.recent":
                                    // With the accessibility service enabled, the activity only
                                    // sends a broadcast and shows nothing itself. Without it, a
                                    // dialog offers to open the accessibility settings.
                                    if (Utils.isAccessibilityServiceEnabled(mContext, AppService.class)) {
                                        Intent intent = new Intent("com.show.recent.app");
                                        sendBroadcast(intent);
                                    } else {
                                        AccessibilityDialog dialog = new AccessibilityDialog(mContext, new AccessibilityServiceListener() {
                                            @Override
                                            public void onCancelClicked() {
                                                //do nothing
                                            }

                                            @SuppressLint("RestrictedApi")
                                            @Override
                                            public void onOkClicked() {
                                                // open accessibilitySetting
                                                Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                                // ACCESSIBILITY_REQUEST has no case in
                                                // onActivityResult, so its result goes to the
                                                // default branch and super.
                                                startActivityForResult(i, ACCESSIBILITY_REQUEST, animation);
                                            }


                                        });
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.show();
                                    }

                                    break;
                                default:
                                    // Normal taskbar apps bypass the activity's openApp and its
                                    // special package cases.
                                    Utils.openApp(mContext, object.getPackageName());
                                    break;

                            }
                        }

                        @Override
                        public void itemLongClicked(final AppObject object, final int position) {
                            // Long-press menu for a taskbar entry. Shortcut, uninstall and unpin
                            // refuse the three built-in names.
                            DialogMenuTaskbar dialog = new DialogMenuTaskbar(mContext, object, position, new TaskbarLongClickedItem() {
                                @Override
                                public void createShortcut(AppObject object, int position) {
                                    // The built-in names can't become desktop shortcuts. Any other
                                    // app is written to storage for the desktop.
                                    if (object.getPackageName().equals("com.window10.launcher.searchapp") ||
                                            object.getPackageName().equals("com.window10.launcher.cortana") ||
                                            object.getPackageName().equals("com.window10.launcher.recent")) {
                                        Toast.makeText(LauncherActivity.this, getString(R.string.cannot_create_shortcut), Toast.LENGTH_SHORT).show();

                                    } else {
                                        DBManager.INSTANCE.addDesktopApp(object, mContext);
                                    }
                                }

                                @Override
                                public void open(AppObject mApp) {
                                    Utils.openApp(mContext, mApp.getPackageName());
                                }

                                @Override
                                public void uninstall(AppObject mApp) {
                                    if (mApp.getPackageName().equals("com.window10.launcher.searchapp") ||
                                            mApp.getPackageName().equals("com.window10.launcher.cortana") ||
                                            mApp.getPackageName().equals("com.window10.launcher.recent")) {
                                        Toast.makeText(LauncherActivity.this, getString(R.string.cannot_uninstall), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent i = new Intent(Intent.ACTION_DELETE);

                                        i.setData(Uri.parse("package:" + mApp.getPackageName()));
                                        startActivity(i, animation);
                                    }
                                }

                                @Override
                                public void unpinFromTaskbar(AppObject mApp) {
                                    if (mApp.getPackageName().equals("com.window10.launcher.searchapp") ||
                                            mApp.getPackageName().equals("com.window10.launcher.cortana") ||
                                            mApp.getPackageName().equals("com.window10.launcher.recent")) {
                                        Toast.makeText(LauncherActivity.this, getString(R.string.cannot_unpin), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Removes from storage only. The taskbar list is rebuilt
                                        // when the receiver's "com.remove.taskbar" case restarts
                                        // the taskbar loader.
                                        DBManager.INSTANCE.removeTaskbarApp(mApp, mContext);
                                    }
                                }
                            });
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();
                        }
                    });

            // One horizontal row. The taskbar does not wrap.
            rvTaskbar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvTaskbar.setAdapter(taskbarAdapter);

        }

        @Override
        public void onLoaderReset(Loader<ArrayList<AppObject>> loader) {

        }
    };


    // open app by package name
    private void openApp(String packageName) {
        // Three package names open something other than a launch by package: a file explorer
        // action, network settings, and this app's SettingActivity. Any other name goes to
        // Utils.openApp.
        switch (packageName) {
            case "com.window10.file.explorer":
                try {
                    // An implicit intent with a custom action. When no activity matches,
                    // startActivity throws ActivityNotFoundException, which the generic catch
                    // turns into the install dialog.
                    Intent iFileExplorer = new Intent("com.window10.file.explorer");
                    iFileExplorer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iFileExplorer, animation);
                } catch (Exception e) {
                    FileManagerInstallDialog dialog = new FileManagerInstallDialog(mContext, new FileManagerInstallDialog.OnInstallFileManager() {
                        @Override
                        public void okClicked() {
                            // Tries the store's market: URI first. If no app handles that scheme,
                            // the catch opens the same page as a web URL.
                            Uri uri = Uri.parse("market://details?id=com.window10.file.explorer");
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store page out of the back stack. NEW_DOCUMENT
                            // together with MULTIPLE_TASK opens it in a separate task from the
                            // launcher.
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(i, animation);
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.window10.file.explorer")), animation);
                            }
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
                break;
            case "com.kabin.network":
                // open wifi settings, fall back to data roaming settings
                try {
                    // Wi-Fi settings first. If starting them throws, the data roaming settings are
                    // tried instead.
                    Intent iSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    iSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iSettings, animation);
                } catch (Exception e) {
                    Intent iSettings = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                    iSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(iSettings, animation);
                }

                break;
            case "com.kabin.launcher.setting":
                // open settings
                startActivity(new Intent(mContext, SettingActivity.class), animation);
                break;
            default:
                Utils.openApp(mContext, packageName);
                break;
        }
    }

    // reload desktop loader
    private void restartDesktopAppLoader() {
        // restartLoader forces a fresh query. initLoader would hand back the existing loader's
        // last result for the same id.
        getLoaderManager().restartLoader(LOAD_DESKTOP_APP_ID, null, desktopAppLoaderListener);
    }

    // reload start menu loader
    private void restartStartAppLoader() {
        getLoaderManager().restartLoader(LOAD_START_APP_ID, null, startAppLoaderListener);
    }

    // reload taskbar loader
    private void restartTaskbarAppLoader() {
        getLoaderManager().restartLoader(LOAD_TASKBAR_APP_ID, null, taskbarAppLoaderListener);
    }

    // set the saved main background as system wallpaper
    private void setWallpaperFirstTime(Context context) {
        // The flag is saved only after setResource succeeds. An IOException leaves it false, so
        // the next onCreate tries again.
        WallpaperManager wpm = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        try {
            assert wpm != null;
            wpm.setResource(PreferenceUtils.getMainBackground(context));
            PreferenceUtils.setWallpaperSet(true, context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // show start menu
    private void showStartLayout() {
        // Like hideStartLayout, it goes through runOnUiThread and changes only the frame's
        // visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutStartFrame.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the two steps of the picture flow. Any other request code, including
        // ACCESSIBILITY_REQUEST, goes to super.
        switch (requestCode) {
            case RESULT_LOAD_IMG: {
                if (resultCode == RESULT_OK) {
                    // The gallery pick returns the chosen image as the intent's data URI, and that
                    // URI is handed straight to the crop screen.
                    Uri imageUri = data.getData();
                    try {
                        // performCrop throws when no app handles the crop action. The catch turns
                        // that into a toast instead of letting it reach the activity.
                        performCrop(imageUri);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, getString(R.string.not_sp_crop), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.you_have_not_picked_image), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case CROPPING_REQUEST: {
                // a cancelled crop returns no data
                if (data == null || data.getExtras() == null) {
                    break;
                }
                Bundle extras = data.getExtras();
                // The bitmap comes inline under "data" because performCrop sets "return-data". It
                // is pushed into the dialog from the last user-picture click and is not saved
                // until that dialog's saveInfo runs.
                Bitmap thePic = extras.getParcelable("data");
                dialogUserSetting.setImageBitmap(thePic);
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so Back never leaves the launcher. It only closes an open start
        // menu and resets search.
        if (layoutStartFrame.getVisibility() != View.GONE) {
            hideStartLayout();
            // Clearing the text triggers the TextWatcher, which restarts the start loader with an
            // empty query. The full list is ready the next time the menu opens.
            edtSearchApp.setText("");
            edtSearchApp.setVisibility(View.GONE);
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Start button toggles the menu. Any visibility other than GONE counts as open and is
            // hidden.
            case R.id.im_start:
                // if clicked at imStart
                // showing or hidden start menu
                if (layoutStartFrame.getVisibility() == View.GONE) {
                    showStartLayout();
                } else {
                    hideStartLayout();
                }
                break;
            case R.id.im_search:
                // if clicked at imSearch
                // showing start menu and showing edittext get string to search
                if (layoutStartFrame.getVisibility() == View.GONE) {
                    showStartLayout();
                    edtSearchApp.setVisibility(View.VISIBLE);
                } else if (layoutStartFrame.getVisibility() == View.VISIBLE) {
                    edtSearchApp.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.im_cortana:
                // Same assistant launch and not-installed dialog as the taskbar's built-in
                // assistant item.
                Utils.openAppFromPackage(mContext, "com.google.android.googlequicksearchbox", new OpenAppListener() {
                    @Override
                    public void onAppOpenFailed(final String pckgName) {
                        AppNotInstalledDialog dialog = new AppNotInstalledDialog(mContext, pckgName, new AppNotInstalledHelper() {
                            @Override
                            public void onCancelClicked() {
                                //do nothing
                            }

                            @Override
                            public void onOkClicked(String pckgName) {
                                Utils.findAppInCHPlay(pckgName, mContext);
                            }
                        });
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                });
                break;
            case R.id.im_recent_task:
                // Same recent-apps logic as the taskbar item, except this dialog can't be
                // dismissed by Back or an outside touch.
                if (Utils.isAccessibilityServiceEnabled(mContext, AppService.class)) {
                    Intent iRecentApp = new Intent("com.show.recent.app");
                    sendBroadcast(iRecentApp);
                } else {
                    AccessibilityDialog dialog = new AccessibilityDialog(mContext, new AccessibilityServiceListener() {
                        @Override
                        public void onCancelClicked() {
                            //do nothing
                        }

                        @Override
                        public void onOkClicked() {

                            // open accessibilitySetting
                            Intent ai = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivityForResult(ai, ACCESSIBILITY_REQUEST, animation);

                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }

                break;
            case R.id.layout_date_time:
                // Opens the system date settings, and on about half of these clicks, chosen by a
                // random boolean, also calls Ads.loadInterstitial.
                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS), animation);
                if (new Random().nextBoolean())
                    Ads.loadInterstitial(this);
                break;
            case R.id.im_start_show_details:
                hideStartLayout();
                break;
            case R.id.im_start_user:
                hideStartLayout();
                // The dialog is kept in a field because the picture chosen through pictureSelect
                // arrives later, in onActivityResult, and is set on this same instance.
                dialogUserSetting = new DialogUserSetting(this, new UserSettingHelper() {
                    @Override
                    public void pictureSelect() {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        // The result returns under RESULT_LOAD_IMG, whose handler starts the crop.
                        startActivityForResult(intent, RESULT_LOAD_IMG, animation);
                    }

                    @Override
                    public void saveInfo(Bitmap resultBitmap, String userName) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The picture is stored as PNG, a lossless format, so the quality value of
                        // 100 has no effect on the output.
                        resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        // Preferences hold the picture as a Base64 string. getImageUser is what
                        // turns it back into bytes for decodeByteArray.
                        PreferenceUtils.setImageUser(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT), mContext);
                        PreferenceUtils.setNameUser(userName, mContext);
                        // This activity's own receiver handles "com.update.user" by reloading the
                        // picture into the start menu, so the new image shows without a restart.
                        Intent in = new Intent("com.update.user");
                        sendBroadcast(in);
                    }
                });
                dialogUserSetting.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Copies the current window attributes and changes only the width, so the dialog
                // spans the screen width and keeps its other settings.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialogUserSetting.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogUserSetting.getWindow().setAttributes(lp);
                dialogUserSetting.show();
                break;
            case R.id.im_start_settings:
                hideStartLayout();
                startActivity(new Intent(Settings.ACTION_SETTINGS), animation);
                break;
            case R.id.im_start_power:
                hideStartLayout();
                Intent iPowerTable;
                // Same accessibility gate as recent apps. The power action is a broadcast, and
                // without the service a non-dismissable dialog opens the accessibility settings.
                if (Utils.isAccessibilityServiceEnabled(mContext, AppService.class)) {
                    iPowerTable = new Intent("com.show.power.table");
                    sendBroadcast(iPowerTable);
                } else {
                    AccessibilityDialog dialog = new AccessibilityDialog(mContext, new AccessibilityServiceListener() {
                        @Override
                        public void onCancelClicked() {
                            //do nothing
                        }

                        @Override
                        public void onOkClicked() {
                            // open accessibilitySetting
                            Intent ai = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            // Unlike the other two accessibility dialogs, this one starts the
                            // settings screen without the custom animation bundle.
                            startActivityForResult(ai, ACCESSIBILITY_REQUEST);
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
            case R.id.im_phone_call:
                hideStartLayout();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // A bare "tel:" URI with ACTION_DIAL opens the dialer with no number filled in.
                intent.setData(Uri.parse("tel:"));
                startActivity(intent);
                break;
            case R.id.im_message:
                hideStartLayout();
                Intent iMessage = new Intent(Intent.ACTION_MAIN);
                iMessage.addCategory(Intent.CATEGORY_DEFAULT);
                // This MIME type with ACTION_MAIN is how the intent targets the device's messaging
                // app. There is no recipient or text.
                iMessage.setType("vnd.android-dir/mms-sms");
                startActivity(iMessage);
                break;
            default:
                break;
        }
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout before the view lookups, the lookups before tinting and
        // listeners, and the loaders before the TextWatcher is attached.
        super.onCreate(savedInstanceState);
        // declare variable context
        mContext = this;

        // animation options used when starting activities
        animation = ActivityOptions.makeCustomAnimation(mContext, R.anim.alpha_up, R.anim.alpha_down).toBundle();

        // let the window extend outside the screen bounds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // A nonzero result means some storage permission is missing. Below Android M, permissions
        // are granted at install, so no request is made there.
        if (Utils.checkPermission(PERMISSIONS, this) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(PERMISSIONS, PERMISSION_CODE);
            }
        }
        // Must precede initUI, whose findViewById calls need this layout to be inflated.
        setContentView(R.layout.activity_main);

        // Only the first start sets the saved main background as the system wallpaper, so a
        // wallpaper the user has chosen since stays when the activity is created again.
        if (!PreferenceUtils.getWallpaperSet(mContext)) {
            setWallpaperFirstTime(mContext);
        }

        // Makes the status bar transparent, which is why initUI pads the desktop list by the
        // status bar height.
        StatusBarUtil.setTransparent(this);

        // declareUI tints views that initUI has just looked up, so the two calls can't be swapped.
        initUI();
        declareUI();

        // initLoader reuses a loader that already exists for an id and delivers its last data.
        // Otherwise it creates one through the matching onCreateLoader.
        getLoaderManager().initLoader(LOAD_START_APP_ID, null, startAppLoaderListener);
        getLoaderManager().initLoader(LOAD_DESKTOP_APP_ID, null, desktopAppLoaderListener);
        getLoaderManager().initLoader(LOAD_TASKBAR_APP_ID, null, taskbarAppLoaderListener);

        // The TextWatcher is attached only after the first start load has begun, so setup does not
        // trigger an extra restart.
        initAction();
        // register receiver for launcher updates
        IntentFilter filter = new IntentFilter("com.update.main.color");
        // One receiver handles every update action listed here. This activity itself sends only
        // "com.update.user", from saveInfo.
        filter.addAction("com.create.default.desktop");
        filter.addAction("com.create.default.taskbar");
        filter.addAction("com.add.new.taskbar");
        filter.addAction("com.taskbar.exists");
        filter.addAction("com.remove.taskbar");
        filter.addAction("com.update.main.background");
        filter.addAction("com.update.alpha");
        filter.addAction("com.create.shortcut");
        filter.addAction("com.create.shortcut.exists");
        filter.addAction("com.update.start.app");
        filter.addAction("com.package.add.new");
        filter.addAction("com.update.user");
        mReceiver = new BroadcastReceiver() {
            @SuppressLint("StaticFieldLeak")
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each case refreshes only the part affected by its action. Actions that only
                // report a duplicate show a toast and reload nothing.
                switch (intent.getAction()) {
                    case "com.update.main.color":
                        // Re-tints the bars and picture, then restarts the start loader so the
                        // start grid is rebuilt with a new adapter.
                        declareUI();
                        restartStartAppLoader();
                        break;
                    case "com.update.main.background":
                        // Changes the activity's own background only. The system wallpaper is left
                        // as it is.
                        rootLayout.setBackgroundResource(PreferenceUtils.getMainBackground(mContext));
                        break;
                    case "com.update.alpha":
                        // Applies the same three tints as declareUI without reloading the picture,
                        // then rebuilds the start grid.
                        appToolbar.setBackgroundColor(PreferenceUtils.getColorWithAlpha(mContext));
                        layoutRvApp.setBackgroundColor(PreferenceUtils.getColorWithHalfAlpha(mContext));
                        layoutStartLeft.setBackgroundColor(PreferenceUtils.getColorWithAlpha(mContext));
                        restartStartAppLoader();
                        break;
                    // Both the default desktop set and a new shortcut lead to a full desktop
                    // reload rather than an insert into the current adapter.
                    case "com.create.default.desktop":
                        restartDesktopAppLoader();
                        break;
                    case "com.create.default.taskbar":
                        restartTaskbarAppLoader();
                        break;
                    // A successful pin reloads the taskbar and confirms with a toast. The
                    // "com.taskbar.exists" case only shows a toast.
                    case "com.add.new.taskbar":
                        restartTaskbarAppLoader();
                        Toast.makeText(context, getString(R.string.app_has_add_taskbar), Toast.LENGTH_SHORT).show();
                        break;
                    case "com.taskbar.exists":
                        Toast.makeText(context, getString(R.string.app_has_add_before), Toast.LENGTH_SHORT).show();
                        break;
                    case "com.create.shortcut":
                        restartDesktopAppLoader();
                        break;
                    case "com.create.shortcut.exists":
                        Toast.makeText(context, getString(R.string.shortcut_created_before), Toast.LENGTH_SHORT).show();
                        break;
                    case "com.update.start.app":
                        restartStartAppLoader();
                        break;
                    case "com.remove.taskbar":
                        restartTaskbarAppLoader();
                        break;
                    case "com.package.add.new":
                        // The package name comes from the "packageName" extra. The dialog offers
                        // to add that app to the desktop, and the desktop list is not reloaded
                        // here.
                        String pckgName = intent.getStringExtra("packageName");
                        AddNewShortcutDialog dialog = new AddNewShortcutDialog(LauncherActivity.this, pckgName, new CreateShortcutListener() {
                            @Override
                            public void onCreateShortcutClicked(AppObject app) {
                                DBManager.INSTANCE.addDesktopApp(app, mContext);
                            }
                        });
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                        break;
                    case "com.update.user":
                        // Same decode as declareUI. A missing picture leaves the current image as
                        // it is.
                        byte[] data = PreferenceUtils.getImageUser(mContext);
                        if (data != null) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            imStartUser.setImageBitmap(bitmap);
                        }
                        break;
                }
            }
        };
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);

        // The detector is created once and used only by the desktop list's touch listener below.
        final GestureDetector gestureDetector = new GestureDetector(this, gestureListener);
        gestureDetector.setOnDoubleTapListener(gestureListener);
        gestureDetector.setIsLongpressEnabled(true);

        rvAppDesktop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every touch on the desktop list goes through the detector, and the listener
                // returns the detector's result as its own.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        Log.e("App Package", getApplicationContext().getPackageName());

    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no broadcast reaches views that
        // are being torn down.
        if (mReceiver != null)
            unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    // open crop screen for the picked image
    private void performCrop(Uri imageUri) {
        // If no activity handles this crop action, startActivityForResult throws
        // ActivityNotFoundException. The try in onActivityResult catches it and shows a toast.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // indicate image type and Uri
        cropIntent.setDataAndType(imageUri, "image/*");
        // set crop properties here
        cropIntent.putExtra("crop", true);
        // indicate aspect of desired crop
        cropIntent.putExtra("aspectX", 1);
        // An aspect of 1 to 1 asks for a square crop.
        cropIntent.putExtra("aspectY", 1);
        // indicate output X and Y
        cropIntent.putExtra("outputX", 256);
        // Requests a 256 by 256 result, returned inline because "return-data" is set. That is why
        // CROPPING_REQUEST reads a bitmap extra instead of a URI.
        cropIntent.putExtra("outputY", 256);

        // retrieve data on return
        cropIntent.putExtra("return-data", true);
        // start the activity - we handle returning in onActivityResult
        startActivityForResult(cropIntent, CROPPING_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only PERMISSION_CODE. After a denial, the permissions are requested again only
        // under the rationale condition.
        switch (requestCode) {
            case PERMISSION_CODE:
                // A denial is asked again only while the system still shows the request; after
                // "never ask again" it would be denied at once and come back here without end.
                if (Utils.checkPermission(PERMISSIONS, this) != 0 &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        shouldShowRequestPermissionRationale(PERMISSIONS[0])) {
                    requestPermissions(PERMISSIONS, PERMISSION_CODE);
                }
                break;
            default:
                // Any other request code goes to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}

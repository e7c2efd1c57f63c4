/*
 * Collects the custom intent action strings that the launcher's components use to signal each
 * other through broadcasts. Examples are the package receiver asking for the desktop to be rebuilt
 * and the accessibility service opening recent apps.
 */
package com.zenvirex.launcher.win10launcher.utils;

public class Constants {

    /**
     * A sender and a receiver meet only when the action string matches exactly. Referring to these
     * constants on both sides keeps them in step when a value changes.
     */
    public static class Intents {
        public static final String ACTION_PACKAGE_ADD_NEW = "com.package.add.new";
        public static final String ACTION_PACKAGE_UNINSTALL = "com.package.uninstall";
        public static final String ACTION_UPDATE_MAIN_BACKGROUND = "com.update.main.background";
        public static final String ACTION_UPDATE_MAIN_COLOR = "com.update.main.color";
        public static final String ACTION_CREATE_SHORTCUT = "com.create.shortcut";
        public static final String ACTION_UPDATE_ALPHA = "com.update.alpha";
        public static final String ACTION_CREATE_SHORTCUT_EXISTS = "com.create.shortcut.exists";
        public static final String ACTION_TASKBAR_EXISTS = "com.taskbar.exists";
        public static final String ACTION_CREATE_DEFAULT_TASKBAR = "com.create.default.taskbar";
        public static final String ACTION_ADD_NEW_TASKBAR = "com.add.new.taskbar";
        public static final String ACTION_REMOVE_TASKBAR = "com.remove.taskbar";
        public static final String ACTION_UPDATE_START_APP = "com.update.start.app";
        public static final String ACTION_CREATE_DEFAULT_DESKTOP = "com.create.default.desktop";
        public static final String ACTION_SHOW_RECENT_APP = "com.show.recent.app";
        public static final String ACTION_SHOW_POWER_TABLE = "com.show.power.table";
        public static final String ACTION_UPDATE_USER = "com.update.user";
    }
}

/*
 * Holds a fixed set of package names and answers whether a given name belongs to it. The set is
 * filled once by the static initializer when the class loads, with sixty entries covering
 * framework, provider and Google service packages. It is private and never changed afterwards, so
 * isSystemPackage is the only way to read it. A name counts only if it appears exactly as listed.
 */
package cn.garnera.tool.market.utils;

import java.util.HashSet;
import java.util.Set;

public final class SystemPackages {
    /**
     * A HashSet gives constant-time lookups, and adding a name twice would keep a single entry.
     */
    private static Set<String> systemPackages = new HashSet<String>();

    static {
        // Every package to be recognised needs its own line here; nothing is matched by prefix or
        // pattern.
        systemPackages.add("com.android.inputmethod.latin");
        systemPackages.add("android");
        systemPackages.add("com.android.bluetooth");
        systemPackages.add("com.android.certinstaller");
        systemPackages.add("com.android.sidekick");
        systemPackages.add("com.google.android.gsf");
        systemPackages.add("com.google.android.partnersetup");
        systemPackages.add("com.android.htmlviewer");
        systemPackages.add("com.android.wallpaper.livepicker");
        systemPackages.add("com.android.stk");
        systemPackages.add("com.android.providers.userdictionary");
        systemPackages.add("com.android.packageinstaller");
        systemPackages.add("com.android.providers.telocation");
        systemPackages.add("com.android.email");
        systemPackages.add("com.android.providers.telephony");
        systemPackages.add("com.android.calculator2");
        systemPackages.add("com.android.providers.contacts");
        systemPackages.add("com.android.browser");
        systemPackages.add("com.android.monitor");
        systemPackages.add("com.android.soundrecorder");
        systemPackages.add("com.android.providers.media");
        systemPackages.add("com.android.launcher");
        systemPackages.add("com.android.calendar");
        systemPackages.add("com.android.providers.calendar");
        systemPackages.add("com.android.defcontainer");
        systemPackages.add("com.android.settings");
        systemPackages.add("com.android.deskclock");
        systemPackages.add("com.android.providers.drm");
        systemPackages.add("com.android.providers.applications");
        systemPackages.add("com.android.phone");
        systemPackages.add("com.android.contacts");
        systemPackages.add("com.android.gallery");
        systemPackages.add("com.google.android.location");
        systemPackages.add("com.android.fileexplorer");
        systemPackages.add("com.android.updater");
        systemPackages.add("com.android.providers.downloads.ui");
        systemPackages.add("com.android.providers.downloads");
        systemPackages.add("com.android.mms");
        systemPackages.add("com.android.server.vpn");
        systemPackages.add("com.android.providers.subscribedfeeds");
        systemPackages.add("com.android.thememanager");
        systemPackages.add("com.android.systemui");
        systemPackages.add("com.android.wallpaper");
        systemPackages.add("com.google.android.gm");
        systemPackages.add("com.google.android.backup");
        systemPackages.add("com.google.android.syncadapters.calendar");
        systemPackages.add("com.google.android.syncadapters.contacts");
        systemPackages.add("com.android.vending.updater");
        systemPackages.add("com.android.vending");
        systemPackages.add("com.google.android.feedback");
        systemPackages.add("com.google.android.street");
        systemPackages.add("com.android.setupwizard");
        systemPackages.add("com.google.android.googlequicksearchbox");
        systemPackages.add("com.google.android.apps.uploader");
        systemPackages.add("com.android.camera");
        systemPackages.add("com.google.android.apps.genie.geniewidget");
        systemPackages.add("com.android.music");
        systemPackages.add("com.android.musicvis");
        systemPackages.add("com.google.android.voicesearch");
        systemPackages.add("com.android.protips");
    }

    /**
     * Matching is exact and case-sensitive. For example, "com.android.providers" returns false
     * even though several listed names start with it, and "com.android.providers.media" returns
     * true. A null argument returns false because no null entry is ever added.
     */
    public static boolean isSystemPackage(String pkg) {
        return systemPackages.contains(pkg);
    }
}

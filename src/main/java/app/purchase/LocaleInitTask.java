/*
 * Runs one of three start-up steps picked by n. Step 0 starts step 1 on a fresh single-thread
 * pool, so step 1 calls HeaderClickListener.writeProfile off the posting thread, with an
 * InlineExecutor and the default callback. Any other n, on API 33 and later, copies stored locales
 * into the platform's per-app locale setting once. It then enables a component to mark that this
 * was done, and every such run ends by setting LocaleDelegate.syncChecked.
 */
package app.purchase;

import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import compat.LocaleDelegate;
import compat.LocaleDelegateImpl;

import locale.LocaleListHolder;
import locale.PlatformLocaleList;

import storage.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleInitTask implements Runnable {
    public final int n;
    public final Context context;

    public LocaleInitTask(final Context context, final int n) {
        this.n = n;
        this.context = context;
    }

    @Override
    public final void run() {
        final int n = this.n;
        final Context context = this.context;
        switch (n) {
            default: {
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33) {
                    final ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED. Once the component is enabled at the
                    // end of this block, later runs skip straight to setting syncChecked.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder localeListCompat;
                        found: {
                            if (sdk >= 33) {
                                // Only the first live delegate with a non-null context is
                                // consulted. Cleared weak references and null contexts are
                                // skipped, and the loop ends at that delegate whether or not its
                                // LocaleManager is found.
                                final Iterator iterator = LocaleDelegate.activeDelegates.iterator();
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        final LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        final Context delegateContext = ((LocaleDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService("locale");
                                    } else {
                                        // No usable delegate remains, so the loop exits and the
                                        // empty holder is used.
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        final LocaleList locales = ((LocaleManager) systemService).getApplicationLocales();
                                        localeListCompat = new LocaleListHolder(new PlatformLocaleList(locales));
                                        break found;
                                    }
                                    break;
                                }
                                localeListCompat = LocaleListHolder.EMPTY;
                            } else {
                                localeListCompat = LocaleDelegate.requestedLocales;
                                if (localeListCompat == null) {
                                    localeListCompat = LocaleListHolder.EMPTY;
                                }
                            }
                        }
                        // No application locales set yet: apply the stored ones
                        if (localeListCompat.locales.isEmpty()) {
                            // forLanguageTags expects comma-separated tags, so "en-US,fr" gives
                            // two locales. If the locale service is unavailable, nothing is
                            // applied, but the component is still enabled below.
                            final String storedTags = LocaleStore.readStoredLocales(context);
                            final Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                ((LocaleManager) systemService).setApplicationLocales(LocaleList.forLanguageTags(storedTags));
                            }
                        }
                        // DONT_KILL_APP keeps the running process alive while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path through this branch, including API levels below 33 where
                // nothing else happens.
                LocaleDelegate.syncChecked = true;
                return;
            }
            case 1: {
                final InlineExecutor executor = new InlineExecutor();
                HeaderClickListener.writeProfile(context, executor, HeaderClickListener.defaultCallback, false);
                return;
            }
            case 0: {
                // Core size 0, at most one thread and zero keep-alive: the single worker runs step
                // 1 and is then allowed to end.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new LocaleInitTask(context, 1));
                return;
            }
        }
    }
}

/*
 * Runs one of many unrelated deferred jobs on the object passed alongside it, with the mode given
 * at construction choosing the job. run casts target to the type its branch expects, so the
 * caller's pairing of mode and target must match or a ClassCastException follows. The branches
 * cover purchase handling and a premium restart, starting the ads SDK, closing a stream, and
 * redrawing an animation layer. They also load emoji font metadata through the private helper a,
 * update a stored installation entry, sync app locales with the system locale service, collapse a
 * toolbar and recreate an activity.
 */
package app.quiz.handlers;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.A7;
import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Nm;
import com.google.android.gms.internal.ads.Su;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.bk;
import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.ua;
import com.google.android.gms.internal.measurement.I1;

import com.airbnb.lottie.utils.Utils;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Semaphore;

import mz.co.dlg.kidsquiz.ActivitySplash;
import mz.co.dlg.kidsquiz.quiz.QuizCategoryActivity;

import u1.C0_2;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch run takes; 0 to 12 are named, and every value above 12 reaches the
     * activity-recreate default.
     */
    public final int mode;
    /**
     * Shared input whose runtime type depends on mode, for example a BaseActivity, an InputStream,
     * a Context or an Activity.
     */
    public final Object target;

    public MultiTaskRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Loads emoji metadata for the loader held in target. It fetches the font, builds a Typeface
     * and maps the font file, then hands the resulting repository to the loader's callback, or
     * hands it the Throwable if any step fails.
     */
    private final void a() {
        final androidx.emoji2.text.o_2 loader = (androidx.emoji2.text.o_2) this.target;
        synchronized (loader.p) {
            // With no callback there is nothing to deliver a result to, so the fetch is skipped
            // entirely.
            if (loader.t == null) {
                return;
            }
        }
        try {
            I.i_2 fontInfo = loader.d();
            int status = fontInfo.e;
            if (status == 2) {
                synchronized (loader.p) {
                }
            }
            // Any status other than 0 becomes an exception, which the outer catch forwards to the
            // callback's failure method D.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            E0.i_2 metadataRepo;
            try {
                // Each H.j_2.a call is paired with an H.j_2.b in a finally, so the nesting stays
                // balanced even when building the typeface or parsing the metadata throws.
                H.j_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                loader.o.getClass();
                Typeface typeface = C.i_2.a.k(loader.m, new I.i_2[]{fontInfo}, 0);
                MappedByteBuffer buffer = K3.k_2.r(loader.m, fontInfo.a);
                // A missing typeface or an unmapped file fails the whole load rather than
                // producing a partial repository.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    H.j_2.a("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new E0.i_2(typeface, K3.k_2.s(buffer));
                } finally {
                    H.j_2.b();
                }
            } finally {
                H.j_2.b();
            }
            // The callback is read again under the lock and skipped if null, so a result goes only
            // to a callback that is present at delivery time.
            synchronized (loader.p) {
                H0.g_2 callback = loader.t;
                if (callback != null) {
                    callback.E(metadataRepo);
                }
            }
            // loader.b() runs after the outcome is reported on both the success path and the
            // failure path.
            loader.b();
        } catch (Throwable th) {
            synchronized (loader.p) {
                H0.g_2 callback = loader.t;
                if (callback != null) {
                    callback.D(th);
                }
            }
            loader.b();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((BaseActivity) obj).consumePurchase(null);
                return;
            case 1:
                // Tells the user a restart is needed and records premium status. It then starts
                // the splash screen with FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing
                // splash instance in the task are closed.
                BaseActivity baseActivity = ((ProductDetailsCallback) obj).activity;
                Toast.makeText(baseActivity.getApplicationContext(), baseActivity.getString(mz.co.dlg.kidsquiz.R.string.restart_to_apply), Toast.LENGTH_SHORT).show();
                BaseActivity.markPremium(baseActivity);
                Intent intent = new Intent(baseActivity, ActivitySplash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                baseActivity.startActivity(intent);
                return;
            case 2:
                QuizCategoryActivity categoryActivity = (QuizCategoryActivity) obj;
                d1.o_2 listener = new d1.o_2();
                C0_2 adsManager = C0_2.f();
                // Under the d lock, a set a flag only queues the listener, and a set c flag calls
                // d() and returns. Otherwise this call sets a, queues the listener and goes on to
                // initialize.
                synchronized (adsManager.d) {
                    if (adsManager.a) {
                        ((ArrayList) adsManager.b).add(listener);
                        return;
                    }
                    if (adsManager.c) {
                        adsManager.d();
                        return;
                    }
                    adsManager.a = true;
                    ((ArrayList) adsManager.b).add(listener);
                }
                // Initialization runs under the separate e lock, so the d lock that guards the
                // listener queue is not held during these calls.
                synchronized (adsManager.e) {
                    try {
                        adsManager.a(categoryActivity);
                        ((u1.a0_2) adsManager.f).K3(new Nm(adsManager, 1));
                        ((u1.a0_2) adsManager.f).G2(new Ka());
                        ((o1.l_2) adsManager.g).getClass();
                        ((o1.l_2) adsManager.g).getClass();
                    } catch (RemoteException ex) {
                        // A RemoteException from the setup calls is only logged; the code still
                        // goes on to choose an initialization thread.
                        y1.g_2.j("MobileAdsSettingManager initialization failed", ex);
                    }
                    A7.a(categoryActivity);
                    // Thread choice: if Y7.a's flag and the A7.ha setting are both true, p runs on
                    // y1.b_2.a. Otherwise, if Y7.b's flag and A7.ha are both true, it runs on
                    // y1.b_2.b; in any other case p runs synchronously on the calling thread.
                    if (!((Boolean) Y7.a.r()).booleanValue() || !((Boolean) u1.r_2.d.c.a(A7.ha)).booleanValue()) {
                        if (!((Boolean) Y7.b.r()).booleanValue() || !((Boolean) u1.r_2.d.c.a(A7.ha)).booleanValue()) {
                            y1.g_2.d("Initializing on calling thread");
                            adsManager.p(categoryActivity);
                            return;
                        }
                        y1.b_2.b.execute(new hs(adsManager, 27, categoryActivity));
                        return;
                    }
                    y1.g_2.d("Initializing on bg thread");
                    y1.b_2.a.execute(new Su(adsManager, categoryActivity, 20, false));
                    return;
                }
            case 3:
                // Closes the stream without letting a close failure escape from run.
                Utils.closeQuietly((InputStream) obj);
                return;
            case 4:
                L0.w_2 drawable = (L0.w_2) obj;
                // The W semaphore keeps the layer update from overlapping other holders of that
                // semaphore, and a null layer skips the work.
                Semaphore semaphore = drawable.W;
                T0.c layer = drawable.A;
                if (layer != null) {
                    try {
                        semaphore.acquire();
                        layer.s(drawable.n.a());
                        return;
                    } catch (InterruptedException unused) {
                        return;
                    } finally {
                        semaphore.release();
                    }
                } else {
                    return;
                }
            case 5:
                ((L0.D_2) obj).c();
                return;
            case 6:
                e.e_2.b((e.e_2) obj);
                return;
            case 7:
                ((androidx.activity.l_2) obj).b();
                return;
            case 8:
                a();
                return;
            case 9:
                // Holds the class-wide m lock and a lock obtained through I1.d for the app while
                // reading the stored entry. An entry whose state b is 1 or 2 gets a new value from
                // d(entry) and state 3, and is passed to store.A before the locks are dropped.
                c3.b_2 installations = (c3.b_2) obj;
                installations.getClass();
                d3.a_2 entry;
                synchronized (c3.b_2.m) {
                    N2.g_2 app = installations.a;
                    app.a();
                    I1 lock = I1.d(app.a);
                    try {
                        entry = installations.c_2.C();
                        int state = entry.b;
                        if (state == 2 || state == 1) {
                            String value = installations.d(entry);
                            bk store = installations.c_2;
                            ua builder = entry.a();
                            builder.a = value;
                            builder.b = 3;
                            entry = builder.a();
                            store.A(entry);
                        }
                    } finally {
                        // A null result from I1.d means there is no lock to release.
                        if (lock != null) {
                            lock.v();
                        }
                    }
                }
                // g and the executor task run outside both locks, using whichever version of the
                // entry the locked block produced.
                installations.g(entry);
                installations.i.execute(new c3.a_2(installations));
                return;
            case 10:
                // The locale sync applies only from API 33; on older versions only the r flag is
                // set.
                if (Build.VERSION.SDK_INT >= 33) {
                    Context context = (Context) obj;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED, so once the holder service has
                    // been enabled below, later runs skip the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        H.h_2 locales = H.h_2.b;
                        // When L3.b_2.y() is true, locales come from the platform locale service
                        // reached through the first delegate that still has a context. Otherwise
                        // the statically held e.j_2.o is used when non-null, and H.h_2.b stays as
                        // the fallback in both cases.
                        if (L3.b_2.y()) {
                            // Use the locale service of the first delegate that still has a context.
                            Object localeManager = null;
                            Iterator iterator = e.j_2.s.iterator();
                            while (iterator.hasNext()) {
                                e.j_2 delegate = (e.j_2) ((WeakReference) iterator.next()).get();
                                if (delegate != null) {
                                    Context delegateContext = ((e.u_2) delegate).w;
                                    if (delegateContext != null) {
                                        localeManager = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (localeManager != null) {
                                locales = new H.h_2(new H.i_2(e.i_2.a(localeManager)));
                            }
                        } else {
                            H.h_2 stored = e.j_2.o;
                            if (stored != null) {
                                locales = stored;
                            }
                        }
                        // The tags from H0.g_2.L(context) are pushed to the system locale service
                        // only when no locales were found, so locales already present are not
                        // overwritten.
                        if (locales.a.a.isEmpty()) {
                            String storedTags = H0.g_2.L(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                e.i_2.b(localeService, e.h_2.a(storedTags));
                            }
                        }
                        // Enables the holder service with flag 1, DONT_KILL_APP, which also makes
                        // the state check above skip the sync on later runs.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including older API levels and a holder service that is
                // already enabled.
                e.j_2.r = true;
                return;
            case 11:
                Toolbar toolbar = (Toolbar) obj;
                // Without an expanded action view this is a no-op.
                boolean item = toolbar.hasExpandedActionView();
                if (item) {
                    toolbar.collapseActionView();
                    return;
                }
                return;
            case 12:
                j1.j_2 scheduler = (j1.j_2) obj;
                scheduler.getClass();
                // Wraps the scheduler in a MultiTaskHandler with mode 8 and hands it to l on the
                // scheduler's d.
                MultiTaskHandler handler = new MultiTaskHandler(scheduler, 8);
                ((k1.j_2) scheduler.d).l(handler);
                return;
            default:
                // Any mode above 12 recreates the activity, and does nothing if the activity is
                // already finishing.
                Activity activity = (Activity) obj;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and later use a plain recreate(); below that the code first tries a
                    // reflective path through fields held on z.g_2.
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    // API 26 and 27 need the method in z.g_2.f, so a null f there skips to the
                    // fallback. Every level also needs z.g_2.e or z.g_2.d to be non-null.
                    boolean needsRelaunch = sdk == 26 || sdk == 27;
                    Method method = z.g_2.f;
                    if ((!needsRelaunch || method != null) && (z.g_2.e != null || z.g_2.d != null)) {
                        try {
                            Object token = z.g_2.c.get(activity);
                            if (token != null) {
                                Object mainThread = z.g_2.b.get(activity);
                                if (mainThread != null) {
                                    Application application = activity.getApplication();
                                    z.f callbacks = new z.f(activity);
                                    // The callbacks are registered before relaunching. A z.e_2
                                    // carrying the application and the callbacks is posted to the
                                    // g handler on both the success path and the throwing path.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    z.g_2.g.post(new Su(callbacks, 23, token));
                                    try {
                                        if (needsRelaunch) {
                                            // Invokes the reflected method on the main-thread
                                            // object with nine arguments: the token followed by
                                            // null, null, 0, false, null, null, false, false.
                                            method.invoke(mainThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable th2) {
                                        z.g_2.g.post(new z.e_2(application, callbacks));
                                        throw th2;
                                    }
                                    z.g_2.g.post(new z.e_2(application, callbacks));
                                    return;
                                }
                            }
                        } catch (Throwable unused2) {
                        }
                    }
                    // Fall back to a plain recreate when the reflective path is unavailable or failed.
                    activity.recreate();
                }
                return;
        }
    }
}

/*
 * Bundles several unrelated callbacks behind one class, and the int passed to the constructor
 * chooses which branch each switching method runs. apply either reads rows from a SQLite database
 * into a list of built objects or tests whether a cursor has rows. getAppInfoString reports one
 * fact about the app or device as a string, and c hands back an executor or another object for a
 * container lookup. The only state is the mode, so one instance answers only the branches its mode
 * selects, and each switching method takes its default branch for any mode it does not name.
 */
package app.quiz.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory implements Z0.h_2, S2.e_2, k1.h_2 {
    /**
     * Fixed at construction. apply names 11, getAppInfoString names 1 to 3 and c names 5 to 9, and
     * every other value reaches that method's default branch.
     */
    public final int mode;

    public ComponentFactory(int i) {
        this.mode = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 11:
                // The join with events keeps only contexts that have at least one event, and
                // DISTINCT stops a context with many events from appearing more than once.
                Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (rawQuery.moveToNext()) {
                        F1.a_2 builder = d1.i_2.a();
                        builder.K(rawQuery.getString(1));
                        builder.p = n1.a_2.b(rawQuery.getInt(2));
                        String string = rawQuery.getString(3);
                        // A null extras column stays null instead of being passed to
                        // Base64.decode; any other stored text is decoded with flag 0, the default
                        // alphabet.
                        builder.n = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.d());
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when reading a row or building
                    // an entry throws.
                    rawQuery.close();
                }
            default:
                // Any mode other than 11 treats the argument as a Cursor and reports whether it
                // holds at least one row, so an empty cursor gives false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    public String getAppInfoString(Context context) {
        switch (this.mode) {
            case 1:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Gives an empty string rather than null when no ApplicationInfo is available;
                // mode 2 below does the same.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 2:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
            case 3:
                // Features are checked in a fixed order and the first match wins, so a device
                // reporting both television and watch gives tv; a device reporting none of the
                // four gives an empty string.
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                    return "tv";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                    return "watch";
                }
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                    return "auto";
                }
                return context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
            default:
                // Any other mode looks up the package that installed this app. A null installer
                // gives an empty string; otherwise the name goes through FirebaseCommonRegistrar.a
                // before being returned.
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public void a(Z0.e_2 result, List list) {
        // Intentionally does nothing.
    }

    @Override
    public Object c(u1.n_2 container) {
        switch (this.mode) {
            case 5:
                // Modes 5, 6 and 7 each return the value held by a different ExecutorsRegistrar
                // field, so the mode alone decides which shared executor a caller receives.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 7:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 8:
                return T2.k_2.INSTANCE;
            case 9:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                // Any mode outside 5 to 9 collects the set of i3.a_2 instances from the container
                // and pairs it with a single shared i3.c.
                Set set = container.g(S2.r_2.a(i3.a_2.class));
                i3.c registrar = i3.c.b;
                // Lazy creation with a double check: the first read skips locking once the
                // instance exists, and the second read under the class lock stops two threads from
                // both creating one.
                if (registrar == null) {
                    synchronized (i3.c.class) {
                        registrar = i3.c.b;
                        if (registrar == null) {
                            registrar = new i3.c(0);
                            i3.c.b = registrar;
                        }
                    }
                }
                return new i3.b_2(set, registrar);
        }
    }
}

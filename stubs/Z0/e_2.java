// Stand-in for the Play Billing library's BillingResult and its builder under the short name
// BaseActivity uses: b() starts a builder, fields b (code) and c (message), a() builds.
package Z0;

import billing.BillingOutcome;

public class e_2 extends BillingOutcome {
    public int b;
    public String c = "";

    public static e_2 b() {
        return new e_2();
    }

    public static e_2 of(int code, String message) {
        e_2 builder = new e_2();
        builder.b = code;
        builder.c = message;
        return builder.a();
    }

    public e_2 a() {
        e_2 result = new e_2();
        result.b = this.b;
        result.c = this.c;
        result.responseCode = this.b;
        result.debugMessage = this.c;
        return result;
    }
}

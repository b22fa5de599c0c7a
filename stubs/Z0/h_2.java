// Stand-in for the Play Billing library's PurchasesUpdatedListener under the short name
// ComponentFactory implements.
package Z0;

import java.util.List;

public interface h_2 {
    void a(e_2 result, List purchases);
}

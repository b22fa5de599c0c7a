// Stand-in for a Google Mobile Ads SDK result holder (not available here). Only
// MenuActionHandler.i, which no project code calls, names it.
package results;

public class ResultHolder {
    public Object value;
}

// Stand-in for Material's internal TextInputLayout end-icon holder (not public), used only by TaskRunner's unreached
// kinds 4 and 5.
package app.textfield;

public class EndIconHolder {
    public Object delegate;
}

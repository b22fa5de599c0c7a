// Stand-in for Material's internal TextInputLayout end-icon delegate (not public), used only by TaskRunner's unreached kind 4.
package app.textfield;

public class EditTextIconDelegate {
    public EditTextWatcher textWatcher;
}

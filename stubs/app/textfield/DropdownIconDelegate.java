// Stand-in for Material's internal DropdownMenuEndIconDelegate (not public), used only by TaskRunner's unreached kind 5.
package app.textfield;

public class DropdownIconDelegate {
    public DropdownTextWatcher textWatcher;
}

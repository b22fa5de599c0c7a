// Stand-in for Material's internal TextInputLayout end-icon text watcher (not public), used only by TaskRunner's unreached
// kinds 4 and 5.
package app.textfield;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

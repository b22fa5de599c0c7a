// Stand-in for a library's internal ViewModel (fragment's FragmentManagerViewModel / loader's LoaderViewModel, not public),
// used only by ScoreStore's unreached create(Class).
package viewmodel;

import androidx.lifecycle.ViewModel;

public class DefaultViewModel extends ViewModel {
}

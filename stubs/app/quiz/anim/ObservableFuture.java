// Stand-in for a Firebase measurement internal (not available here), used only by TaskRunner's unreached kind 0 (trigger registration).
package app.quiz.anim;

import java.util.concurrent.Future;

public interface ObservableFuture extends Future {
}

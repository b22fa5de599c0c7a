package util;

/**
 * The name under which the quiz screens, FileCache, TaskRunner and MenuActionHandler call the
 * {@link ViewUtils} helpers; every member is ViewUtils' own.
 */
public final class HandlerFactory extends ViewUtils {

    private HandlerFactory() {
    }
}

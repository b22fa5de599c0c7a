// Stand-in for a Firebase / datatransport internal (not available here); only code that no
// project caller reaches names it, so its members are trivial.
package container;

import java.util.Set;

import registry.DependencyKey;

public interface DependencyContainer {
    Object instanceOf(Class type);

    Set setOf(DependencyKey key);

    Object providerOf(Class type);

    Object instanceFor(DependencyKey key);
}

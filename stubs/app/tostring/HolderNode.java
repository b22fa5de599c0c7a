// Stand-in for a library's internal toString value holder (Guava-style ToStringHelper.ValueHolder, not public), used only by
// TaskRunner's unreached toString() kind 0.
package app.tostring;

public class HolderNode {
    public HolderNode next;
    public Object value;

    public HolderNode(int kind, boolean flag) {
    }
}

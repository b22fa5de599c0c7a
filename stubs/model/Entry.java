// Stand-in for the Play Billing library's QueryProductDetailsParams.Product as FileCache reads it.
package model;

public abstract class Entry {
    public abstract String getId();
}

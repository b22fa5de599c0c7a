// Stand-in for Play Core's ReviewInfo.
package reviewflow;

public abstract class ReviewDetails {
}

/*
 * Abstract service-side base for ReviewService, keeping a static transaction code of 0.
 */
package inapp.review;

public abstract class ReviewServiceStub extends BaseBinder implements ReviewService {
  public static final int transactionCode;

  static {
    transactionCode = 0;
  }
}

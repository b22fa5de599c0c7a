/*
 * Holds only a static ServiceLogger, created once when the class is loaded.
 */
package inapp.review;

import logging.ServiceLogger;

public abstract class VerificationUtils {
    public static final ServiceLogger logger = new ServiceLogger("PhoneskyVerificationUtils");
    
}

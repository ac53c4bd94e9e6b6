/* Stand-in for the User Messaging Platform's FormError (user-messaging-platform is not served). */
package com.google.android.ump;

/**
 * Has no error code or message, unlike UMP's FormError.
 */
public class FormError {
}

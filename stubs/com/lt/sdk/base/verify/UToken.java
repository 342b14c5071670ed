// Stand-in for the ad and payment SDK (not served by any registry): a user's sign-in token.
package com.lt.sdk.base.verify;

public class UToken {
}

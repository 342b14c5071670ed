// Stand-in for the ad and payment SDK (not served by any registry): a signed-in user.
package com.lt.sdk.base.model;

public class UserInfo {
}

/*
 * Application class whose behaviour is entirely inherited from BaseApplication.
 */
package com.ralletor.clickshare2;

import app.coroutines.BaseApplication;

public final class ClickShareApplication extends BaseApplication {
}

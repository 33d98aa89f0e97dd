/*
 * Base type for every step the finder returns. It holds the target package and defines the intent
 * extra keys, the three category codes and the two action codes that perform dispatches on. Each
 * subclass decides what perform does.
 */
package com.bralerix.plugin.sms.action;

import android.content.Context;

public abstract class SmsAction {

    protected String packageName;
    public SmsAction(String packageName) {
        this.packageName = packageName;
    }

    public static final String EXTRA_CATEGORY = "extra_category";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_PACKAGE_NAME = "extra_package_name";


    public static final int CATEGORY_THEME = 1;
    public static final int CATEGORY_EMOJI = 2;
    public static final int CATEGORY_STICKER =3;

    public static final int ACTION_BROADCAST = 2;

    public static final int ACTION_LAUNCH = 1;



    public abstract void perform(Context context, int action);






}

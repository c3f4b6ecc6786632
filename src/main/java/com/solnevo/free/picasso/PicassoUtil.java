package com.solnevo.free.picasso;

import com.solnevo.free.base.MyApplication;
import com.squareup.picasso.Picasso;

/**
 * Gives the adapters one Picasso bound to the application context.
 */
public class PicassoUtil {

    public static Picasso getPicasso() {
        return Picasso.with(MyApplication.getAppContext());
    }
}

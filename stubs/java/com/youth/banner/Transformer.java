// Stand-in for the Banner library's page animations (not served by any registry): only the
// constant the app's callers pass to Banner.setBannerAnimation.
package com.youth.banner;

public class Transformer {

    public static final int Stack = 1;
}

// Stand-in for AppLovin MAX's ad format; only MREC is used.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();
}

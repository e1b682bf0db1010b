// Stand-in for the ads SDK's AdRequest, which no registry here serves.
package com.google.android.gms.ads;

public final class f_2 {
    public static final class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

/*
 * Shared static values: a privacy-policy link as HTML and as a bare address, a store listing
 * address, and the ad switch.
 */
package soltevio.multivid.eoplayer;

public class Const {
    public static String PRIVACY_POLICY = "<a href='http://sample-developer.example/2018/06/privacy-policy.html'> ( Privacy Policy )</a>";
    public static String PRIVACY_POLICY2 = "http://sample-developer.example/2018/06/privacy-policy.html";
    public static String MoreApp = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    /**
     * Read by the start and folder screens, which load their ads only while this is true.
     */
    public static boolean isShow = true;

}

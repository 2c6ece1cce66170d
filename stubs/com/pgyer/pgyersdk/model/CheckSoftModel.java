/* Stand-in for the Pgyer SDK (com.pgyer.pgyersdk.model.CheckSoftModel), not served: an update check
   result, read under its obfuscated getter names a()..d(). */
package com.pgyer.pgyersdk.model;

public class CheckSoftModel {

    private String buildUpdateDescription;
    private String buildVersion;
    private String buildVersionNo;
    private String downloadURL;

    /** What the new build changes. */
    public String a() {
        return buildUpdateDescription;
    }

    /** Version name of the new build. */
    public String b() {
        return buildVersion;
    }

    /** Build number of the new build. */
    public String c() {
        return buildVersionNo;
    }

    /** Where the new build is downloaded from. */
    public String d() {
        return downloadURL;
    }
}

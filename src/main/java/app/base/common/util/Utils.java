package app.base.common.util;

import com.hikvision.guide.entity.license.LicenseInfo;

import java.util.List;

public final class Utils {
    private Utils() {
    }

    /**
     * Adds the previous entry to the list and returns the new one, the next link of the chain.
     */
    public static LicenseInfo addLicense(List<LicenseInfo> list, LicenseInfo previous, String appName,
                                         String url, String licenseName) {
        // The list only ever receives the previous entry; the returned one is added on the next
        // call, so the caller must add the last one itself.
        list.add(previous);
        return new LicenseInfo(appName, url, licenseName);
    }

    public static StringBuilder buildPath(String start) {
        return new StringBuilder(start);
    }
}

/*
 * Holds an app name together with the name and URL of a license; all three are set at construction
 * and can be changed through setters.
 */
package com.hikvision.guide.entity.license;

public class LicenseInfo {
    public String appName;
    public String licenseName;
    public String licenseUrl;

    /**
     * Takes the URL before the license name, which is not the field order, so callers must pass
     * arguments in this parameter order.
     */
    public LicenseInfo(String appName, String licenseUrl, String licenseName) {
        this.appName = appName;
        this.licenseName = licenseName;
        this.licenseUrl = licenseUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }
}

package com.hikvision.guide.entity.license;

import java.util.List;

/**
 * The licences read from licence/license.json.
 */
public class LicenseInfoList {
    public List<LicenseInfo> licenses;

    /**
     * Returns the field itself, so changes through it show here; null until something sets it.
     */
    public List<LicenseInfo> getLicenses() {
        return licenses;
    }
}

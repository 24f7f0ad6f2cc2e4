/*
 * Wraps a list of GuideData entries in the field guideDataS, with a getter, a setter and a
 * toString that prints the list.
 */
package com.hikvision.guide.entity.guide;

import java.util.List;

public class GuideInfo {
    public List<GuideData> guideDataS;

    public List<GuideData> getGuideDataS() {
        return guideDataS;
    }

    public void setGuideDataS(List<GuideData> guideDataS) {
        this.guideDataS = guideDataS;
    }

    @Override
    public String toString() {
        return "GuideInfo{" +
                "guideDataS=" + guideDataS +
                '}';
    }
}

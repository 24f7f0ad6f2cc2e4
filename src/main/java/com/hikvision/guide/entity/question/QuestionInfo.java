/*
 * Wraps a list of QuestionData entries in qaInfoS, with a getter, a setter and a toString that
 * prints the list.
 */
package com.hikvision.guide.entity.question;

import java.util.List;

public class QuestionInfo {

    public List<QuestionData> qaInfoS;

    public List<QuestionData> getQaInfoS() {
        return qaInfoS;
    }

    public void setQaInfoS(List<QuestionData> qaInfoS) {
        this.qaInfoS = qaInfoS;
    }

    @Override
    public String toString() {
        return "QuestionInfo{" +
                "qaInfoS=" + qaInfoS +
                '}';
    }
}

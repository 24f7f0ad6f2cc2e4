/*
 * Holds one solution to a question: the question id qaId, its own solutionId, a title, a
 * description and a list of Method entries. The fields are public with getters and setters.
 * toString prints every field, including each Method through its toString.
 */
package com.hikvision.guide.entity.question;

import java.util.List;

public class Solution {
    public String qaId;
    public String solutionId;
    public String solutionDesc;
    public String solutionTitle;
    public List<Method> solutionMethodSList;

    public String getQaId() {
        return qaId;
    }

    public String getSolutionDesc() {
        return solutionDesc;
    }

    public String getSolutionId() {
        return solutionId;
    }

    /**
     * The accessor pair is named getSolutionMethodList and setSolutionMethodList, while the field
     * is solutionMethodSList. So code that maps by accessor names sees solutionMethodList, and
     * code that maps by field names sees solutionMethodSList.
     */
    public List<Method> getSolutionMethodList() {
        return solutionMethodSList;
    }

    public String getSolutionTitle() {
        return solutionTitle;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public void setSolutionDesc(String solutionDesc) {
        this.solutionDesc = solutionDesc;
    }

    public void setSolutionId(String solutionId) {
        this.solutionId = solutionId;
    }

    public void setSolutionMethodList(List<Method> solutionMethodSList) {
        this.solutionMethodSList = solutionMethodSList;
    }

    public void setSolutionTitle(String solutionTitle) {
        this.solutionTitle = solutionTitle;
    }

    @Override
    public String toString() {
        return "Solution{" +
                "qaId='" + qaId + '\'' +
                ", solutionId='" + solutionId + '\'' +
                ", solutionDesc='" + solutionDesc + '\'' +
                ", solutionTitle='" + solutionTitle + '\'' +
                ", solutionMethodSList=" + solutionMethodSList +
                '}';
    }
}

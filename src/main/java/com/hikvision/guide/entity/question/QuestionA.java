/*
 * Holds a question: its string id, title, integer type, a creation time stored as a long, and the
 * list of Solution entries for it. Each Solution holds Method entries, so one QuestionA is the
 * root of a question, solution and method tree. Every field is public and has a getter and setter.
 * toString prints the solution list through each Solution's toString, and from there each Method.
 */
package com.hikvision.guide.entity.question;

import java.util.List;

public class QuestionA {
    public String qaId;
    public String qaTitle;
    public int qaType;
    public long createTime;
    public List<Solution> solutionList;

    public long getCreateTime() {
        return createTime;
    }

    public String getQaId() {
        return qaId;
    }

    public String getQaTitle() {
        return qaTitle;
    }

    public int getQaType() {
        return qaType;
    }

    public List<Solution> getSolutionList() {
        return solutionList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setQaId(String qaId) {
        this.qaId = qaId;
    }

    public void setQaTitle(String qaTitle) {
        this.qaTitle = qaTitle;
    }

    public void setQaType(int qaType) {
        this.qaType = qaType;
    }

    public void setSolutionList(List<Solution> solutionList) {
        this.solutionList = solutionList;
    }

    @Override
    public String toString() {
        return "QuestionA{" +
                "qaId='" + qaId + '\'' +
                ", qaTitle='" + qaTitle + '\'' +
                ", qaType=" + qaType +
                ", createTime=" + createTime +
                ", solutionList=" + solutionList +
                '}';
    }
}

/*
 * Holds one method within a solution: a solution_id, a title and a description, all strings, with
 * getters, setters and a toString listing all three. A Solution keeps a list of these in
 * solutionMethodSList.
 */
package com.hikvision.guide.entity.question;

public class Method {
    public String solution_id;
    public String method_title;
    public String method_desc;

    public String getMethod_desc() {
        return method_desc;
    }

    public String getMethod_title() {
        return method_title;
    }

    public String getSolution_id() {
        return solution_id;
    }

    public void setMethod_desc(String method_desc) {
        this.method_desc = method_desc;
    }

    public void setMethod_title(String method_title) {
        this.method_title = method_title;
    }

    public void setSolution_id(String solution_id) {
        this.solution_id = solution_id;
    }

    @Override
    public String toString() {
        return "Method{" +
                "solution_id='" + solution_id + '\'' +
                ", method_title='" + method_title + '\'' +
                ", method_desc='" + method_desc + '\'' +
                '}';
    }
}

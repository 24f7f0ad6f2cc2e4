/*
 * Describes one question module: an integer id, the module name, a flag read through isStatic, and
 * a package name. The fields are public with plain getters and setters, and toString prints all
 * four.
 */
package com.hikvision.guide.entity.question;

public class QuestionData {
    public int id;
    public String module; //模块名
    public boolean isStatic; //是否常驻
    public String packageName;

    public int getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The accessors for the flag are isStatic and setStatic, not get or set forms of isStatic.
     */
    public boolean isStatic() {
        return isStatic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    @Override
    public String toString() {
        return "QuestionData{" +
                "id=" + id +
                ", module='" + module + '\'' +
                ", isStatic=" + isStatic +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}

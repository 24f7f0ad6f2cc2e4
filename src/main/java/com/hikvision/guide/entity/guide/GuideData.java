/*
 * Holds one guide entry: an id, tag, name and package name, a flag read through isStatic, and two
 * string lists, images and msg. Each field is public and also has a getter and setter. The setters
 * store the lists as given, and the getters return them as stored. toString prints every field,
 * printing the lists through their own toString.
 */
package com.hikvision.guide.entity.guide;

import java.util.List;

public class GuideData {
    public int id;
    public String tag;
    public String name;
    public String packageName;
    /**
     * The accessors for this flag are isStatic and setStatic, not getIsStatic or setIsStatic.
     */
    public boolean isStatic;

    public List<String> images;
    public List<String> msg;

    public int getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isStatic() {
        return isStatic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMsg(List<String> msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatic(boolean aStatic) {
        isStatic = aStatic;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "GuideData{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", isStatic=" + isStatic +
                ", images=" + images +
                ", msg=" + msg +
                '}';
    }
}

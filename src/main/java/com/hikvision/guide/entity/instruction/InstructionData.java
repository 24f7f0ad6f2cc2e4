package com.hikvision.guide.entity.instruction;

/**
 * One manual entry: its name, its PDF path or key ("eBoard", "focSign"), and whether it is shown
 * always or only with its package installed.
 */
public class InstructionData {
    public String name;
    /**
     * Holds either a PDF path or one of the keys, so callers must tell the two apart before
     * opening it.
     */
    public String path;
    public String packageName;
    public boolean isStatic;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isStatic() {
        return isStatic;
    }
}

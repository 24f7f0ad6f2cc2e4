/*
 * Wraps a list of InstructionData entries in the field instructionDataS. The setter stores the
 * list it is given, and toString prints it through the list's own toString.
 */
package com.hikvision.guide.entity.instruction;

import java.util.List;

public class InstructionInfo {
    public List<InstructionData> instructionDataS;

    public List<InstructionData> getInstructionDataS() {
        return instructionDataS;
    }

    public void setInstructionDataS(List<InstructionData> instructionDataS) {
        this.instructionDataS = instructionDataS;
    }

    @Override
    public String toString() {
        return "InstructionInfo{" +
                "instructionDataS=" + instructionDataS +
                '}';
    }
}

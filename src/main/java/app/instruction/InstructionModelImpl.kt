/*
 * Model for the instruction screen, with no members or behaviour.
 */
package app.instruction

class InstructionModelImpl : InstructionModel {
}

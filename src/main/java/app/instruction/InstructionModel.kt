/*
 * Marker model type for the instruction screen, declaring no members.
 */
package app.instruction

import app.mvp.BaseModel

interface InstructionModel: BaseModel {
}

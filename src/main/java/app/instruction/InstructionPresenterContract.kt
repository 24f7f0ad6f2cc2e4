/*
 * Presenter contract for the instruction screen that adds nothing to MvpPresenter.
 */
package app.instruction

import app.mvp.MvpPresenter

interface InstructionPresenterContract : MvpPresenter<InstructionView> {

}

package app.guide

/**
 * Empty implementation that fills the model slot.
 */
class GuideModelImpl : GuideModel {

}

/*
 * Adds no members to QuestionContract; it only gives that interface a concrete class.
 */
package app.guide.question.data

class DefaultQuestionContract : QuestionContract

/*
 * Holds a sample's text; parseLessonSample wraps the text unchanged.
 */
package training.learn.lesson.kimpl

class LessonSample(val text: String)

fun parseLessonSample(text: String): LessonSample = LessonSample(text)

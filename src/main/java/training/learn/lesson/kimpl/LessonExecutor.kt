/*
 * Steps through a lesson's tasks in order: each matching action whose check passes builds the next
 * task.
 */
package training.learn.lesson.kimpl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

class LessonExecutor(val lesson: KLesson, project: Project) {
  val editor = Editor(Document("${lesson.name}.${lesson.lang}"))
  /**
   * Runs the content now, so the sample and tasks exist before init calls startNext.
   */
  private val context = LessonContext(editor, project).apply(lesson.lessonContent)
  private var index = -1
  var task: TaskContext? = null
    private set
  /**
   * With no tasks the lesson passes at once.
   */
  val passed get() = index >= context.tasks.size

  init {
    startNext()
  }

  fun actionPerformed(actionId: String) {
    val current = task ?: return
    if (current.triggerId == actionId && current.check()) startNext()
  }

  private fun startNext() {
    index++
    task = context.tasks.getOrNull(index)?.let { TaskContext().apply(it) }
  }
}

/*
 * Acts as the receiver for a lesson's content: it sets the sample text and caret at once, but only
 * queues task builders for LessonExecutor to run later.
 */
package training.learn.lesson.kimpl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.project.Project

class LessonContext(val editor: Editor, val project: Project) {
  internal val tasks = mutableListOf<TaskContext.() -> Unit>()

  fun prepareSample(sample: LessonSample) {
    editor.document.setText(sample.text)
  }

  fun caret(line: Int, column: Int) {
    // Input is 1-based, so caret(3, 5) gives LogicalPosition(2, 4).
    editor.caretModel.moveToLogicalPosition(LogicalPosition(line - 1, column - 1))
  }

  fun task(content: TaskContext.() -> Unit) {
    tasks.add(content)
  }
}

/*
 * Plays each Go lesson in a fresh LessonExecutor: edits the document as the IDE would, fires the
 * action id a task waits for, then checks the next task's text or passed; a repeated text check
 * proves an incomplete edit did not advance the task.
 */
package training.learn.lesson.go.release

import com.intellij.openapi.project.Project
import training.learn.lesson.kimpl.LessonExecutor
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class GoReleaseModuleTest {
  /**
   * Builds a new module per call, so each test starts from the lesson's own sample.
   */
  private fun open(index: Int) = LessonExecutor(GoReleaseModule().lessons[index], Project())

  /**
   * task!! throws once the lesson is finished; the failure message is the task's full text.
   */
  private fun LessonExecutor.assertTaskShows(part: String) = assertTrue(task!!.text.contains(part), task!!.text)

  @Test
  fun implementMethodsSpecifyParameters() {
    val executor = open(0)
    val document = executor.editor.document
    // The lesson leaves the caret right after "type N" in its sample.
    assertTrue(document.text.substring(0, executor.editor.caretModel.offset).endsWith("type N"))
    // Firing the action before the method exists must not finish the lesson.
    executor.actionPerformed("ImplementMethods")
    assertFalse(executor.passed)
    document.insertString(document.text.length, "\n\nfunc (n NormalConnection) Exec(s string, i ...interface{}) (sql.Result, error) {\n}\n")
    executor.actionPerformed("ImplementMethods")
    assertTrue(executor.passed)
  }

  @Test
  fun liveTemplatesVarsFori() {
    val executor = open(1)
    val document = executor.editor.document
    val caret = executor.editor.caretModel
    document.replaceString(caret.offset - "user.admin.".length, caret.offset, "if !user.admin {\n\t\t\tsum()\n\t\t}")
    executor.actionPerformed("EditorChooseLookupItem")
    executor.assertTaskShows("<code>fori</code>")
    document.insertString(caret.offset, "for i := 0; i < n; i++ {\n\t\t\n\t}")
    executor.actionPerformed("EditorChooseLookupItem")
    executor.assertTaskShows("<code>sum += i</code>")
    // The pattern is 8 characters long, so body is the offset just after the two tabs inside the
    // loop.
    val body = document.text.indexOf("i++ {\n\t\t") + 8
    // Half of the statement leaves the same task active.
    document.insertString(body, "sum ")
    executor.actionPerformed("EditorChooseLookupItem")
    executor.assertTaskShows("<code>sum += i</code>")
    // body + 4 lands after "sum ", completing "sum += i".
    document.insertString(body + 4, "+= i")
    executor.actionPerformed("EditorChooseLookupItem")
    executor.assertTaskShows("<code>vars</code>")
    val selection = executor.editor.selectionModel
    document.replaceString(selection.selectionStart, selection.selectionEnd, "\tvar (\n\t\tn   = 10\n\t\tsum = 0\n\t)\n")
    executor.actionPerformed("EditorChooseLookupItem")
    assertTrue(executor.passed)
  }

  @Test
  fun quickFixesRefactoringsDocumentation() {
    val executor = open(2)
    val document = executor.editor.document
    val caret = executor.editor.caretModel
    // Returns the start of the caret's line; if no newline precedes it, lastIndexOf gives -1 and
    // the result is 0.
    fun lineStart() = document.text.lastIndexOf('\n', caret.offset - 1) + 1
    document.replaceString(lineStart(), document.text.indexOf('\n', caret.offset), "\t\tfmt.Printf(\"%0.3f\\n\", root)")
    executor.actionPerformed("ShowIntentionActions")
    executor.assertTaskShows("Create variable 'root'")
    document.insertString(lineStart(), "\tvar root float64\n")
    executor.actionPerformed("EditorChooseLookupItem")
    executor.assertTaskShows("getsquareroot")
    // Renaming only this use keeps the rename task active.
    document.insertString(caret.offset, "get")
    executor.actionPerformed("ShowIntentionActions")
    executor.assertTaskShows("getsquareroot")
    // The + 2 skips "= ", turning the call into getsquareroot.
    document.insertString(document.text.indexOf("= squareroot(") + 2, "get")
    executor.actionPerformed("ShowIntentionActions")
    executor.assertTaskShows("Extract Method")
    val selection = executor.editor.selectionModel
    // Imitates Extract Method: the selected text moves into a new function appended at the end,
    // and a call replaces it.
    val extracted = document.text.substring(selection.selectionStart, selection.selectionEnd)
    document.replaceString(selection.selectionStart, selection.selectionEnd, "\tfuncName(err, root)")
    document.insertString(document.text.length, "\n\nfunc funcName(err error, root float64) {\n$extracted\n}")
    executor.actionPerformed("ExtractMethod")
    // The caret must sit between "Err" and "orf" of Errorf.
    assertEquals("Errorf", document.text.substring(caret.offset - 3, caret.offset + 3))
    executor.actionPerformed("ExternalJavaDoc")
    assertTrue(executor.passed)
  }
}

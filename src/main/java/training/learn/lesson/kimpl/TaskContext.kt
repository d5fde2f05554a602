/*
 * Filled by one task builder: the shown text, the action id that ends the task, and a check that
 * passes by default.
 */
package training.learn.lesson.kimpl

class TaskContext {
  var text = ""
    private set
  internal var triggerId: String? = null
  internal var check: () -> Boolean = { true }

  fun text(text: String) {
    this.text = text
  }

  fun action(actionId: String) = "<action>$actionId</action>"

  fun trigger(actionId: String, check: () -> Boolean = { true }) {
    triggerId = actionId
    this.check = check
  }
}

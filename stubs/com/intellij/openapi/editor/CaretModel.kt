// Stand-in for the IDE's caret: an offset set from a line and a column, where a tab fills to the next multiple of 4.
package com.intellij.openapi.editor

class CaretModel(private val document: Document) {
  /**
   * Unlike the IDE caret, edits never move it.
   */
  var offset = 0
    private set

  fun moveToLogicalPosition(pos: LogicalPosition) {
    val lines = document.text.split("\n")
    val line = lines[pos.line]
    var index = 0
    var column = 0
    while (index < line.length && column < pos.column) {
      column = if (line[index] == '\t') column / 4 * 4 + 4 else column + 1
      index++
    }
    offset = lines.take(pos.line).sumOf { it.length + 1 } + index
  }
}

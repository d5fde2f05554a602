// Stand-in for the IDE's editor: a document with a caret and a selection.
package com.intellij.openapi.editor

class Editor(val document: Document) {
  val caretModel = CaretModel(document)
  val selectionModel = SelectionModel()
}

class LogicalPosition(val line: Int, val column: Int)

class SelectionModel {
  var selectionStart = 0
    private set
  var selectionEnd = 0
    private set

  fun setSelection(startOffset: Int, endOffset: Int) {
    selectionStart = startOffset
    selectionEnd = endOffset
  }
}

// Stand-in for the IDE's PSI: a Go file for a .go document, else a plain file.
package com.intellij.psi

import com.goide.psi.GoFile
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

open class PsiFile(val document: Document)

class PsiDocumentManager private constructor() {
  /**
   * Never null here, unlike IntelliJ's getPsiFile.
   */
  fun getPsiFile(document: Document): PsiFile =
    if (document.fileName.endsWith(".go")) GoFile(document) else PsiFile(document)

  companion object {
    fun getInstance(project: Project) = PsiDocumentManager()
  }
}

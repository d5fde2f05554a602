/*
 * Titles the Go module and lists its three lessons, each given this module, in the order the tests
 * index them.
 */
package training.learn.lesson.go.release

import training.learn.interfaces.Module

class GoReleaseModule : Module {
  override val name = "What's new in Go support"
  override val lessons = listOf(
    GoImplementMethodsSpecifyParameters(this),
    GoLiveTemplatesVarsFori(this),
    GoQuickFixesRefactoringsDocumentation(this)
  )
}

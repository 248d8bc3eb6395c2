// Stand-in for ARCore's Config (ARCore is not served here): holds the settings the screen sets.
package com.google.ar.core

class Config(@Suppress("UNUSED_PARAMETER") session: Session) {

    enum class FocusMode { AUTO }
    enum class UpdateMode { LATEST_CAMERA_IMAGE }
    enum class PlaneFindingMode { HORIZONTAL_AND_VERTICAL }

    var focusMode = FocusMode.AUTO
    var updateMode = UpdateMode.LATEST_CAMERA_IMAGE
    var planeFindingMode = PlaneFindingMode.HORIZONTAL_AND_VERTICAL
}

// Stand-in for the Firebase Performance Kotlin entry point (not served by the registries):
// Firebase.performance returns the local FirebasePerformance stand-in.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()

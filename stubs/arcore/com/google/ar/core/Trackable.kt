// Stand-in for ARCore's Trackable (ARCore is not served here): what a hit lands on.
package com.google.ar.core

interface Trackable

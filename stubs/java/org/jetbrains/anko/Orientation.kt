// Stand-in for Anko (not served on this machine): only the members this app calls.
package org.jetbrains.anko

enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}
